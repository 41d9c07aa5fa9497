/*
 * Posts a study reminder whenever a broadcast arrives: onReceive passes straight to
 * showNotification, which picks one of the fixed English phrases at random, shows it under a fixed
 * title with the default sound, and opens MainActivity when tapped.
 */
package com.ixlelia.lite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class Receiver extends BroadcastReceiver {
	
	/**
	 * Pool of reminder texts; its length alone bounds the random pick, so phrases can be added or
	 * removed without touching other code.
	 */
	String[] titlesEn = { "How many words did you learn today?",
			"What did you do for German today?", "German? What is it?",
			"It's time to German", "Lets study German",
			"I will eat you German", "I kiss you German",
			"German? What is that?", "Lets match some words",
			"Let's read a story.", "I have to study hard.","Come here German.","I love you German!","Let's make some sentences.","Go the whole hog! ",
			"Come and study", "Let's repeat something?",
			"It's time to improve yourself.", "Let's study with playing.",
			"I have to study hard for success.",
			"I will do my best in German" };

	
    @Override
    public void onReceive(Context context, Intent intent) {
    	showNotification(context);
    }

    public void showNotification(Context context)
    {
    	Random r = new Random();

    	// nextInt(length) yields 0 to length-1, so with the 21 phrases here idx falls in 0..20 and
    	// always indexes the array.
    	int idx = r.nextInt(titlesEn.length);
    	
      Intent i = new Intent(context, MainActivity.class);
       
       // Request code 0 and no flags means each call matches and reuses the same pending intent
       // for MainActivity.
       PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);

       NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
       .setSmallIcon(R.drawable.logo)
       .setContentTitle("Easy German")
       .setContentText(titlesEn[idx]);

       builder.setContentIntent(pi);
       builder.setDefaults(Notification.DEFAULT_SOUND);
       // Removes the notification once the user taps it.
       builder.setAutoCancel(true);

       NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
       // Notification id 0 is fixed, so a new reminder replaces the previous one instead of
       // stacking.
       manager.notify(0, builder.build());
    }
}
