/*
 * Robolectric tests of the word exercise levels. The language is stored first, then the word menu
 * leads to a LevelActivity whose list holds thirty levels for one exercise mode. A matching level
 * and a multiple-choice level are each played through, with right and wrong taps checked against
 * the words spreadsheets in assets. The counts then shown in the level list are compared per mode.
 * The right and wrong counters are static fields of LevelActivity, and progress stored for one
 * mode must not show in another.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class WordExercisesTest {
	private final Context c = RuntimeEnvironment.getApplication();

	/** Main menu, Learn words, then the exercise button: the level list of that mode. */
	private LevelActivity levels(String lang, String exercise) {
		// The language is written through DatabaseHandler before the menu opens, so the screens
		// that follow see it.
		new DatabaseHandler(c).setLang(lang);
		KelimeEzberle k = wordMenu();
		tap(k, exercise);
		return follow(k, LevelActivity.class);
	}

	private static void pick(LevelActivity l, int level) {
		// Clicks the row, then runs the main looper so the work the click posted, such as the
		// direction dialog of multiple choice, is done before the test goes on.
		l.listView.performItemClick(l.la.getView(level, null, l.listView), level, level);
		ShadowLooper.idleMainLooper();
	}

	private static String detail(LevelActivity l, int level) {
		return ((TextView) l.la.getView(level, null, l.listView).findViewById(R.id.title2)).getText().toString();
	}

	/**
	 * The drawable resource that the view's background was inflated from, as the Robolectric
	 * shadow records it.
	 */
	private static int drawn(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static Button withText(Button[] buttons, String text) {
		for (Button b : buttons)
			if (b.getText().toString().equals(text))
				return b;
		fail("no button shows " + text);
		return null;
	}

	/**
	 * The first button whose text differs, used to give a wrong answer; null if every button shows
	 * that text.
	 */
	private static Button other(Button[] buttons, String text) {
		for (Button b : buttons)
			if (!b.getText().toString().equals(text))
				return b;
		return null;
	}

	/** Column to of the row of words/words<n>.xls whose column from holds value. */
	private String cell(int n, int from, String value, int to) throws Exception {
		// Only the first 100 rows are searched; the first match wins, and a value not found there
		// fails the test.
		Sheet s = Workbook.getWorkbook(c.getAssets().open("words/words" + n + ".xls")).getSheet(0);
		for (int r = 0; r < 100; r++)
			if (s.getCell(from, r).getContents().equals(value))
				return s.getCell(to, r).getContents();
		fail("no row for " + value);
		return null;
	}

	@Test
	public void levelListShowsThirtyLevelsWithTheProgressOfItsMode() {
		main();
		// Stores 7 right and 2 wrong for level 3 in mode 1, the page number that the Matching
		// button sets.
		new DatabaseHandler(c).updateLevel("3", "7", "2", "100", "yes", 1);
		LevelActivity l = levels("en", "Matching");
		assertEquals(30, l.listView.getAdapter().getCount());
		// Titles are 1-based, so row 29 reads level 30, while the stored level 3 shows its counts
		// on row 3.
		assertEquals(MainActivity.level + " 30", ((TextView) l.la.getView(29, null, l.listView).findViewById(R.id.title)).getText().toString());
		assertEquals(MainActivity.d_sayi + " : 7 " + MainActivity.y_sayi + " : 2", detail(l, 3));
		assertEquals(MainActivity.not_solved, detail(l, 0));
		// multiple choice keeps its own progress
		assertEquals(MainActivity.not_solved, detail(levels("en", "Multiple choice"), 3));
	}

	@Test
	public void matchingCountsAnswersAndStoresTheLevelResult() throws Exception {
		LevelActivity l = levels("en", "Matching");
		pick(l, 7);
		// The matching screen is built from the intent that the row click started, through a
		// controller kept so destroy() can run at the end.
		ActivityController<EslemeActivity> ec = Robolectric.buildActivity(EslemeActivity.class, nextIntent(l)).setup();
		EslemeActivity e = ec.get();
		Button[] means = { e.mean1, e.mean2, e.mean3, e.mean4, e.mean5 };
		// Five words per page out of 100, so a level has 20 pages.
		assertEquals("5 / 100", e.progress.getText().toString());

		// a meaning with no word selected only warns
		means[0].performClick();
		assertEquals(MainActivity.once_kelime, ShadowToast.getTextOfLatestToast());
		// Neither count moves when a meaning is tapped first.
		assertEquals(0, LevelActivity.dogru + LevelActivity.yanlis);

		String german = e.word1.getText().toString();
		e.word1.performClick();
		assertEquals(R.drawable.button_white_green, drawn(e.word1));
		// Column 2 holds the shown word and column 0 its meaning. Tapping that meaning counts as
		// right, marks the pair with truebtn and locks the word.
		withText(means, cell(7, 2, german, 0)).performClick();
		assertEquals(1, LevelActivity.dogru);
		assertEquals(R.drawable.truebtn, drawn(e.img1));
		assertEquals(View.VISIBLE, e.img1.getVisibility());
		assertFalse(e.word1.isEnabled());

		german = e.word2.getText().toString();
		e.word2.performClick();
		// Any other meaning counts as wrong and marks falsebtn.
		other(means, cell(7, 2, german, 0)).performClick();
		assertEquals(1, LevelActivity.yanlis);
		assertEquals(R.drawable.falsebtn, drawn(e.img2));

		// 19 taps of Next reach the last page, and one more opens the end dialog.
		for (int page = 1; page < 20; page++)
			tap(e, "Next");
		assertEquals("100 / 100", e.progress.getText().toString());
		tap(e, "Next");
		assertTrue(message(dialog()).contains(MainActivity.d_sayi + " : 1"));
		// the end dialog stays until a choice, so the result is stored once
		dialog().onBackPressed();
		assertTrue(dialog().isShowing());
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		l = follow(e, LevelActivity.class);
		// The stored counts show on row 7 in the list's detail format.
		assertEquals(MainActivity.d_sayi + " : 1 " + MainActivity.y_sayi + " : 1", detail(l, 7));
		// leaving releases the speech engine
		ec.destroy();
		assertTrue(shadowOf(e.ttobj).isShutdown());
	}

	/**
	 * Level 3 of multiple choice in one direction: the first question answered right, the second
	 * wrong, then played to its end. The shown text is column from of a row, the answer its column to.
	 */
	private void choice(String lang, int direction, Class<? extends Activity> screen, int from, int to) throws Exception {
		// Row 2 is the third level, and the dialog button picks which screen opens.
		LevelActivity l = levels(lang, "Multiple choice");
		pick(l, 2);
		press(dialog(), direction);
		Activity s = follow(l, screen);
		// Each call pops one started intent, so the loop clears whatever the screen started on
		// creation before its buttons are checked.
		while (shadowOf(s).getNextStartedActivity() != null)
			; // the voice data check
		int[] ids = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5 };
		Button[] b = new Button[5];
		for (int i = 0; i < 5; i++)
			b[i] = (Button) s.findViewById(ids[i]);
		assertEquals(View.GONE, s.findViewById(R.id.imageButton1).getVisibility());
		for (int q = 1; q <= 2; q++) {
			String shown = ((TextView) s.findViewById(R.id.textView1)).getText().toString();
			assertTrue(shown, shown.startsWith(q + " - "));
			// The shown word follows the "q - " prefix and is looked up in words2.xls to find the
			// right choice.
			String right = cell(2, from, shown.substring((q + " - ").length()), to);
			// Question 1 presses the right button, and question 2 presses another one.
			Button answer = withText(b, right), pressed = q == 1 ? answer : other(b, right);
			pressed.performClick();
			// The right button turns green and locks either way; a wrong press also turns red.
			assertEquals(R.drawable.button_white_green, drawn(answer));
			if (q == 2)
				assertEquals(R.drawable.button_white_red, drawn(pressed));
			assertFalse(answer.isEnabled());
			assertEquals(1, LevelActivity.dogru);
			assertEquals(q - 1, LevelActivity.yanlis);
			tap(s, "Next");
			// Next enables the buttons again.
			assertTrue(b[0].isEnabled());
		}
		// 98 more taps move from question 3 past question 100 to the end dialog.
		for (int q = 3; q <= 100; q++)
			tap(s, "Next");
		assertTrue(message(dialog()).contains(MainActivity.y_sayi + " : 1"));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		l = follow(s, LevelActivity.class);
		assertEquals(MainActivity.d_sayi + " : 1 " + MainActivity.y_sayi + " : 1", detail(l, 2));
		// The result is stored for this mode only, and matching for the same row stays unsolved.
		assertEquals(MainActivity.not_solved, detail(levels(lang, "Matching"), 2));
	}

	@Test
	public void multipleChoiceOffersTurkishMeaningsForAGermanWord() throws Exception {
		choice("tr", DialogInterface.BUTTON_NEGATIVE, EngToTurSiklandirma.class, 2, 1);
	}

	@Test
	public void multipleChoiceOffersGermanWordsForAnEnglishMeaning() throws Exception {
		choice("en", DialogInterface.BUTTON_POSITIVE, TurToEngSiklandirma.class, 0, 2);
	}
}
