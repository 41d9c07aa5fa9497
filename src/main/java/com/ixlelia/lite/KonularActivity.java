/*
 * Shows a fixed list of topic titles and, on tap, loads a matching HTML asset into a WebView that
 * takes the list's place; back first returns from the page to the list and only then leaves for
 * MainActivity.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class KonularActivity extends Activity {

	ListView listView;
	WebView myweb;
	ArrayList<RowItem> rowList;
	RelativeLayout rlvy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_konular);

		String[] values = { "Der Artikel", "Coming Soon", "Coming Soon",
				"Coming Soon", "Coming Soon", "Coming Soon", "Coming Soon" };
		// Only positions with an entry here open a page; with one file, taps on positions 1 to 6
		// do nothing.
		final String[] valuesUse = { "derartikel.htm" };

		rowList = new ArrayList<RowItem>();
		for (int i = 0; i < values.length; i++) {
			RowItem item = new RowItem(R.drawable.ikon, values[i],
					R.drawable.arrow);
			rowList.add(item);
		}
		LazyAdapter adapter = new LazyAdapter(getApplicationContext(),
				R.layout.listview, rowList);

		myweb = (WebView) findViewById(R.id.myweb);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// Example: position 0 loads derartikel.htm from the grammar asset folder, then the
				// list is hidden and the page shown.
				if (position < valuesUse.length) {
					myweb.loadUrl("file:///android_asset/grammar/"
							+ valuesUse[position]);
					listView.setVisibility(View.GONE);
					myweb.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The WebView's visibility records which view is showing, so no separate state field is
		// needed.
		if (myweb.getVisibility() == View.VISIBLE) {
			myweb.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			startActivity(new Intent(getApplicationContext(),
					MainActivity.class));
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
