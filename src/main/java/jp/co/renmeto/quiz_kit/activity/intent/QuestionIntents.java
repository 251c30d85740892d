/*
 * Stores a question as its serial ID in an Intent extra and resolves it back through the shared
 * model's question collection.
 */
package jp.co.renmeto.quiz_kit.activity.intent;

import android.content.Intent;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.question.Question;

public class QuestionIntents {

    public static Intent putQuestion(Intent intent, Question question) {
        intent.putExtra("jp.co.renmeto.quiz_kit.qestion_serial_id", question.getSerialID());
        return intent;
    }

    public static Question getQuestion(Intent intent) {
        // If the extra is missing, the lookup uses key 0.
        return QuizContext.getInstance().getModel().getQuestions().get(intent.getIntExtra("jp.co.renmeto.quiz_kit.qestion_serial_id", 0));
    }
}
