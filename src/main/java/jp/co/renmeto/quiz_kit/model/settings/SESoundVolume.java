/*
 * Keeps the sound-effect volume choice as an enum constant name in the default shared preferences,
 * with a gain and a label resource per constant. currentValue falls back to M on a missing or
 * unknown stored name. entryStrings and valueStrings return labels and stored names in the same
 * declaration order.
 */
package jp.co.renmeto.quiz_kit.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jp.co.renmeto.quiz_kit.R;

public enum SESoundVolume {
    Off(0, R.string.qk_settings_sound_off),
    /**
     * These gains differ from the other volume settings: S is 0.2 and M is 0.4, so the default M
     * plays effects at 0.4.
     */
    S(0.2f, R.string.qk_settings_sound_s),
    M(0.4f, R.string.qk_settings_sound_m),
    L(1, R.string.qk_settings_sound_l);

    static final SESoundVolume sDefault = M;

    public static String KEY = SESoundVolume.class.getName();

    float mVolume;
    int mNameResID;

    SESoundVolume(float volume, int nameResID) {
        mVolume = volume;
        mNameResID = nameResID;
    }

    public static SESoundVolume currentValue(Context applicationContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        try {
            String valStr = pref.getString(KEY, sDefault.toString());
            // An unmatched stored name throws IllegalArgumentException inside valueOf and ends in
            // the default.
            return valueOf(valStr);
        } catch (IllegalArgumentException e) {
            return sDefault;
        }
    }

    public static String[] entryStrings(Context applicationContext) {
        String[] retObj = new String[values().length];
        int i = 0;
        for (SESoundVolume value: values()) {
            retObj[i] = applicationContext.getString(value.getNameResID());
            ++i;
        }
        return retObj;
    }

    public static String[] valueStrings() {
        String[] retObj = new String[values().length];
        int i = 0;
        for (SESoundVolume value: values()) {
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
