/*
 * Runs a multiple-choice quiz whose questions come from an Excel asset named by the "konu" intent
 * extra. onCreate loads every sheet row into parallel lists, shows the question at soruIndex and
 * resets the shared LevelActivity counters. Tapping a choice calls controlAnswer, which colours
 * the choices, adds to LevelActivity.dogru or LevelActivity.yanlis and locks the choices. yeniSoru
 * unlocks them and moves to the next row, or shows a summary dialog once the last allowed question
 * is done. Topics whose konu contains "4" have four choices, and the fifth view is hidden.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class TestActivity extends Activity{
	private TextView question,choice1,choice2,choice3,choice4,choice5;
	/**
	 * soruIndex is the zero-based row of the current question in every parallel list;
	 * currentResult is set by getAnswer to the position (0 to 4) of the correct choice in choises.
	 */
	int soruIndex=0,currentResult;
	String Cevap;
	ArrayList<TextView> choises;
	RelativeLayout rlvy;
	String konu;
	/**
	 * Parallel lists filled by getQuestionsAndAnswers, where entry i of each list comes from sheet
	 * row i; for four-choice topics optionsE stays empty.
	 */
	ArrayList<String> questions,optionsA,optionsB,optionsC,optionsD,optionsE,answers;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// Must run before fillContents, because it reads konu, loads the lists and finds the views
		// that fillContents writes to.
		initializeVidgets();
		fillContents();
		LevelActivity.resetScores();
	}
	/**
	 * Topics allow 20 questions (indices 0 to 19), or 80 when konu contains "KPDS"; for example,
	 * after the 20th question of a non-KPDS topic soruIndex becomes 20 and the summary dialog is
	 * shown instead.
	 */
	public void yeniSoru(View v){
		soruIndex++;
		if(soruIndex<=19){
			// Undoes what controlAnswer did to the previous question: clears the red and green
			// backgrounds and re-enables every choice.
			for(TextView t:choises){
				t.setBackgroundColor(Color.TRANSPARENT);
				t.setEnabled(true);
			}
			fillContents();
		}else if(soruIndex<=79 && konu.contains("KPDS")){
			for(TextView t:choises){
				t.setBackgroundColor(Color.TRANSPARENT);
				t.setEnabled(true);
			}
			fillContents();
		}else{
			// Both buttons start a new activity without finishing this one.
			AlertDialog.Builder alertD = new AlertDialog.Builder(v.getContext());
			alertD
			.setMessage(
					"Tebrik ederiz, testi tamamlad\ufffdn\ufffdz."+
					System.getProperty("line.separator")+System.getProperty("line.separator")+
					"Do\ufffdru Say\ufffdn\ufffdz: "+LevelActivity.dogru+
					System.getProperty("line.separator")+System.getProperty("line.separator")+
					"Yanl\ufffd\ufffd Say\ufffdn\ufffdz: "+LevelActivity.yanlis+System.getProperty("line.separator")+
					System.getProperty("line.separator")+
					System.getProperty("line.separator")+
					"Testi de\ufffdi\ufffdtirebilir ya da ana men\ufffdye d\ufffdnebilirsiniz"
				)
			.setPositiveButton("Ana Men\ufffd",
			new DialogInterface.OnClickListener() {
				public void onClick(
						DialogInterface dialog, int id) {
							Intent intent=new Intent(getApplicationContext(),MainActivity.class);
							startActivity(intent);
				}
			})
			.setNegativeButton("Testi De\ufffdi\ufffdtir",
			new DialogInterface.OnClickListener() {
				public void onClick(
						DialogInterface dialog, int id) {
					Intent intent=new Intent(getApplicationContext(),TestKonularActivity.class);
					startActivity(intent);
				}
			});
			AlertDialog alertDialog = alertD.create();
			alertDialog.show();
		}
	}
	public void hesapla(View view){
		// Percentage of correct answers, truncated; multiplying by 100.0F keeps the fraction until
		// the cast, so 2 right and 1 wrong gives 200.0/3 = 66.6, shown as 66.
		int basari=(int)((LevelActivity.dogru*100.0F)/(LevelActivity.yanlis+LevelActivity.dogru));
			String message="Do\ufffdru say\ufffdn\ufffdz:"+LevelActivity.dogru+System.getProperty("line.separator")+"Yanl\ufffd\ufffd say\ufffdn\ufffdz:"+LevelActivity.yanlis;
			message+=System.getProperty("line.separator")+"Ba\ufffdar\ufffd y\ufffdzdeniz :%"+String.valueOf(basari);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage(message).setCancelable(true);
			AlertDialog f = alertDialogBuilder.create();
			f.show();
	}
	private void fillContents(){
		// The number shown is one-based, so row 0 is displayed as "1 . ".
		question.setText((soruIndex+1)+" . "+questions.get(soruIndex));
		choice1.setText("a) "+optionsA.get(soruIndex));
		choice2.setText("b) "+optionsB.get(soruIndex));
		choice3.setText("c) "+optionsC.get(soruIndex));
		choice4.setText("d) "+optionsD.get(soruIndex));
		// Only five-choice topics fill the fifth view, because optionsE is empty for topics
		// containing "4".
		if(!konu.contains("4")){
			choice5.setText("e) "+optionsE.get(soruIndex));
		}
	}
	private void initializeVidgets(){
		
		Bundle extras = getIntent().getExtras();
		// The extra names the asset file tests/<konu>.xls and also selects between four and five
		// choices.
		konu=extras.getString("konu");
		getQuestionsAndAnswers(konu);
		choises=new ArrayList<TextView>();
		rlvy=(RelativeLayout)findViewById(R.id.rlvy);
		question=(TextView)findViewById(R.id.textView1);
		choice1=(TextView)findViewById(R.id.textView2);
		choice2=(TextView)findViewById(R.id.textView3);
		choice3=(TextView)findViewById(R.id.textView4);
		choice4=(TextView)findViewById(R.id.textView5);
		choice5=(TextView)findViewById(R.id.textView6);
		// The order of choises must match the letters A to E, because currentResult indexes into
		// this list.
		choises.add(choice1);
		choises.add(choice2);
		choises.add(choice3);
		choises.add(choice4);
		choises.add(choice5);
		if(konu.contains("4")){
			choice5.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Maps the answer letter of the current row to its option text and, as a side effect, sets
	 * currentResult for controlAnswer; for a letter other than A to E it returns "" and leaves
	 * currentResult at its previous value.
	 */
	private String getAnswer(){
		String answer = "";
		if(answers.get(soruIndex).equals("A")){
			currentResult=0;
			answer=optionsA.get(soruIndex);
		}else if(answers.get(soruIndex).equals("B")){
			currentResult=1;
			answer= optionsB.get(soruIndex);
		}else if(answers.get(soruIndex).equals("C")){
			currentResult=2;
			answer= optionsC.get(soruIndex);
		}else if(answers.get(soruIndex).equals("D")){
			currentResult=3;
			answer=optionsD.get(soruIndex);
		}else if(answers.get(soruIndex).equals("E")){
			currentResult=4;
			answer= optionsE.get(soruIndex);
		}
		return answer;
	}
	public void controlAnswer(View view){
		// The clicked view must be one of the choice TextViews, whose text carries a
		// three-character prefix such as "a) ".
		TextView choice=(TextView)view;
		String text=choice.getText().toString();
		// Skip the "a) " style prefix before comparing
		if(text.substring(3).equals(getAnswer())){
			choice.setBackgroundColor(Color.GREEN);
			LevelActivity.dogru++;
		}else{
			choice.setBackgroundColor(Color.RED);
			// On a wrong pick the correct choice is also marked green, using the currentResult
			// that getAnswer has just set.
			choises.get(currentResult).setBackgroundColor(Color.GREEN);
			LevelActivity.yanlis++;
		}
		// Locks every choice so that a question is scored only once; yeniSoru re-enables them.
		for(TextView t:choises) {
				t.setEnabled(false);
		}		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu.
		return true;
	}
	/**
	 * Reads sheet 0 of the asset and sends the cell in column j of row i to the list for that
	 * column, so list index i always equals row i and columns past the last handled one are
	 * ignored.
	 */
	private void getQuestionsAndAnswers(String konuName){
		questions=new ArrayList<String>();
		optionsA=new ArrayList<String>();
		optionsB=new ArrayList<String>();
		optionsC=new ArrayList<String>();
		optionsD=new ArrayList<String>();
		optionsE=new ArrayList<String>();
		answers=new ArrayList<String>();
		try {
			InputStream inputStream = getApplicationContext().getAssets().open("tests/"+konuName+".xls");
			Workbook wb = Workbook.getWorkbook(inputStream);
			Sheet sheet = wb.getSheet(0);
			Cell cell;
			// Sheets of topics containing "4" have four choices, the others five
			if (konuName.contains("4")) {
				// Four-choice layout: column 0 holds the question, columns 1 to 4 hold options A
				// to D, and column 5 holds the answer letter.
				for (int i = 0; i < sheet.getRows(); i++) {
					for (int j = 0; j < sheet.getColumns(); j++) {
						cell = sheet.getCell(j, i);
						switch (j) {
							case 0:
								questions.add(cell.getContents());
								break;
							case 1:
								optionsA.add(cell.getContents());
								break;
							case 2:
								optionsB.add(cell.getContents());
								break;
							case 3:
								optionsC.add(cell.getContents());
								break;
							case 4:
								optionsD.add(cell.getContents());
								break;
							case 5:
								answers.add(cell.getContents());
								break;
						}
					}
				}
			}
			else {
				// Five-choice layout: column 5 holds option E and column 6 holds the answer
				// letter.
				for (int i = 0; i < sheet.getRows(); i++) {
					for (int j = 0; j < sheet.getColumns(); j++) {
						cell = sheet.getCell(j, i);
						switch (j) {
							case 0:
								questions.add(cell.getContents());
								break;
							case 1:
								optionsA.add(cell.getContents());
								break;
							case 2:
								optionsB.add(cell.getContents());
								break;
							case 3:
								optionsC.add(cell.getContents());
								break;
							case 4:
								optionsD.add(cell.getContents());
								break;
							case 5:
								optionsE.add(cell.getContents());
								break;
							case 6:
								answers.add(cell.getContents());
								break;
						}
					}

				}

			}
			wb.close();
			inputStream.close();
		} catch (IOException e) {
			// On a read error the stack trace is only printed, and the lists keep whatever rows
			// were added before the failure.
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		}
	}
}
