package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;

/**
 * How strictly handwritten answers are recognised. Stored by constant name under KEY.
 */
public enum TegakiRecognitionLevel {
    LOW(R.string.qk_settings_tegaki_recognition_level_low),
    MIDDLE(R.string.qk_settings_tegaki_recognition_level_middle),
    HIGH(R.string.qk_settings_tegaki_recognition_level_high);

    /**
     * SharedPreferences key: the class name.
     */
    public static final String KEY = TegakiRecognitionLevel.class.getName();

    private final int resID;

    TegakiRecognitionLevel(int resID) {
        this.resID = resID;
    }

    /**
     * The stored level; the app type's default when none or an unknown name is stored.
     */
    public static TegakiRecognitionLevel currentValue(Context context) {
        TegakiRecognitionLevel defVal = QuizContext.getInstance().getApplicationInformation().getAppType().getDefaultTegakiRecognitionLevel();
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
        for (TegakiRecognitionLevel value : values()) {
            list.add(context.getString(value.resID));
        }
        return list;
    }

    public static List<String> valueStrings() {
        List<String> list = new ArrayList<>();
        for (TegakiRecognitionLevel value : values()) {
            list.add(value.toString());
        }
        return list;
    }

    public int getResID() {
        return resID;
    }
}
