package jp.co.renmeto.quiz_kit.component.challenge.quiz.model;

import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;

/**
 * A quiz of questions drawn at random each time getQuestions is called.
 */
public abstract class TestQuiz extends Quiz {
    /** How many questions a test quiz draws. */
    static final int QUESTIONS_COUNT = 5;

    protected TestQuiz(QuizCategory quizCategory, String name) {
        super(quizCategory, name);
    }
}
