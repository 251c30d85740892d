/*
 * Resolves a subject group from an Intent's index extra using the shared model.
 */
package jp.co.renmeto.quiz_kit.activity.intent;

import android.content.Intent;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.SubjectGroup;

public class SubjectGroupIntents {

    public static SubjectGroup getSubjectGroup(Intent intent) {
        // A missing extra defaults to 0.
        int subjectGroupIndex = intent.getIntExtra("jp.co.renmeto.quiz_kit.subject_group_index", 0);
        return QuizContext.getInstance().getModel().getSubjectGroups().get(subjectGroupIndex);
    }
}
