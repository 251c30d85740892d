/*
 * A category-list row for a category's test quiz. Its label is the quiz's name, and a tap hands
 * that quiz and the activity to QuizChallengeLauncher to start the challenge.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.activity.QuizChallengeLauncher;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.CategoryTestQuiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * Shows the category's test quiz and starts its challenge.
 */
public class TestQuizCell extends TextCell {

    /**
     * The constructor takes a CategoryTestQuiz, but TextCell stores it in the quiz field as a
     * plain Quiz.
     */
    public TestQuizCell(CategoryTestQuiz testQuiz, ClickLocker clickLocker) {
        super(testQuiz, clickLocker);
    }

    @Override
    protected CharSequence getText(Context context) {
        return quiz.getName();
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        QuizChallengeLauncher.launchQuizChallenge(activity, quiz);
    }
}
