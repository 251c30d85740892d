package jp.co.renmeto.quiz_kit.challenge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import jp.co.renmeto.quiz_kit.model.challenge.Challenge;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * Shows the question being asked in a challenge. The base keeps the state its setters are given;
 * subclasses override them to show it.
 */
public abstract class QuestionDescriptionView extends LinearLayout {
    protected Challenge challenge;
    protected Question question;
    protected boolean isShowAnswer;
    protected int textColor;

    public QuestionDescriptionView(Context context) {
        super(context);
    }

    public QuestionDescriptionView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Forgets the question and hides the answer.
     */
    public void reset() {
        question = null;
        isShowAnswer = false;
    }

    public void setIsShowAnswer(Boolean isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Draws content of its own under the children; horizontal is true for a horizontal layout.
     */
    public abstract void drawContent(Canvas canvas, boolean horizontal);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, getOrientation() == HORIZONTAL);
    }
}
