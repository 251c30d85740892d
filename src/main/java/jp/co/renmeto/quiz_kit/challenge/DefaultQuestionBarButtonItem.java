package jp.co.renmeto.quiz_kit.challenge;

import jp.co.renmeto.quiz_kit.R;

/**
 * The label button with the default label, qk_challenge_show_answer.
 */
public class DefaultQuestionBarButtonItem extends LabelQuestionBarButtonItem {
    public DefaultQuestionBarButtonItem() {
        super(R.string.qk_challenge_show_answer);
    }
}
