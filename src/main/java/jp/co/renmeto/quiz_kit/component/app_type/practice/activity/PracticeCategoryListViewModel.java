/*
 * A list row for one quiz category that draws as a plain text cell. When it is selected, it plays
 * the current style's selection sound and opens PracticeChallengeListActivity for this category.
 * The ClickLocker is handed to the base class. The stored category fills both the intent extra and
 * the study object the row reports.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.StudyObjectViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.TextStudyObjectCellRenderer;

/**
 * 問題種別のチャレンジリストを開く
 *
 */

public class PracticeCategoryListViewModel extends StudyObjectViewModel {

    QuizCategory category;

    public PracticeCategoryListViewModel(QuizCategory category, ClickLocker clickLocker) {
        super(clickLocker);
        this.category = category;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new TextStudyObjectCellRenderer(R.layout.qk_study_text_study_object_cell);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        GR.i().getOGGSoundPlayer().play(QuizContext.getInstance().getStyle().selectStudyObjectResID());

        Intent intent = new Intent(activity, PracticeChallengeListActivity.class);
        // The category has to travel on the intent because
        // PracticeChallengeListActivity.loadIntentExtras reads it back with
        // QuizCategoryIntents.getCategory; without it that screen has no category to build from.
        QuizCategoryIntents.putCategory(intent, category);
        activity.startActivity(intent);
    }

    @Override
    public StudyObject getStudyObject() {
        return category;
    }
}
