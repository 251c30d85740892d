package jp.co.renmeto.quiz_kit.study.view_model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * A cell for one study object. With checkOnline, a tap while offline shows the offline prompt
 * instead of selecting.
 */
public abstract class StudyObjectViewModel extends QKViewModel<StudyObject> {
    private final boolean checkOnline;

    private final int offlinePromptResId;

    public StudyObjectViewModel(ClickLocker clickLocker) {
        this(clickLocker, false, 0);
    }

    public StudyObjectViewModel(ClickLocker clickLocker, boolean checkOnline, int offlinePromptResId) {
        super(clickLocker);
        this.checkOnline = checkOnline;
        this.offlinePromptResId = offlinePromptResId;
    }

    public abstract StudyObject getStudyObject();

    /**
     * The text the cell shows: the study object's name unless overridden.
     */
    public String getTitle(Context context) {
        return getStudyObject().getName();
    }

    @Override
    public void onClick(Activity activity) {
        if (checkOnline && !AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, offlinePromptResId, Toast.LENGTH_SHORT).show();
            return;
        }
        super.onClick(activity);
    }
}
