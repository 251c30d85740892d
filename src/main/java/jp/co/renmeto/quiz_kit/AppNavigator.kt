/*
 * Holds one-shot navigation actions for the quiz screens. These open the study screen, open the
 * privacy policy in a browser or a Custom Tab (optionally behind a confirmation dialog), share the
 * app, start an inquiry mail and show simple message dialogs. The object keeps no state of its
 * own, and every function acts on the Activity or Context passed to it. Two private listener
 * classes capture an activity, and their clicks call back into these functions or into MailSender.
 */
package jp.co.renmeto.quiz_kit

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.app_kit.AppLauncherHelper
import jp.co.renmeto.app_kit.AppUtils
import jp.co.renmeto.app_kit.ShareType
import jp.co.renmeto.quiz_kit.activity.MailSender
import jp.co.renmeto.quiz_kit.dialog.ConfirmationDialog
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.U

object AppNavigator {

    fun openStudy(activity: Activity) {
        // The study screen class depends on the app type in the shared QuizContext.
        val studyActivityClass = QuizContext.getInstance().applicationInformation.appType.studyActivityClass()
        activity.startActivity(Intent(activity, studyActivityClass))
        // Finishing the current activity means Back from the study screen does not return here.
        activity.finish()
    }

    fun showPrivacyPolicyDialog(activity: Activity) {
        // The confirmation dialog appears only when its title string is not empty. Otherwise the
        // policy opens directly with no prompt.
        if (AppUtils.isNotEmpty(activity.getString(R.string.qk_settings_privacy_policy_alert_title))) {
            // The Open button opens the policy through PrivacyPolicyClickListener, and Cancel has
            // no listener, so it only closes the dialog.
            AlertDialog.Builder(activity)
                .setTitle(R.string.qk_settings_privacy_policy_alert_title)
                .setMessage(R.string.qk_settings_privacy_policy_alert_message)
                .setPositiveButton(activity.getString(R.string.qk_open),
                    PrivacyPolicyClickListener(activity)
                )
                .setNegativeButton(activity.getString(R.string.qk_cancel), null).show()
        } else {
            openPrivacyPolicy(activity)
        }
    }

    fun openPrivacyPolicyInTab(activity: Activity) {
        // Opens the policy inside a Custom Tab, whereas openPrivacyPolicy hands the URL to
        // whatever app handles ACTION_VIEW.
        openCustomTab(activity, buildPrivacyPolicyUrl(activity))
    }

    fun openPrivacyPolicy(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(buildPrivacyPolicyUrl(activity))))
    }

    fun shareApp(activity: Activity) {
        // The app name is put into the share template, then getShareAppMessage builds the final
        // message. The trailing null leaves the last share argument unset.
        AppLauncherHelper.shareIntent(activity, ShareType.Others,
            activity.getString(R.string.qk_finish_interstitial_share_title),
            QuizContext.getInstance().applicationInformation.getShareAppMessage(activity,
                String.format(activity.getString(R.string.qk_finish_interstitial_share), activity.getString(R.string.qk_app_name))),
            null
        )
    }

    fun showInquiry(activity: FragmentActivity, question: Question?) {
        val dialog = ConfirmationDialog()
        dialog.setMessageRes(R.string.qk_mail_inquiry_ask)
        // Yes starts an inquiry mail about the given question, which may be null. No just
        // dismisses the dialog.
        dialog.setPositiveButton(R.string.qk_yes, InquiryClickListener(activity, question))
        dialog.setNegativeButton(R.string.qk_no, null)
        dialog.display(activity.supportFragmentManager)
    }

    /**
     * Gives the pattern <policy url>?app_id=<package name>&version=<version>. versionOr receives
     * an empty fallback, and the values are inserted without URL encoding.
     */
    fun buildPrivacyPolicyUrl(context: Context) = String.format("%s?app_id=%s&version=%s",
        context.getString(R.string.qk_developer_privacy_policy_url),
        U.UI.packageName,
        MailSender.versionOr("")
    )

    fun showMessageDialog(activity: Activity, titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(activity.getString(R.string.qk_ok), null)
                .show();
    }

    fun openCustomTab(context: Context, uri: String) {
        // setShowTitle makes the Custom Tab toolbar show the page title instead of only the URL.
        CustomTabsIntent.Builder().run {
            setShowTitle(true)
            build().launchUrl(context, Uri.parse(uri))
        }
    }

    private class InquiryClickListener(
        private val activity: FragmentActivity,
        private val question: Question?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A new MailSender is built for each click, so the question is read at click time.
            MailSender.create(activity, question).sendMail(activity)
        }
    }

    private class PrivacyPolicyClickListener(
        private val activity: Activity
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The dialog and the pressed button are ignored, and the policy opens in an external
            // handler.
            openPrivacyPolicy(activity)
        }
    }
}
