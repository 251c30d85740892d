package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;

/**
 * How long recognition waits after the last stroke. Stored by constant name under KEY.
 */
public enum TegakiRecognitionLatency {
    Latency300(300),
    Latency500(500),
    Latency1000(1000);

    public static final String KEY = TegakiRecognitionLatency.class.getName();

    private final int millis;

    TegakiRecognitionLatency(int millis) {
        this.millis = millis;
    }

    /**
     * The stored latency; the app type's default when none or an unknown name is stored.
     */
    public static TegakiRecognitionLatency currentValue(Context context) {
        TegakiRecognitionLatency defVal = QuizContext.getInstance().getApplicationInformation().getAppType().getDefaultTegakiLatency();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return valueOf(pref.getString(KEY, defVal.toString()));
        } catch (IllegalArgumentException e) {
            return defVal;
        }
    }

    /**
     * Labels in values() order, matching valueStrings index by index.
     */
    public static List<String> entryStrings(Context context) {
        List<String> list = new ArrayList<>();
        for (TegakiRecognitionLatency value : values()) {
            list.add(value.getName(context));
        }
        return list;
    }

    public static List<String> valueStrings() {
        List<String> list = new ArrayList<>();
        for (TegakiRecognitionLatency value : values()) {
            list.add(value.toString());
        }
        return list;
    }

    /**
     * The label shown to the user, e.g. "0.5秒".
     */
    public String getName(Context context) {
        return context.getString(R.string.qk_settings_tegaki_recognition_latency_name, millis / 1000f);
    }
}
