/*
 * Plays through the LevelActivity word lists without user input. Each Timer tick posts one step of
 * a small state machine to the UI thread: reveal the word, speak it with the German locale, reveal
 * its meaning and sentence, then move to the next entry. soruIndex and status are shared between
 * ticks and invisibleAll. The timer is created in onResume, cancelled on pause, stop or back, and
 * rebuilt by up and down so that a new MainActivity.seyretSpeed period takes effect. After the
 * last entry a dialog offers the main menu or level selection.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SeyretActivity extends Activity {

	/**
	 * Starts at -1 because invisibleAll increments before loading, so the call in onCreate lands
	 * on entry 0.
	 */
	public int soruIndex=-1;
	TextView word,mean,sentence;
	/**
	 * Step counter within the current entry, running from 0 to 8 and then reset.
	 */
	public int status=0;
	Timer timer;
    TimerTask timerTask;
    /**
     * Created on the main thread, so runnables posted from the Timer thread run where views may be
     * touched.
     */
    final Handler handler = new Handler();
    TextToSpeech ttobj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seyret);
		
		ttobj=new TextToSpeech(getApplicationContext(), 
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if(status != TextToSpeech.ERROR){
							ttobj.setLanguage(Locale.GERMAN);
						}				
					}
				});
		
		word = (TextView) findViewById(R.id.word);
		mean = (TextView) findViewById(R.id.meaning);
		sentence = (TextView) findViewById(R.id.sentence);
		
		// Loads entry 0 with all views hidden. LevelActivity.words, wantedWords and sentences must
		// be non-empty parallel lists, or get(0) throws.
		invisibleAll();
		
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}
	
	

	private void setWidgets() {
		
		word.setText(LevelActivity.words.get(soruIndex));
		mean.setText(LevelActivity.wantedWords.get(soruIndex));
		sentence.setText(LevelActivity.sentences.get(soruIndex));
		
		
	}



	@Override
	protected void onResume() {
		super.onResume();
		
		// Each resume builds a new Timer because onPause cancelled the previous one, and a
		// cancelled Timer cannot be rescheduled. soruIndex and status survive, so playback
		// continues from the same step.
		startTimer();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id){
		case 1:{
			// Shortens the period by 200 ms but does not restart the timer, so the change only
			// applies at the next startTimer.
			if(MainActivity.seyretSpeed>=200){
				MainActivity.seyretSpeed-=200;
			}
			else{
				Toast.makeText(getApplicationContext(), "Maksimum seviyedesiniz.", Toast.LENGTH_LONG).show();
			}
		}
		break;
		case 3:{
			
			}
		break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), KelimeEzberle.class));
		if (timer != null) {
			timer.cancel();
		}
		finish();
	}
	
	/**
	 * Replaces the timer field, so callers cancel the old one first or two timers would tick
	 * together. Timer.schedule rejects a period of zero or less.
	 */
	public void startTimer() {
        // set a new Timer
        timer = new Timer();

        // initialize the TimerTask's job
        initializeTimerTask();

        // schedule the timer: first run after 2000ms, then every seyretSpeed ms
        timer.schedule(timerTask, 2000,
                MainActivity.seyretSpeed);
    }
	
    /**
     * Shortens the period by 100 ms while it is at least 200, so the floor is 100. For example 200
     * becomes 100, and the next press only shows the toast. The restart also applies the 2000 ms
     * initial delay again.
     */
    public void up(View v){
    	if(MainActivity.seyretSpeed>=200){
    		MainActivity.seyretSpeed-=100;
    		if (timer != null) timer.cancel();
    		startTimer();
    	}
    	else{
    		Toast.makeText(v.getContext(), "Maksimum seviyedesiniz.", Toast.LENGTH_LONG).show();
    	}
    }
    
/**
 * Lengthens the period by 100 ms up to a ceiling of 3000; for example 2900 becomes 3000, and the
 * next press shows the toast.
 */
public void down(View v){
	if(MainActivity.seyretSpeed<3000){
		MainActivity.seyretSpeed+=100;
		if (timer != null) timer.cancel();
		
		startTimer();
	}
	else{
		Toast.makeText(v.getContext(), "Minimum seviyedesiniz.", Toast.LENGTH_LONG).show();
	}
    }

    /**
     * stops the timer.
     */
    public void stoptimertask(View v) {
        // Clearing the field lets the later null checks skip it. The next onResume still starts a
        // new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    /**
     * Advances to the next entry and loads its texts hidden, so the following tick steps can
     * reveal them one at a time.
     */
    public void invisibleAll(){
    	soruIndex++;
    	setWidgets();
    	word.setVisibility(View.INVISIBLE);
    	mean.setVisibility(View.INVISIBLE);
    	sentence.setVisibility(View.INVISIBLE);
    	
    }
    
    @Override
    protected void onPause() {
    	
    	super.onPause();
    	if (timer != null) {
    		timer.cancel();
    	}
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	if (timer != null) {
    		timer.cancel();
    	}
    	}

    @Override
    protected void onDestroy() {
    	// The speech engine keeps its service connection until it is shut down.
    	ttobj.shutdown();
    	super.onDestroy();
    }
    
    /**
     * A TimerTask can be scheduled only once, so startTimer calls this every time to get a fresh
     * one.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {

                // run the next step on the UI thread
                handler.post(new Runnable() {
                    public void run() {
                    	if(soruIndex<LevelActivity.words.size()){
                    		// Steps 0, 1, 3, 4 and 8 act, while 2 and 5 to 7 are pauses. One entry
                    		// therefore takes nine ticks; at a period of 1000 ms that is about 9 s
                    		// per word.
                    		switch (status) {
							case 0:{
								word.setVisibility(View.VISIBLE);
							}
								break;
							case 1:{
								// Any exception from speak is swallowed, so a missing or failed
								// speech engine does not stop the reveal sequence.
								try{
									ttobj.speak(LevelActivity.words.get(soruIndex), TextToSpeech.QUEUE_FLUSH, null);
								}
								catch (Exception e) {
									
								}
							}
								break;
							case 3:{
								mean.setVisibility(View.VISIBLE);
							}
								break;
							case 4:{
								sentence.setVisibility(View.VISIBLE);
							}
								break;

							case 8:{
								// Set to -1 so the status++ after the switch brings it back to 0
								// for the next entry.
								status=-1;
								// After the last entry only the index moves on, so the next
								// tick shows the end dialog.
								if(soruIndex<LevelActivity.words.size()-1) invisibleAll(); else soruIndex++;
							}
								break;
							
							}
                    		status++;
                    	}
                    	else{
                    		// Reached once soruIndex equals the list size; the timer is stopped so
                    		// the dialog is shown only once.
                    		timer.cancel();
                    		timer=null;
                    		 AlertDialog.Builder  builder = new AlertDialog.Builder(SeyretActivity.this);
                             builder.setMessage(MainActivity.tebrik_message + " " + MainActivity.change_level)
                             .setPositiveButton(MainActivity.main_menu, new DialogInterface.OnClickListener() {

                               public void onClick(DialogInterface dialog, int id) {
                            	   Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                   startActivity(intent);
                                   finish();
                               }
                             })
                             .setNegativeButton(MainActivity.change_level_s, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
                            	   Intent intent = new Intent(getApplicationContext(), LevelActivity.class);
                                   startActivity(intent);
                                   finish();
                               }
                             });
                        AlertDialog alert = builder.create();
                        alert.show();
                    	}
                    	
                    
                    }
                });
            }
        };
    }

}
