/*
 * Shows a list of expressions read from a spreadsheet asset one at a time, each numbered with its
 * word and meaning. The Next button advances through the first 40 entries and then opens a dialog
 * to return to the main menu or restart. The text-to-speech engine is created only when a
 * voice-data check reports success through onActivityResult. It is set to US English in onInit and
 * shut down in onDestroy.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class SikKullanilanlarActivity extends Activity implements TextToSpeech.OnInitListener {
	TextView word,meaning;
	Button sonraki;
	ArrayList<String> words;
	ArrayList<String> meanings;
	ArrayList<String> learned;
	ArrayList<String> sentences;
	RelativeLayout rlvy;
	private TextToSpeech myTTS;
	/**
	 * Request code matched in onActivityResult to recognise the voice-data check result.
	 */
	private int MY_DATA_CHECK_CODE = 0;
	int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sik_kullanilanlar);
		
		word = (TextView) findViewById(R.id.wordid);
		meaning = (TextView) findViewById(R.id.meaningid);
		sonraki = (Button) findViewById(R.id.button1);
		
		readWordsFromXls();
		// The int addition runs before the string concatenation, so index 0 shows as "1 - "
		// followed by the word.
		word.setText(index+1 + " - " + words.get(index));
		meaning.setText(meanings.get(index));
		
		sonraki.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				index++;
				// Hard cap of 40 entries covering indices 0 to 39. Pressing Next on the 40th entry
				// makes index 40 and shows the dialog, so the sheet must have at least 40 rows.
				if(index<40){
					updateComponents();
				}else{
					showAlertDialog(v);
				}
				
			}
		});

	}

	private void showAlertDialog(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		builder.setMessage(MainActivity.tebrik_fu+System.getProperty("line.separator")+MainActivity.tebrik_tm+System.getProperty("line.separator")+System.getProperty("line.separator")+MainActivity.tebrik_tm)
		.setPositiveButton(MainActivity.main_menu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				goPage(MainActivity.class);
			}
		})
		.setNegativeButton("Tekrar Et", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Restarting through a new instance resets index to 0 and rereads the sheet.
				goPage(SikKullanilanlarActivity.class);
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		
	}

	private void updateComponents() {
		word.setText(index+1 + " - " + words.get(index));
		meaning.setText(meanings.get(index));
	}



	/**
	 * Uses the application context for the intent and finishes this activity so it leaves the back
	 * stack.
	 */
	private void goPage(Class c) {
		startActivity(new Intent(getApplicationContext(), c));
		finish();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), KelimeEzberle.class));
		finish();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}

	/**
	 * Reads sheet 0 of the asset, decoding text as ISO-8859-9. Column 0 of each row goes to words
	 * and column 1 to meanings, so both lists grow in step and other columns are ignored. An
	 * IOException or BiffException is only printed, leaving the lists as far as they were filled.
	 */
	private void readWordsFromXls() {
		words = new ArrayList<String>();
		meanings = new ArrayList<String>();
		sentences = new ArrayList<String>();

		try {
			WorkbookSettings ws = new WorkbookSettings();
			ws.setEncoding("8859-9");
			AssetManager am = this.getApplicationContext().getAssets();
			InputStream inputStream = am.open("words/deyimler.xls");
			Workbook w = Workbook.getWorkbook(inputStream, ws);
			// Get the first sheet
			Sheet sheet = w.getSheet(0);
			// Loop over row  < sheet.getRows() column < sheet.getColumns()
			for (int j = 0; j < sheet.getRows(); j++) {
				for (int i = 0; i < sheet.getColumns(); i++) {
					Cell cell = sheet.getCell(i, j);
					if(i==0){
						words.add(cell.getContents());
					}else if(i==1){
						meanings.add(cell.getContents());
					}
				}
			}
			w.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			// Creates the engine only when voice data passed the check; otherwise it opens the
			// system installer for speech data.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				myTTS = new TextToSpeech(this, this);
			} else {
				Intent installTTSIntent = new Intent();
				installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSIntent);
			}
		}
	}

	@Override
	public void onInit(int initStatus) {
		if (initStatus == TextToSpeech.SUCCESS) {
			// Only an exact LANG_AVAILABLE result switches to US English; any other result leaves
			// the engine's default language.
			if (myTTS.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_AVAILABLE) {
				myTTS.setLanguage(Locale.US);
			}
		} else if (initStatus == TextToSpeech.ERROR) {
			Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
		}

	}
	
	


	@Override
	protected void onDestroy() {
		// The speech engine keeps its service connection until it is shut down.
		if (myTTS != null)
			myTTS.shutdown();
		super.onDestroy();
	}
}
