/*
 * Opens a category's study page, whose URL is fixed at construction, in ProgressHTMLActivity.
 * isCheckOnline returning true, together with the offline prompt resource, lets a caller stop the
 * tap while offline; the study cell shows plain text through TextStudyObjectCellRenderer.
 */
package jp.co.renmeto.quiz_kit.study.content.builder;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.ProgressHTMLActivity;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.TextStudyObjectCellRenderer;

/**
 * The study content of a category that has a study page: the page opens in ProgressHTMLActivity,
 * and only while online.
 */
public class WebStudyContentManager implements StudyContentManager {
    private final String url;

    public WebStudyContentManager(String url) {
        this.url = url;
    }

    @Override
    public boolean isCheckOnline() {
        // Always true: the page is loaded from url, so nothing can be shown without a network.
        return true;
    }

    @Override
    public int offlinePromptMessageResourceID() {
        return R.string.qk_study_study_content_offline_prompt_message;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createChallengeListCellRenderer() {
        return new TextStudyObjectCellRenderer(R.layout.qk_study_text_study_object_cell);
    }

    @Override
    public void openStudyContent(QuizCategory quizCategory, FragmentActivity activity) {
        // Started from the given activity, so Back returns to the list that opened it.
        Intent intent = new Intent(activity, ProgressHTMLActivity.class);
        // The title is the category name and the localized study content label joined by a space,
        // e.g. a category named Kanji gives "Kanji " followed by that label.
        intent.putExtra("jp.co.renmeto.quiz_kit.title_name", quizCategory.getName() + " " + activity.getString(R.string.qk_study_study_content));
        intent.putExtra("jp.co.renmeto.quiz_kit.url", url);
        activity.startActivity(intent);
    }
}
