/*
 * Lists five story titles followed by fifteen placeholder rows. Tapping a real title loads its
 * bundled HTML page into a WebView that replaces the list until back is pressed, using a Turkish
 * variant when MainActivity.deviceLocale is "tr".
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

public class HikayeActivity extends Activity {
	ListView listView;
	WebView myweb;
	RelativeLayout rlvy;
	final String[] values = new String[] { "SCHWALBE UND SPATZ", "DER FUCHS",
			"DER SCHAKAL", "DAS KANINCHEN", "ARMER AHMET" };

	ArrayList<RowItem> rowList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hikaye);
		
		rowList = new ArrayList<RowItem>();
		
		// Builds values.length + 15 rows: the five titles first, then fifteen "Coming soon" rows.
		for (int i = 0; i < values.length+15; i++) {
			if (i<values.length) {
				RowItem item = new RowItem(R.drawable.ikon, values[i],R.drawable.arrow);
				rowList.add(item);
			} else {
				RowItem item = new RowItem(R.drawable.ikon, "Coming soon",R.drawable.arrow);
				rowList.add(item);
			}
			
		}
		//adapteur personnel
		LazyAdapter adapter = new LazyAdapter(getApplicationContext(),R.layout.listview, rowList);
		myweb = (WebView) findViewById(R.id.myweb);
		listView = (ListView) findViewById(R.id.listView);
		
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// click une hikaye
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// Taps on placeholder rows fall outside this range and do nothing.
				if (position < values.length) { //les premiers hikaye c'est déjà remplir
				String webLocation;
				// The file name is the one-based row number, so the first row loads
				// stories/1_tr.html for the "tr" locale and stories/1.html otherwise.
				if(MainActivity.deviceLocale.equals("tr")){
					webLocation = "file:///android_asset/stories/"+ Integer.toString(position+1) + "_tr"+ ".html";
				}
				else{
					webLocation = "file:///android_asset/stories/"+ Integer.toString(position+1) + ".html";
				}
				myweb.loadUrl(webLocation);
				
				listView.setVisibility(View.GONE);
				myweb.setVisibility(View.VISIBLE);
				
			}}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open story and shows the list again; only from the list does it
		// return to MainActivity.
		if(myweb.getVisibility()==View.VISIBLE){
			myweb.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}else{
		Intent intent = new Intent(getApplicationContext(),MainActivity.class);
		startActivity(intent);
		HikayeActivity.this.finish();
		}
	}
}
