/*
 * Opens the quiz challenge screen for a given quiz after a delay. BGM is stopped at once, then a
 * Handler posts the launch. The posted task encodes the quiz as type, category index and quiz
 * index extras through QuizSource.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import jp.co.renmeto.quiz_kit.activity.intent.QuizSource;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.activity.QuizChallengeActivity;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.Quiz;

public class QuizChallengeLauncher {

    public static final void launchQuizChallenge(final Context context, final Quiz quiz) {
        // The default gap between stopping BGM and opening the screen is 500 ms.
        launchQuizChallengeDelayed(context, quiz, 500);
    }

    public static final void launchQuizChallengeDelayed(final Context context, final Quiz quiz, final int delay) {
        GR.i().stopBGM();
        // The no-argument Handler binds to the calling thread's Looper, so the caller must be on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, QuizChallengeActivity.class);
                QuizSource qs = new QuizSource(quiz);
                intent.putExtra("jp.co.renmeto.quiz_kit.quiz_type", qs.getType());
                intent.putExtra("jp.co.renmeto.quiz_kit.quiz_category_index", qs.getCategoryIndex());
                intent.putExtra("jp.co.renmeto.quiz_kit.quiz_index", qs.getQuizIndex());
                context.startActivity(intent);
            }
        }, delay);
    }
}
