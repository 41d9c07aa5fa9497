/*
 * Lists 25 short stories by title and shows the matching bundled HTML page in a WebView in place
 * of the list when a row is tapped. Back returns from the page to the list, then from the list to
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class FikraActivity extends Activity {
	ListView listView;
	WebView myweb;
	ImageButton closebtn;
	RelativeLayout rlvy;

	/**
	 * Displayed titles; entry i must line up with entry i of valuesUse, and both arrays must keep
	 * the same length.
	 */
	final String[] values = new String[] {"How to be a decent man","The Honey and Vinegar","I’m A Light Bulb",
			"Whose side are you on? Mine or the bear's?","Only he would understand me","The Scholar",
			"The measure of earth","The Balance of the Earth","The spectacles","Bath Tip","So that everyone would know",
			"The Turkey","A Lesson About Blood Circulation","The Cap","The Cauldron Gave Birth","The meal cooked over a candlelight",
			"Any idiots in the room?","The Tenth Village","Professional Advice","What's that to you?","I am Running After My Voice",
			"What if I'd been on it","What if it does","The fan","The steam from the dish and the sound from the coins"};
	/**
	 * Asset file names without the .html extension, one per title at the same position.
	 */
	final String[] valuesUse = new String[] {"adamolmak","balilesirke","benbirampulum","bendenyanamisin","beniancakoanlar","bilgin",
		"dunyakacmetre","dunyanindengesi","gozluk","hamambahsisi","herkesanlasindiye","hindi",
			"kandolasimi","kavuk","kazandogurdu","mumatesiylepisenyemek","odadakiaptal","onuncukoy",
			"profesyoneltavsiye","sanane","sesiminaraksindankosuyorum","yabenustundeolsaydim","yatutarsa",
			"yelpaze","yemeginbugusuparaninsesi"};
	
	ArrayList<RowItem> rowList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fikra);

		rowList = new ArrayList<RowItem>();
		
		//one list row per fikra
		for (int i = 0; i < values.length; i++) {
			// Each row has the same leading icon and trailing arrow; only the title changes.
			RowItem item = new RowItem(R.drawable.ikon, values[i], R.drawable.arrow);
			rowList.add(item);
		}
		//adapteur personnel
		LazyAdapter adapter = new LazyAdapter(getApplicationContext(),R.layout.listview, rowList); 
		myweb = (WebView) findViewById(R.id.myweb);
		listView = (ListView) findViewById(R.id.listView);
		
		listView.setAdapter(adapter);
		// A transparent cache color hint turns off the solid scrolling cache, so the list
		// background shows while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		
		// click une fikra
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The row position selects the file name, so tapping the third title loads
				// fikralar/benbirampulum.html from the app assets.
				myweb.loadUrl("file:///android_asset/fikralar/"+ valuesUse[position]+ ".html");
				// The list and the page take turns on screen; onBackPressed reverses this swap.
				listView.setVisibility(View.GONE);
				myweb.setVisibility(View.VISIBLE);
				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public void onBackPressed() {
		// A visible page counts as the inner level, so back first closes it and only leaves the
		// screen when the list is showing.
		if(myweb.getVisibility()==View.VISIBLE){
			myweb.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}else{
		Intent intent = new Intent(getApplicationContext(),MainActivity.class);
		startActivity(intent);
		FikraActivity.this.finish();
		}
	}
}
