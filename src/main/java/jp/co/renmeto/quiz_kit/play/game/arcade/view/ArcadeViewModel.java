/*
 * Builds the arcade row: it takes the category from the challenge parameter and the arcade label
 * string. Selection is handled by GameViewModel, which starts the category's test quiz.
 */
package jp.co.renmeto.quiz_kit.play.game.arcade.view;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.challenge.arcade.model.ArcadeChallengeParam;
import jp.co.renmeto.quiz_kit.play.game.GameViewModel;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * The arcade row of the challenge list.
 */
public class ArcadeViewModel extends GameViewModel {
    public ArcadeViewModel(ArcadeChallengeParam param, ClickLocker clickLocker) {
        super(param.getQuizCategory(), R.string.qk_study_arcade, clickLocker);
    }
}
