package jp.co.renmeto.quiz_kit.model;

import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The quiz of a category's cells that play no quiz. It has no questions.
 */
public class NullQuiz extends Quiz {
    public NullQuiz(QuizCategory quizCategory) {
        super(quizCategory, "");
    }

    @Override
    public List<Question> getQuestions() {
        return Collections.emptyList();
    }
}
