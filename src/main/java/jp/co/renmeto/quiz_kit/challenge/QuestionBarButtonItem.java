package jp.co.renmeto.quiz_kit.challenge;

import android.content.Context;
import android.view.View;

/**
 * The button on the challenge's question bar that shows the answer. The activity sets its click
 * listener.
 */
public abstract class QuestionBarButtonItem {
    public abstract View createView(Context context);
}
