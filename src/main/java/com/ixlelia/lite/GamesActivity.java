/*
 * A menu screen whose hangman handler records game code 10 in KelimeEzberle.currentPage before
 * opening the level picker; back returns to MainActivity.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class GamesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games);
	}
	
	public void hangman(View v){
		// The code is stored before LevelActivity starts, so it is in place when that screen
		// opens.
		KelimeEzberle.currentPage = 10; //hangman activity code is 10
		goPage(LevelActivity.class);
	}
	
	public void goPage(Class z) { //function to pass activity
		Intent intent = new Intent(GamesActivity.this,z);
		startActivity(intent);
		// Finishing removes this menu from the back stack after the switch.
		GamesActivity.this.finish();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),MainActivity.class);
		startActivity(intent);
		GamesActivity.this.finish(); //for Back press
	}

}
