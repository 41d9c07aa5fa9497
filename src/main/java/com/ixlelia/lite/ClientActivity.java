/*
 * A form for sending a new word to a server: addWord reads four text fields and passes them to
 * addNote, which runs an AsyncTask. onPreExecute shows a progress dialog, doInBackground calls
 * addNot off the main thread, and onPostExecute dismisses the dialog and shows a toast when the
 * result is "0". The task and dialog fields carry that state from the start of a send to its end.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ClientActivity extends Activity {
	/**
	 * Holds the AsyncTask of the current send; onPostExecute sets it back to null when the send
	 * finishes.
	 */
	AsyncTask<String, String, String> task;
	String SERVER_URL = "http://service.example/spinamer/DoctorService/";
	HttpTools tool;
	/**
	 * Created and shown in onPreExecute and dismissed in onPostExecute, so those two callbacks
	 * work on the same dialog through this field.
	 */
	AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client);

	}

	/**
	 * Public with a single View parameter, so it can serve as an onClick handler from the layout;
	 * the four values are passed in the fixed order word, mean, sentence, name, which
	 * doInBackground reads back by position.
	 */
	public void addWord(View view) {
		EditText editText_word = (EditText) this.findViewById(R.id.word);
		EditText editText_mean = (EditText) this.findViewById(R.id.mean);
		EditText editText_sentence = (EditText) this
				.findViewById(R.id.sentence);
		EditText editText_name = (EditText) this.findViewById(R.id.name);
		addNote(view, editText_word.getText().toString(), editText_mean
				.getText().toString(), editText_sentence.getText().toString(),
				editText_name.getText().toString());
	}

	protected void addNote(final View view, final String word,
			final String mean, final String sentence, final String name) {
		task = new AsyncTask<String, String, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						view.getContext());
				alertDialogBuilder.setMessage("Kelimeniz ekleniyor");
				alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}

			@Override
			protected String doInBackground(String... r) {
				// r[0] to r[3] are the four strings given to task.execute, in the same order as
				// addNot's parameters.
				return addNot(r[0], r[1], r[2], r[3]);
			}

			@Override
			protected void onPostExecute(String result) {
				task = null;
				System.out.println("http://service.example/spinamer/DoctorService/ result"+ result);
				// The comparison is written with the literal first, so a null result counts as
				// success rather than throwing; a server reply of "0" counts as failure, the same
				// as an IOException in addNot.
				if ("0".equals(result)) {
					// the post failed: the word was not added
					Toast.makeText(getApplicationContext(), MainActivity.connection_alert, Toast.LENGTH_LONG).show();
				}
				
				alertDialog.dismiss();
			}
		};

		// word, mean, sentence and name are handed to doInBackground
		task.execute(word, mean, sentence, name);
	}

	protected String addNot(String word, String mean, String sentence,
			String name) {
		// Runs on the background thread. The map keys are the form field names sent with the
		// request, and an IOException is turned into "0", which onPostExecute treats as failure.
		tool = new HttpTools();

		Map<String, String> map = new HashMap<String, String>();
		map.put("word", word);
		map.put("mean", mean);
		map.put("sentence", sentence);
		map.put("name", name);
		try {
			return HttpTools.postQuery(SERVER_URL + "addNote", map);
		} catch (IOException e) {
			return "0";
		}
	}
}
