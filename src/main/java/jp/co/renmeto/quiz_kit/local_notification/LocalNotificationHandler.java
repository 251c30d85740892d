/*
 * Holds at most one pending notification in the static current field: setPending stores a handler
 * built from an intent, and a later showPending shows its alert dialog and clears the field, so
 * each stored notification is shown at most once. When a url is set, the dialog's OK button
 * launches the app named by aid if it is installed and otherwise opens the url; with only aid set,
 * it opens the URL formatted from the appirator_market_url string. With neither set, OK does
 * nothing beyond closing the dialog.
 */
package jp.co.renmeto.quiz_kit.local_notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.co.renmeto.app_kit.AppLauncherHelper;
import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.R;

public class LocalNotificationHandler {

  public static LocalNotificationHandler current;

  LocalNotificationInfo info = null;

  private boolean dialogShown = false;

  public LocalNotificationHandler(LocalNotificationInfo info) {
    this.info = info;
  }

  private void openAction(Context context) {

    if (AppUtils.isNotEmpty(info.getUrl())) {
      if (AppUtils.isNotEmpty(info.getAid()) && AppLauncherHelper.isAppInstalled(context, info.getAid())) {
        AppLauncherHelper.launchApp(context, info.getAid(), false);
      } else {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
      }
    } else if (AppUtils.isNotEmpty(info.getAid())) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(context.getString(R.string.appirator_market_url), info.getAid()))));
    }
  }

  private void showDialog(final Context context) {

    if(info == null) {
      return;
    }

    // Non-alert notifications show nothing, yet showPending still clears them.
    if (info.isAlert() == false) {
      return;
    }

    // Keeps one handler from opening a second dialog.
    if (dialogShown) {
      return;
    }
    dialogShown = true;

    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    if (AppUtils.isNotEmpty(info.getAlertTitle())) {
      builder.setTitle(info.getAlertTitle());
    }
    builder.setMessage(info.getMessage());
    builder.setPositiveButton(info.getAlertOk(), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        openAction(context);
      }
    });
    if (AppUtils.isNotEmpty(info.getAlertCancel())) {
      // Without cancel text the dialog has only the OK button.
      builder.setNegativeButton(info.getAlertCancel(), null);
    }

    builder.show();
  }


  /**
   * intentから通知情報を読み取り、pendingとして登録する
   */
  public static final void setPending(Intent intent) {
    if(intent == null) {
      return;
    }
    LocalNotificationInfo info = LocalNotificationInfo.fromIntent(intent);
    if (info == null) {
      return;
    }

    current = new LocalNotificationHandler(info);
  }

  /**
   * pendingの通知があればダイアログを表示し、pendingを解除する
   */
  public static final void showPending(Context context) {
    if (current == null) {
      return;
    }

    current.showDialog(context);

    current = null;
  }
}
