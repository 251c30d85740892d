/*
 * Abstract base of every quiz: subclasses decide where the questions come from, while the category
 * and display name are fixed at construction.
 */
package jp.co.renmeto.quiz_kit.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * A named set of questions that a challenge plays.
 */
public abstract class Quiz {
    private final QuizCategory quizCategory;
    private final String name;

    protected Quiz(QuizCategory quizCategory, String name) {
        this.quizCategory = quizCategory;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public QuizCategory getQuizCategory() {
        return quizCategory;
    }

    /**
     * The list can be empty, as NullQuiz shows, so callers must not assume a first question.
     */
    public abstract List<Question> getQuestions();
}
