/*
 * Runs a 100-question fill-in-the-blank quiz. Each question shows the sentence at soruIndex from
 * LevelActivity.spaceSentences and five buttons filled from LevelActivity.words, one of them, at a
 * random answerId, holding the word at that same index. controlAnswer adds the tap to the shared
 * LevelActivity.dogru and yanlis counters, colours the right and chosen buttons and disables all
 * five until setNextPage loads the next question. onCreate resets those counters first. After the
 * last question the totals are written through DatabaseHandler and a closing dialog offers the
 * main menu or the level choice.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class BoslukDoldurmaActivity extends Activity {
	
	Button btn1,btn2,btn3,btn4,btn5;
	ArrayList<Button> buttons;
	
	TextView spaceSentences;
	
	RelativeLayout rlvy;
	
	DatabaseHandler dh;
	
	/**
	 * Index in buttons of the option holding the right word; fillContents sets it and
	 * controlAnswer reads it to mark that button green after a wrong tap.
	 */
	int answerId;
	int soruIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bosluk_doldurma);
		// The counters live in LevelActivity and are shared, so they are cleared before this quiz
		// starts counting.
		LevelActivity.resetScores();
		initializeVidgets();
		fillContents();
		showSpaceAlert();
	}

	private void showSpaceAlert(){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(MainActivity.space_alert);
		AlertDialog alert = dialogBuilder.create();
		alert.show();
	}

	private void initializeVidgets() {
		spaceSentences = (TextView) findViewById(R.id.textView1);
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
	
	private void fillContents(){
		Random r=new Random();
		spaceSentences.setText(((soruIndex+1)+" - "+LevelActivity.spaceSentences.get(soruIndex)));
		int i=0;
		// Fills all five buttons from the first 100 words, skipping only the answer's own index;
		// the same word can land on more than one button, and words must hold at least 100
		// entries.
		while(i<5){
			int index = r.nextInt(100);
			if(!isUsed(index)){
				buttons.get(i).setText(LevelActivity.words.get(index));
				i++;
			}
		}
		// One of the five, picked at random, is then overwritten with the right word; for example
		// answerId 2 puts it on btn3.
		answerId =r.nextInt(5);
		buttons.get(answerId).setText(LevelActivity.words.get(soruIndex));
	}

	private boolean isUsed(int index){
		// Only the index of the current answer counts as used.
		if(index==soruIndex){
			return true;
		}else{
			return false;
		}
	}
	
	private void updateLevelResults(){
		dh = new DatabaseHandler(getApplicationContext());
        // The level, both counts and the question index are passed as strings, together with the
        // fixed arguments shown.
        dh.updateLevel(Integer.toString(LevelActivity.mSelectedItem), Integer.toString(LevelActivity.dogru),
                Integer.toString(LevelActivity.yanlis), Integer.toString(soruIndex), "yes", 4);
	}

	public void setNextPage(View v) {
		soruIndex++;
		// After question 100 the totals are saved before the closing dialog is built.
		if(soruIndex>=100){
			updateLevelResults();			
			  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
			  alertDialogBuilder.setCancelable(false); // the result is stored once
			  alertDialogBuilder.setMessage(
					MainActivity.tebrik_message
					+System.getProperty("line.separator")
					+System.getProperty("line.separator")
					+MainActivity.d_sayi+" :"+LevelActivity.dogru
					+System.getProperty("line.separator")
					+System.getProperty("line.separator")
					+MainActivity.y_sayi+" :"+LevelActivity.yanlis
					+System.getProperty("line.separator")
					+System.getProperty("line.separator")
					+System.getProperty("line.separator")
					+MainActivity.change_level)
			  .setPositiveButton(MainActivity.main_menu, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					goPage(MainActivity.class);
				}
			})
			  .setNegativeButton(MainActivity.change_level_s, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					goPage(LevelActivity.class);
				}
			});
			  AlertDialog alertDialog = alertDialogBuilder.create();
			  alertDialog.show();

		}else{
			fillContents();
			// Buttons that controlAnswer disabled and coloured are reset for the new question.
			for(Button b : buttons){
				b.setEnabled(true);
				b.setBackgroundResource(R.drawable.button_white);
			}
		}
	}
	
	public void hesapla(View view){
		// Shows the current score text from LevelActivity.messageString in a dialog that can be
		// cancelled.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
			alertDialogBuilder.setMessage(
					LevelActivity.messageString())
					.setCancelable(true);			    	
			  AlertDialog alertDialog = alertDialogBuilder.create();
			  alertDialog.show();
	}
	
	public void goPage(Class cls) {
		Intent myIntent = new Intent(BoslukDoldurmaActivity.this, cls);
		startActivity(myIntent);
		finish();
	}
	
	public void controlAnswer(View view){
	    	Button b = (Button)view;
	    	// A tap is right when the button text equals the answer word, so a button holding the
	    	// same text as the answer also counts as right.
	    	if(b.getText().toString().equals(LevelActivity.words.get(soruIndex))){
	    		LevelActivity.dogru++;
	    		b.setBackgroundResource(R.drawable.button_white_green);
	    	}else{
	    		LevelActivity.yanlis++;
	    		buttons.get(answerId).setBackgroundResource(R.drawable.button_white_green);
	    		b.setBackgroundResource(R.drawable.button_white_red);
	    	}
	    	// One answer per question: all options stay disabled until setNextPage runs.
	    	for(Button b1 : buttons){
	    		b1.setEnabled(false);
	    	}
	}
    
	public void onBackPressed() {
		Intent startNewActivity = new Intent(getApplicationContext(),LevelActivity.class);
		startActivity(startNewActivity);
		finish();
	}
}
