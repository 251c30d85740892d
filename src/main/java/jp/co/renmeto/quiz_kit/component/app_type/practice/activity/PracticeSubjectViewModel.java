/*
 * A text row for one subject. When selected, it plays the selection sound from the global
 * QuizContext style and starts PracticeStudySubjectActivity with the subject stored in the intent.
 * The same subject is returned as the row's study object.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.SubjectIntents;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.StudyObjectViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.TextStudyObjectCellRenderer;

/**
 * 科目の勉強画面を開く
 */

public class PracticeSubjectViewModel extends StudyObjectViewModel {

    Subject subject;

    public PracticeSubjectViewModel(Subject subject, ClickLocker clickLocker) {
        super(clickLocker);
        this.subject = subject;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new TextStudyObjectCellRenderer(R.layout.qk_study_text_study_object_cell);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        GR.i().getOGGSoundPlayer().play(QuizContext.getInstance().getStyle().selectStudyObjectResID());

        // The subject must go on the intent because PracticeStudySubjectActivity.loadIntentExtras
        // reads it back with SubjectIntents.getSubject; its style, rows and title all depend on
        // it.
        Intent intent = new Intent(activity, PracticeStudySubjectActivity.class);
        SubjectIntents.putSubject(intent, subject);
        activity.startActivity(intent);
    }

    @Override
    public StudyObject getStudyObject() {
        return subject;
    }
}
