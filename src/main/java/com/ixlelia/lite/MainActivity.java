/*
 * Runs the start screen. On creation it seeds the level table through DatabaseHandler. It then
 * settles a language code (stored, else the device's if supported, else "en"), maps that code to
 * langInteger, copies many string resources into static fields, hides four buttons and schedules a
 * repeating broadcast to Receiver. The other public methods that take a View have the signature of
 * layout onClick handlers. Each one either opens another screen through goPage, which also
 * finishes this activity, or builds an intent for a store page, mail, a share target or a dialog.
 * The static strings, deviceLocale and langInteger are shared state that stays unset until
 * onCreate has run in the current process.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {
	/**
	 * Created in onCreate and used there to count and seed levels and to read or store the
	 * language code.
	 */
	DatabaseHandler dh;
	/**
	 * After onCreate this holds either the code read from the database or one of the twelve codes
	 * accepted in the device check.
	 */
	public static String deviceLocale;
	/**
	 * Static copies of string resources, filled one by one in onCreate, so that code without a
	 * Context can read them; each stays null until onCreate has run.
	 */
	public static String exit_message, app_name, tebrik_fu, tebrik_tm, tebrik_tma, satin_al_message, banned_alert, serbest_1, serbest_2, evet, hayir, d_sayi, y_sayi, b_yuzde, share, rate, settings, language_select, level,
			tebrik_message, change_level_s, change_level, language_desc, english, turkish, once_kelime, puan_ver, share_where, space_alert, go_on, chat_settings, chat_message, not_solved, full_tebrik, full_hata,
			tamam, russian_desc, english_desc, spanish_desc, code_info, tts_alert, otherApps, username_message, connection_alert, main_menu, offer_text;
	public static String INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * This class only ever sets this to 0, on the two exiting choices of the back dialog.
	 */
	public static int advertMod =0;
	/**
	 * Consecutive item ids from Menu.FIRST; onOptionsItemSelected matches on them to tell the
	 * items apart.
	 */
	public static final int MENU_SHARE = Menu.FIRST;
	public static final int MENU_SETTINGS = Menu.FIRST + 1;
	public static final int MENU_RATE = Menu.FIRST + 2;

	private RelativeLayout rlvy;

	public static String englishStoreUrl = "https://play.google.com/store/apps/details?id=com.kolayingilizce.kelimeezberleme.lite";
	public static String russianStoreUrl = "https://play.google.com/store/apps/details?id=com.easyrussian.lite";
	public static String spanishStoreUrl = "https://play.google.com/store/apps/details?id=com.easyspanish.lite";
	public static String germanFullStoreUrl = "https://play.google.com/store/apps/details?id=com.ixlelia.full";
	public static String germanStoreUrl = "https://play.google.com/store/apps/details?id=com.ixlelia.lite";
	public static String addUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String interstitialAddUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static long seyretSpeed = 800;
	public static int langInteger;
	/**
	 * The seeding check compares against this value, while the seeding loop always writes 32 rows.
	 */
	public static int totalLevel = 30;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Seed the level table on first run
		dh = new DatabaseHandler(getApplicationContext());
		// Rows "0" through "31" (32 rows) are added whenever fewer than totalLevel rows exist, so a
		// fresh install gets every level up to totalLevel and beyond.
		if (dh.getLevelCount() < totalLevel) {
			// Example: on a first launch the count is 0, so keys "0" to "31" are added; on the
			// next launch the count of 32 is not below 30, so the loop is skipped.
			for (int i = 0; i < 32; i++) {
				dh.addLevel(Integer.toString(i), "0", "0", "", "false");
			}
		}

		// Use the stored language, or the device language if supported, otherwise English
		if (dh.getLang().equals("")) {
			// getLanguage gives only the language part, so a device set to Brazilian Portuguese
			// yields "pt" and passes the check below.
			deviceLocale = Locale.getDefault().getLanguage();
			if (deviceLocale.equals("tr") || deviceLocale.equals("en") || deviceLocale.equals("ru") || deviceLocale.equals("es") || deviceLocale.equals("de") || deviceLocale.equals("ar") || deviceLocale.equals("zh")
					|| deviceLocale.equals("ja") || deviceLocale.equals("pt") || deviceLocale.equals("fr") || deviceLocale.equals("it") || deviceLocale.equals("hi")) {

				// Storing the code means later launches skip detection and keep this choice even
				// if the device language changes.
				dh.setLang(deviceLocale);
			} else {
				dh.setLang("en");
				deviceLocale = "en";
			}
		} else {
			deviceLocale = dh.getLang();
		}
		// German has no meaning column of its own and takes the English one. Codes 2 to 4 are
		// never assigned by this switch.
		switch (deviceLocale) {
		// If a stored code matches no case, langInteger keeps its earlier value, which is 0 in a
		// fresh process.
		case "de":
		case "en":
			langInteger = 0;
			break;
		case "tr":
			langInteger = 1;
			break;
		case "ru":
			langInteger = 5;
			break;
		case "es":
			langInteger = 6;
			break;
		case "zh":
			langInteger = 7;
			break;
		case "ja":
			langInteger = 8;
			break;
		case "fr":
			langInteger = 9;
			break;
		case "it":
			langInteger = 10;
			break;
		case "ar":
			langInteger = 11;
			break;
		case "pt":
			langInteger = 12;
			break;
		case "hi":
			langInteger = 13;
			break;

		}

		// Each string is resolved from the app's resources under the device configuration that is
		// current when onCreate runs.
		exit_message = getApplicationContext().getString(R.string.exit_message);
		app_name = getApplicationContext().getString(R.string.app_name);
		evet = getApplicationContext().getString(R.string.evet);
		hayir = getApplicationContext().getString(R.string.hayir);
		d_sayi = getApplicationContext().getString(R.string.dogru_sayi);
		y_sayi = getApplicationContext().getString(R.string.yanlis_sayi);
		b_yuzde = getApplicationContext().getString(R.string.basari_yuzde);
		tebrik_message = getApplicationContext().getString(R.string.tebrik_message);
		main_menu = getApplicationContext().getString(R.string.main_menu);
		change_level_s = getApplicationContext().getString(R.string.change_level_s);
		change_level = getApplicationContext().getString(R.string.change_level);
		language_desc = getApplicationContext().getString(R.string.language_desc);
		english = getApplicationContext().getString(R.string.english);
		turkish = getApplicationContext().getString(R.string.turkish);
		once_kelime = getApplicationContext().getString(R.string.once_kelime);
		serbest_1 = getApplicationContext().getString(R.string.serbest_1);
		serbest_2 = getApplicationContext().getString(R.string.serbest_2);
		tebrik_fu = getApplicationContext().getString(R.string.tebrik_fu);
		tebrik_tm = getApplicationContext().getString(R.string.tebrik_tm);
		tebrik_tma = getApplicationContext().getString(R.string.tebrik_tma);
		puan_ver = getApplicationContext().getString(R.string.puan_ver);
		share_where = getApplicationContext().getString(R.string.share_where);
		space_alert = getApplicationContext().getString(R.string.space_alert);
		go_on = getApplicationContext().getString(R.string.go_on);
		share = getApplicationContext().getString(R.string.share);
		rate = getApplicationContext().getString(R.string.rate);
		language_select = getApplicationContext().getString(R.string.language_select);
		settings = getApplicationContext().getString(R.string.settings);
		otherApps = getApplicationContext().getString(R.string.otherapps);
		satin_al_message = getApplicationContext().getString(R.string.satinal_message);
		not_solved = getApplicationContext().getString(R.string.not_solved);
		full_tebrik = getApplicationContext().getString(R.string.full_tebrik);
		full_hata = getApplicationContext().getString(R.string.full_hata);
		tamam = getApplicationContext().getString(R.string.tamam);
		russian_desc = getApplicationContext().getString(R.string.russian_desc);
		spanish_desc = getApplicationContext().getString(R.string.spanish_desc);
		english_desc = getApplicationContext().getString(R.string.english_desc);
		code_info = getApplicationContext().getString(R.string.code_info);
		tts_alert = getApplicationContext().getString(R.string.tts_alert);
		username_message = getApplicationContext().getString(R.string.username_message);
		connection_alert = getApplicationContext().getString(R.string.connection_alert);
		banned_alert = getApplicationContext().getString(R.string.banned_alert);
		chat_settings = getApplicationContext().getString(R.string.chat_settings);
		chat_message = getApplicationContext().getString(R.string.chat_message);
		offer_text = getApplicationContext().getString(R.string.offer_text);
		level = getApplicationContext().getString(R.string.level);

		// These four buttons are hidden on every create, whatever the stored state.
		findViewById(R.id.testbtn).setVisibility(View.GONE);
		findViewById(R.id.konuan).setVisibility(View.GONE);
		findViewById(R.id.fikrabtn).setVisibility(View.GONE);
		findViewById(R.id.chatbtn).setVisibility(View.GONE);
		// Runs on every launch. Because the PendingIntent matches the earlier one, AlarmManager
		// replaces the previous alarm instead of adding a second one.
		notif();
	}

	public void notif() {
		Intent notificationIntent = new Intent(this, Receiver.class);
		// The fixed request code 0 and the identical intent make every launch produce a matching
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, 0);

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The first trigger, 50000 ms, is an absolute wall-clock time long in the past, so the
		// alarm fires right away. After that it repeats every 12 hours.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 50000, AlarmManager.INTERVAL_HALF_DAY, contentIntent);
	}

	/**
	 * Starts ACTION_SEND directly, without a chooser, with one fixed recipient and the app name as
	 * subject.
	 */
	public void mail(View view) {
		Intent eMail = new Intent(Intent.ACTION_SEND);
		eMail.setType("text/plain");
		eMail.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
		eMail.putExtra(Intent.EXTRA_SUBJECT, app_name);
		startActivity(eMail);
	}

	/**
	 * Asks with russian_desc. The positive button opens russianStoreUrl in whatever handles
	 * ACTION_VIEW, and the negative button only dismisses.
	 */
	public void russian(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setMessage(russian_desc);
		builder.setPositiveButton(evet, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(russianStoreUrl));
				startActivity(intent);
			}
		}).setNegativeButton(hayir, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Same dialog pattern as russian, using spanish_desc and spanishStoreUrl.
	 */
	public void spanish(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setMessage(spanish_desc);
		builder.setPositiveButton(evet, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(spanishStoreUrl));
				startActivity(intent);
			}
		}).setNegativeButton(hayir, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void settings(View view) {
		goPage(SettingsActivity.class);
	}

	/**
	 * Shows chat_message. The positive button goes to buy, so this handler never opens a chat
	 * screen itself.
	 */
	public void chat(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(chat_message);
		builder.setPositiveButton(evet, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				buy();
			}
		});
		builder.setNegativeButton(hayir, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Opens germanFullStoreUrl with ACTION_VIEW. Both the chat dialog and the View overload of buy
	 * arrive here.
	 */
	public void buy() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(germanFullStoreUrl));
		startActivity(intent);
	}

	/**
	 * t must not be null. Any non-empty t, for example "x", adds the extra "banner" with the value
	 * "banner"; the content of t itself is not passed on.
	 */
	public void goPage(Class c, String t) {
		Intent intent = new Intent(MainActivity.this, c);
		if (!t.equals(""))
			intent.putExtra("banner", "banner");
		startActivity(intent);
		// Finishing here removes this instance, so going back from the new screen does not return
		// to it.
		finish();
	}

	/**
	 * Same dialog pattern as russian, using english_desc and englishStoreUrl.
	 */
	public void english(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setMessage(english_desc);
		builder.setPositiveButton(evet, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(englishStoreUrl));
				startActivity(intent);
			}
		}).setNegativeButton(hayir, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * The text is offer_text followed directly by the store link with no separator. If no activity
	 * accepts the intent, the exception is caught and nothing happens.
	 */
	public void whatsapp_share(View view) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.setPackage("com.whatsapp");
		shareIntent.putExtra(Intent.EXTRA_TEXT, offer_text + germanStoreUrl);
		try {
			startActivity(shareIntent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	public void twitter_share(View view) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, offer_text);
		shareIntent.putExtra(Intent.EXTRA_TEXT, germanStoreUrl);

		// Lists every activity that accepts this plain-text send intent, so a specific one can be
		// targeted.
		PackageManager pm = view.getContext().getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
		for (final ResolveInfo app : activityList) {
			// Needs an exact match on the activity class name; if no entry matches, the loop ends
			// and nothing is started.
			if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
				final ActivityInfo activity = app.activityInfo;
				final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				// The chosen component is set explicitly, and the intent is launched in a new task
				// from the view's context.
				shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				shareIntent.setComponent(name);
				view.getContext().startActivity(shareIntent);
				break;
			}
		}
	}

	public void facebook_share(View view) {
		Intent intentShare = new Intent(Intent.ACTION_SEND);
		intentShare.setType("text/plain");
		intentShare.putExtra(Intent.EXTRA_SUBJECT, offer_text);
		// Unlike the other shares, this one uses app_name directly followed by the store link as
		// the text.
		intentShare.putExtra(Intent.EXTRA_TEXT, app_name + germanStoreUrl);

		boolean facebookAppFound = false;
		PackageManager pm = getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(intentShare, 0);
		for (ResolveInfo info : matches) {
			// This is a case-insensitive prefix match on the package name, and the first match in
			// query order wins.
			if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
				intentShare.setPackage(info.activityInfo.packageName);
				facebookAppFound = true;
				break;
			}
		}

		// No Facebook app installed: fall back to the web sharer
		if (!facebookAppFound)
			intentShare = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + germanStoreUrl));

		startActivity(intentShare);
	}

	public void facebook(View view) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		// The inflated share_layout supplies the dialog's whole content view.
		final View inf = getLayoutInflater().inflate(R.layout.share_layout, null);

		dialog.setView(inf).setPositiveButton(R.string.tamam, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		}).setNegativeButton(R.string.hayir, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		dialog.create().show();
	}

	/**
	 * Like the other screen handlers below, this calls the one-argument goPage, so no banner extra
	 * is added.
	 */
	public void kelimeEzberle(View view) {
		goPage(KelimeEzberle.class);

	}
	public void games(View view) {
		goPage(GamesActivity.class);

	}
	/**
	 * Unlike mail, this wraps the send in a chooser titled share_where, so the user picks the
	 * target app.
	 */
	public void share() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
		shareIntent.putExtra(Intent.EXTRA_TEXT, germanStoreUrl);
		startActivity(Intent.createChooser(shareIntent, share_where));
	}

	/**
	 * Opens germanStoreUrl, the same page the neutral button of the back dialog opens.
	 */
	public void rate() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(germanStoreUrl));
		startActivity(intent);
	}

	/**
	 * Overload with the View parameter so a layout click can reach buy().
	 */
	public void buy(View view) {
		buy();
	}

	public void konuAnlatim(View view) {
		goPage(KonularActivity.class);

	}

	public void test(View view) {
		goPage(TestKonularActivity.class);
	}

	public void hikayeler(View view) {
		goPage(HikayeActivity.class);

	}

	public void fikralar(View view) {
		goPage(FikraActivity.class);

	}
	/**
	 * Starts c with a plain intent and finishes this activity, which has the same effect as
	 * goPage(c, "").
	 */
	public void goPage(Class c) {
		startActivity(new Intent(MainActivity.this, c));
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_SHARE, 0, "Paylaş");
		menu.add(0, MENU_RATE, 0, "Puan ver");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other item id falls through to the superclass handler.
		switch (item.getItemId()) {
		case MENU_SHARE:
			share();
			return true;
		case MENU_RATE:
			rate();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(exit_message).setPositiveButton(evet, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// advertMod is reset before finish, and the neutral choice does the same.
				advertMod =0;
				finish();
			}
		}).setNeutralButton(puan_ver, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the store page, then resets advertMod and finishes, so returning from the
				// store does not land on this instance.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(germanStoreUrl));
				startActivity(intent);
				advertMod = 0;
				finish();
			}
		}).setNegativeButton(hayir, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This choice keeps the activity open and only closes the dialog.
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

}
