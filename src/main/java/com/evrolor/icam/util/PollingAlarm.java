/*
 * Schedules and cancels a repeating wake-up alarm that starts a service. Both methods build the
 * same intent, with the service class, the tag as action and request code 0, so stop matches the
 * PendingIntent that start registered.
 */
package com.evrolor.icam.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingAlarm {
	
	public static void startPollingService(Context context, int minutes, Class<?> cls, String tag) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(tag);
		// FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so calling start again replaces the
		// schedule rather than adding one. Using 60000L keeps the math in long; 15 minutes means
		// the first run comes after 900000 ms, then roughly every 900000 ms.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Start service every x minutes
		manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + minutes * 60000L, minutes * 60000L, pendingIntent);
		
		Logger.logDebug("Start polling service " + tag + " every " + minutes + " minutes");
	}
	
	public static void stopPollingService(Context context, Class<?> cls, String tag) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(tag);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
		
		Logger.logDebug("Stop polling service " + tag);
	}

}
