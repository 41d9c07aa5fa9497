/*
 * Runs the launch path to show its result rather than to assert it: the launcher intent starts
 * Splash, the intent Splash starts then starts MainActivity, and the visible buttons are printed
 * and the window drawn into a PNG file.
 */
package com.ixlelia.lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher does and shows the main menu: mvn -B test -Dtest=StartApp
 * (not part of the default test run). Starts the word service stand-in (stubs/) with it, prints the
 * visible buttons and saves target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The service is not stopped here and keeps running while the test does; its notes file is
		// WordServiceStub.NOTES.
		WordServiceStub.start(Integer.getInteger("proxy.port"), WordServiceStub.NOTES);
		System.out.println("Word service stand-in: notes go to " + WordServiceStub.NOTES.getAbsolutePath());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		Intent next = null;
		// Polls up to 50 times at 100 ms, about five seconds, for Splash to start its next screen;
		// if none starts, next stays null and the print below throws.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("Splash opened " + next.getComponent().getShortClassName());
		// visible() attaches the window, so the decor view gets a real size for the bitmap below.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();

		View root = main.getWindow().getDecorView();
		System.out.println(main.getTitle() + " shows these buttons:");
		printButtons(root);

		// NATIVE graphics mode lets draw render real pixels into the ARGB_8888 bitmap; PNG is
		// lossless, so the quality value 100 has no effect.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(shot));
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Depth-first walk that skips whole hidden subtrees, so a button inside a GONE parent is not
	 * printed.
	 */
	private static void printButtons(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof Button)
			System.out.println("  [" + ((Button) v).getText() + "]");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printButtons(((ViewGroup) v).getChildAt(i));
	}
}
