/*
 * Stores the background-music volume choice in the default shared preferences as an enum constant
 * name, and maps each constant to a playback gain and a display string resource. currentValue
 * reads the stored name back and falls back to M. entryStrings and valueStrings both walk values()
 * in declaration order, so label i and stored name i belong to the same constant.
 */
package jp.co.renmeto.quiz_kit.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.renmeto.quiz_kit.R;

public enum BGMSoundVolume {
    Off(0, R.string.qk_settings_sound_off),
    S(0.25f, R.string.qk_settings_sound_s),
    M(0.5f, R.string.qk_settings_sound_m),
    L(1, R.string.qk_settings_sound_l);

    static final BGMSoundVolume sDefault = M;

    public static String KEY = BGMSoundVolume.class.getName();

    float mVolume;
    int mNameResID;

    BGMSoundVolume(float volume, int nameResID) {
        mVolume = volume;
        mNameResID = nameResID;
    }

    public static BGMSoundVolume currentValue(Context applicationContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        try {
            String valStr = pref.getString(KEY, sDefault.toString());
            // A stored name that matches no constant makes valueOf throw IllegalArgumentException,
            // so a stale or renamed value yields the default instead of a crash.
            return BGMSoundVolume.valueOf(valStr);
        } catch (IllegalArgumentException e) {
            return sDefault;
        }
    }

    public static String[] entryStrings(Context applicationContext) {
        String[] retObj = new String[values().length];
        int i = 0;
        for (BGMSoundVolume value: values()) {
            retObj[i] = applicationContext.getString(value.getNameResID());
            ++i;
        }
        return retObj;
    }

    public static String[] valueStrings() {
        String[] retObj = new String[values().length];
        int i = 0;
        for (BGMSoundVolume value: values()) {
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

    public boolean isVolumeOn() {
        // With the gains declared here, S (0.25), M and L count as on, and only Off (0) falls
        // below 0.2.
        return getVolume() >= 0.2f;
    }
}
