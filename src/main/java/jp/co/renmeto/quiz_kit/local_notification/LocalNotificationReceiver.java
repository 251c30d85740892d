/*
 * On each broadcast it makes sure the notification channel exists and wraps
 * LocalNotificationService's launch intent in a PendingIntent. It then posts the notification
 * under the service's fixed ID, so a later broadcast replaces the shown notification instead of
 * adding another.
 */
package jp.co.renmeto.quiz_kit.local_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.service.LocalNotificationService;

/**
 * Fired by the alarm LocalNotificationService sets; posts the notification whose tap starts the
 * app.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    /**
     * The builder below uses the same ID as the channel created here; changing it leaves the old
     * channel registered on the device.
     */
    private static final String CHANNEL_ID = "qk_local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one that already exists only updates its
        // name and settings, so repeating it on every receive adds nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.qk_local_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 plus FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // intent; FLAG_IMMUTABLE supplies the mutability flag newer Android releases demand.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, LocalNotificationService.createLaunchIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once the user taps it.
        notificationManager.notify(LocalNotificationService.NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.qk_app_name))
                .setContentText(context.getString(R.string.qk_local_notification_message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
