/*
 * Hands the quiz's questions to Challenge once, at construction, and keeps the quiz for the result
 * screen's name and full-marks check.
 */
package jp.co.renmeto.quiz_kit.component.challenge.quiz.model;

import android.content.Context;

import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;

/**
 * A challenge over one quiz's questions, in the quiz's order.
 */
public class QuizChallenge extends Challenge {
    private final Quiz quiz;

    public QuizChallenge(Quiz quiz) {
        // A TestQuiz's random draw is fixed here for the whole challenge.
        super(quiz.getQuestions());
        this.quiz = quiz;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    @Override
    public String getName(Context context) {
        return quiz.getName();
    }
}
