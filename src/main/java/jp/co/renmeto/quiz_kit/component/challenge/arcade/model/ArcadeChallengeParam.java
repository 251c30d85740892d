/*
 * Carries the category an arcade challenge runs on; it is set once in the constructor and only
 * read back through the getter.
 */
package jp.co.renmeto.quiz_kit.component.challenge.arcade.model;

import jp.co.renmeto.quiz_kit.model.QuizCategory;

/**
 * The arcade challenge of one category.
 */
public class ArcadeChallengeParam {
    private final QuizCategory quizCategory;

    public ArcadeChallengeParam(QuizCategory quizCategory) {
        this.quizCategory = quizCategory;
    }

    public QuizCategory getQuizCategory() {
        return quizCategory;
    }
}
