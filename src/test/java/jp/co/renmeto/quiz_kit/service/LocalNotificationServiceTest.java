/*
 * Follows the study reminder through one full cycle, using Robolectric's shadow alarm and
 * notification managers. Leaving the started app schedules an alarm at least a day ahead. Firing
 * that alarm and idling the main looper posts the notification. The saved intent of the
 * notification's content PendingIntent then relaunches the app, which clears both the alarm and
 * the notification and shows the reminder dialog.
 */
package jp.co.renmeto.quiz_kit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import jp.co.renmeto.quiz_kit.AppStart;
import jp.co.renmeto.quiz_kit.R;

/** The study reminder: scheduled on leaving the app, posted by its alarm, tapped to start the app. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationServiceTest {

    @Test
    public void reminderTapStartsAppAndShowsItsDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // The time is read before the activity is torn down, so it is a lower bound for the
        // alarm's trigger time.
        long left = System.currentTimeMillis();
        // Running the lifecycle through to destroy is what schedules the alarm.
        AppStart.launch(AppStart.launcher()).pause().stop().destroy();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The check uses >= rather than == because the alarm is set after left was read.
        assertTrue(alarm.triggerAtTime >= left + AlarmManager.INTERVAL_DAY);

        alarms.fireAlarm(alarm);
        // Idling the main looper lets the work started by the alarm finish before the notification
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        PendingIntent tap = notifications.getNotification(LocalNotificationService.NOTIFICATION_ID).contentIntent;

        // The saved intent is what a tap on the notification would send.
        Activity study = AppStart.launch(shadowOf(tap).getSavedIntent()).get();
        // Starting from the reminder cancels the pending alarm and removes the posted
        // notification.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(notifications.getAllNotifications().isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.qk_local_notification_alert_title), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.qk_local_notification_message), shadowOf(dialog).getMessage());
        // The shipped reminder has no url or aid: OK only closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(study).getNextStartedActivity());
        // Pressing OK still dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
