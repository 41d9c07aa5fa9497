package com.ixlelia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Walks the app the way a user does: start a screen, tap a labelled view, follow the screen it opens. */
final class Screens {
	private Screens() {
	}

	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** MainActivity as the launcher reaches it: seeds the database and fills the shared strings. */
	static MainActivity main() {
		return start(MainActivity.class);
	}

	/** The word menu, reached through MainActivity's "Learn words" button. */
	static KelimeEzberle wordMenu() {
		MainActivity m = main();
		tap(m, "Learn words");
		return follow(m, KelimeEzberle.class);
	}

	/** The first visible view under root whose text is exactly label. */
	static View find(View root, String label) {
		if (root.getVisibility() != View.VISIBLE)
			return null;
		if (root instanceof TextView && label.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), label);
				if (v != null)
					return v;
			}
		return null;
	}

	static View find(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		assertNotNull("no view labelled " + label, v);
		return v;
	}

	static void tap(Activity a, String label) {
		find(a, label).performClick();
		ShadowLooper.idleMainLooper();
	}

	static Intent nextIntent(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", i);
		return i;
	}

	/** Asserts that from started c and starts that screen with the same intent. */
	static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent i = nextIntent(from);
		assertEquals(c.getName(), i.getComponent().getClassName());
		return start(c, i);
	}

	static AlertDialog dialog() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull("no dialog shown", d);
		return d;
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}
}
