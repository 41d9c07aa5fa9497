/*
 * A sentence-building quiz. Each question takes the sentence at soruIndex from
 * LevelActivity.sentences, splits it on spaces, and puts the shuffled words on up to ten word
 * buttons, with one empty slot button per word. The user picks a word with setSelectedWord, then
 * taps a slot, which calls controlAnswer. When every word has been placed, finishControl compares
 * the slots, in order, with the original word order and increments LevelActivity.dogru or
 * LevelActivity.yanlis. setNextPage moves to the next question; after 100 questions it stores the
 * scores through DatabaseHandler as game type 3 and offers navigation to another screen.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class CumleKurmaActivity extends Activity {
	ImageView resultImage;
	TextView sentences;
	/**
	 * selectedButton is the word button waiting to be placed in a slot; it is null when no word is
	 * picked, and controlAnswer checks for that.
	 */
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10,
			selectedButton;
	Button spc1, spc2, spc3, spc4, spc5, spc6, spc7, spc8, spc9, spc10;
	/**
	 * soruIndex indexes LevelActivity.sentences for the current question; eklenenIndex counts the
	 * words placed so far in that question and is reset to 0 by setNextPage.
	 */
	int soruIndex = 0, eklenenIndex = 0;
	ArrayList<Button> buttons;
	RelativeLayout rlvy;
	ArrayList<Button> spaces;
	/**
	 * The current sentence's words in their original order; splitAndMixWordsInSentences refills it
	 * and finishControl compares the slots against it.
	 */
	ArrayList<String> cumleninKelimeleri;
	DatabaseHandler dh;
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cumle_kurma);
		selectedButton = null;
		LevelActivity.resetScores();
		initializeVidgets();
		fillContents();

	}

	/**
	 * Resets all ten button and slot pairs for a new question. For a four-word sentence, pairs 0
	 * to 3 are shown with a word and " ..... ", and pairs 4 to 9 are set to GONE. The loop covers
	 * only ten pairs, so only the first ten shuffled words get a button.
	 */
	private void fillContents(){
		ArrayList<String> shuffledWords = splitAndMixWordsInSentences(soruIndex);
		for (int i = 0; i < 10; i++) {
			buttons.get(i).setEnabled(true);
			spaces.get(i).setEnabled(true);
			buttons.get(i).setBackgroundResource( R.drawable.button_white);
			spaces.get(i).setBackgroundResource( R.drawable.button_white);
			if (i < shuffledWords.size()) {
				buttons.get(i).setText(shuffledWords.get(i));
				spaces.get(i).setText(" ..... ");
				buttons.get(i).setVisibility(Button.VISIBLE);
				spaces.get(i).setVisibility(Button.VISIBLE);
			} else {
				buttons.get(i).setVisibility(Button.GONE);
				spaces.get(i).setVisibility(Button.GONE);
			}

		}		
	}
	/**
	 * The order of the add calls ties list index i to btn(i+1) and spc(i+1); finishControl
	 * compares slots by index, so slot order is sentence order.
	 */
	private void initializeVidgets() {
		buttons = new ArrayList<Button>();
		spaces = new ArrayList<Button>();
		resultImage = (ImageView) findViewById(R.id.img);
		sentences = (TextView) findViewById(R.id.text);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		btn5 = (Button) findViewById(R.id.btn5);
		btn6 = (Button) findViewById(R.id.btn6);
		btn7 = (Button) findViewById(R.id.btn7);
		btn8 = (Button) findViewById(R.id.btn8);
		btn9 = (Button) findViewById(R.id.btn9);
		btn10 = (Button) findViewById(R.id.btn10);

		spc1 = (Button) findViewById(R.id.spc1);
		spc2 = (Button) findViewById(R.id.spc2);
		spc3 = (Button) findViewById(R.id.spc3);
		spc4 = (Button) findViewById(R.id.spc4);
		spc5 = (Button) findViewById(R.id.spc5);
		spc6 = (Button) findViewById(R.id.spc6);
		spc7 = (Button) findViewById(R.id.spc7);
		spc8 = (Button) findViewById(R.id.spc8);
		spc9 = (Button) findViewById(R.id.spc9);
		spc10 = (Button) findViewById(R.id.spc10);

		buttons.add(btn1);
		buttons.add(btn2);
		buttons.add(btn3);
		buttons.add(btn4);
		buttons.add(btn5);
		buttons.add(btn6);
		buttons.add(btn7);
		buttons.add(btn8);
		buttons.add(btn9);
		buttons.add(btn10);

		spaces.add(spc1);
		spaces.add(spc2);
		spaces.add(spc3);
		spaces.add(spc4);
		spaces.add(spc5);
		spaces.add(spc6);
		spaces.add(spc7);
		spaces.add(spc8);
		spaces.add(spc9);
		spaces.add(spc10);

	}

	/**
	 * Splits on single spaces, so two spaces in a row produce an empty word. The original order
	 * goes into the cumleninKelimeleri field as a side effect, and a shuffled copy is returned for
	 * the buttons.
	 */
	private ArrayList<String> splitAndMixWordsInSentences(int sentenceIndex) {
		cumleninKelimeleri = new ArrayList<>();
		ArrayList<String> tempWords = new ArrayList<>();
		for (String s : LevelActivity.sentences.get(sentenceIndex).split(" ")) {
			cumleninKelimeleri.add(s);
			tempWords.add(s);
		}
		Collections.shuffle(tempWords);
		return tempWords;
	}

	/**
	 * Slot click handler. After a placement, both the slot and the word button are disabled and
	 * selectedButton is cleared, so each word and each slot is used once and a new word must be
	 * picked before the next slot.
	 */
	public void controlAnswer(View view) {

		if (selectedButton == null) {
			Toast.makeText(getApplicationContext(), R.string.once_kelime,
					Toast.LENGTH_LONG).show();
		} else {
			eklenenIndex++;
			Button b = (Button) view;
			b.setText(selectedButton.getText());
			selectedButton.setEnabled(false);
			selectedButton.setBackgroundResource(R.drawable.button_white_dark);
			selectedButton = null;

			b.setEnabled(false);
			b.setBackgroundResource(R.drawable.button_white_dark);
			// For a five-word sentence, the fifth placement makes eklenenIndex equal to 5 and
			// triggers the check.
			if (cumleninKelimeleri.size() == eklenenIndex) {
				finishControl();
			}
		}
	}
	/**
	 * Game type 3 writes to the making-sentences table. The result row is marked as asked with
	 * "yes", and soruIndex is stored as the question count.
	 */
	private void updateLevelResults() {
		// LevelActivity.mSelectedItem is turned into the text matched against the level column; if
		// no row exists for that level, the update changes nothing.
		dh = new DatabaseHandler(getApplicationContext());
		dh.updateLevel(Integer.toString(LevelActivity.mSelectedItem),
				Integer.toString(LevelActivity.dogru),
				Integer.toString(LevelActivity.yanlis),
				Integer.toString(soruIndex), "yes", 3);
	}
	private void finishControl() {
		boolean control = true;
		for (int i = 0; i < cumleninKelimeleri.size(); i++) {
			if (!spaces.get(i).getText().toString().equals(cumleninKelimeleri.get(i))) {
				control = false;
				break;
			}
		}
		if (control) {
			LevelActivity.dogru ++;
			resultImage.setBackgroundResource(R.drawable.truebtn);
		} else {
			LevelActivity.yanlis ++;
			resultImage.setBackgroundResource(R.drawable.falsebtn);
			// On a wrong answer, the correct sentence is shown under the result image.
			sentences.setText(LevelActivity.sentences.get(soruIndex));
			sentences.setVisibility(TextView.VISIBLE);
		}
		resultImage.setVisibility(ImageView.VISIBLE);
	}

	/**
	 * Shows LevelActivity.messageString() in a dialog that the user can dismiss.
	 */
	public void hesapla(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(LevelActivity.messageString()).setCancelable(
				true);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void setNextPage(View view) {

		// The index is incremented before the check, so finishing question index 99 makes it 100
		// and ends the round after 100 questions; LevelActivity.sentences must hold entries 0 to
		// 99.
		soruIndex++;
		if (soruIndex >= 100) {
			updateLevelResults();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					view.getContext());
			alertDialogBuilder.setCancelable(false); // the result is stored once
			alertDialogBuilder
					.setMessage(
							MainActivity.tebrik_message
									+ System.getProperty("line.separator")
									+ System.getProperty("line.separator")
									+ MainActivity.d_sayi
									+ " :"
									+ LevelActivity.dogru
									+ System.getProperty("line.separator")
									+ System.getProperty("line.separator")
									+ MainActivity.y_sayi
									+ " :"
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
					.setNegativeButton(MainActivity.change_level_s,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									goPage(LevelActivity.class);
								}
							});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			// Hides the previous result and resets the placement count before fillContents, so the
			// next sentence's check starts from zero.
			resultImage.setVisibility(ImageView.GONE);
			sentences.setVisibility(TextView.GONE);
			eklenenIndex = 0;
			fillContents();
		}

	}

	/**
	 * Finishes this activity after starting the target, so pressing back does not return to the
	 * finished quiz.
	 */
	public void goPage(Class classe) {
		Intent intent = new Intent(this, classe);
		startActivity(intent);
		finish();
	}

	/**
	 * Only one word is highlighted at a time: the previous selection goes back to white and the
	 * newly picked button turns red.
	 */
	public void setSelectedWord(View view) {

		if (selectedButton != null)
			selectedButton.setBackgroundResource(R.drawable.button_white);
		selectedButton = (Button) view;
		selectedButton.setBackgroundResource(R.drawable.button_white_red);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),
				LevelActivity.class);
		startActivity(intent);
		finish();
	}

}
