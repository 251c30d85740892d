/*
 * Carries the category a survival challenge runs on; it is set once in the constructor and only
 * read back through the getter.
 */
package jp.co.renmeto.quiz_kit.component.challenge.survival.model;

import jp.co.renmeto.quiz_kit.model.QuizCategory;

/**
 * The survival challenge of one category.
 */
public class SurvivalChallengeParam {
    private final QuizCategory quizCategory;

    public SurvivalChallengeParam(QuizCategory quizCategory) {
        this.quizCategory = quizCategory;
    }

    public QuizCategory getQuizCategory() {
        return quizCategory;
    }
}
