/*
 * Inflates the simple result layout, fills in the score from the base and decides whether the
 * full-marks line appears.
 */
package jp.co.renmeto.quiz_kit.challenge.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallenge;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;

/**
 * Shows the score and, when every answer was right on a quiz challenge, the full-marks name.
 */
public class SimpleChallengeResultViewHolder extends ChallengeResultViewHolder {

    public SimpleChallengeResultViewHolder(ChallengeActivity activity) {
        super(activity);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.qk_challenge_result_simple, parent, false);
        ((TextView) view.findViewById(R.id.qk_challenge_result_score)).setText(getScoreText());

        TextView mantenView = view.findViewById(R.id.qk_challenge_result_manten);
        Challenge challenge = activity.getChallenge();
        // For example, 5 of 5 cleared on a QuizChallenge sets the name AppType gives for that
        // quiz; 4 of 5, or any other Challenge type, hides the line. An empty quiz gives 0 of 0
        // and also shows it.
        if (challenge instanceof QuizChallenge && challenge.getClearedCount() == challenge.getAnswerCount()) {
            mantenView.setText(QuizContext.getInstance().getApplicationInformation().getAppType()
                    .mantenNameResIDFromQuiz(((QuizChallenge) challenge).getQuiz()));
        } else {
            // Hidden rather than left blank, so it takes no space.
            mantenView.setVisibility(View.GONE);
        }
        return view;
    }
}
