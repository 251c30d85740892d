package jp.co.renmeto.quiz_kit.study.content.builder;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;

/**
 * The content manager of a category with no study content. Callers compare with INSTANCE to leave the
 * study cell out.
 */
public class NullStudyContentManager implements StudyContentManager {
    public static final NullStudyContentManager INSTANCE = new NullStudyContentManager();

    private NullStudyContentManager() {
    }

    @Override
    public boolean isCheckOnline() {
        return false;
    }

    @Override
    public int offlinePromptMessageResourceID() {
        return 0;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createChallengeListCellRenderer() {
        return null;
    }

    @Override
    public void openStudyContent(QuizCategory quizCategory, FragmentActivity activity) {
    }
}
