/*
 * Contract for a category's study content: whether opening it needs a connection, which message to
 * show when offline, the renderer for its study cell, and how to open it from an activity.
 */
package jp.co.renmeto.quiz_kit.study.content.builder;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;

/**
 * The study content of a category, opened from its study cell.
 */
public interface StudyContentManager {
    boolean isCheckOnline();

    int offlinePromptMessageResourceID();

    QKViewModelCellRenderer<StudyObject> createChallengeListCellRenderer();

    void openStudyContent(QuizCategory quizCategory, FragmentActivity activity);
}
