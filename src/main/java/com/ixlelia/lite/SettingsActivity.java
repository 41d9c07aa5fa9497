/*
 * Lets the user choose a study language, open store pages, send a feedback email and submit an
 * unlock code. Spinner positions 0 to 10 map one-to-one onto two-letter codes. onCreate reads the
 * stored code from DatabaseHandler to preselect the spinner, and onItemSelected writes the chosen
 * code back and copies it into MainActivity.deviceLocale. Submitting a code shows a wait dialog,
 * runs an AsyncTask and, when it finishes, either marks the version as full or shows an error.
 * Both steps reuse the builder field abd.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener {

	Spinner langSpinner;
	/**
	 * Display names whose order must match the position-to-code switches in both onCreate and
	 * onItemSelected; inserting or reordering an entry means updating both switches.
	 */
	ArrayList<String> langList;
	DatabaseHandler dh;
	AlertDialog.Builder abd;
	AlertDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		langSpinner = (Spinner) findViewById(R.id.spinner1);
		langList = new ArrayList<String>();

		langList.add("Turkish");
		langList.add("English");
		langList.add("Russian");
		langList.add("Spanish");
		langList.add("Chinese");
		langList.add("Japanese");
		langList.add("French");
		langList.add("Italian");
		langList.add("Arabic");
		langList.add("Portugese");
		langList.add("Hindi");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getApplicationContext(), android.R.layout.simple_spinner_item,
				langList);

		dataAdapter
				.setDropDownViewResource(R.layout.android_dropdown_item);

		langSpinner.setAdapter(dataAdapter);

		// The listener is attached before the stored language is applied, so the spinner's initial
		// selection also reaches onItemSelected, which writes the already stored code back.
		langSpinner.setOnItemSelectedListener(this);

		dh = new DatabaseHandler(getApplicationContext());
		String deviceLocale = dh.getLang();
		// A switch on a String throws NullPointerException if getLang returns null. A code with no
		// case leaves the spinner at its default position 0, Turkish.
		switch (deviceLocale) {
		case "tr":
			langSpinner.setSelection(0);
			break;
		case "en":
			langSpinner.setSelection(1);
			break;
		case "ru":
			langSpinner.setSelection(2);
			break;
		case "es":
			langSpinner.setSelection(3);
			break;
		case "zh":
			langSpinner.setSelection(4);
			break;
		case "ja":
			langSpinner.setSelection(5);
			break;
		case "fr":
			langSpinner.setSelection(6);
			break;
		case "it":
			langSpinner.setSelection(7);
			break;
		case "ar":
			langSpinner.setSelection(8);
			break;
		case "pt":
			langSpinner.setSelection(9);
			break;
		case "hi":
			langSpinner.setSelection(10);
			break;

		}
	}

	public void english(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.englishStoreUrl));
		startActivity(intent);
	}

	public void german(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.spanishStoreUrl));
		startActivity(intent);
	}

	public void russian(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.russianStoreUrl));
		startActivity(intent);
	}

	public void rate(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.germanStoreUrl));
		startActivity(intent);
	}

	public void email(View v) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
		email.putExtra(Intent.EXTRA_SUBJECT, MainActivity.app_name);
		startActivity(email);
	}

	public void fullcode(View v) {
		EditText codeEditText = (EditText) findViewById(R.id.code);
		String code = codeEditText.getText().toString();
		// Kept in a field because onPostExecute reuses the same builder. It replaces the message
		// and positive button before creating the result dialog.
		abd = new AlertDialog.Builder(v.getContext());
		abd.setMessage("Please Wait");
		waitDialog = abd.create();
		waitDialog.show();
		sendPostRequest(code);

	}

	private void sendPostRequest(String code) {

		// doInBackground runs off the UI thread and onPostExecute runs on the UI thread, so
		// dismissing and showing dialogs there is allowed.
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

			@Override
			protected String doInBackground(String... params) {
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				waitDialog.dismiss();
				// Calling equals on the constant means a null result falls through to the error
				// branch instead of throwing.
				if ("dogru".equals(result)) {
					// Persists the unlocked state before the congratulation dialog is shown.
					dh.setVersion("full");
					abd.setMessage(MainActivity.full_tebrik);
					abd.setPositiveButton(MainActivity.tamam,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					waitDialog = abd.create();
					waitDialog.show();
				} else {
					abd.setMessage(MainActivity.full_hata);
					abd.setPositiveButton(MainActivity.tamam,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					waitDialog = abd.create();
					waitDialog.show();
				}
			}
		}

		SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

		sendPostReqAsyncTask.execute(code);
	}

	public void info(View v) {
		// A local builder shadows the field, so this info dialog never changes the message or
		// button that the code flow stored in abd.
		AlertDialog.Builder abd = new AlertDialog.Builder(v.getContext());
		abd.setMessage(MainActivity.code_info);
		abd.setPositiveButton(MainActivity.tamam,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog ad = abd.create();
		ad.show();
	}

	/**
	 * Starts the given activity and closes this one, so it does not stay on the back stack.
	 */
	public void goPage(Class c) {
		startActivity(new Intent(SettingsActivity.this, c));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back always opens a fresh MainActivity and finishes this screen instead of popping the
		// task stack.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		dh = new DatabaseHandler(view.getContext());
		// Position to code, the inverse of the switch in onCreate; for example position 2 stores
		// "ru".
		switch (position) {
		case 0:
			dh.setLang("tr");
			break;
		case 1:
			dh.setLang("en");
			break;
		case 2:
			dh.setLang("ru");
			break;
		case 3:
			dh.setLang("es");
			break;
		case 4:
			dh.setLang("zh");
			break;
		case 5:
			dh.setLang("ja");
			break;
		case 6:
			dh.setLang("fr");
			break;
		case 7:
			dh.setLang("it");
			break;
		case 8:
			dh.setLang("ar");
			break;
		case 9:
			dh.setLang("pt");
			break;
		case 10:
			dh.setLang("hi");
			break;
		}
		// Reads the value back from the database instead of reusing the literal, so the static
		// field matches whatever was actually stored.
		MainActivity.deviceLocale = dh.getLang();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


}
