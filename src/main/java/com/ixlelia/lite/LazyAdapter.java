/*
 * Builds each list row from a RowItem: getView inflates R.layout.list_row only when no view is
 * handed back for reuse, keeps the title and two image views in a ViewHolder stored as the view's
 * tag, then fills them from the item at the given position.
 */
package com.ixlelia.lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Row adapter for the story, joke and grammar lists: each row shows the item's title and its two
 * images.
 */
public class LazyAdapter extends ArrayAdapter<RowItem> {

	/**
	 * Kept for getView, which uses it to fetch the layout inflater service on every call.
	 */
	Context context;

	public LazyAdapter(Context context, int resourceId, List<RowItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtTitle;
		ImageView imageView;
		ImageView imageView2;
	}

	/**
	 * A reused convertView already carries its ViewHolder as tag, so only new rows pay for inflate
	 * and findViewById; every field is overwritten on each call, so a reused row shows nothing of
	 * its previous item.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RowItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imgok);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtTitle.setText(rowItem.getTitle());
		holder.imageView.setImageResource(rowItem.getImageId());
		holder.imageView2.setImageResource(rowItem.getImageId2());
		return convertView;
	}

}
