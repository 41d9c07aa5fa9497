/*
 * Prepares word data on a background thread behind a progress dialog, then opens
 * SerbestCalismaActivity. While the database's first-run flag is 0, every row of the bundled word
 * sheet is inserted through addWords and the flag is then updated. Otherwise the words for
 * MainActivity.langInteger are loaded from the database. Either way the results land in the static
 * lists words, wantedWords and sents.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Menu;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class SplashSerbestActivity extends Activity {


	/**
	 * Parallel lists: the same index refers to one entry's word, wanted word and sentence.
	 */
	public static ArrayList<String> sents;
	public static ArrayList<String> words;
	public static ArrayList<String> wantedWords;
	
	DatabaseHandler dh;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_serbest);
		
		progressDialog = ProgressDialog.show(SplashSerbestActivity.this, "Please wait, updating database", "It might take 1-2 minutes for this time only");
		Thread background = new Thread() {
		    public void run() {
		        try {
		            dh = new DatabaseHandler(getApplicationContext());

		    		// A value of 0 means the sheet has not been imported yet. updateFirst runs
		    		// only after readWordsFromXls returns, so an import that throws leaves the
		    		// flag unchanged.
		    		if (dh.getFirst() == 0) {
		    			readWordsFromXls();
		    			dh.updateFirst();
		    		} else {
		    			words = new ArrayList<String>();
		    			sents = new ArrayList<String>();
		    			wantedWords = new ArrayList<String>();

		    			// Each map carries the word under key "0", the wanted word under "1" and
		    			// the sentence under "2".
		    			ArrayList<HashMap<String, String>> data = dh.getAllWords(MainActivity.langInteger);
		    			for (int i = 0; i < data.size(); i++) {
		    				HashMap<String, String> map = data.get(i);
		    				words.add(map.get("0"));
		    				wantedWords.add(map.get("1"));
		    				sents.add(map.get("2"));
		    			}
		    			progressDialog.dismiss();
		    			goPage();
		    		}
		            
		        } catch (Exception e) {
		        	e.printStackTrace();
		        } finally {
		            finish();
		        }
		    }
		};
		
		background.start();
		
	}

	private void goPage() {
		startActivity(new Intent(getApplicationContext(), SerbestCalismaActivity.class));
		finish();
	}

	/**
	 * Walks the sheet row by row, keeping each cell in a per-column variable. Columns 2 and 3 are
	 * also appended to wantedWords and sents, and the column equal to MainActivity.langInteger is
	 * appended to words. The variables are declared outside the row loop, so a row with fewer
	 * columns reuses the previous row's values for the missing ones.
	 */
	private void readWordsFromXls() {
		words = new ArrayList<String>();
		sents = new ArrayList<String>();
		wantedWords = new ArrayList<String>();
		String sent = "";
		String aim = "";

		// values of the remaining columns of the current row
		String col0 = "";String col1 = "";String col4 = "";String col5 = "";String col6 = "";String col7 = "";String col8 = "";String col9 = "";String col10 = "";String col11 = "";String col12 = "";String col13 = "";
		try {	
			WorkbookSettings ws = new WorkbookSettings();
			ws.setEncoding("8859-9");
			AssetManager am = this.getApplicationContext().getAssets();
			InputStream inputStream = am.open("words/german.xls");
			Workbook w = Workbook.getWorkbook(inputStream, ws);
			// Get the first sheet
			Sheet sheet = w.getSheet(0);
			// Loop over row  < sheet.getRows() column < sheet.getColumns()
			for (int j = 0; j < sheet.getRows(); j++) {
				for (int i = 0; i < sheet.getColumns(); i++) {
					Cell cell = sheet.getCell(i, j);
					switch (i) {
					case 0:
						col0 = cell.getContents();
						break;
					case 1:
						col1 = cell.getContents();
						break;
					case 2:
						aim = cell.getContents();
						wantedWords.add(aim);
						break;
					case 3:
						sent = cell.getContents();
						sents.add(sent);
						break;
					case 4:
						col4 = cell.getContents();
						break;
					case 5:
						col5 = cell.getContents();
						break;
					case 6:
						col6 = cell.getContents();
						break;
					case 7:
						col7 = cell.getContents();
						break;
					case 8:
						col8 = cell.getContents();
						break;
					case 9:
						col9 = cell.getContents();
						break;
					case 10:
						col10 = cell.getContents();
						break;
					case 11:
						col11 = cell.getContents();
						break;
					case 12:
						col12 = cell.getContents();
						break;
					case 13:
						col13 = cell.getContents();
						break;
					default:
						break;
					}
					// For example, with langInteger 5 the column 5 text is stored both in col5 and
					// in words. If langInteger is not below the column count, words gets nothing.
					if(i == MainActivity.langInteger){
						words.add(cell.getContents());
					}
				}
				// One insert per row, carrying all fourteen columns followed by the flag "false".
				dh.addWords(col0, col1, aim, sent, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13, "false");
				System.out.println("ekledi : " + j);
			}
			w.close();
			inputStream.close();
						
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		}
		// Runs whether the import completed or an exception was printed, so navigation always
		// follows the first-run path.
		progressDialog.dismiss();
		goPage();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
