/*
 * Shows a four-column table read from the asset spreadsheet words/articel.xls. onCreate calls
 * readArtikels, which fills column1 to column4 with the cell text of the first sheet. It then
 * calls prepareContent, which joins each list into one multi-line string for its own TextView. The
 * order matters because prepareContent reads the lists that readArtikels builds. If opening or
 * parsing fails, the error is only printed, the lists stay empty and the four views show empty
 * text.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class ArtikelActivity extends Activity {
	
	ArrayList<String> column1;
	ArrayList<String> column2;
	ArrayList<String> column3;
	ArrayList<String> column4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artikel);
		readArtikels();			
		prepareContent();

	}

	private void readArtikels() {
		column1 = new ArrayList<String>();
		column2 = new ArrayList<String>();
		column3 = new ArrayList<String>();
		column4 = new ArrayList<String>();
		try {
			WorkbookSettings ws = new WorkbookSettings();
			// The workbook text is decoded with the ISO 8859-9 encoding name passed to jxl.
			ws.setEncoding("8859-9");
			InputStream myInput = getApplicationContext().getAssets().open("words/articel.xls");
			Workbook workbook = Workbook.getWorkbook(myInput, ws);
			Sheet sheet = workbook.getSheet(0);
			for (int i = 0; i < sheet.getRows(); i++) {
				// Columns past the fourth are read but dropped; a sheet with fewer than four
				// columns leaves the later lists empty.
				for (int j = 0; j < sheet.getColumns(); j++) {
					Cell cell = sheet.getCell(j, i);
					if(j==0){
						column1.add(cell.getContents());
					}else if(j==1){
						column2.add(cell.getContents());
					}else if(j==2){
						column3.add(cell.getContents());
					}else if(j==3){
						column4.add(cell.getContents());
					}
				}
			}
			workbook.close();
			myInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		}
	}
	
	private void prepareContent() {
		String message1="";
		String message2="";
		String message3="";
		String message4="";
		// Rows are counted by column1, so the other lists must hold at least as many entries.
		for(int i=0;i<column1.size();i++){
			// Each entry is followed by a space, a newline and a space, which puts one entry on
			// each line.
			message1=message1+column1.get(i)+" \n ";
			message2=message2+column2.get(i)+" \n ";
			message3=message3+column3.get(i)+" \n ";
			message4=message4+column4.get(i)+" \n ";
		}
		TextView t1=(TextView)findViewById(R.id.t1);
		TextView t2=(TextView)findViewById(R.id.t2);
		TextView t3=(TextView)findViewById(R.id.t3);
		TextView t4=(TextView)findViewById(R.id.t4);
		t1.setText(message1);
		t2.setText(message2);
		t3.setText(message3);
		t4.setText(message4);		
	}


	@Override
	public void onBackPressed() {
		// Back goes to the level screen rather than the previous activity.
		Intent startNewActivity = new Intent(getApplicationContext(),LevelActivity.class);
		startActivity(startNewActivity);
		finish();
	}
}
