package jp.co.renmeto.quiz_kit.challenge;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A plain button with the given string resource as its label.
 */
public class LabelQuestionBarButtonItem extends QuestionBarButtonItem {
    private final int stringRes;

    public LabelQuestionBarButtonItem(int stringRes) {
        this.stringRes = stringRes;
    }

    @Override
    public View createView(Context context) {
        Button button = new Button(context);
        button.setText(stringRes);
        return button;
    }
}
