package jp.co.renmeto.quiz_kit.play.game.survival.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.QuizChallengeLauncher;
import jp.co.renmeto.quiz_kit.component.challenge.survival.model.SurvivalChallengeParam;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.StudyObjectViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.TextStudyObjectCellRenderer;

/**
 * The survival row of the challenge list. It shows the mode's name and, as the mode has no game of
 * its own, starts the category's test quiz.
 */
public class SurvivalViewModel extends StudyObjectViewModel {
    private final SurvivalChallengeParam param;

    public SurvivalViewModel(SurvivalChallengeParam param, ClickLocker clickLocker) {
        super(clickLocker);
        this.param = param;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new TextStudyObjectCellRenderer(R.layout.qk_study_text_study_object_cell);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.qk_study_survival);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        GR.i().getOGGSoundPlayer().play(QuizContext.getInstance().getStyle().selectStudyObjectResID());

        QuizChallengeLauncher.launchQuizChallenge(activity, param.getQuizCategory().getQuizzes().getTestQuiz());
    }

    @Override
    public StudyObject getStudyObject() {
        return param.getQuizCategory();
    }
}
