/*
 * Reports two test-quiz feature flags, each read from its own boolean resource on every call with
 * no caching.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;

import jp.co.renmeto.quiz_kit.R;

public class TestQuiz {

    public static boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.qk_feature_test_quiz_enabled);
    }

    public static boolean isSubject(Context context) {
        return context.getResources().getBoolean(R.bool.qk_feature_test_quiz_is_subject);
    }

}
