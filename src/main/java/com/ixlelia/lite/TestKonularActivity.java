/*
 * Shows the list of quiz topics and starts TestActivity for the one tapped, passing that topic's
 * asset base name as the "konu" extra. The Back key goes to MainActivity and finishes this screen.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

public class TestKonularActivity extends Activity {
	DatabaseHandler db;
	ListView listview;
	RelativeLayout rlvy;
	ArrayList<RowItemForTest> rowList;
	ArrayList<String> questions, optionsA, optionsB, optionsC, optionsD,
			optionsE;
	int secilen;
	Random random;
	ArrayList<String> answers;
	ArrayList<Integer> kullanilanlar = new ArrayList<Integer>();
	/**
	 * Display names; entry i pairs with konularXls[i], and both arrays hold 30 entries.
	 */
	final String[] konular = { "Articles", "Verbs", "Adjectives", "Nouns",
			"Adverbs", "Prepositions", "Pronouns", "Modals", "Conjunctions",
			"Simple Present Tense", "Present Continious Tense",
			"Present Perfect Tense", "Present Perfect Continious Tense",
			"Simple Past Tense", "Simple Past Continious Tense",
			"Past Perfect Tense", "Simple Future Tense",
			"Simple Future Continious Tense", "Future Perfect Tense",
			"KPDS 2007 Sonbahar", "KPDS 2007 \u0130lkbahar", "KPDS 2008 Sonbahar",
			"KPDS 2008 \ufffdlkbahar", "KPDS 2009 Sonbahar",
			"KPDS 2009 \ufffdlkbahar", "KPDS 2010 Sonbahar", "KPDS 2010 \ufffdlkbahar",
			"KPDS 2011 Sonbahar", "KPDS 2012 Sonbahar", "KPDS 2012 \ufffdlkbahar" 
	};
	/**
	 * Asset base names loaded by TestActivity from tests/<name>.xls; "articles4" is the only entry
	 * containing "4", so it is the only four-choice topic.
	 */
	final String[] konularXls = { "articles4", "verbs", "adjectives", "nouns", "adverbs",
			"prepositions", "pronouns", "modals", "conjunctions",
			"simplepresenttense", "presentcontinioustense",
			"presentperfecttense", "presentperfectcontinioustense",
			"simplepasttense", "simplepastcontinioustense", "pastperfecttense",
			"simplefuturetense", "simplefuturecontinioustense",
			"futureperfecttense", "2007sonbahar",
			"2007ilkbahar", "2008sonbahar", "2008ilkbahar",
			"2009sonbahar", "2009ilkbahar", "2010sonbahar",
			"2010ilkbahar", "2011sonbahar", "2012sonbahar", "2012ilkbahar" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_konular);
		
		listview = (ListView) findViewById(R.id.listView1);
		rowList = new ArrayList<RowItemForTest>();
		// Builds one row per topic with the same icon, arrow and "25soru" subtitle.
		for (int i = 0; i < konular.length; i++) {
			RowItemForTest item = new RowItemForTest(R.drawable.ikon,
					konular[i], "25soru", R.drawable.arrow);
			rowList.add(item);
		}
		LazyAdapterforTest myadapter = new LazyAdapterforTest(
				getApplicationContext(), R.layout.listview, rowList);
		listview.setAdapter(myadapter);
		listview.setCacheColorHint(Color.TRANSPARENT);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(getApplicationContext(),TestActivity.class);
				// The tapped position indexes konularXls directly, which relies on the adapter
				// rows being in the same order as konular.
				intent.putExtra("konu", konularXls[position]);
				startActivity(intent);			
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Replaces this screen with the main menu instead of returning to whatever was below it on
		// the stack.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.test, menu);
		return true;
	}

}
