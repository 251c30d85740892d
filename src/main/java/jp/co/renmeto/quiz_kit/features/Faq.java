/*
 * Opens the FAQ page in a custom tab, adding the app's bundle ID as the app_id query parameter. If
 * the device is offline, a toast explains and nothing opens; if the configured URL is blank,
 * nothing happens.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;
import android.widget.Toast;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.AppNavigator;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;

public class Faq {

    public static boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.qk_feature_faq_enabled);
    }

    public static void show(Context context) {
        if(!AppUtils.isNetworkConnected(context)) {
            Toast.makeText(context,
                    context.getString(R.string.qk_error_feature_faq_offline_prompt_message),
                    Toast.LENGTH_LONG).show();
            return;
        }

        String url = context.getString(R.string.qk_feature_faq_url);
        if (AppUtils.isBlank(url)) {
            return;
        }

        // "?" is appended directly, so the configured URL is expected to carry no query string of
        // its own.
        url = url + "?app_id=" + QuizContext.getInstance().getApplicationInformation().getBundleID();
        AppNavigator.INSTANCE.openCustomTab(context, url);
    }

}
