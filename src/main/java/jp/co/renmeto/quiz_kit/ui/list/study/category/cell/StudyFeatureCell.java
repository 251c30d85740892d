/*
 * A category-list row labelled with the category's name, one space and a study-feature string. A
 * tap starts GalleryKanjiKakiQuestionsActivity with this category put into the intent through
 * QuizCategoryIntents.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.GalleryKanjiKakiQuestionsActivity;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * The study feature row of a category. A tap opens the category's kanji gallery.
 */
public class StudyFeatureCell extends TextCell {
    /**
     * Both the label and the tap read this category, not the quiz that TextCell holds.
     */
    private final QuizCategory category;

    public StudyFeatureCell(Quiz quiz, QuizCategory category, ClickLocker clickLocker) {
        super(quiz, clickLocker);
        this.category = category;
    }

    @Override
    protected CharSequence getText(Context context) {
        return category.getName() + " " + context.getString(R.string.qk_study_study_feature);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        Intent intent = new Intent(activity, GalleryKanjiKakiQuestionsActivity.class);
        // The category must go into the intent before startActivity below, because the intent is
        // sent as it stands at that call.
        QuizCategoryIntents.putCategory(intent, category);
        activity.startActivity(intent);
    }
}
