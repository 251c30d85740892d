/*
 * One study-list cell that holds all quizzes of a category as nested rows. The constructor asks
 * the app's AppType for one view model per loaded quiz, with the test quiz first when TestQuiz is
 * enabled, all sharing the screen's ClickLocker. The renderer inflates the list layout and, on
 * every bind, inflates and binds a view per row and sends its taps to that row's onClick, which
 * goes through the shared locker. A tap on the cell outside the rows only releases the lock.
 */
package jp.co.renmeto.quiz_kit.study.view_model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.features.TestQuiz;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.service.AppType;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * One cell listing the category's quizzes as rows, the test quiz first when the feature is on.
 * The rows come from the AppType and share the screen's ClickLocker.
 */
public class QuizListViewModel extends QKViewModel<StudyObject> {
    private final Activity activity;

    /**
     * Filled once in the constructor; list order is display order, with the test quiz at index 0
     * when present.
     */
    private final List<QKViewModel<Quiz>> rows = new ArrayList<>();

    public QuizListViewModel(QuizCategory category, Activity activity, ClickLocker clickLocker) {
        super(clickLocker);
        this.activity = activity;
        AppType appType = QuizContext.getInstance().getApplicationInformation().getAppType();
        // Checked once here, so switching the feature takes effect only for cells built
        // afterwards.
        if (TestQuiz.isEnabled(activity)) {
            rows.add(appType.buildChallengeListTestQuizViewModel(category.getQuizzes().getTestQuiz(), clickLocker));
        }
        // Only quizzes already loaded get a row; e.g. three loaded quizzes and an enabled test
        // quiz give four rows.
        for (Quiz quiz : category.getQuizzes().getLoadedQuizzes()) {
            rows.add(appType.buildChallengeListQuizViewModel(quiz, clickLocker));
        }
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new QKViewModelCellRenderer<StudyObject>() {
            @Override
            public View createView(ViewGroup parent, LayoutInflater inflater) {
                return inflater.inflate(R.layout.qk_study_quiz_list_cell, parent, false);
            }

            /**
             * Rebuilds the rows on every bind, so a redraw shows each quiz's current state.
             */
            @Override
            public void bind(View view, CellViewModel<StudyObject> viewModel, int position) {
                ViewGroup list = view.findViewById(R.id.qk_study_quiz_list);
                // Clearing first keeps a rebind from adding a second copy of every row.
                list.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(list.getContext());
                for (int i = 0; i < rows.size(); i++) {
                    final QKViewModel<Quiz> row = rows.get(i);
                    // Each row's renderer is made once by getRenderer, but a new row view is
                    // inflated on each bind.
                    View rowView = row.getRenderer().createView(list, inflater);
                    row.getRenderer().bind(rowView, row, i);
                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's onClick locks the shared ClickLocker, so of two quick taps
                            // on different rows only the first opens its screen.
                            row.onClick(activity);
                        }
                    });
                    list.addView(rowView);
                }
            }
        };
    }

    /**
     * A tap beside the rows opens nothing.
     */
    @Override
    public void onSelect(FragmentActivity activity) {
        // Releases the lock taken in onClick, so the next tap on a row goes through.
        getClickLocker().unlock();
    }
}
