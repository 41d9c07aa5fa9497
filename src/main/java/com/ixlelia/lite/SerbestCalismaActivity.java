/*
 * Runs a free-study screen that steps through word entries prepared in SplashSerbestActivity's
 * static lists, showing the entry at the shared index in three text views. The known button
 * records the current entry through the database handler before advancing, the unknown button only
 * advances, and the voice button reads the entry aloud in German. With no entries it shows a
 * closing dialog instead, and leaving the screen always goes to another activity and finishes this
 * one.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class SerbestCalismaActivity extends Activity {

	TextView word,meaning,sentence;
	TextToSpeech ttobj;
	ImageButton voiceButton;
	Button bilmiyorum,biliyorum;
	DatabaseHandler dh;
	RelativeLayout rlvy;
	/**
	 * Position shared by all three static lists; each answer button raises it by one, and
	 * updateComponents checks its bound.
	 */
	int index = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serbest_calisma);

		// The engine starts asynchronously; German is set only in the callback, and only when
		// initialisation did not report ERROR.
		ttobj = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if (status != TextToSpeech.ERROR) {
							ttobj.setLanguage(Locale.GERMAN);
						}
					}
				});
		
		
		word=(TextView)findViewById(R.id.word);
		meaning=(TextView)findViewById(R.id.meaning);
		sentence=(TextView)findViewById(R.id.sentence);
		voiceButton=(ImageButton)findViewById(R.id.voice);
		bilmiyorum=(Button)findViewById(R.id.bilmiyorum);
		biliyorum=(Button)findViewById(R.id.biliyorum);
		dh = new DatabaseHandler(getApplicationContext());
		dh.getLang();
		
		// Buttons get listeners only here, so with an empty list they stay inactive behind the
		// dialog.
		if(SplashSerbestActivity.words.size()>0){
			// The intro dialog is non-blocking, so the first entry is filled in underneath it
			// straight away.
			showAlertDialog(word);
			word.setText(SplashSerbestActivity.words.get(index));
			meaning.setText(SplashSerbestActivity.wantedWords.get(index));
			sentence.setText(SplashSerbestActivity.sents.get(index));
			
			biliyorum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads wantedWords at the current index before the increment, so the entry on
					// screen is the one recorded.
					dh.updateWord(
							SplashSerbestActivity.wantedWords.get(index), "yesss");
					index ++;
					updateComponents();
				}
			});
			
			bilmiyorum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					index ++;
					updateComponents();
				}
			});
			
			voiceButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// QUEUE_FLUSH drops any speech still playing, so repeated taps restart rather
					// than queue.
					ttobj.speak(SplashSerbestActivity.wantedWords.get(index), TextToSpeech.QUEUE_FLUSH, null);
				}
			});
			
		}
		else{
			
			
			// Shown when the lists are empty; its only button leaves for KelimeEzberle.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(MainActivity.tebrik_message)
			       .setPositiveButton(MainActivity.main_menu, new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int id) {
			        	   goPage(KelimeEzberle.class);
	            			
	            			dialog.dismiss();
			           }
			       });
			builder.create().show();
			
		}
		
	}

	

	

	private void showAlertDialog(View v){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Two line separators put a blank line between the two message parts.
		builder.setMessage(MainActivity.serbest_1+System.getProperty("line.separator")+System.getProperty("line.separator")+MainActivity.serbest_2)
		       .setPositiveButton(MainActivity.go_on, new DialogInterface.OnClickListener() {
		           @Override
		           public void onClick(DialogInterface dialog, int id) {
		               dialog.dismiss();
		           }
		       });
		builder.create().show(); 
	}
	
	/**
	 * All three lists are read at the same index, so they must stay parallel. Past the last entry
	 * free study starts again from SplashSerbestActivity, which reloads the entries not yet known.
	 */
	private void updateComponents(){
		if (index >= SplashSerbestActivity.words.size()) {
			goPage(SplashSerbestActivity.class);
			return;
		}
		word.setText(SplashSerbestActivity.words.get(index));
		meaning.setText(SplashSerbestActivity.wantedWords.get(index));
		sentence.setText(SplashSerbestActivity.sents.get(index));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Finishing after the start keeps this screen off the back stack, so returning never lands on
	 * a stale index.
	 */
	private void goPage(Class activityClass){
		
		
		Intent i = new Intent(getApplicationContext(), activityClass);
		startActivity(i);
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back leads to KelimeEzberle through goPage instead of just closing this screen.
		goPage(KelimeEzberle.class);
	}

	@Override
	protected void onDestroy() {
		// The speech engine keeps its service connection until it is shut down.
		ttobj.shutdown();
		super.onDestroy();
	}
}
