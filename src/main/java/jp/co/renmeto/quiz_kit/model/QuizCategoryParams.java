/*
 * Builds a category's survival and arcade challenge parameters once, from the category given at
 * construction, and each getter returns that same instance every time. QuizCategory creates it in
 * its own constructor, before load runs.
 */
package jp.co.renmeto.quiz_kit.model;

import jp.co.renmeto.quiz_kit.component.challenge.arcade.model.ArcadeChallengeParam;
import jp.co.renmeto.quiz_kit.component.challenge.survival.model.SurvivalChallengeParam;

/**
 * The parameters of a category's survival and arcade challenges.
 */
public class QuizCategoryParams {
    private final SurvivalChallengeParam survival;
    private final ArcadeChallengeParam arcade;

    public QuizCategoryParams(QuizCategory quizCategory) {
        survival = new SurvivalChallengeParam(quizCategory);
        arcade = new ArcadeChallengeParam(quizCategory);
    }

    public SurvivalChallengeParam getSurvival() {
        return survival;
    }

    public ArcadeChallengeParam getArcade() {
        return arcade;
    }
}
