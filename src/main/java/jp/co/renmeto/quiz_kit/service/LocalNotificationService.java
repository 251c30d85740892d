/*
 * Schedules a study reminder through AlarmManager one day ahead, cancels it along with any shown
 * notification, and builds the intent a tap on the notification starts. init must run before
 * onApplicationDestroy or onApplicationStart, since both read the stored context. Both rebuild the
 * same broadcast PendingIntent to LocalNotificationReceiver, so the cancel matches the alarm set
 * earlier and a second set replaces it instead of adding another. createLaunchIntent is static and
 * needs no init.
 */
package jp.co.renmeto.quiz_kit.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.co.renmeto.quiz_kit.QuizApplication;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.SplashActivity;
import jp.co.renmeto.quiz_kit.local_notification.LocalNotificationReceiver;

/**
 * The app's one local notification, a study reminder. Leaving the top-level screen schedules it a
 * day ahead; starting the app cancels it. Created by name from
 * R.string.qk_local_notificatoin_sevice_class_name.
 */
public class LocalNotificationService {
    /**
     * The cancel in onApplicationStart uses this ID, so it removes a notification posted under the
     * same ID; the launch intent carries it as an extra.
     */
    public static final int NOTIFICATION_ID = 1;

    private Context context;

    public void init(QuizApplication application, Context context) {
        this.context = context;
    }

    public void onApplicationDestroy(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, and the alarm fires one day after this call, e.g. leaving
        // at 20:00 gives 20:00 the next day; setting again with a matching PendingIntent replaces
        // the pending alarm.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, createAlarmIntent(context));
    }

    /**
     * Cancels the scheduled notification and removes one already shown.
     */
    public void onApplicationStart(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is found by an equal PendingIntent: the same request code 0 and an intent to
        // the same receiver class, which createAlarmIntent rebuilds on every call.
        alarmManager.cancel(createAlarmIntent(context));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private static PendingIntent createAlarmIntent(Context context) {
        // Request code 0 and an explicit intent with no extras make every call produce a matching
        // PendingIntent, which the set and cancel calls depend on.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, LocalNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * What a tap on the notification starts: the splash, with the extras LocalNotificationInfo
     * reads.
     */
    public static Intent createLaunchIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK starts the splash in a fresh task, dropping any screens left in
        // the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_NOTIFICATION_ID", NOTIFICATION_ID);
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_MESSAGE", context.getString(R.string.qk_local_notification_message));
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_IS_ALERT", true);
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_ALERT_TITLE", context.getString(R.string.qk_local_notification_alert_title));
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_ALERT_OK", context.getString(R.string.qk_ok));
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_AID", context.getString(R.string.qk_local_notification_aid));
        intent.putExtra("LOCAL_NOTIFICATION_INFO_INTENT_URL", context.getString(R.string.qk_local_notification_url));
        return intent;
    }
}
