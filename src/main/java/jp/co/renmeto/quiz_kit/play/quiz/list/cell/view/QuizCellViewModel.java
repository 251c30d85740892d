/*
 * Builds the list row for one quiz. Its renderer inflates the quiz cell layout and writes the
 * quiz's name into it, and selecting the row hands the quiz to QuizChallengeLauncher.
 * TestQuizCellViewModel reuses this class unchanged for test quizzes.
 */
package jp.co.renmeto.quiz_kit.play.quiz.list.cell.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.QuizChallengeLauncher;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;

/**
 * A quiz row of the challenge list: shows the quiz's name and starts its challenge.
 */
public class QuizCellViewModel extends QKViewModel<Quiz> {
    private final Quiz quiz;

    public QuizCellViewModel(Quiz quiz, ClickLocker clickLocker) {
        super(clickLocker);
        this.quiz = quiz;
    }

    @Override
    public QKViewModelCellRenderer<Quiz> createCellRenderer() {
        return new QKViewModelCellRenderer<Quiz>() {
            @Override
            public View createView(ViewGroup parent, LayoutInflater inflater) {
                // Inflated with attachToRoot false, so the list itself adds the view to parent.
                return inflater.inflate(R.layout.qk_study_quiz_cell, parent, false);
            }

            // Ignores the passed view model and position and reads the quiz field of this row,
            // because the renderer is an anonymous inner class of it.
            @Override
            public void bind(View view, CellViewModel<Quiz> viewModel, int position) {
                ((TextView) view.findViewById(R.id.qk_study_quiz_cell_name)).setText(quiz.getName());
            }
        };
    }

    /**
     * Unlike the game rows, no selection sound is played before launching.
     */
    @Override
    public void onSelect(FragmentActivity activity) {
        QuizChallengeLauncher.launchQuizChallenge(activity, quiz);
    }
}
