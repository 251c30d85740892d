/*
 * Builds the survival row: it takes the category from the challenge parameter and the survival
 * label string. Selection is handled by GameViewModel, which starts the category's test quiz.
 */
package jp.co.renmeto.quiz_kit.play.game.survival.view;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.challenge.survival.model.SurvivalChallengeParam;
import jp.co.renmeto.quiz_kit.play.game.GameViewModel;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * The survival row of the challenge list.
 */
public class SurvivalViewModel extends GameViewModel {
    public SurvivalViewModel(SurvivalChallengeParam param, ClickLocker clickLocker) {
        super(param.getQuizCategory(), R.string.qk_study_survival, clickLocker);
    }
}
