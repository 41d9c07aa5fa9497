/*
 * Robolectric tests of the topic quiz. They walk from the main screen to the topic list, open
 * topics, and check each question and its choices against the spreadsheets in the app assets. The
 * helpers chain in order: topics() reaches the list, open() starts one topic's quiz, and sheet()
 * loads the expected data for that topic. answer() plays one question and checks the colours, the
 * locking of choices and the move to the next question. The right and wrong counts are static
 * fields of LevelActivity and are read right after each answer.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicTestsTest {
	/**
	 * The five choice views in the order a to e, so index c pairs with the letter 'A' + c in the
	 * answer column and with sheet column c + 1.
	 */
	private static final int[] CHOICES = { R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
			R.id.textView6 };

	/**
	 * Clicks the test button on a fresh main screen and returns the topic list screen that the
	 * click started.
	 */
	private static TestKonularActivity topics() {
		MainActivity m = main();
		m.findViewById(R.id.testbtn).performClick();
		return follow(m, TestKonularActivity.class);
	}

	/**
	 * Builds the row view for position and clicks it, passing the position as the item id too,
	 * then returns the quiz screen that the click started.
	 */
	private static TestActivity open(TestKonularActivity t, int position) {
		ListView list = t.findViewById(R.id.listView1);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return follow(t, TestActivity.class);
	}

	/**
	 * Reads the first sheet of assets tests/<konu>.xls. These tests treat column 0 as the question
	 * text, columns 1 to 5 as the choices and column 6 as the answer letter.
	 */
	private static Sheet sheet(String konu) throws Exception {
		return Workbook.getWorkbook(RuntimeEnvironment.getApplication().getAssets().open("tests/" + konu + ".xls"))
				.getSheet(0);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Background colour of the choice at index choice; the cast holds only while that background
	 * is a ColorDrawable, and a cleared choice reads 0.
	 */
	private static int color(TestActivity a, int choice) {
		return ((ColorDrawable) a.findViewById(CHOICES[choice]).getBackground()).getColor();
	}

	@Test
	public void everyTopicOpensQuestionOneWithItsChoices() throws Exception {
		TestKonularActivity t = topics();
		ListView list = t.findViewById(R.id.listView1);
		// Thirty topics, and the first row must show its title and a question count of 20.
		assertEquals(30, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Articles", text(row, R.id.title));
		assertEquals("20 soru", text(row, R.id.sorusayisitext));

		for (int i = 0; i < 30; i++) {
			TestActivity a = open(t, i);
			View v = a.getWindow().getDecorView();
			// Only topic 0 has four choices, so its fifth choice view stays in the layout but
			// hidden.
			int n = i == 0 ? 4 : 5; // articles4 has four choices
			assertEquals(n == 4 ? View.INVISIBLE : View.VISIBLE, a.findViewById(R.id.textView6).getVisibility());
			assertTrue(text(v, R.id.textView1).startsWith("1 . "));
			for (int c = 0; c < n; c++)
				assertTrue(text(v, CHOICES[c]).length() > 3);
			// Each of the first 20 answers must be a single letter among the first n, so a
			// four-choice topic accepts only A to D.
			assertTrue(a.answers.size() >= 20);
			for (int q = 0; q < 20; q++)
				assertTrue(a.konu + q, "ABCDE".substring(0, n).contains(a.answers.get(q)) && a.answers.get(q).length() == 1);
			if (i == 0) { // the columns land where the sheet has them
				Sheet s = sheet("articles4");
				// The question is prefixed with its 1-based number and " . ", and each choice with
				// its lower-case letter and ") ", so the second choice reads "b) " plus sheet
				// column 2.
				assertEquals("1 . " + s.getCell(0, 0).getContents(), text(v, R.id.textView1));
				for (int c = 0; c < 4; c++)
					assertEquals((char) ('a' + c) + ") " + s.getCell(c + 1, 0).getContents(), text(v, CHOICES[c]));
			}
		}
		// Back from the topic list leads to the main screen.
		t.onBackPressed();
		assertEquals(MainActivity.class.getName(), nextIntent(t).getComponent().getClassName());
	}

	/** Answers question q right or wrong and checks the colours and the lock, then moves on. */
	private static void answer(TestActivity a, Sheet s, int q, boolean right) {
		// The answer letter becomes a choice index, e.g. "C" gives 2; a wrong tap takes the next
		// choice round, so "E" (4) taps index 0.
		int r = s.getCell(6, q).getContents().charAt(0) - 'A';
		int tapped = right ? r : (r + 1) % 5;
		a.findViewById(CHOICES[tapped]).performClick();
		// The tapped choice turns green or red, the right one turns green either way, and all five
		// choices lock until Next.
		assertEquals(right ? Color.GREEN : Color.RED, color(a, tapped));
		assertEquals(Color.GREEN, color(a, r));
		for (int id : CHOICES)
			assertFalse(a.findViewById(id).isEnabled());
		tap(a, "Next question");
		// Next shows question q + 2 in 1-based numbering, which is sheet row q + 1, with every
		// choice cleared to colour 0 and enabled again.
		assertEquals((q + 2) + " . " + s.getCell(0, q + 1).getContents(), text(a.getWindow().getDecorView(), R.id.textView1));
		for (int c = 0; c < 5; c++) {
			assertEquals(0, color(a, c));
			assertTrue(a.findViewById(CHOICES[c]).isEnabled());
		}
	}

	@Test
	public void answersAreColouredAndCountedUpToTheSummary() throws Exception {
		// Topic 1 is checked against verbs.xls.
		TestActivity a = open(topics(), 1);
		Sheet s = sheet("verbs");
		answer(a, s, 0, true);
		// The counts are static fields of LevelActivity, so each answer shows up there at once.
		assertEquals(1, LevelActivity.dogru);
		answer(a, s, 1, false);
		assertEquals(1, LevelActivity.yanlis);
		answer(a, s, 2, true);

		tap(a, "Score");
		// Two right out of three answered gives 66, so the score ends in the truncated percentage.
		assertTrue(message(dialog()).endsWith(":%66"));

		// on to question 20, then the summary
		for (int q = 4; q < 20; q++)
			tap(a, "Next question");
		// Three answers moved the quiz to question 4, and 16 taps of Next reach question 20.
		assertEquals("20 . " + s.getCell(0, 19).getContents(), text(a.getWindow().getDecorView(), R.id.textView1));
		// Next on question 20 brings up the summary with the right and wrong counts instead of
		// another question.
		tap(a, "Next question");
		String summary = message(dialog());
		assertTrue(summary, summary.contains("Do\ufffdru Say\ufffdn\ufffdz: 2"));
		assertTrue(summary, summary.contains("Yanl\ufffd\ufffd Say\ufffdn\ufffdz: 1"));
		// The negative button of the summary leads back to the topic list.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(TestKonularActivity.class.getName(), nextIntent(a).getComponent().getClassName());
	}
}
