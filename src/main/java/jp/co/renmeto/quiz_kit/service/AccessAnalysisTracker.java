package jp.co.renmeto.quiz_kit.service;

import android.content.Context;
import android.util.Log;

/**
 * Page views. With no analysis server, each page is logged and the last one is kept. Created by
 * name from R.string.qk_access_analysis_tracker_class_name.
 */
public class AccessAnalysisTracker {
    private static final String TAG = "AccessAnalysisTracker";
    private String lastPage;

    public void init(Context context) {
    }

    /**
     * Records the page as "type/id", for example "quiz_categories/s1_c1".
     */
    public void trackPage(String type, String id) {
        lastPage = type + "/" + id;
        Log.d(TAG, lastPage);
    }

    /**
     * Null until trackPage is called.
     */
    public String getLastPage() {
        return lastPage;
    }
}
