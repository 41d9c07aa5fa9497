/*
 * Serves as the word-practice menu: each exercise button stores a code in the static currentPage
 * and hands off to another screen, which reads that code to decide what to load. On creation it
 * picks the session language from the database, using the device locale when the stored value is
 * empty, and increments the shared advertMod counter. Other handlers open store pages, a mail
 * composer, a social page or the share chooser, and the options menu routes to share, settings and
 * rate.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

public class KelimeEzberle extends Activity {

	DatabaseHandler dh;
	private RelativeLayout rlvy;

	/**
	 * Exercise code read by LevelActivity after the hand-off: 1, 2, 3, 4, 9 and 12 each pick a
	 * practice screen there, and codes above 8 also make it skip the per-level details from the
	 * database.
	 */
	public static int currentPage;
	
	/**
	 * Session language set in onCreate; it is static so other screens can read it without a
	 * reference to this activity.
	 */
	public static String userLang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kelime_ezberle);
		
		findViewById(R.id.serbestCalisma).setVisibility(View.GONE);
		findViewById(R.id.artikel).setVisibility(View.GONE);
		
		dh = new DatabaseHandler(getApplicationContext());
		String lang = dh.getLang();
		// An empty stored value means no language was chosen, so the device locale is used
		// instead.
		if(lang.equals(""))
			userLang = MainActivity.deviceLocale;
		else
			userLang = lang;
		
		// Counts each creation of this screen in a static field shared through MainActivity.
		MainActivity.advertMod++;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MainActivity.MENU_SHARE, 0, MainActivity.share);
		menu.add(0, MainActivity.MENU_SETTINGS, 0, MainActivity.settings);
		menu.add(0, MainActivity.MENU_RATE, 0, MainActivity.rate);
		return true;
	}

	/**
	 * Each of these handlers sets currentPage before goPage, because LevelActivity reads it in
	 * onCreate; setting it afterwards would leave the previous code in place.
	 */
	public void eslestirme(View v) {
		currentPage = 1;
		goPage(LevelActivity.class);
	}

	public void siklandirma(View v) {
		currentPage = 2;
		goPage(LevelActivity.class);
	}

	public void cumleKurma(View v) {
		currentPage = 3;
		goPage(LevelActivity.class);
	}

	public void boslukDoldurma(View v) {
		currentPage = 4;
		goPage(LevelActivity.class);
	}

	public void seyret(View v) {
		currentPage = 9;
		goPage(LevelActivity.class);
	}

	public void write(View v) {
		currentPage = 12;
		goPage(LevelActivity.class);
	}
	
	public void artikel(View v) {
		goPage(ArtikelActivity.class);
	}
	
	/**
	 * Uses its own start-and-finish pair instead of goPage and leaves currentPage unchanged.
	 */
	public void sikKullanilanlar(View v) {
		startActivity(new Intent(KelimeEzberle.this, SplashSerbestActivity.class));
		finish();
	}
	
	public void serbestCalisma(View v) {
		currentPage = 6;
		goPage(SikKullanilanlarActivity.class);
	}
	
	public void client(View v) {
		currentPage = 7;
		goPage(ClientActivity.class);
	}
	
	public void russian(View v) {
		startIntent(MainActivity.russianStoreUrl);
	}
	
	public void german(View v) {
		startIntent(MainActivity.germanStoreUrl);
	}
	
	public void english(View v) {
		startIntent(MainActivity.englishStoreUrl);
	}

	public void buy(View v) {
		startIntent(MainActivity.germanFullStoreUrl);
	}
	
	public void mail(View v) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@mail.example"});
		i.putExtra(Intent.EXTRA_SUBJECT, "Easy Russian");
		startActivity(i);
	}
	
	public void startIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * Starts the target and finishes this activity, so pressing back on the next screen does not
	 * return here.
	 */
	public void goPage(Class next) {
		final Intent intent = new Intent(this, next);
		startActivity(intent);
		finish();
	}

	/**
	 * Reads the installed app's version code to choose a deep-link form; if the package is
	 * missing, getPackageInfo throws and the catch opens the web page instead.
	 */
	public void facebook(View view) {
		try {
			int versionCode = getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;

			if (versionCode >= 3002850) { //newer versions of fb app
				Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/examplepage");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else { //older versions of fb app
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000000")));
			}
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
		}
	}

	@Override
	public void onBackPressed() {
		goPage(MainActivity.class);
		finish();
	}

	public void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,MainActivity.app_name);
		sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.easyrussian.lite");
		startActivity(Intent.createChooser(sharingIntent, MainActivity.share_where));
	}

	public void settings(View v) {
		goPage(SettingsActivity.class);
	}

	public void rate() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.easyrussian.lite"));
		startActivity(intent);
	}
	
	public void buy() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.kolayingilizce.kelimeezberleme.full"));
		startActivity(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case MainActivity.MENU_SHARE:
			share();
			return true;

		case MainActivity.MENU_SETTINGS:
			// settings ignores its View argument, so null is passed.
			settings(null);
			return true;

		case MainActivity.MENU_RATE:
			rate();
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
	    }
	}
}
