/*
 * Builds and sends a support inquiry email. The companion's create gathers the recipient and
 * subject from string resources and assembles a body from the inquiry text, an optional question
 * location, and device, OS, WebView and app version details. It returns a MailSender that holds
 * these three strings. sendMail then hands them to an email app through a chooser.
 */
package jp.co.renmeto.quiz_kit.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import androidx.core.content.pm.PackageInfoCompat
import jp.co.renmeto.quiz_kit.QuizContext
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.U
import java.util.Locale

class MailSender(
    private val mTo: String,
    private val mSubject: String,
    private val mBody: String
) {

    fun sendMail(activity: Activity) {
        // The mailto URI and ACTION_SENDTO limit the handlers to email apps, and the subject
        // doubles as the chooser title.
        val uri = Uri.parse("mailto:%s".format(mTo))
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra(Intent.EXTRA_SUBJECT, mSubject)
        intent.putExtra(Intent.EXTRA_TEXT, mBody)
        activity.startActivity(Intent.createChooser(intent, mSubject))
    }

    companion object {
        fun appendVersionName(prefix:String) : String {
            return prefix + QuizContext.getInstance().applicationInformation.versionName
        }

        /**
         * The app's version name, or fallback when it has none.
         */
        fun versionOr(fallback: String) : String {
            return QuizContext.getInstance().applicationInformation.versionName ?: fallback
        }
        /**
         * For a null question this returns an empty string, so the body's slot for it adds
         * nothing. Otherwise the result ends with its own newline, for example
         * "QuestionID:12\nQuetionPath:Math > Algebra > Quiz1\n", with the quiz name added only
         * when a quiz is set.
         */
        private fun buildQuestionPath(question: Question?) : String {
            if (question == null) {
                return ""
            }
            val categoryPathS = ArrayList<String>()
            categoryPathS.add(question.quizCategory.subject.name)
            categoryPathS.add(question.quizCategory.name)
            if (question.quiz != null) {
                categoryPathS.add(question.quiz.name)
            }
            return "QuestionID:%s\nQuetionPath:%s\n".format(
                question.getID(), categoryPathS.joinToString(" > "))
        }

        fun getWebViewVersion(context: Context): String {
            try {
                val webviewPackageName = "com.google.android.webview"
                // getPackageInfo throws NameNotFoundException when the package is absent, and the
                // catch lets that case fall through to "NotFound". A found package gives name and
                // code joined by a space, such as "120.0 1234".
                val packageInfo = context.packageManager.getPackageInfo(webviewPackageName, 0)
                if (packageInfo != null) {
                    val versionName = packageInfo.versionName
                    val versionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
                    return "$versionName $versionCode"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // System WebView is not installed
            }
            return "NotFound"
        }
        fun create(context: Context, question: Question?) : MailSender {
            // The four build fields are joined with no separator between them.
            val deviceModel = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
            val osVersion = Build.VERSION.RELEASE ?: ""
            val webViewVersion = getWebViewVersion(context)
            // A throwaway WebView is built only to read its default user agent, so create must run
            // on the main thread, as WebView construction requires.
            val userAgent = WebView(context).settings?.userAgentString ?: ""

            val appInfo = "%s(android %s, %s)".format(
                context.getString(R.string.qk_app_name), U.UI.packageName,
                appendVersionName("Ver"))
            val to = context.getString(R.string.qk_mail_to)
            val subject = context.getString(R.string.qk_mail_inquiry_subject, appInfo)

            // Locale.ENGLISH keeps the formatting the same whatever the device locale is. No
            // newline follows the question-path slot because that text supplies its own.
            val mailBody = String.format(Locale.ENGLISH,
                "%s\n%sDevice:%s\nandroid:%s\nSystemWebView:%s\nWebView:%s\nApp:%s\nVersion:%s",
                context.getString(R.string.qk_mail_inquiry_body),
                buildQuestionPath(question),
                deviceModel, osVersion, webViewVersion,
                userAgent,
                U.UI.packageName, QuizContext.getInstance().applicationInformation.getHumanReadbleVersionName(context, ""))
            return MailSender(to, subject, mailBody)
        }
    }
}
