/*
 * Adapter that inflates R.layout.custom as an item view, or reuses convertView when one is passed
 * in. getCount returns 0, so an AdapterView using it asks for no items, and getItem and getItemId
 * return fixed values.
 */
package com.ixlelia.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class ButtonAdapter extends BaseAdapter {

	private Context context;
	private final Button btn;

	public ButtonAdapter(Context context, Button btn) {
		this.context = context;
		this.btn = btn;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;

		if (convertView == null) {

			gridView = inflater.inflate(R.layout.custom, null);

			Button btn=(Button)gridView.findViewById(R.id.btn);
			

		} else {
			gridView = convertView;
		}

		return gridView;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
