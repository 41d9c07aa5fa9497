/*
 * Shows the splash layout for about two seconds on a background thread, then opens MainActivity
 * and finishes itself.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The sleep runs off the UI thread. finish() in finally closes the splash even when the
		// sleep is interrupted, in which case MainActivity is not started.
		Thread splashThread = new Thread() {
		    @Override
		    public void run() {
		        try {
		            sleep(2000);
		            Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					startActivity(intent);
		        } catch(InterruptedException exception) {
		            exception.printStackTrace();
		        } finally {
		            finish();
		        }
		    }
		};
		splashThread.start();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
