package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FreeStudyTest {
	/**
	 * Saved when the test instance is built, before the test body runs, so a Turkish locale set by
	 * one test does not leak into later ones.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Main menu, Learn words, Free study; waits for the import thread and opens the screen it starts. */
	private static SerbestCalismaActivity freeStudy() throws InterruptedException {
		KelimeEzberle k = wordMenu();
		tap(k, "Free study");
		return loaded(follow(k, SplashSerbestActivity.class));
	}

	/** Waits for the splash screen's loading thread and opens the screen it starts. */
	private static SerbestCalismaActivity loaded(SplashSerbestActivity s) throws InterruptedException {
		// The loader thread is found by its class being nested in SplashSerbestActivity and joined
		// for up to a minute; idling the main looper then runs the work it posted, which finishes
		// the splash and starts the next screen.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getEnclosingClass() == SplashSerbestActivity.class)
				t.join(60000);
		ShadowLooper.idleMainLooper();
		assertTrue(s.isFinishing());
		return follow(s, SerbestCalismaActivity.class);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void firstRunImportsEveryRowAndShowsTheFirstWord() throws Exception {
		// Under a Turkish default locale the word view holds the Turkish entry, here "ev" beside
		// the meaning Haus.
		Locale.setDefault(new Locale("tr"));
		SerbestCalismaActivity c = freeStudy();
		assertEquals(MainActivity.serbest_1 + "\n\n" + MainActivity.serbest_2, message(dialog()));
		assertEquals("ev", text(c, R.id.word));
		assertEquals("Haus", text(c, R.id.meaning));
		assertEquals("Unser Haus hat einen großen Garten", text(c, R.id.sentence));
		DatabaseHandler dh = new DatabaseHandler(c);
		assertEquals(1, dh.getFirst());
		// All 120 rows are imported; under key "0" the second row holds "kitap".
		assertEquals(120, dh.getAllWords(1).size());
		assertEquals("kitap", dh.getAllWords(1).get(1).get("0"));
	}

	@Test
	public void knownWordIsGoneOnTheNextRunUnknownStays() throws Exception {
		SerbestCalismaActivity c = freeStudy();
		tap(c, "I know it");
		assertEquals("Buch", text(c, R.id.meaning));
		tap(c, "I do not know it");
		assertEquals("Tisch", text(c, R.id.meaning));
		assertEquals("table", text(c, R.id.word));
		shadowOf(c.ttobj).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		c.findViewById(R.id.voice).performClick();
		assertEquals("Tisch", shadowOf(c.ttobj).getLastSpokenText());

		c = freeStudy();
		assertEquals("Buch", text(c, R.id.meaning));
		assertEquals("book", text(c, R.id.word));
		assertEquals(119, SplashSerbestActivity.wantedWords.size());
		assertFalse(SplashSerbestActivity.wantedWords.contains("Haus"));
		assertTrue(SplashSerbestActivity.wantedWords.contains("Tisch"));
	}

	@Test
	public void passingTheLastCardReloadsTheUnknownWordsThenNoneLeftEndsWithDialog() throws Exception {
		SerbestCalismaActivity c = freeStudy();
		DatabaseHandler dh = new DatabaseHandler(c);
		// Marks every wanted word but the last through updateWord, so the next run opens on that
		// single word.
		int last = SplashSerbestActivity.wantedWords.size() - 1;
		for (int i = 0; i < last; i++)
			dh.updateWord(SplashSerbestActivity.wantedWords.get(i), "yesss");
		String lastWord = SplashSerbestActivity.wantedWords.get(last);

		c = freeStudy();
		assertEquals(lastWord, text(c, R.id.meaning));
		// past the last card free study starts again with the words not yet known
		tap(c, "I do not know it");
		// Past the last card the screen goes back to the splash, which reloads the word still
		// unknown.
		c = loaded(follow(c, SplashSerbestActivity.class));
		assertEquals(lastWord, text(c, R.id.meaning));
		tap(c, "I know it");

		// With no word left, words is empty and the tebrik_message dialog leads back to
		// KelimeEzberle.
		c = loaded(follow(c, SplashSerbestActivity.class));
		assertEquals(0, SplashSerbestActivity.words.size());
		assertEquals(MainActivity.tebrik_message, message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(KelimeEzberle.class.getName(), nextIntent(c).getComponent().getClassName());
	}

	@Test
	public void flashCardsStepToFortyThenEndDialog() {
		KelimeEzberle k = wordMenu();
		// The view is GONE, yet performClick still runs its listener.
		View hidden = k.findViewById(R.id.serbestCalisma);
		assertEquals(View.GONE, hidden.getVisibility());
		hidden.performClick();
		SikKullanilanlarActivity f = follow(k, SikKullanilanlarActivity.class);
		assertEquals("1 - Guten Morgen", text(f, R.id.wordid));
		assertEquals("Good morning", text(f, R.id.meaningid));
		// 39 taps step from card 1 to card 40; one more tap opens the end dialog.
		for (int i = 0; i < 39; i++)
			tap(f, "Next");
		assertTrue(text(f, R.id.wordid).matches("40 - \\S.*"));
		assertFalse(text(f, R.id.meaningid).isEmpty());
		tap(f, "Next");
		assertEquals(MainActivity.tebrik_fu + "\n" + MainActivity.tebrik_tm + "\n\n" + MainActivity.tebrik_tm, message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(MainActivity.class.getName(), nextIntent(f).getComponent().getClassName());
		assertTrue(f.isFinishing());
	}

	@Test
	public void articleTableShowsTheFourColumnsLineByLine() {
		KelimeEzberle k = wordMenu();
		View hidden = k.findViewById(R.id.artikel);
		assertEquals(View.GONE, hidden.getVisibility());
		hidden.performClick();
		ArtikelActivity a = follow(k, ArtikelActivity.class);
		assertTrue(text(a, R.id.t1).startsWith("der Tisch \n der Stuhl \n "));
		assertTrue(text(a, R.id.t2).startsWith("die Lampe \n die Tür \n "));
		assertTrue(text(a, R.id.t3).startsWith("das Buch \n das Fenster \n "));
		assertTrue(text(a, R.id.t4).startsWith("die Tische \n die Stühle \n "));
		// Splitting on " \n " gives 24 entries in the fourth column.
		assertEquals(24, text(a, R.id.t4).split(" \n ").length);
	}
}
