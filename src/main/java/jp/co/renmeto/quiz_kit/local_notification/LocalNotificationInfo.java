/*
 * Copies a local notification's extras from an Intent into a read-only value; instances come only
 * from fromIntent, since the constructor is private.
 */
package jp.co.renmeto.quiz_kit.local_notification;

import android.content.Intent;

public class LocalNotificationInfo {

    private String message = "";
    private boolean alertEnabled = false;
    private String  alertTitle = "";
    private String  alertOk = "";
    private String  alertCancel = "";
    private String aid = "";
    private String url = "";

    private LocalNotificationInfo() {
    }

    public static final LocalNotificationInfo fromIntent(Intent intent) {
        // Never returns null, and every string field is overwritten with getStringExtra, which
        // yields null for a missing extra, so the empty-string defaults don't survive and the
        // getters may return null.
        LocalNotificationInfo info = new LocalNotificationInfo();

        intent.getIntExtra("LOCAL_NOTIFICATION_INFO_INTENT_NOTIFICATION_ID", 0);

        info.message = intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_MESSAGE");
        intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_SUB_MESSAGE");

        // A missing flag reads as false, and the handler then shows no dialog.
        info.alertEnabled = intent.getBooleanExtra("LOCAL_NOTIFICATION_INFO_INTENT_IS_ALERT", false);
        info.alertTitle = intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_ALERT_TITLE");
        info.alertOk = intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_ALERT_OK");
        info.alertCancel = intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_ALERT_CANCEL");
        info.aid = intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_AID");
        info.url = intent.getStringExtra("LOCAL_NOTIFICATION_INFO_INTENT_URL");

        return info;
    }

    public String getAlertCancel() {
        return alertCancel;
    }

    public String getAlertOk() {
        return alertOk;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAlert() {
        return alertEnabled;
    }

    public String getAid() {
        return aid;
    }
}
