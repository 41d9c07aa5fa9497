/*
 * Checks the list-then-page screens for stories, jokes and grammar: a row tap loads an asset page
 * into the myweb WebView and shows it in place of the list, Back swaps them back, and Back from
 * the list returns to MainActivity. Story pages follow the stored language, which mainWithLang
 * writes to DatabaseHandler before MainActivity starts.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

	/** MainActivity started with this stored language, as after a choice in the settings. */
	private static MainActivity mainWithLang(String lang) {
		// Written before main so MainActivity reads this language on start.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).setLang(lang);
		return main();
	}

	private static void tapRow(Activity a, int position) {
		ListView list = a.findViewById(R.id.listView);
		// getView builds a row view for the click, since the list may have laid out no children;
		// the position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Row position opens the asset page path in myweb in place of the list; Back shows the list again. */
	private static void assertRowOpens(Activity a, int position, String path) throws Exception {
		WebView web = a.findViewById(R.id.myweb);
		tapRow(a, position);
		assertEquals("file:///android_asset/" + path, shadowOf(web).getLastLoadedUrl());
		// Opening the asset confirms that the page is packaged; the URL check alone would not show
		// that.
		a.getAssets().open(path).close();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.listView).getVisibility());
		a.onBackPressed();
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.listView).getVisibility());
		// Back from a page only swaps the views and starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void storyRowOpensItsPageAndBackGoesToListThenMain() throws Exception {
		MainActivity m = mainWithLang("en");
		tap(m, "Stories");
		HikayeActivity h = follow(m, HikayeActivity.class);
		ListView list = h.findViewById(R.id.listView);
		assertEquals(20, list.getCount());
		assertEquals(View.GONE, h.findViewById(R.id.myweb).getVisibility());
		for (int i = 0; i < 5; i++)
			assertRowOpens(h, i, "stories/" + (i + 1) + ".html");

		// a "Coming soon" row does nothing
		WebView web = h.findViewById(R.id.myweb);
		tapRow(h, 5);
		// The last URL is still page 5 from the previous tap, showing that row 5, the sixth,
		// loaded nothing.
		assertEquals("file:///android_asset/stories/5.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());

		h.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextIntent(h).getComponent().getClassName());
		assertTrue(h.isFinishing());
	}

	@Test
	public void turkishStoriesOpenTheirTurkishPages() throws Exception {
		MainActivity m = mainWithLang("tr");
		tap(m, "Stories");
		HikayeActivity h = follow(m, HikayeActivity.class);
		for (int i = 0; i < 5; i++)
			assertRowOpens(h, i, "stories/" + (i + 1) + "_tr.html");
	}

	@Test
	public void everyJokeRowOpensItsPage() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.fikrabtn).performClick();
		FikraActivity f = follow(m, FikraActivity.class);
		// values and valuesUse run in parallel: row i opens fikralar/valuesUse[i].html.
		assertEquals(f.values.length, f.valuesUse.length);
		assertEquals(25, ((ListView) f.findViewById(R.id.listView)).getCount());
		for (int i = 0; i < 25; i++)
			assertRowOpens(f, i, "fikralar/" + f.valuesUse[i] + ".html");
		f.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextIntent(f).getComponent().getClassName());
	}

	@Test
	public void grammarTopicOpensItsPageAndComingSoonDoesNothing() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.konuan).performClick();
		KonularActivity k = follow(m, KonularActivity.class);
		assertEquals(7, ((ListView) k.findViewById(R.id.listView)).getCount());
		assertRowOpens(k, 0, "grammar/derartikel.htm");

		WebView web = k.findViewById(R.id.myweb);
		tapRow(k, 1);
		// Row 1 left the URL from row 0 in place, so it loaded nothing.
		assertEquals("file:///android_asset/grammar/derartikel.htm", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, web.getVisibility());
		k.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextIntent(k).getComponent().getClassName());
	}
}
