/*
 * Same scheme as the background-music setting, but for question audio: it stores a constant name
 * under this class's name in the default shared preferences and maps each constant to a gain and a
 * label resource. currentValue returns the default when the key is absent or the name is unknown,
 * and the two array builders share declaration order so their indices line up.
 */
package jp.co.renmeto.quiz_kit.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.renmeto.quiz_kit.R;

public enum QuestionSoundVolume {
    Off(0, R.string.qk_settings_sound_off),
    S(0.25f, R.string.qk_settings_sound_s),
    M(0.5f, R.string.qk_settings_sound_m),
    L(1, R.string.qk_settings_sound_l);

    /**
     * The default is L, so without a stored choice question audio plays at full gain 1.
     */
    static final QuestionSoundVolume sDefault = L;

    public static String KEY = QuestionSoundVolume.class.getName();

    float mVolume;
    int mNameResID;

    QuestionSoundVolume(float volume, int nameResID) {
        mVolume = volume;
        mNameResID = nameResID;
    }

    public static QuestionSoundVolume currentValue(Context applicationContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        try {
            String valStr = pref.getString(KEY, sDefault.toString());
            // valueOf throws IllegalArgumentException for an unknown name, and the catch turns
            // that into the default.
            return valueOf(valStr);
        } catch (IllegalArgumentException e) {
            return sDefault;
        }
    }

    public static String[] entryStrings(Context applicationContext) {
        String[] retObj = new String[values().length];
        int i = 0;
        for (QuestionSoundVolume value: values()) {
            retObj[i] = applicationContext.getString(value.getNameResID());
            ++i;
        }
        return retObj;
    }

    public static String[] valueStrings() {
        String[] retObj = new String[values().length];
        int i = 0;
        for (QuestionSoundVolume value: values()) {
            retObj[i] = value.toString();
            ++i;
        }
        return retObj;
    }

    public int getNameResID() {
        return mNameResID;
    }

    public float getVolume() {
        return mVolume;
    }
}
