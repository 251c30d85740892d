package jp.co.renmeto.quiz_kit.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import jp.co.renmeto.quiz_kit.QuizApplication;

/**
 * The installation ID: a random UUID made on the first start and kept in the default preferences.
 * Nothing is sent anywhere. Created by name from R.string.qk_id_service_class_name.
 */
public class IDService {
    private static final String KEY = "IDService#id";
    private String id;

    public void init(QuizApplication application, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
    }

    public String getID() {
        return id;
    }
}
