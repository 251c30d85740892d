/*
 * Holds one SharedPreferences handle in a static singleton that every caller shares; load fills it
 * from a Context.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, loaded once at start.
 */
public class PreferenceStore {
    public static final PreferenceStore store = new PreferenceStore();

    private SharedPreferences preferences;

    public void load(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null until load has run, because the field has no other initial value.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }
}
