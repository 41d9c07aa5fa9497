/*
 * Shows the deneme layout and does nothing else.
 */
package com.ixlelia.lite;

import android.app.Activity;
import android.os.Bundle;

public class deneme extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deneme);
	}
}
