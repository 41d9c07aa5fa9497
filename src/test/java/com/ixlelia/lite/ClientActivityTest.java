/*
 * Checks ClientActivity's send path against a local HTTP service from WordServiceStub that writes
 * each received form body as a line of a notes file, then that a failed post still closes the
 * progress dialog and clears task.
 */
package com.ixlelia.lite;

import static com.ixlelia.lite.Screens.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ClientActivityTest {

	@Test
	public void sentWordIsKeptByTheWordService() throws Exception {
		File notes = File.createTempFile("notes", ".txt");
		// Only the unique path is kept, so every line read later comes from the service.
		notes.delete();
		HttpServer service = WordServiceStub.start(Integer.getInteger("proxy.port"), notes);
		try {
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			KelimeEzberle k = wordMenu();
			tap(k, "Send a word");
			ClientActivity c = follow(k, ClientActivity.class);
			((EditText) c.findViewById(R.id.word)).setText("Haus");
			((EditText) c.findViewById(R.id.mean)).setText("house");
			((EditText) c.findViewById(R.id.sentence)).setText("Das Haus ist alt.");
			((EditText) c.findViewById(R.id.name)).setText("Ana");
			tap(c, "Send");

			List<String> kept = Files.readAllLines(notes.toPath());
			assertEquals(1, kept.size());
			// Field order is not fixed here, so the pairs are sorted before comparing; URLEncoder
			// turns spaces into '+', giving sentence=Das+Haus+ist+alt.
			String[] got = kept.get(0).split("&");
			Arrays.sort(got);
			assertArrayEquals(new String[] { "mean=house", "name=Ana", "sentence=Das+Haus+ist+alt.", "word=Haus" }, got);
			assertFalse(c.alertDialog.isShowing());

			// with the service gone the post fails, and the progress dialog still closes
			service.stop(0);
			tap(c, "Send");
			assertFalse(c.alertDialog.isShowing());
			assertNull(c.task);
		} finally {
			// Runs as well when an assertion fails before the first stop.
			service.stop(0);
			notes.delete();
		}
	}
}
