/*
 * Drives ChatActivity through its two opening dialogs: the username prompt, whose OK button
 * unlocks at three characters and stores the name before polling starts, and the offline alert,
 * which Back cannot close and whose OK leads to MainActivity.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Test
	public void usernameNeedsThreeCharactersAndIsStored() {
		// Runs AsyncTask work inline on the calling thread, so the ban check and the send finish
		// before the next assertion runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main();
		ActivityController<ChatActivity> cc = Robolectric.buildActivity(ChatActivity.class).setup();
		ChatActivity c = cc.get();
		AlertDialog d = dialog();
		assertEquals(MainActivity.username_message, message(d));
		EditText input = (EditText) shadowOf(d).getView();
		Button ok = d.getButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(ok.isEnabled());
		// Two characters keep OK disabled and the third enables it, so the limit is at least
		// three.
		input.setText("ab");
		assertFalse(ok.isEnabled());
		input.setText("abc");
		assertTrue(ok.isEnabled());
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("abc", new DatabaseHandler(c).getUsername());
		// a new name passes the ban check and polling starts
		assertNotNull(c.timer);

		// sending clears the message field
		c.edittext.setText("Hallo");
		tap(c, "Send");
		assertEquals("", c.edittext.getText().toString());
		// polling ends with the screen
		cc.destroy();
		assertNull(c.timer);
	}

	@Test
	public void offlineChatLeadsBackToTheMainMenu() {
		main();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network fails the connection check, so the screen shows connection_alert.
		shadowOf(cm).setActiveNetworkInfo(null);
		ChatActivity c = start(ChatActivity.class);
		AlertDialog d = dialog();
		assertEquals(MainActivity.connection_alert, message(d));
		// Back cannot dismiss it, so the screen behind it stays out of reach
		d.onBackPressed();
		assertTrue(d.isShowing());
		press(d, DialogInterface.BUTTON_POSITIVE);
		// follow asserts that the started screen is MainActivity.
		follow(c, MainActivity.class);
		assertTrue(c.isFinishing());
	}
}
