/*
 * Turns the extras of a notification intent into an alert dialog. The constructor reads the extras
 * once and fills every label. execute shows the dialog at most once per instance, and its positive
 * button calls doAction. doAction takes the same url-before-aid branch that chose the button
 * label: it opens the URL, opens a store page built from the aid, or does nothing.
 */
package jp.co.renmeto.quiz_kit.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.R;

public class PushNotificationProcessService {
    boolean mIsAlert = false;
    String mUrl;
    String mMessage;
    String mTitle;
    String mOK;
    String mCancel;
    boolean mIsShown = false;
    String mAid;

    public PushNotificationProcessService(final Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        String alertParam = extras.getString("alert");
        // Only the literal string "false" suppresses the alert, and a missing "alert" key still
        // shows it.
        if (alertParam != null && alertParam.equals("false")) {
            return;
        }
        mIsAlert = true;

        mUrl = extras.getString("url");
        mAid = extras.getString("aid");

        // A url takes precedence over an aid. With neither, cancel is empty, so execute adds no
        // negative button.
        if (AppUtils.isNotEmpty(mUrl)) {
            mOK = context.getString(R.string.qk_push_notification_open);
            mCancel = context.getString(R.string.qk_cancel);
        } else if (AppUtils.isNotEmpty(mAid)) {
            mOK = context.getString(R.string.qk_push_notification_download);
            mCancel = context.getString(R.string.qk_cancel);
        } else {
            mOK = context.getString(R.string.qk_ok);
            mCancel = "";
        }


        mTitle = AppUtils.isNotEmpty(extras.getString("t")) ? extras.getString("t") : context.getString(R.string.qk_push_notification_title);
        mMessage = AppUtils.isNotEmpty(extras.getString("message")) ? extras.getString("message") : "";
        // A non-empty "m" overrides "message". When neither is present the message stays empty.
        if (AppUtils.isNotEmpty(extras.getString("m"))) {
            mMessage = extras.getString("m");
        }
        if (mMessage == null) {
            mMessage = "null";
        }
        // Explicit ok and cancel extras override the defaults above, so a cancel extra adds a
        // negative button even when there is no url or aid.
        if (AppUtils.isNotEmpty(extras.getString("ok"))) {
            mOK = extras.getString("ok");
        }
        if (AppUtils.isNotEmpty(extras.getString("cancel"))) {
            mCancel = extras.getString("cancel");
        }
    }

    public void doAction(Context context) {
        if (AppUtils.isNotEmpty(mUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            context.startActivity(intent);
        } else if (AppUtils.isNotEmpty(mAid)) {
            // String.format puts the aid into the placeholder of the store URL resource.
            String url = String.format(context.getString(R.string.appirator_market_url), mAid);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    public void execute(final Context context) {
        if (!mIsAlert) {
            return;
        }
        if (mIsShown) {
            // already shown
            return;
        }
        // The flag is set before the dialog is built, so later calls on the same instance return
        // early and never stack a second dialog.
        mIsShown = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(mTitle);
        builder.setMessage(mMessage);
        builder.setPositiveButton(mOK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doAction(context);
            }
        });
        if (AppUtils.isNotEmpty(mCancel)) {
            // A null listener lets the negative button simply dismiss the dialog.
            builder.setNegativeButton(mCancel, null);
        }
        builder.show();

    }
}
