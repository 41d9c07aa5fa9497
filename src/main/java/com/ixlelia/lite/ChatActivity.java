/*
 * Chat screen whose startup runs a connectivity check, then a username prompt if DatabaseHandler
 * has no name stored, then a ban check in banControl, then a first history request and a 30-second
 * polling timer. Network steps run as local AsyncTask classes, and their results come back on the
 * UI thread in onPostExecute. There, banControl either shows a dialog that leads to MainActivity
 * or starts loading, and sendMessage clears and hides the input, then requests history from
 * lastIndex. The timer runs on its own thread, so each tick is posted through handler, and
 * onDestroy cancels it.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends Activity {

	TextView messages;
	EditText edittext;

	/**
	 * Static start index for polls and for the request after sending; it is shared by every
	 * instance of this class.
	 */
	public static int lastIndex;
	ArrayList<Integer> indexes;

	/**
	 * Built when the activity object is created on the main thread, so the runnables posted to it
	 * run there.
	 */
	final Handler handler = new Handler();
	Timer timer;
	TimerTask timerTask;

	DatabaseHandler dh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		messages=(TextView) findViewById(R.id.textView1);
		edittext = (EditText) findViewById(R.id.editText2);
		indexes=new ArrayList<Integer>();

		messages.setMovementMethod(new ScrollingMovementMethod());

		// When offline only the dialog is shown and dh is never created, so nothing here may use
		// dh on that path. The dialog cannot be cancelled, so the send button is never reached.
		if (!isOnline()) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage(MainActivity.connection_alert);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setPositiveButton(MainActivity.tamam, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent i= new Intent(ChatActivity.this,MainActivity.class);
					startActivity(i);
					finish();
				}
			});
			AlertDialog alert = dialogBuilder.create();
			alert.show();
		}else{
			
			dh =new DatabaseHandler(getApplicationContext());
			
			// An empty stored name means no name has been set yet, so it is asked for before any
			// ban check.
			if(dh.getUsername().equals("")){
				showAlertDialog();
			}else{
				banControl(dh.getUsername());
				
			}
		}
	}

	@SuppressWarnings("unused")
	public void notif(){
		Intent intent = new Intent(this, Receiver.class);
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,intent, 0);
	    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,1000,1000, pendingIntent);
	}
	
	public boolean isOnline(){
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that is connected or still connecting counts as online; no active network
		// counts as offline.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
	
	private void banControl(String username) {
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);	
				// Only the exact string banned blocks the user; any other result, null included,
				// loads history and starts polling.
				if("banned".equals(result)){
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
							ChatActivity.this);
					dialogBuilder.setMessage(MainActivity.banned_alert);
					dialogBuilder.setPositiveButton(MainActivity.tamam, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent i= new Intent(ChatActivity.this,MainActivity.class);
							startActivity(i);
							finish();
						}
					});
					AlertDialog alert = dialogBuilder.create();
					alert.show();
				}else{
					getChatHistory(0);
					startTimer();
				}
			}
		}
		SendPostReqAsyncTask sendPostReq = new SendPostReqAsyncTask();
		sendPostReq.execute(username);
	}
	
	public void startTimer() {
	    timer = new Timer();
	    initializeTimerTask();
	    // The first poll comes 30 s after the start and then every 30 s; the initial load is the
	    // getChatHistory(0) call in banControl.
	    timer.schedule(timerTask, 30 * 1000, 30 * 1000);
	}

	/**
	 * Takes a View so it can be wired as a click handler; onDestroy passes null. Setting timer to
	 * null makes a second call do nothing.
	 */
	public void stoptimertask(View v) {
	    if (timer != null) {
	        timer.cancel();
	        timer = null;
	    }
	}

	public void initializeTimerTask() {
	    timerTask = new TimerTask() {
	        public void run() {
	            // TimerTask.run runs on the timer's background thread, so the request is posted to
	            // handler to start the AsyncTask from the main thread.
	            handler.post(new Runnable() {
	                public void run() {
	                	getChatHistory(lastIndex);
	                }
	            });
	        }
	    };
	}
	
	@Override
	public void onBackPressed() {
		// Back returns to MainActivity.
		Intent newI =new Intent(getApplicationContext(),MainActivity.class);
		startActivity(newI);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Polling ends with the screen.
		stoptimertask(null);
		super.onDestroy();
	}
	
	/**
	 * The OK path stores the name, then runs the ban check as a stored name does.
	 */
	private void showAlertDialog() {
		final EditText input = new EditText(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
	
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(MainActivity.chat_settings);
		dialogBuilder.setMessage(MainActivity.username_message)
			.setView(input)
			.setPositiveButton(MainActivity.tamam,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				// The name is saved before banControl, so later visits read it from
				// DatabaseHandler and skip this dialog.
				dh.setUsername(input.getText().toString());
				banControl(dh.getUsername());
			}
			}).setNegativeButton(MainActivity.hayir,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(getApplicationContext(),MainActivity.class);
				startActivity(i);
				finish();
			}
			});
	
		final AlertDialog dialog = dialogBuilder.create();
		dialog.show();
		// the field starts empty, so OK starts disabled
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	
		// usernames shorter than 3 characters are not accepted
		input.addTextChangedListener(new TextWatcher() {
	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// For example, ab keeps OK disabled and abc enables it.
				if (s.toString().length() < 3) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				} else {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		});
	}
		
	public void sendmessage(View view) {
		// The name is read from DatabaseHandler on every send instead of being kept in a field.
		String username = dh.getUsername();
		String message = edittext.getText().toString();
		sendMessage(username,message);
	}
	
	private void sendMessage(String username, String message) {
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				// Arguments arrive in the order given to execute: the username first, then the
				// message.
				String userName = params[0];
				String userMessage = params[1];
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// After a send the input is cleared, the keyboard is hidden and history is fetched
				// from lastIndex so the new message can appear.
				edittext.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
				getChatHistory(lastIndex);

			}
		}
		SendPostReqAsyncTask sendPostReq = new SendPostReqAsyncTask();
		sendPostReq.execute(username, message);
	}
	
	private void getChatHistory(int index) {
		class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				// The start index arrives as a string; for example index 0 is passed as "0".
				String lastMessageIndex = params[0];
				return null;			
			}
		}
		SendPostReqAsyncTask sendPostReq = new SendPostReqAsyncTask();
		sendPostReq.execute(Integer.toString(index));
	}
}
