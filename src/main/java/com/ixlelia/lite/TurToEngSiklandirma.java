/*
 * Runs a 100-question multiple-choice vocabulary quiz. Each question shows
 * LevelActivity.wantedWords at soruIndex and fills five buttons with words from
 * LevelActivity.words, one of which is the word at soruIndex. controlAnswer adds to the shared
 * LevelActivity counters and locks the buttons. setNextPage refills the buttons, and after the
 * last question it stores the result through DatabaseHandler and shows a dialog. The counters are
 * reset in onCreate before the first question is shown.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TurToEngSiklandirma extends Activity {

	/**
	 * answerId is the position (0 to 4) of the button holding the correct word for the current
	 * question.
	 */
	int soruIndex = 0, answerId;
	Button btn1, btn2, btn3, btn4, btn5;
	TextView word;
	RelativeLayout rlvy;
	ArrayList<Button> buttons;
	ImageButton voiceButton;
	ArrayList<String> randomWords;
	/**
	 * Indices into LevelActivity.words already placed on a button for the current question;
	 * fillContents recreates the list for each question.
	 */
	ArrayList<Integer> usedIndex;
	DatabaseHandler dh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tur_to_eng_siklandirma);
		LevelActivity.resetScores();
		initializeVidgets();
		fillContents();
		voiceButton = (ImageButton) findViewById(R.id.imageButton1);
		voiceButton.setVisibility(View.GONE);
	}

	private void fillContents() {
		Random random = new Random();
		word.setText((soruIndex + 1) + " - " + LevelActivity.wantedWords.get(soruIndex));
		usedIndex = new ArrayList<Integer>();
		randomWords = new ArrayList<String>();
		for (String s : LevelActivity.words)
			randomWords.add(s);
		Collections.shuffle(randomWords);
		// Fill the buttons with distinct wrong words, then put the answer on a random one
		for (int i = 0; i < 5;) {
			// Indices are drawn from 0 to 99, so LevelActivity.words is read only below 100, and
			// the loop retries until it finds five distinct indices other than soruIndex.
			int index = random.nextInt(100);
			if (index != soruIndex && !isUsed(index)) {
				buttons.get(i).setText(LevelActivity.words.get(index));
				usedIndex.add(index);
				i++;
			}
		}
		// The correct word overwrites one of the five distractors; for example, answerId 2
		// replaces the text on btn3.
		answerId = random.nextInt(5);
		buttons.get(answerId).setText(LevelActivity.words.get(soruIndex));
	}

	/**
	 * Returns true when index is already in usedIndex, or when a non-empty usedIndex contains
	 * soruIndex; an empty list gives false for any index other than soruIndex.
	 */
	private boolean isUsed(int index) {
		boolean isUsed = false;
		if (usedIndex.size() == 0 && index != soruIndex)
			return false;

		for (int i : usedIndex) {
			if (i == index || i == soruIndex)
				isUsed = true;
		}
		return isUsed;
	}

	private void initializeVidgets() {
		word = (TextView) findViewById(R.id.textView1);
		voiceButton = (ImageButton) findViewById(R.id.imageButton1);
		voiceButton.setVisibility(View.GONE);
		buttons = new ArrayList<Button>();
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		btn5 = (Button) findViewById(R.id.btn5);
		buttons.add(btn1);
		buttons.add(btn2);
		buttons.add(btn3);
		buttons.add(btn4);
		buttons.add(btn5);
		
		
	}

	public void controlAnswer(View view) {
		Button button = (Button) view;
		// The check compares button text with the correct word rather than comparing the button
		// position with answerId.
		if (button.getText().toString().equals(LevelActivity.words.get(soruIndex))) {
			LevelActivity.dogru++;
			button.setBackgroundResource(R.drawable.button_white_green);

		} else {
			LevelActivity.yanlis++;
			// On a wrong pick the button at answerId is shown green next to the red pick.
			buttons.get(answerId).setBackgroundResource(R.drawable.button_white_green);
			button.setBackgroundResource(R.drawable.button_white_red);
			
		}
		// Locks every button so that a question is scored only once; setNextPage re-enables them.
		for (Button b : buttons) {
			b.setEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		goPage(LevelActivity.class);
	}
    
    /**
     * Passes the selected level, both counts and soruIndex to updateLevel as strings, together
     * with the literal "yes" and 2.
     */
    private void updateLevelResults() {
        dh = new DatabaseHandler(getApplicationContext());
        dh.updateLevel(Integer.toString(LevelActivity.mSelectedItem), Integer.toString(LevelActivity.dogru),
                Integer.toString(LevelActivity.yanlis),
                Integer.toString(soruIndex), "yes", 2);
    }
	public void setNextPage(View v) {
		soruIndex++;
		// After the 100th question soruIndex becomes 100, so the result is stored and the summary
		// dialog is shown.
		if (soruIndex >= 100) {
			updateLevelResults();
			AlertDialog.Builder alertD = new AlertDialog.Builder(v.getContext());
			alertD.setCancelable(false); // the result is stored once

			alertD.setMessage(MainActivity.tebrik_message + System.getProperty("line.separator")
					+ System.getProperty("line.separator") + MainActivity.d_sayi + " : " + LevelActivity.dogru
					+ System.getProperty("line.separator") + System.getProperty("line.separator")
					+ MainActivity.y_sayi + " : " + LevelActivity.yanlis + System.getProperty("line.separator")
					+ System.getProperty("line.separator") + System.getProperty("line.separator")
					+ MainActivity.change_level)
					.setPositiveButton(MainActivity.main_menu, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							goPage(MainActivity.class);

						}
					}).setNegativeButton(MainActivity.change_level_s, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							goPage(LevelActivity.class);
						}
					});
			AlertDialog alertDialog = alertD.create();
			alertDialog.show();
		} else {
			fillContents();
			// Unlocks the buttons and clears the green or red backgrounds set by controlAnswer.
			for (Button b : buttons) {
				b.setEnabled(true);
				b.setBackgroundResource(R.drawable.button_white);
			}

		}
	}
	
	/**
	 * Finishing after the start means Back cannot return to this quiz.
	 */
	public void goPage(Class myClass) {
		startActivity(new Intent(this, myClass));
		finish();
	}
	/**
	 * Shows the score text built by LevelActivity.messageString in a dialog that can be cancelled.
	 */
	public void hesapla(View view) {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(LevelActivity.messageString()).setCancelable(true);
		AlertDialog f = alertDialogBuilder.create();
		f.show();
	}
}
