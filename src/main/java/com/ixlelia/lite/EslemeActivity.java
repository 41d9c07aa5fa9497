/*
 * Runs a matching exercise over 100 word pairs, in rounds of five. Five word buttons show
 * LevelActivity.words, and five meaning buttons, in shuffled order, show the matching
 * LevelActivity.wantedWords. The user taps a word (setSelectedWord) and then a meaning
 * (controlAnswer); the pair is scored into the shared LevelActivity counters and the word button
 * is disabled. nextClicked moves soruIndex on by five and refills the buttons. After the twentieth
 * round it saves the level and shows a closing dialog. A text-to-speech engine reads the word
 * buttons aloud one after another.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class EslemeActivity extends Activity {
	//Design
		RelativeLayout rlvy;
		//Parameters
		int advertMod;
		String locale;
	
	TextToSpeech ttobj;
	private DatabaseHandler dh;
	TextView progress;
	Button word1,word2,word3,word4,word5;
	Button mean1,mean2,mean3,mean4,mean5;
	ArrayList<Button > buttons;
	ArrayList<Button > means;
	/**
	 * After initializeVidgets this is the same list object as means, so shuffling it reorders
	 * means too.
	 */
	ArrayList<Button > meansRandom;
	ArrayList<ImageView > images;
	ImageView img1,img2,img3,img4,img5;
	private Button selectedButton;
	/**
	 * Index of the first pair of the current round: 0, 5, 10 and so on up to 95.
	 */
	private int soruIndex = 0;
	/**
	 * Which word button voice() reads next; it cycles 0 to 4.
	 */
	private int voiceBtn = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_esleme);
		
		advertMod = new Random().nextInt(95-5) + 5;
		
		LevelActivity.resetScores();
		initializeVidgets(); //initialize vidgets
		setButtonsContent(); //remplissage des buttons
		
		// The language is set in the init callback because the engine cannot be configured before
		// initialization finishes.
		ttobj = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.ERROR) {
					ttobj.setLanguage(Locale.GERMAN);
				}
			}
		});
	}

	public void voice(View v){ //voice button

		// Every word is reset to black and only the one being spoken is shown in red.
		for (Button hh : buttons) {
			hh.setTextColor(Color.BLACK);
		}
		buttons.get(voiceBtn).setTextColor(Color.RED);
		try {
			ttobj.speak(buttons.get(voiceBtn).getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),MainActivity.tts_alert,Toast.LENGTH_LONG).show();
		}
		
		voiceBtn++; //voice button
		// Wraps back to the first word after the fifth, so repeated taps read the five words in a
		// loop.
		if (voiceBtn == 5) {
			voiceBtn = 0;

		}
	}

	private void setButtonsContent() {
		
		// Because meansRandom and means are one list, this shuffle moves the meaning buttons
		// around. List slot i then still receives the meaning of word i, while its button sits at
		// a random place on screen. For example, slot 0 may be the fourth meaning button and still
		// show wantedWords.get(soruIndex).
		Collections.shuffle(meansRandom); //Shuffle Arraylist

		for (int i = 0; i < 5; i++) {

			buttons.get(i).setText(LevelActivity.words.get(soruIndex + i)); //remplissage des buttons
			meansRandom.get(i).setText(LevelActivity.wantedWords.get(soruIndex + i)); //remplissage des buttons
			buttons.get(i).setBackgroundResource(R.drawable.button_white); //réinitialiser
			means.get(i).setBackgroundResource(R.drawable.button_white); //réinitialiser
			images.get(i).setVisibility(View.INVISIBLE); //visibility
			images.get(i).setEnabled(true); //enabled
			buttons.get(i).setEnabled(true); //enabled

		}
		//Set Progress Text
		progress.setText(Integer.toString(soruIndex+5) + " / 100");
	}

	/*
	 * linked views with xml
	 */
	private void initializeVidgets() {

		word1 = (Button) findViewById(R.id.button1);
		word2 = (Button) findViewById(R.id.button2);
		word3 = (Button) findViewById(R.id.button3);
		word4 = (Button) findViewById(R.id.button4);
		word5 = (Button) findViewById(R.id.button5);
		
		mean1 = (Button) findViewById(R.id.mean1);
		mean2 = (Button) findViewById(R.id.mean2);
		mean3 = (Button) findViewById(R.id.mean3);
		mean4 = (Button) findViewById(R.id.mean4);
		mean5 = (Button) findViewById(R.id.mean5);
		
		img1 = (ImageView) findViewById(R.id.imageView1);
		img2 = (ImageView) findViewById(R.id.imageView2);
		img3 = (ImageView) findViewById(R.id.imageView3);
		img4 = (ImageView) findViewById(R.id.imageView4);
		img5 = (ImageView) findViewById(R.id.imageView5);
		
		progress = (TextView)findViewById(R.id.textView11);

		buttons = new ArrayList<Button>();
		means = new ArrayList<Button>();
		meansRandom = new ArrayList<Button>();
		images = new ArrayList<ImageView>();
		
		buttons.add(word1);
		buttons.add(word2);
		buttons.add(word3);
		buttons.add(word4);
		buttons.add(word5);
		
		means.add(mean1);
		means.add(mean2);
		means.add(mean3);
		means.add(mean4);
		means.add(mean5);
		
		images.add(img1);
		images.add(img2);
		images.add(img3);
		images.add(img4);
		images.add(img5);
		
		// From here on, meansRandom and means refer to the same list.
		meansRandom = means;
	}

	public void setSelectedWord(View v) { //on word button clicked
		// Only one word is selected at a time; the previous selection loses its green highlight.
		if (selectedButton != null) {

			selectedButton
					.setBackgroundResource(R.drawable.button_white);
		}
		selectedButton = (Button) v;
		selectedButton
				.setBackgroundResource(R.drawable.button_white_green);
	}

	public void nextClicked(View v) { //on next button clicked 
		// Each round covers five pairs, so the level ends after twenty rounds, when the index
		// reaches 100.
		soruIndex += 5;
		if (soruIndex >= 100) { //if the end is reached...
			updateLevelResults(); //save level results
			AlertDialog.Builder builder = new AlertDialog.Builder(
					v.getContext()); // modal box at the end
			builder.setCancelable(false); // the result is stored once
			builder.setMessage(MainActivity.tebrik_message
							+ System.getProperty("line.separator")
							+ System.getProperty("line.separator")
							+ MainActivity.d_sayi
							+ " : "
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

									Intent intent = new Intent(
											EslemeActivity.this
													.getApplicationContext(),
											MainActivity.class);
									startActivity(intent);
									EslemeActivity.this.finish();

								}
							})
					.setNegativeButton(
							MainActivity.change_level_s,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Intent intent = new Intent(
											EslemeActivity.this
													.getApplicationContext(),
											LevelActivity.class);
									startActivity(intent);
									EslemeActivity.this.finish();
								}
							});
			AlertDialog dd = builder.create();
			dd.show();
			
		} else { //si le niveau n'est pas fini
				setButtonsContent(); //remplir le soru suivant
			}

	}

	private void updateLevelResults() {
		
		dh = new DatabaseHandler(getApplicationContext()); //database creation
		// Stores the level number, the correct and wrong counts, and soruIndex, which is 100 at
		// this point; the last argument is 1 here and 2 in EngToTurSiklandirma.
		dh.updateLevel(Integer.toString(LevelActivity.mSelectedItem),Integer.toString(LevelActivity.dogru),Integer.toString(LevelActivity.yanlis),
				Integer.toString(soruIndex),"yes",1);
	}
	
	public void hesapla(View v) { //hesapla buton
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(LevelActivity.messageString()).setCancelable(true);
		AlertDialog dd = builder.create();
		dd.show();
		
	}
	/**
	 * Control the answer
	 * 
	 * @param v
	 *            : view
	 */
	public void controlAnswer(View v) {
		// A meaning tap without a selected word scores nothing and shows a prompt instead.
		if (selectedButton != null) {
			Button pressed = (Button) v;
			// id is the list slot of the selected word; means.get(id) holds that word's meaning
			// because both lists share slot order (see setButtonsContent).
			int id = getIdFromArray();
			if (pressed.getText().toString().equals(means.get(id).getText()
					.toString())) {
				images.get(id).setBackgroundResource(
						R.drawable.truebtn);
				LevelActivity.dogru++;
			} else {
				images.get(id).setBackgroundResource(
						R.drawable.falsebtn);
				LevelActivity.yanlis++;
			}
			// Marks the meaning button as used; meaning buttons stay enabled, so the same meaning
			// can be tapped again for another word.
			pressed.setBackgroundResource(R.drawable.button_white_red);
			images.get(id).setVisibility(View.VISIBLE);
			selectedButton
					.setBackgroundResource(R.drawable.button_white_dark);
			// Clearing the selection forces a new word tap before the next answer, and the matched
			// word is disabled so it cannot be scored twice.
			selectedButton = null;
			buttons.get(id).setEnabled(false);
		}else{
			Toast.makeText(getApplicationContext(), MainActivity.once_kelime, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Return id from the array of wanted words
	 * 
	 * @return id of words
	 */
	public int getIdFromArray() {
		// Matches by text, so it returns the last slot whose text equals the selected word, and
		// returns 0 when none match. It needs a non-null selectedButton, which controlAnswer
		// ensures.
		int id = 0;
		for (int i = 0; i < 5; i++) {
			if (selectedButton.getText().toString().equals(buttons.get(i).getText()
					.toString())) {
				id = i;
			}
		}
		return id;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.esleme, menu);
		return true;
	}
	//each action bar button controller
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() { //appareil android SDK
		startActivity(new Intent(getApplicationContext(),LevelActivity.class));
		EslemeActivity.this.finish(); //for Back press
	}

	@Override
	protected void onDestroy() {
		// The speech engine keeps its service connection until it is shut down.
		ttobj.shutdown();
		super.onDestroy();
	}
}
