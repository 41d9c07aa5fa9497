/*
 * Binds each RowItemForTest to an inflated list_row view, showing its title, detail text and two
 * images, and shades the row whose position matches LevelActivity's static selection.
 */
package com.ixlelia.lite;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class LazyAdapterforKelimeler extends ArrayAdapter<RowItemForTest> {

	Context context;

	public LazyAdapterforKelimeler(Context context, int resourceId,
			List<RowItemForTest> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtTitle;
		TextView txtDetail;
		ImageView imageView;
		ImageView imageView2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RowItemForTest rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// New rows are inflated and their child views cached in a holder; recycled rows reuse the
		// holder stored in their tag, avoiding repeated lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.txtDetail = (TextView) convertView.findViewById(R.id.title2);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imgok);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtTitle.setText(rowItem.getTitle());
		// The second text shows getSoruSayisi, which LevelActivity fills with the per-level detail
		// string.
		holder.txtDetail.setText(rowItem.getSoruSayisi());
		holder.imageView.setImageResource(rowItem.getImageId());
		holder.imageView2.setImageResource(rowItem.getImageId2());
		RelativeLayout layoutroot = (RelativeLayout) convertView;
		// mSelectedItem starts at 100, which counts as no selection; after a tap on row 3 it is 3
		// and only that row turns light gray. Other rows are set back to transparent because
		// recycled views keep their old background.
		if (position == LevelActivity.mSelectedItem && LevelActivity.mSelectedItem < 100)
			layoutroot.setBackgroundColor(Color.LTGRAY);
		else
			layoutroot.setBackgroundColor(Color.TRANSPARENT);
		return convertView;
	}

}
