/*
 * Tests SettingsActivity: picking a spinner entry stores the language and switches the meaning
 * column that the matching exercise reads, and a full-version code is sent in the background and
 * refused without the version becoming "full".
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private static SettingsActivity settings() {
		MainActivity m = main();
		tap(m, "Settings");
		return follow(m, SettingsActivity.class);
	}

	@Test
	public void chosenLanguageIsStoredAndShownWhenSettingsReopen() throws Exception {
		SettingsActivity s = settings();
		((Spinner) s.findViewById(R.id.spinner1)).setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("ru", new DatabaseHandler(s).getLang());
		assertEquals("ru", MainActivity.deviceLocale);

		// back leads to the main menu, which takes the Russian meaning column for the exercises
		s.onBackPressed();
		MainActivity m = follow(s, MainActivity.class);
		// Russian maps to langInteger 5, the column read from words0.xls below.
		assertEquals(5, MainActivity.langInteger);

		tap(m, "Learn words");
		KelimeEzberle k = follow(m, KelimeEzberle.class);
		tap(k, "Settings");
		Spinner again = (Spinner) follow(k, SettingsActivity.class).findViewById(R.id.spinner1);
		assertEquals("Russian", again.getSelectedItem());
		assertEquals("ru", new DatabaseHandler(s).getLang());

		tap(k, "Matching");
		LevelActivity l = follow(k, LevelActivity.class);
		ListView rows = (ListView) l.findViewById(R.id.listView);
		// Opening the first level loads the words; the sheet row holding the first word must carry
		// the first wanted word in column 5.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Sheet sheet = Workbook.getWorkbook(l.getAssets().open("words/words0.xls")).getSheet(0);
		int row = sheet.findCell(LevelActivity.words.get(0)).getRow();
		assertEquals(sheet.getCell(5, row).getContents(), LevelActivity.wantedWords.get(0));
	}

	@Test
	public void fullVersionCodeIsRefused() {
		// Runs the code request inline; "Please Wait" is shown first, and after idling the looper
		// full_hata replaces it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SettingsActivity s = settings();
		((EditText) s.findViewById(R.id.code)).setText("1234-5678");
		find(s, "Send code").performClick();
		assertEquals("Please Wait", message(dialog()));
		ShadowLooper.idleMainLooper();
		assertEquals(MainActivity.full_hata, message(dialog()));
		assertNotEquals("full", new DatabaseHandler(s).getVersion());
	}
}
