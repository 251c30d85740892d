package jp.co.renmeto.quiz_kit.challenge.result;

import android.view.View;
import android.view.ViewGroup;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity;

/**
 * Builds the view that shows the activity's finished challenge. A class named in
 * qk_feature_challenge_result_class_name extends this with a public (ChallengeActivity)
 * constructor.
 */
public abstract class ChallengeResultViewHolder {
    protected final ChallengeActivity activity;

    public ChallengeResultViewHolder(ChallengeActivity activity) {
        this.activity = activity;
    }

    public abstract View createView(ViewGroup parent);

    /**
     * The score as "cleared / answer count".
     */
    protected String getScoreText() {
        return activity.getString(R.string.qk_challenge_result_score,
                activity.getChallenge().getClearedCount(), activity.getChallenge().getAnswerCount());
    }
}
