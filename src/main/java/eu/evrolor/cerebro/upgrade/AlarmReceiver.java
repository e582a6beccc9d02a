/*
 * Schedules a repeating wake-up alarm whose broadcast comes back to this receiver, which then
 * enqueues a firmware check in CheckFwJobService. scheduleAlarm cancels any earlier alarm first,
 * so repeated calls replace the schedule rather than add to it. cancelAlarm can find that alarm
 * because both methods build the PendingIntent the same way.
 */
package eu.evrolor.cerebro.upgrade;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.util.func.log.AppLogger;
import eu.evrolor.cerebro.debug.logs.LoggerProvider;

public class AlarmReceiver extends BroadcastReceiver {

  public static void scheduleAlarm(Context context, boolean checkUpgradeImmediately) {

    AppLogger log = new LoggerProvider(context).build();
    log.info(String.format("FW upgrade - %s setAlarm !", checkUpgradeImmediately ? "Force" : "Not Force"));

    cancelAlarm(context);
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // The first run is 10 s from now when forced, otherwise 6 h 10 s from now. Elapsed realtime
    // keeps counting through sleep and ignores wall-clock changes.
    long firstTrigger = SystemClock.elapsedRealtime() + 1000 * 10; // 10sec
    if (!checkUpgradeImmediately) {
      firstTrigger += 1000 * 60 * 60 * 6; // 6hour
    }

    log.info("triggerAtTime = " + firstTrigger);

    // Repeats about every 6 h. Inexact repeating lets the system shift delivery, and the wakeup
    // type wakes the device.
    am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTrigger, 1000 * 60 * 60 * 6, buildAlarmIntent(context));
  }

  private static PendingIntent buildAlarmIntent(Context context) {
    Intent intent = new Intent(context, AlarmReceiver.class);
    intent.setAction("eu.evrolor.cerebro.action.UPGRADE.ALARM");
    // Request code 0, the fixed component and the fixed action make every call produce a matching
    // PendingIntent, which AlarmManager.cancel relies on.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();

    // Broadcasts with any other action are ignored.
    if ("eu.evrolor.cerebro.action.UPGRADE.ALARM".equals(action)) {
      LoggerProvider loggerProvider = new LoggerProvider(context);

      AppLogger log = loggerProvider.build();
      log.info("AlarmReceiver -> to enqueue a FW check job!!");
      CheckFwJobService.enqueue(context, intent);
    }
  }

  public static void cancelAlarm(Context context) {
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    am.cancel(buildAlarmIntent(context));

    LoggerProvider log2File = new LoggerProvider(context);
    AppLogger log = log2File.build();
    log.info("FW upgrade - cancelAlarm !");
  }
}
