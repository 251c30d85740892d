package jp.co.renmeto.quiz_kit.study.view_model;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * A text row telling the player that the startup check is not done yet. A tap opens nothing.
 */
public class StudyNoticeViewModel extends StudyObjectViewModel {

    public StudyNoticeViewModel(ClickLocker clickLocker) {
        super(clickLocker);
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new TextStudyObjectCellRenderer(R.layout.qk_study_text_study_object_cell);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.qk_study_notice);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        getClickLocker().unlock();
    }

    /**
     * The notice belongs to no study object.
     */
    @Override
    public StudyObject getStudyObject() {
        return null;
    }
}
