/*
 * Robolectric tests of the word menu. Each button must start the expected screen or intent, and
 * each exercise button must set the static currentPage. The options menu and back must also lead
 * where expected.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordMenuTest {

	@Test
	public void buttonsOpenScreensAndStorePages() {
		KelimeEzberle k = wordMenu();
		// Two buttons are hidden on this screen.
		assertEquals(View.GONE, k.findViewById(R.id.serbestCalisma).getVisibility());
		assertEquals(View.GONE, k.findViewById(R.id.artikel).getVisibility());
		// Each exercise label with the page number it must store: 1, 2, 3, 4, 9 and 12.
		String[][] screens = { { "Matching", "1" }, { "Multiple choice", "2" }, { "Sentence building", "3" },
				{ "Fill the gap", "4" }, { "Watch", "9" }, { "Writing", "12" } };
		for (String[] s : screens) {
			tap(k, s[0]);
			assertEquals(LevelActivity.class.getName(), nextIntent(k).getComponent().getClassName());
			assertEquals(Integer.parseInt(s[1]), KelimeEzberle.currentPage);
		}
		tap(k, "Send a word");
		assertEquals(ClientActivity.class.getName(), nextIntent(k).getComponent().getClassName());
		tap(k, "Settings");
		assertEquals(SettingsActivity.class.getName(), nextIntent(k).getComponent().getClassName());
		// The store and page buttons each start an intent whose data is the expected address.
		String[][] pages = { { "Full version", MainActivity.germanFullStoreUrl }, { "Easy English", MainActivity.englishStoreUrl },
				{ "Easy Russian", MainActivity.russianStoreUrl }, { "Easy German", MainActivity.germanStoreUrl },
				{ "Facebook", "https://www.facebook.com/examplepage" } };
		for (String[] p : pages) {
			tap(k, p[0]);
			assertEquals(p[1], nextIntent(k).getDataString());
		}
		tap(k, "Mail us");
		// Mail us starts a send intent.
		assertEquals(Intent.ACTION_SEND, nextIntent(k).getAction());
	}

	@Test
	public void menuAndBack() {
		KelimeEzberle k = wordMenu();
		// Menu items 1 to 3 start a chooser, the settings screen and a view intent.
		shadowOf(k).clickMenuItem(1);
		assertEquals(Intent.ACTION_CHOOSER, nextIntent(k).getAction());
		shadowOf(k).clickMenuItem(2);
		assertEquals(SettingsActivity.class.getName(), nextIntent(k).getComponent().getClassName());
		shadowOf(k).clickMenuItem(3);
		assertEquals(Intent.ACTION_VIEW, nextIntent(k).getAction());
		// Back goes to the main screen and finishes the menu.
		k.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextIntent(k).getComponent().getClassName());
		assertTrue(k.isFinishing());
	}
}
