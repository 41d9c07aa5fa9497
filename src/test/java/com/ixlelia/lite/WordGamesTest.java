/*
 * Robolectric tests of the other word modes and the hangman game. Each test walks from the main
 * menu through a menu screen and its button to one level and plays a few items by hand. It checks
 * the static right and wrong counters of LevelActivity, then taps Next to the end dialog and
 * follows it back to the level list. Words, meanings and sentences come from static lists of
 * LevelActivity. The watch screen is stepped by running its timer task directly, and the static
 * speed and the default locale are set back at the end of their tests.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordGamesTest {

	/** From MainActivity through a menu screen and its button to the exercise of one level. */
	private static <T extends Activity> T level(String menu, Class<? extends Activity> menuScreen, String button,
			int level, Class<T> c) {
		// The level row is clicked with no view, passing the level as both position and id.
		MainActivity m = main();
		tap(m, menu);
		Activity k = follow(m, menuScreen);
		tap(k, button);
		LevelActivity l = follow(k, LevelActivity.class);
		((ListView) l.findViewById(R.id.listView)).performItemClick(null, level, level);
		return follow(l, c);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** Taps Next up to the end dialog, which must show the counts, and picks another level there. */
	private static void end(Activity a, int taps, String counts) {
		for (int i = 0; i < taps; i++)
			tap(a, "Next");
		assertTrue(message(dialog()).startsWith(MainActivity.tebrik_message));
		assertTrue(message(dialog()), message(dialog()).replace(System.getProperty("line.separator"), " ").contains(counts));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
	}

	private static void build(CumleKurmaActivity a, List<String> words) {
		// For each word in turn, taps the first enabled and visible button showing it, then blank
		// i.
		for (int i = 0; i < words.size(); i++) {
			for (Button b : a.buttons)
				if (b.isEnabled() && b.getVisibility() == View.VISIBLE && b.getText().toString().equals(words.get(i))) {
					b.performClick();
					break;
				}
			a.spaces.get(i).performClick();
		}
		// The looper runs once after all blanks, so the work that the clicks posted to the main
		// thread has run before the checks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void sentenceBuildingCountsTheOrderAndStoresModeThree() {
		CumleKurmaActivity a = level("Learn words", KelimeEzberle.class, "Sentence building", 5, CumleKurmaActivity.class);
		// a blank tapped before a word only warns
		a.findViewById(R.id.spc1).performClick();
		// A blank tapped with no word picked shows a toast and stays enabled.
		assertEquals(a.getString(R.string.once_kelime), ShadowToast.getTextOfLatestToast());
		assertTrue(a.findViewById(R.id.spc1).isEnabled());

		// The words in sentence order fill the blanks rightly, giving one right answer and the img
		// view in place of the text.
		build(a, Arrays.asList(LevelActivity.sentences.get(0).split(" ")));
		assertEquals(1, LevelActivity.dogru);
		assertEquals(View.VISIBLE, shown(a, R.id.img));
		assertEquals(View.GONE, shown(a, R.id.text));

		tap(a, "Next");
		assertEquals(View.GONE, shown(a, R.id.img));
		// The same words reversed count as wrong and show the correct sentence.
		List<String> words = new ArrayList<>(Arrays.asList(LevelActivity.sentences.get(1).split(" ")));
		Collections.reverse(words);
		build(a, words);
		assertEquals(1, LevelActivity.yanlis);
		assertEquals(View.VISIBLE, shown(a, R.id.text));
		assertEquals(LevelActivity.sentences.get(1), text(a, R.id.text));

		// From sentence 2, 99 taps of Next end the level of 100.
		end(a, 99, MainActivity.d_sayi + " :1 " + " " + MainActivity.y_sayi + " :1");
		follow(a, LevelActivity.class);
		// The result is stored under mode 3 on row 5, and mode 4 for level 5 keeps no result.
		assertEquals(MainActivity.d_sayi + " : 1 " + MainActivity.y_sayi + " : 1", LevelActivity.levelDetails.get(5));
		assertEquals(MainActivity.not_solved,
				new DatabaseHandler(RuntimeEnvironment.getApplication()).getLevelDetail(5, 4));
	}

	@Test
	public void fillTheGapStartsFromZeroAndStoresModeFour() {
		// These counts are left over from before, and entering the level must start them from 0.
		LevelActivity.dogru = 7;
		LevelActivity.yanlis = 3;
		BoslukDoldurmaActivity a = level("Learn words", KelimeEzberle.class, "Fill the gap", 29, BoslukDoldurmaActivity.class);
		// The level opens with a dialog that has to be dismissed first.
		assertEquals(MainActivity.space_alert, message(dialog()));
		dialog().dismiss();
		assertEquals("1 - " + LevelActivity.spaceSentences.get(0), text(a, R.id.textView1));

		// The button showing the first word answers question 1 rightly, and btn1 is disabled
		// afterwards.
		tap(a, LevelActivity.words.get(0));
		assertEquals(1, LevelActivity.dogru);
		assertEquals(0, LevelActivity.yanlis);
		assertFalse(a.findViewById(R.id.btn1).isEnabled());

		// 100 taps move from question 1 past question 100.
		end(a, 100, MainActivity.d_sayi + " :1 " + " " + MainActivity.y_sayi + " :0");
		follow(a, LevelActivity.class);
		assertEquals(MainActivity.d_sayi + " : 1 " + MainActivity.y_sayi + " : 0", LevelActivity.levelDetails.get(29));
	}

	/**
	 * One step of the watch cycle: the timer task runs directly, then the main looper, so each
	 * call advances exactly one tick.
	 */
	private static void tick(SeyretActivity a) {
		a.timerTask.run();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void autoPlayRevealsInTurnAndKeepsItsSpeedInBounds() {
		MainActivity.seyretSpeed = 800;
		SeyretActivity a = level("Learn words", KelimeEzberle.class, "Watch", 12, SeyretActivity.class);
		// Stop drops the timer, so only hand ticks move the screen.
		tap(a, "Stop");
		assertNull(a.timer);
		// the ticks are run by hand from a fresh first entry
		a.soruIndex = -1;
		a.status = 0;
		a.invisibleAll();
		// From a fresh entry, tick 1 shows the word, tick 2 speaks it, tick 4 shows the meaning,
		// tick 5 the sentence, and four more ticks hide the word and load entry 1.
		tick(a);
		assertEquals(View.VISIBLE, shown(a, R.id.word));
		assertEquals(LevelActivity.words.get(0), text(a, R.id.word));
		assertEquals(View.INVISIBLE, shown(a, R.id.meaning));
		tick(a);
		assertEquals(LevelActivity.words.get(0), shadowOf(a.ttobj).getLastSpokenText());
		tick(a);
		tick(a);
		assertEquals(View.VISIBLE, shown(a, R.id.meaning));
		assertEquals(LevelActivity.wantedWords.get(0), text(a, R.id.meaning));
		assertEquals(View.INVISIBLE, shown(a, R.id.sentence));
		tick(a);
		assertEquals(LevelActivity.sentences.get(0), text(a, R.id.sentence));
		assertEquals(View.VISIBLE, shown(a, R.id.sentence));
		for (int i = 0; i < 4; i++)
			tick(a);
		assertEquals(View.INVISIBLE, shown(a, R.id.word));
		assertEquals(LevelActivity.words.get(1), text(a, R.id.word));

		// speed: the period goes down by 100 to 100 ms and up by 100 to 3000 ms, and works after Stop
		MainActivity.seyretSpeed = 200;
		// 200 minus 100 gives the floor of 100, and Faster also starts a timer again after Stop.
		tap(a, "Faster");
		assertEquals(100, MainActivity.seyretSpeed);
		assertNotNull(a.timer);
		tap(a, "Faster");
		// At 100 a further Faster keeps the value and shows a toast.
		assertEquals(100, MainActivity.seyretSpeed);
		assertEquals("Maksimum seviyedesiniz.", ShadowToast.getTextOfLatestToast());
		MainActivity.seyretSpeed = 2900;
		// 2900 plus 100 reaches the ceiling of 3000; the second Slower keeps that value and shows
		// the other toast.
		tap(a, "Slower");
		tap(a, "Slower");
		assertEquals(3000, MainActivity.seyretSpeed);
		assertEquals("Minimum seviyedesiniz.", ShadowToast.getTextOfLatestToast());

		// the last entry runs its whole cycle, then the level ends
		int last = LevelActivity.words.size() - 1;
		// Status 8 with the index one short of the last makes the next tick load the last entry.
		a.soruIndex = last - 1;
		a.status = 8;
		tick(a);
		assertEquals(LevelActivity.words.get(last), text(a, R.id.word));
		for (int i = 0; i < 5; i++)
			tick(a);
		assertEquals(View.VISIBLE, shown(a, R.id.sentence));
		assertEquals(LevelActivity.sentences.get(last), text(a, R.id.sentence));
		for (int i = 0; i < 4; i++)
			tick(a);
		// Four ticks after the sentence appears the timer still runs; the next tick stops it and
		// opens the end dialog.
		assertNotNull(a.timer);
		tick(a);
		assertNull(a.timer);
		assertEquals(MainActivity.tebrik_message + " " + MainActivity.change_level, message(dialog()));
		// The speed is static, so it is set back for later tests.
		MainActivity.seyretSpeed = 800;
	}

	@Test
	public void writingCountsTheExactWord() {
		WritingActivity a = level("Learn words", KelimeEzberle.class, "Writing", 0, WritingActivity.class);
		// The prompt carries the 1-based number, the total of 100 and the meaning, and the typed
		// answer must be the word.
		assertEquals("1 / 100 - " + LevelActivity.wantedWords.get(0), text(a, R.id.word));
		((EditText) a.findViewById(R.id.editText1)).setText(LevelActivity.words.get(0));
		tap(a, "Check");
		// A second Check on the same answer does not count again.
		tap(a, "Check");
		assertEquals(1, LevelActivity.dogru);
		assertEquals(View.VISIBLE, shown(a, R.id.imgresult));
		assertEquals(View.GONE, shown(a, R.id.answord));

		tap(a, "Next");
		// Next clears the typed answer.
		assertEquals("", text(a, R.id.editText1));
		tap(a, "Listen");
		assertEquals(LevelActivity.words.get(1), shadowOf(a.ttobj).getLastSpokenText());
		((EditText) a.findViewById(R.id.editText1)).setText(LevelActivity.words.get(1) + " ");
		tap(a, "Check");
		assertEquals(1, LevelActivity.yanlis);
		assertEquals(View.VISIBLE, shown(a, R.id.answord));
		assertEquals(LevelActivity.words.get(1), text(a, R.id.answord));

		end(a, 99, MainActivity.d_sayi + " :1 " + " " + MainActivity.y_sayi + " :1");
		follow(a, LevelActivity.class);
	}

	/**
	 * Clicks every key whose label matches letter ignoring case, then runs the looper.
	 */
	private static void key(AdamAsmacaActivity a, String letter) {
		for (Button b : a.buttons)
			if (b.getText().toString().equalsIgnoreCase(letter))
				b.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static boolean picture(AdamAsmacaActivity a, int res) {
		// The pictures match when both drawables share the same constant state, as drawables from
		// the same resource do.
		return a.getDrawable(res).getConstantState() == a.findViewById(R.id.imageView1).getBackground().getConstantState();
	}

	@Test
	public void hangmanRevealsLettersMovesThePictureAndEnds() {
		AdamAsmacaActivity a = level("Games", GamesActivity.class, "Hangman", 3, AdamAsmacaActivity.class);
		String w = LevelActivity.words.get(0);
		// The second letter of the first word, in lower case, is a sure hit: each position holding
		// it is shown and the rest stay "_".
		String c = w.substring(1, 2).toLowerCase();
		key(a, c);
		for (int i = 0; i < w.length(); i++)
			assertEquals(w.substring(i, i + 1).equalsIgnoreCase(c) ? w.substring(i, i + 1) : "_",
					a.textviews.get(i).getText().toString());
		// A hit leaves the first picture in place.
		assertTrue(picture(a, R.drawable.aa1));
		// The first of Q, X, Y and J that the word lacks serves as a sure miss, which moves the
		// picture one step.
		String miss = "QXYJ".replaceAll("[" + w.toUpperCase() + "]", "").substring(0, 1);
		key(a, miss);
		assertTrue(picture(a, R.drawable.aa2));
		// Tapping every letter of the word finishes it and shows its meaning.
		for (char l : w.toCharArray())
			key(a, Character.toString(l));
		assertEquals(View.VISIBLE, shown(a, R.id.answer));
		assertEquals(LevelActivity.wantedWords.get(0), text(a, R.id.answer));

		tap(a, "Next");
		assertEquals(View.INVISIBLE, shown(a, R.id.answer));
		assertTrue(picture(a, R.drawable.aa1));
		// On word 2, each key whose label the upper-cased word lacks counts as a miss, up to 8,
		// stepping the picture from aa2 to aa9.
		String v = LevelActivity.words.get(1).toUpperCase();
		int misses = 0;
		for (Button b : a.buttons)
			if (misses < 8 && !v.contains(b.getText().toString())) {
				key(a, b.getText().toString());
				misses++;
				assertTrue(picture(a, new int[] { R.drawable.aa2, R.drawable.aa3, R.drawable.aa4, R.drawable.aa5,
						R.drawable.aa6, R.drawable.aa7, R.drawable.aa8, R.drawable.aa9 }[misses - 1]));
			}
		// After 8 misses the answer shows the word and its meaning, and the keys stop taking
		// clicks.
		assertEquals(LevelActivity.words.get(1) + " - " + LevelActivity.wantedWords.get(1), text(a, R.id.answer));
		assertFalse(a.buttons.get(0).isClickable());

		// 99 taps from word 2 reach the end dialog.
		for (int i = 0; i < 99; i++)
			tap(a, "Next");
		assertTrue(message(dialog()).startsWith(MainActivity.tebrik_message));
	}

	@Test
	public void hangmanTakesTheIKeyOnATurkishDevice() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("tr"));
		try {
			AdamAsmacaActivity a = level("Games", GamesActivity.class, "Hangman", 0, AdamAsmacaActivity.class);
			// Next is tapped until the current word holds an "i".
			while (!a.word.contains("i"))
				tap(a, "Next");
			key(a, "I");
			assertEquals("i", a.textviews.get(a.word.indexOf('i')).getText().toString());
			assertTrue(picture(a, R.drawable.aa1));
		} finally {
			// The default locale is JVM-wide, so it is set back even when the test fails.
			Locale.setDefault(locale);
		}
	}
}
