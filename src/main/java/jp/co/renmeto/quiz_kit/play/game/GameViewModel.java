/*
 * Serves as the list row shared by the game modes: a subclass supplies only the category and a
 * name string resource. The row's text comes from that resource, and its cell uses the text study
 * object layout. Selecting it plays the style's selection sound and then launches the category's
 * test quiz rather than anything mode-specific. The category also serves as the row's study
 * object.
 */
package jp.co.renmeto.quiz_kit.play.game;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.QuizChallengeLauncher;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.StudyObjectViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.TextStudyObjectCellRenderer;

/**
 * A game mode's row of the challenge list. It shows the mode's name and, as no mode has a game of
 * its own, starts the category's test quiz.
 */
public abstract class GameViewModel extends StudyObjectViewModel {
    private final QuizCategory category;

    private final int nameResID;

    protected GameViewModel(QuizCategory category, int nameResID, ClickLocker clickLocker) {
        super(clickLocker);
        this.category = category;
        this.nameResID = nameResID;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new TextStudyObjectCellRenderer(R.layout.qk_study_text_study_object_cell);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(nameResID);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        // The sound resource comes from the app-wide style, so every game row plays the same one.
        GR.i().getOGGSoundPlayer().play(QuizContext.getInstance().getStyle().selectStudyObjectResID());

        // getTestQuiz returns the single CategoryTestQuiz held by the category's
        // QuizCategoryQuizzes, so arcade and survival rows of one category start the same quiz.
        QuizChallengeLauncher.launchQuizChallenge(activity, category.getQuizzes().getTestQuiz());
    }

    @Override
    public StudyObject getStudyObject() {
        return category;
    }
}
