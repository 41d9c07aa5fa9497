/*
 * Runs a letter-guessing game over LevelActivity.words. onCreate builds a 30-key on-screen
 * keyboard, loads the word at soruIndex and lays out one placeholder TextView per character. Each
 * key press goes to controlAnswer. A hit reveals the matching positions, and a miss advances
 * falseIndex and swaps the figure image from drawables. After every press it checks for a win (no
 * underscore left) or a loss (the eighth miss), and either one locks all keys. next clears the
 * keys, image and miss count and moves soruIndex on, showing a closing dialog once it reaches 100.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class AdamAsmacaActivity extends Activity {
	
	KeyboardView keyboardView;
	
	LinearLayout lny,row1,row2,row3,row4;
	
	ImageView adam;
	
	/**
	 * Every key button in creation order, used by next, rescueMan and killMan to unlock or lock
	 * the whole keyboard.
	 */
	ArrayList<Button> buttons;
	/**
	 * One view per character of word, kept index-aligned with wordChars so that a match at
	 * position i updates view i.
	 */
	ArrayList<TextView> textviews;
	
	/**
	 * Figure images shown for misses; their count also sets the loss threshold in controlAnswer,
	 * so with eight images the eighth miss loses.
	 */
	ArrayList<Integer> drawables;
	
	String word;
	ArrayList<String> wordChars;
	
	/**
	 * Misses on the current word; next resets it to 0.
	 */
	int falseIndex = 0;
	/**
	 * Position of the current word; LevelActivity.words and LevelActivity.wantedWords are both
	 * read at this same index.
	 */
	int soruIndex  = 0;

	TextView answer;
	ImageView resultimg;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adam_asmaca);
		// Views and keys must exist before prepareWord fills the word layout, and setCurrentWord
		// must run before it so word is not null.
		initializeWidgets();
		setCurrentWord();
		prepareWord();
	}

	private void initializeWidgets() {
		
		lny  = (LinearLayout) findViewById(R.id.lny);
		
		row1 = (LinearLayout) findViewById(R.id.row1);
		row2 = (LinearLayout) findViewById(R.id.row2);
		row3 = (LinearLayout) findViewById(R.id.row3);
		row4 = (LinearLayout) findViewById(R.id.row4);
		
		adam =(ImageView)findViewById(R.id.imageView1);
		// aa1 is the starting figure; next restores it for each new word.
		adam.setBackgroundResource(R.drawable.aa1);
		
		drawables =new ArrayList<Integer>();
		drawables.add(R.drawable.aa2);
		drawables.add(R.drawable.aa3);
		drawables.add(R.drawable.aa4);
		drawables.add(R.drawable.aa5);
		drawables.add(R.drawable.aa6);
		drawables.add(R.drawable.aa7);
		drawables.add(R.drawable.aa8);
		drawables.add(R.drawable.aa9);
		
		answer  = (TextView) findViewById(R.id.answer);
		resultimg = (ImageView) findViewById(R.id.resultimg);
		
		buttons =new ArrayList<Button>();
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		String keys[]={
				"A","B","C","D","E","F","G","H",
				"I","J","K","L","M","N","O","P",
				"Q","R","S","T","U","V","W","X",
				"Y","Z","Ä","Ö","Ü","ß",};
		for (int i=0;i<keys.length;i++){

			// Each key is a square one eleventh of the screen width; with integer division a 1080
			// px wide screen gives 98 px keys.
			RelativeLayout.LayoutParams bl = new RelativeLayout.LayoutParams( width/11, width/11 );
			String c = keys[i];
			Button btn = new Button(getApplicationContext());
			btn.setLayoutParams(bl);
			btn.setText(c);
			btn.setTextColor(Color.BLACK);
			btn.setPadding(3, 3, 3, 3);
			btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					controlAnswer(v);
				}});		
			buttons.add(btn);
			// Keys go eight per row: indexes 0-7, 8-15 and 16-23, and the last six (Y through ß)
			// go to row4.
			if(i<8){
				row1.addView(btn);
			}else if(i<16){
				row2.addView(btn);
			}else if(i<24){
				row3.addView(btn);
			}else{
				row4.addView(btn);
			}
		}
	}

	private void setCurrentWord() {
		word = LevelActivity.words.get(soruIndex);
	}
	
	private void prepareWord() {
		LinearLayout wl= (LinearLayout) findViewById(R.id.wordlayout);
		// Clearing first keeps the placeholders of the previous word from piling up when next
		// calls this again.
		wl.removeAllViews();
		char arrayOfChars[] = word.toCharArray();
		wordChars=new ArrayList<String>();
		for (char c : arrayOfChars){
			String s=Character.toString(c);
			wordChars.add(s);
		}
		
		textviews =new ArrayList<TextView>();
		for(int i=0;i<wordChars.size();i++){
			TextView t = new TextView(getApplicationContext());
			// Spaces stay visible so multi-word entries keep their gaps; every other character
			// starts as an underscore, which is what the win check in controlAnswer looks for.
			if(wordChars.get(i).equals(" ")){
				t.setText(" ");
			}else{
				t.setText("_");
			}
			t.setId(i);
			t.setTextColor(Color.BLACK);
			t.setPadding(3, 3, 3, 3);
			textviews.add(t);
			wl.addView(t);
		}
	}

	public void next(View view){
		falseIndex=0;
		soruIndex++;
		// After the hundredth word no new word is loaded; both dialog buttons leave this screen
		// through goPage.
		if(soruIndex==100){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());
			    alertDialogBuilder.setMessage(
			    		 MainActivity.tebrik_message +
			    		 "\n"+
			    		 MainActivity.change_level)
			    		.setPositiveButton(MainActivity.main_menu, new DialogInterface.OnClickListener() {
			    			@Override
			    			public void onClick(DialogInterface dialog, int id) {
			    				goPage(MainActivity.class);
			    			}
			    		}).setNegativeButton(MainActivity.change_level_s, new DialogInterface.OnClickListener() {
			    			@Override
			    			public void onClick(DialogInterface dialog, int id) {
			    				goPage(LevelActivity.class);
			    			}
			    		});			    	
			  AlertDialog alertDialog = alertDialogBuilder.create();
			  alertDialog.show();
		}else{
			// Keys locked or turned red during the last word are restored for the new one.
			for(int i=0;i<buttons.size();i++){
				buttons.get(i).setTextColor(Color.BLACK);
				buttons.get(i).setClickable(true);
			}
			adam.setBackgroundResource(R.drawable.aa1);
			answer.setVisibility(View.INVISIBLE);
			resultimg.setVisibility(View.INVISIBLE);
			setCurrentWord();
			prepareWord();
		}
	}
	
	public void goPage(Class class1) {
		Intent myIntent = new Intent(AdamAsmacaActivity.this, class1);
		startActivity(myIntent);
		finish();
	}
	
	private void controlAnswer(View view){
		Button button = (Button)view;
		// A key can be used only once per word, since it is disabled and turned red on both a hit
		// and a miss.
		button.setClickable(false);
		button.setTextColor(Color.RED);
		// The key label is lowercased and both cases are searched, so a guess matches letters of
		// the word in either case.
		String clickedChar = button.getText().toString().toLowerCase(Locale.ENGLISH);
		if(clickedChar.equals("I")){
			clickedChar=clickedChar.replace("I", "i");
		}
		if(!word.contains(clickedChar) && !word.contains(clickedChar.toUpperCase(Locale.ENGLISH)) ){
			// Only the first seven misses change the image here, showing aa2 to aa8; the eighth
			// miss draws aa9 through killMan.
			if(falseIndex<7){
				adam.setBackgroundResource(drawables.get(falseIndex));
			}
			falseIndex++;	
		}else{
			for(int i=0;i<wordChars.size();i++){
				// Each character is compared in lowercase, but the revealed text is cut from word
				// itself, so the original case is shown.
				if((clickedChar.equals(wordChars.get(i))) || clickedChar.equals(wordChars.get(i).toLowerCase(Locale.ENGLISH))){
					textviews.get(i).setText(word.substring(i,i+1));
				}
			}
		}
		// The word counts as solved once no placeholder still shows an underscore; spaces never
		// block this.
		boolean exit = true;
		for(TextView tv : textviews){
			String a = tv.getText().toString();
			if(a.contains("_")){
				exit=false;
			}
		}
		if(exit){
			resultimg.setBackgroundResource(R.drawable.truebtn);
			resultimg.setVisibility(View.VISIBLE);
			// A win shows only the wantedWords entry; a loss shows the word and that entry
			// together.
			answer.setText(LevelActivity.wantedWords.get(soruIndex));
			answer.setVisibility(View.VISIBLE);
			rescueMan();
		}
		// With eight images this holds when falseIndex reaches 8, which is the eighth miss.
		if(drawables.size()-1==(falseIndex-1)){
			resultimg.setBackgroundResource(R.drawable.falsebtn);
			resultimg.setVisibility(View.VISIBLE);
			answer.setText(LevelActivity.words.get(soruIndex)+" - "+LevelActivity.wantedWords.get(soruIndex));
			answer.setVisibility(View.VISIBLE);
			killMan();
		}
	}

	@Override
	public void onBackPressed() {
		// Back always goes to the level screen, not to the previous activity.
		Intent startNewActivity = new Intent(getApplicationContext(),LevelActivity.class);
		startActivity(startNewActivity);
		finish();
	}
	

	/**
	 * Locks every key after a win so further presses cannot change the solved word.
	 */
	private void rescueMan(){
		for(Button b : buttons){
			b.setClickable(false);
		}
	}
	
	/**
	 * Shows the final figure aa9 and locks every key after a loss.
	 */
	private void killMan(){
		adam.setBackgroundResource(R.drawable.aa9);
		for(Button b : buttons){
			b.setClickable(false);
		}
	}
	
}
