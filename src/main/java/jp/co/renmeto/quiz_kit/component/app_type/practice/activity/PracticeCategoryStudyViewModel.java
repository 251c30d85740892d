/*
 * A row that opens a category's study content. The row takes every behaviour from the category's
 * study content manager: whether to check that the device is online, which offline message to
 * show, the cell renderer, and what opening actually does. It also shows the category name as its
 * title.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.StudyObjectViewModel;

/**
 * 学習コンテンツを開く
 *
 */

public class PracticeCategoryStudyViewModel extends StudyObjectViewModel {

    QuizCategory category;

    public PracticeCategoryStudyViewModel(QuizCategory category, ClickLocker clickLocker) {
        // category.getStudyContentManager() is called before the field is assigned, so the
        // category must not be null. The online-check flag and the offline prompt resource are
        // passed to the base class here.
        super(clickLocker, category.getStudyContentManager().isCheckOnline(), category.getStudyContentManager().offlinePromptMessageResourceID());
        this.category = category;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return category.getStudyContentManager().createChallengeListCellRenderer();
    }

    @Override
    public String getTitle(Context context) {
        // For example, a category named "Algebra" gets the title "Algebra" followed by a space and
        // the localized qk_study_study_content string.
        return category.getName() + " " + context.getString(R.string.qk_study_study_content);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        GR.i().getOGGSoundPlayer().play(QuizContext.getInstance().getStyle().selectStudyObjectResID());

        category.getStudyContentManager().openStudyContent(category, activity);
    }

    @Override
    public StudyObject getStudyObject() {
        return category;
    }
}
