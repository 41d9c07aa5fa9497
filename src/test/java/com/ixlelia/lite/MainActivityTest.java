/*
 * Covers the launch path and the main menu: Splash hands over to MainActivity after a pause, the
 * first start seeds 32 level rows and stores a language, visible and hidden buttons open their
 * screens or store pages, Back asks before leaving, and the start schedules a reminder whose
 * broadcast posts one notification. Locale changes are undone after each test.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Saved before any test body runs, so restoreLocale undoes the Turkish, English and Swedish
	 * defaults set below.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void splashOpensMainActivityAfterItsPause() throws Exception {
		Splash splash = start(Splash.class);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Sleeps 2600 ms in real time past the splash pause, then idles the main looper so the
		// posted start runs; before the sleep nothing has started.
		Thread.sleep(2600);
		ShadowLooper.idleMainLooper();
		assertEquals(MainActivity.class.getName(), nextIntent(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstStartSeedsLevelsAndStoresALanguage() {
		Context c = RuntimeEnvironment.getApplication();
		Locale.setDefault(new Locale("tr"));
		main();
		DatabaseHandler dh = new DatabaseHandler(c);
		assertEquals(32, dh.getLevelCount());
		assertEquals("tr", dh.getLang());
		// Turkish maps to langInteger 1.
		assertEquals(1, MainActivity.langInteger);

		// a second start keeps the rows and the stored language
		Locale.setDefault(Locale.ENGLISH);
		// The stored language beats the new English locale, so deviceLocale stays "tr", and the
		// count stays 32 rather than growing.
		main();
		assertEquals(32, dh.getLevelCount());
		assertEquals("tr", MainActivity.deviceLocale);

		// a device language that the app does not offer falls back to English
		dh.close();
		// The handle is closed before database "Words_n" is deleted; the next start is then a
		// first start again.
		c.deleteDatabase("Words_n");
		Locale.setDefault(new Locale("sv"));
		// Swedish is not offered, so the stored language falls back to "en".
		main();
		assertEquals("en", new DatabaseHandler(c).getLang());
		assertEquals("en", MainActivity.deviceLocale);
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity m = main();
		String[][] routes = { { "Learn words", KelimeEzberle.class.getName() }, { "Games", GamesActivity.class.getName() },
				{ "Stories", HikayeActivity.class.getName() }, { "Settings", SettingsActivity.class.getName() } };
		for (String[] r : routes) {
			tap(m, r[0]);
			assertEquals(r[1], nextIntent(m).getComponent().getClassName());
		}
		// At least one of the routes above finishes the main screen.
		assertTrue(m.isFinishing());

		// grammar, tests, jokes and chat stay hidden, but their screens open
		for (int id : new int[] { R.id.konuan, R.id.testbtn, R.id.fikrabtn, R.id.chatbtn })
			assertEquals(View.GONE, m.findViewById(id).getVisibility());
		// GONE views cannot be found by tap's label search, so their listeners are run through
		// performClick on the id.
		m.findViewById(R.id.konuan).performClick();
		assertEquals(KonularActivity.class.getName(), nextIntent(m).getComponent().getClassName());
		m.findViewById(R.id.testbtn).performClick();
		assertEquals(TestKonularActivity.class.getName(), nextIntent(m).getComponent().getClassName());
		m.findViewById(R.id.fikrabtn).performClick();
		assertEquals(FikraActivity.class.getName(), nextIntent(m).getComponent().getClassName());

		tap(m, "Full version");
		assertEquals(MainActivity.germanFullStoreUrl, nextIntent(m).getDataString());
		tap(m, "Mail us");
		Intent mail = nextIntent(m);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(MainActivity.app_name, mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// chat offers the full version
		m.findViewById(R.id.chatbtn).performClick();
		// The hidden chat button shows chat_message, and yes opens the full version's store page.
		assertEquals(MainActivity.chat_message, message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(MainActivity.germanFullStoreUrl, nextIntent(m).getDataString());
	}

	@Test
	public void storeDialogsOpenTheirStorePageOnYesOnly() {
		MainActivity m = main();
		String[][] apps = { { "Easy Russian", MainActivity.russian_desc, MainActivity.russianStoreUrl },
				{ "Easy Spanish", MainActivity.spanish_desc, MainActivity.spanishStoreUrl },
				{ "Easy English", MainActivity.english_desc, MainActivity.englishStoreUrl } };
		for (String[] app : apps) {
			tap(m, app[0]);
			AlertDialog d = dialog();
			assertEquals(app[1], message(d));
			press(d, DialogInterface.BUTTON_POSITIVE);
			Intent i = nextIntent(m);
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(app[2], i.getDataString());
		}
		// The negative button closes the dialog and starts nothing.
		tap(m, "Easy Russian");
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void shareDialogSendsTheOfferToWhatsapp() {
		MainActivity m = main();
		tap(m, "Share");
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		// find searches the dialog's own window, since the WhatsApp choice lives there and not in
		// the activity's view tree.
		find(d.getWindow().getDecorView(), "WhatsApp").performClick();
		Intent i = nextIntent(m);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("com.whatsapp", i.getPackage());
		assertEquals(MainActivity.offer_text + MainActivity.germanStoreUrl, i.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuSharesAndRates() {
		MainActivity m = main();
		shadowOf(m).clickMenuItem(MainActivity.MENU_SHARE);
		Intent chooser = nextIntent(m);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MainActivity.germanStoreUrl, share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(m).clickMenuItem(MainActivity.MENU_RATE);
		assertEquals(MainActivity.germanStoreUrl, nextIntent(m).getDataString());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity m = main();
		m.onBackPressed();
		AlertDialog d = dialog();
		assertEquals(MainActivity.exit_message, message(d));
		// Negative keeps the screen; neutral opens the store page and finishes; positive finishes.
		press(d, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(m.isFinishing());

		m.onBackPressed();
		press(dialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(MainActivity.germanStoreUrl, nextIntent(m).getDataString());
		assertTrue(m.isFinishing());

		// A new MainActivity is needed because m is already finishing.
		MainActivity other = main();
		other.onBackPressed();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(other.isFinishing());
	}

	@Test
	public void startSchedulesTheReminderThatReceiverPosts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		main();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		// 12 * 60 * 60 * 1000 = 43,200,000 ms, a twelve-hour repeat.
		assertEquals(12 * 60 * 60 * 1000L, alarm.getIntervalMs());

		// Firing the alarm's PendingIntent and idling the looper delivers the broadcast; the
		// notification it posts must use a text from Receiver's titlesEn.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Easy German", n.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(java.util.Arrays.asList(new Receiver().titlesEn).contains(n.extras.getString(Notification.EXTRA_TEXT)));
	}
}
