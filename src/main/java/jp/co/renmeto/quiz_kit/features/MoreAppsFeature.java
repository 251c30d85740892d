/*
 * Reads the more-apps feature's boolean resource flags afresh on each call.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;

import jp.co.renmeto.quiz_kit.R;

public class MoreAppsFeature {

    public static boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.qk_feature_more_apps_enabled);
    }

    /**
     * Independent of isEnabled: it reads its own flag even when the feature is off.
     */
    public static boolean isSubject(Context context) {
        return context.getResources().getBoolean(R.bool.qk_feature_more_apps_is_subject);
    }

}
