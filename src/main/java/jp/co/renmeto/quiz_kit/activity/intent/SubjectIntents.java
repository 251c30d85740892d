/*
 * Stores a subject as its serial ID in an Intent extra and resolves it back from the shared
 * model's subjects.
 */
package jp.co.renmeto.quiz_kit.activity.intent;

import android.content.Intent;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.Subject;

public class SubjectIntents {

    public static Intent putSubject(Intent intent, Subject subject) {
        intent.putExtra("jp.co.renmeto.quiz_kit.subject_index", subject.getSerialID());
        return intent;
    }

    public static Subject getSubject(Intent intent) {
        // A missing extra makes the lookup use key 0.
        return QuizContext.getInstance().getModel().getSubjects().get(intent.getIntExtra("jp.co.renmeto.quiz_kit.subject_index", 0));
    }
}
