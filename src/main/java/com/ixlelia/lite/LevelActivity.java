/*
 * Lists one row per level for the exercise chosen in KelimeEzberle. When a row is tapped, it loads
 * that level's spreadsheet from assets into shared static lists and then opens the exercise screen
 * matching currentPage. The lists hold 100 shuffled entries kept in step across sentences, gap
 * sentences, words and target-language words, so one index refers to the same sheet row in each
 * list. Scores live in the static dogru and yanlis counters, which messageString turns into a
 * summary and resetScores clears.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class LevelActivity extends Activity {

	ListView listView;
	LazyAdapterforKelimeler la;
	ArrayList<RowItemForTest> rowList;
	private RelativeLayout rlvy;

	DatabaseHandler dh;

	/**
	 * Filled by readWordsFromXls and read by the exercise screens; they are replaced, not appended
	 * to, on each tap.
	 */
	public static ArrayList<String> sentences;
	public static ArrayList<String> spaceSentences;
	public static ArrayList<String> words;
	public static ArrayList<String> wantedWords;
	public static ArrayList<String> levelDetails;

	/**
	 * 100 means no row is selected; LazyAdapterforKelimeler only highlights values below 100.
	 */
	public static int mSelectedItem = 100;
	public static int dogru = 0, yanlis = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		dh = new DatabaseHandler(getApplicationContext());
		levelDetails = new ArrayList<String>();

		// Codes above 8 have no stored progress, so each row gets an empty detail; lower codes
		// read one detail per level index.
		for (int i = 0; i < MainActivity.totalLevel; i++)
			if (KelimeEzberle.currentPage > 8)
				levelDetails.add("");
			else
				levelDetails.add(dh.getLevelDetail(i, KelimeEzberle.currentPage));

		rowList = new ArrayList<RowItemForTest>();
		for (int i = 0; i < MainActivity.totalLevel; ++i) {
			// Row titles are 1-based: index 0 shows the level label followed by 1.
			RowItemForTest item = new RowItemForTest(
					R.drawable.kelimeler, MainActivity.level
							+ " " + Integer.toString(i + 1), levelDetails.get(i), R.drawable.arrow);
			rowList.add(item);
		}
		la = new LazyAdapterforKelimeler(getApplicationContext(),
				R.layout.listview, rowList);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(la);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				mSelectedItem = position;
				la.notifyDataSetChanged();
				// Must run before goPage, because the next screen reads the static lists when it
				// starts; position 0 reads words/words0.xls.
				readWordsFromXls("words" + position);
				switch (KelimeEzberle.currentPage) {
				case 1:
					goPage(EslemeActivity.class);
					break;
				case 2:
					// Code 2 first asks for a direction and opens the screen from the dialog
					// button; codes not listed here open nothing.
					selectLanguage();
					break;
				case 3:
					goPage(CumleKurmaActivity.class);
					break;
				case 4:
					goPage(BoslukDoldurmaActivity.class);
					break;
				case 5:
					goPage(SikKullanilanlarActivity.class);
					break;
				case 9:
					goPage(SeyretActivity.class);
					break;
				case 10:
					goPage(AdamAsmacaActivity.class);
					break;
				case 12:
					goPage(WritingActivity.class);
					break;
				}
			}
		});
	}

	/**
	 * Example: 3 right and 1 wrong gives 300f / 4 = 75, shown as %75. With no answers, 0f / 0 is
	 * NaN and the int cast makes it 0.
	 */
	public static String messageString() {
		float degVal = dogru * 100f;
		int percent = (int) (degVal / (yanlis + dogru));
		String str = MainActivity.d_sayi + " :" + dogru
				+ System.getProperty("line.separator") + MainActivity.y_sayi
				+ " :" + yanlis
				+ System.getProperty("line.separator");
		str += MainActivity.b_yuzde
				+ " :%"
				+ String.valueOf(percent);

		return str;
	}

	public static void resetScores() {
		dogru = 0;
		yanlis = 0;
	}

	private void selectLanguage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(MainActivity.language_desc)
				.setNegativeButton(MainActivity.turkish,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								goPage(EngToTurSiklandirma.class);
							}
						})
				.setPositiveButton(MainActivity.english,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								goPage(TurToEngSiklandirma.class);
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void goPage(Class next) {
		final Intent intent = new Intent(this, next);
		startActivity(intent);
		finish();
	}

	private void readWordsFromXls(String name) {
		ArrayList<String> sentence_list, wanted_words;
		ArrayList<String> words_list, space_sentences;
		sentence_list = new ArrayList<String>();
		wanted_words = new ArrayList<String>();
		words_list = new ArrayList<String>();
		space_sentences = new ArrayList<String>();
		Sheet sheet;
		try {
			WorkbookSettings ws = new WorkbookSettings();
			ws.setEncoding("8859-9");
			InputStream inputStream = getApplicationContext().getAssets().open("words/" + name + ".xls");
			Workbook workbook = Workbook.getWorkbook(inputStream, ws);
			sheet = workbook.getSheet(0);
			for (int i = 0; i < sheet.getRows(); i++) {
				for (int q = 0; q < sheet.getColumns(); q++) {
					Cell cell = sheet.getCell(q, i);
					// Columns 2, 3 and 4 are checked before langInteger, so the target-language
					// column is read only when it is none of those three.
					if (q == 2)
						words_list.add(cell.getContents());
					else if (q == 3)
						sentence_list.add(cell.getContents());
					else if (q == 4)
						space_sentences.add(cell.getContents());
					else if (q == MainActivity.langInteger)
						wanted_words.add(cell.getContents());
				}
			}
			workbook.close();
			inputStream.close();
		} catch (IOException ioe) {
				ioe.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		}

		sentences = new ArrayList<String>();
		spaceSentences = new ArrayList<String>();
		words = new ArrayList<String>();
		wantedWords = new ArrayList<String>();

		// A shuffled index list picks rows without repeats, and the same index feeds all four
		// lists so their entries stay aligned; every source list needs at least 100 rows.
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < 100; i++)
			numbers.add(i);
		Collections.shuffle(numbers);

		for (int i = 0; i < 100; i++) {
			sentences.add(sentence_list.get(numbers.get(i)));
			spaceSentences.add(space_sentences.get(numbers.get(i)));
			words.add(words_list.get(numbers.get(i)));
			wantedWords.add(wanted_words.get(numbers.get(i)));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back returns to the menu screen and ends this one, matching how the menu finished itself
		// when it opened this screen.
		startActivity(new Intent(getApplicationContext(), KelimeEzberle.class));
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
