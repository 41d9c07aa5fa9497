/*
 * Runs a 100-question multiple-choice quiz. Each question shows the entry at soruIndex from
 * LevelActivity.words, plus five buttons filled from LevelActivity.wantedWords, and one of those
 * buttons holds the entry at that same index. fillContents builds a question. controlAnswer scores
 * a tap into the shared static counters LevelActivity.dogru and yanlis and locks the buttons.
 * setNextPage unlocks them and moves on until question 100, then saves the level through
 * DatabaseHandler and offers navigation. The text-to-speech engine is created only after the
 * platform's voice-data check passes, and it is shut down in onDestroy.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class EngToTurSiklandirma extends Activity implements TextToSpeech.OnInitListener { //initialize tts
	private TextToSpeech myTTS;
	TextView word;
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	ImageButton voiceButton;
	ArrayList<Button > buttons;
	/**
	 * Request code for the voice-data check; onActivityResult acts only on results carrying this
	 * code.
	 */
	private int MY_DATA_CHECK_CODE = 0;
	/**
	 * Zero-based question number, used as the index into both LevelActivity.words and
	 * LevelActivity.wantedWords, so those two lists are read as parallel by position.
	 */
	int soruIndex = 0;
	ArrayList<String> randomWords;
	ArrayList<Integer> usedIndex;
	/**
	 * Position, 0 to 4, of the button that holds the correct answer for the current question;
	 * controlAnswer uses it to highlight that button after a wrong tap.
	 */
	int answerId;
	RelativeLayout rlvy;
	DatabaseHandler dh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tur_to_eng_siklandirma);
		Intent checkTTSIntent = new Intent(); //for text to speech
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// The engine is not built here: myTTS stays null until onActivityResult receives a passing
		// check result.
		startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
		
		LevelActivity.resetScores(); //initialize results
		initializeVidgets(); //initialize vidgets
		fillContents(); //fill button and word table
		
		//set Button
		voiceButton = (ImageButton) findViewById(R.id.imageButton1);
		// The speech button is hidden on this screen, so voice() is not reachable through it.
		voiceButton.setVisibility(View.GONE);
		
	}
	/*
	 * fill Buttons and word table
	 */
	private void fillContents() {
		Random rr = new Random();
		word.setText((soruIndex+1) + " - " +LevelActivity.words.get(soruIndex));
		
		usedIndex = new ArrayList<Integer>();
		randomWords = new ArrayList<String>();
		for(String word1: LevelActivity.wantedWords){ //copy words to randomWords Arraylis
			randomWords.add(word1);
		}
		Collections.shuffle(randomWords); //shuffle the Arraylist
		/*
		 * fill Buttons randomly
		 */
		for (int i = 0; i < 5; i++) {
			 // Draws from 0 to 99, so wantedWords must hold at least 100 entries.
			 int x = rr.nextInt(100);
			 if (!isUsed(x)) { //if word is not used
				 buttons.get(i).setText(LevelActivity.wantedWords.get(x));
				 usedIndex.add(x);
				 
			 }else{
				 i--;
			 }
		}
		
		// One random button is overwritten with the answer. With soruIndex 3 and answerId 2, for
		// example, the third button shows wantedWords.get(3) and the other four keep distractors
		// that are never index 3.
		answerId= rr.nextInt(5);
		buttons.get(answerId).setText(LevelActivity.wantedWords.get(soruIndex));
		
	}
	/*
	 * control if index is the answer or is in the usedIndex Arraylist
	 */
	private boolean isUsed(int index){
		if (index == soruIndex) { //the answer is placed separately
			return true;
		}
		if (usedIndex.size()==0) {
			return false;
		}else{
			boolean control = false;
			for(Integer i: usedIndex){
				if(i == index){
					control = true;
				}
			}
			return control;
		}
		
	}
	/*
	 * linked views with xml
	 */
	private void initializeVidgets() {
		word = (TextView) findViewById(R.id.textView1);
		voiceButton = (ImageButton) findViewById(R.id.imageButton1);
		
		buttons = new ArrayList<Button>();
		btn1 =  (Button) findViewById(R.id.btn1);
		btn2 =  (Button) findViewById(R.id.btn2);
		btn3 =  (Button) findViewById(R.id.btn3);
		btn4 =  (Button) findViewById(R.id.btn4);
		btn5 =  (Button) findViewById(R.id.btn5);
		
		buttons.add(btn1);
		buttons.add(btn2);
		buttons.add(btn3);
		buttons.add(btn4);
		buttons.add(btn5);
		
	}
	/*
	 * set voice button
	 */
	public void voice(View v){ //voice button
		// QUEUE_FLUSH drops any speech still queued, so repeated taps restart the word instead of
		// stacking it.
		myTTS.speak(LevelActivity.wantedWords.get(soruIndex), TextToSpeech.QUEUE_FLUSH, null);
	}
	
	public void controlAnswer(View v) { //on Button Click 
		Button pressed = (Button) v;
		// The answer is judged by comparing button text with the expected word, not by button
		// position.
		if (pressed.getText().toString().equals(LevelActivity.wantedWords.get(soruIndex))) { //are equal
			LevelActivity.dogru++;
			pressed.setBackgroundResource(R.drawable.button_white_green); //set background
		} else {
			LevelActivity.yanlis++;
			buttons.get(answerId).setBackgroundResource(R.drawable.button_white_green);
			pressed.setBackgroundResource(R.drawable.button_white_red);
		}
		// All five buttons are disabled so only one answer counts per question; setNextPage
		// re-enables them and resets their backgrounds.
		for (Button hh : buttons) {
			hh.setEnabled(false);
		}
	}
	
	@Override
	public void onBackPressed() { //android back button
		goPage(LevelActivity.class);
	}
	//update results on database
	private void updateLevelResults() {
		dh = new DatabaseHandler(getApplicationContext());
		// Stores the level number, the correct and wrong counts, and soruIndex, which is 100 when
		// this is called from setNextPage; the last argument is 2 here and 1 in EslemeActivity.
		dh.updateLevel(
				Integer.toString(LevelActivity.mSelectedItem),
				Integer.toString(LevelActivity.dogru),
				Integer.toString(LevelActivity.yanlis),
				Integer.toString(soruIndex), "yes", 2);
		
	}
	
	public void setNextPage(View v) {
		soruIndex++; //next question
		// Questions are indexed 0 to 99, so reaching 100 means all questions have been answered.
		if (soruIndex >= 100) { //if last questions reached
			updateLevelResults(); //update level results
			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			builder.setCancelable(false); // the result is stored once
			builder.setMessage(MainActivity.tebrik_message
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator")
							+ MainActivity.d_sayi + " : "
							+ LevelActivity.dogru
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator")
							+ MainActivity.y_sayi
							+ " : "
							+ LevelActivity.yanlis
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator")
							+ MainActivity.change_level)
					.setPositiveButton(MainActivity.main_menu,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									goPage(MainActivity.class);

								}
							})
					.setNegativeButton(
							MainActivity.change_level_s,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									goPage(LevelActivity.class);
								}
							});
			AlertDialog dd = builder.create();
			dd.show();

		} else {
			fillContents();
			for (Button hh : buttons) {
				hh.setEnabled(true);
				hh.setBackgroundResource(R.drawable.button_white);
			}
		}
	}
	/*
	 * function to pass page
	 */
	public void goPage(Class z) {
			Intent intent = new Intent(EngToTurSiklandirma.this,z);
			startActivity(intent);
			// Finishing after starting the target removes this quiz from the back stack.
			EngToTurSiklandirma.this.finish();
	}
	public void hesapla(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Shows the current score text built by LevelActivity.messageString; the dialog can be
		// dismissed.
		builder.setMessage(LevelActivity.messageString()).setCancelable(true);
		AlertDialog dd = builder.create();
		dd.show();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode == MY_DATA_CHECK_CODE){
			if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS){
				myTTS = new TextToSpeech(this, this);
			}
			else{
					// When voice data is missing, the platform installer is opened and myTTS is
					// left null.
					Intent installTTSIntent = new Intent();
				installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSIntent);
			}
		}
	}
	@Override
	public void onInit(int initStatus) {
		if (initStatus == TextToSpeech.SUCCESS) {
			// German is set only when reported exactly as LANG_AVAILABLE; otherwise the engine
			// keeps its default language.
			if (myTTS.isLanguageAvailable(Locale.GERMAN)==TextToSpeech.LANG_AVAILABLE)
				myTTS.setLanguage(Locale.GERMAN);}
			else if (initStatus == TextToSpeech.ERROR) {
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
