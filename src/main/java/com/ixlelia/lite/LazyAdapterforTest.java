/*
 * Binds each RowItemForTest to an inflated test_list_row view with its title, two images and a
 * question-count label derived from the title.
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

public class LazyAdapterforTest extends ArrayAdapter<RowItemForTest> {

	Context context;

	public LazyAdapterforTest(Context context, int resourceId,
			List<RowItemForTest> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtTitle;
		TextView soruSayisi;
		ImageView imageView;
		ImageView imageView2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RowItemForTest rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only new rows are inflated and looked up; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.test_list_row, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.soruSayisi = (TextView) convertView.findViewById(R.id.sorusayisitext);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.imgok);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		holder.txtTitle.setText(rowItem.getTitle());
		// The count comes from the title text alone, not from the item's own data: a title
		// containing KPDS shows 80, any other title shows 20.
		if(rowItem.getTitle().contains("KPDS"))
			holder.soruSayisi.setText("80 soru");
		else
			holder.soruSayisi.setText("20 soru");
		holder.imageView.setImageResource(rowItem.getImageId());
		holder.imageView2.setImageResource(rowItem.getImageId2());
		
		return convertView;
	}

}
