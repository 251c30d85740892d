/*
 * A category-list row labelled with a fixed study-content string. A tap reads the quiz's category
 * at that moment and passes the category and the activity to that category's study content
 * manager, which decides what opens.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * Opens what the quiz's category's study content manager opens.
 */
public class StudyContentCell extends TextCell {

    public StudyContentCell(Quiz quiz, ClickLocker clickLocker) {
        super(quiz, clickLocker);
    }

    @Override
    protected CharSequence getText(Context context) {
        return context.getString(R.string.qk_study_study_content);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        QuizCategory category = quiz.getQuizCategory();
        category.getStudyContentManager().openStudyContent(category, activity);
    }
}
