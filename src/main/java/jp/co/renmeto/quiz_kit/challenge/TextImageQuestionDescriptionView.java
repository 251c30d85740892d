/*
 * Keeps one centred TextView in step with the state the base stores: reset blanks it, setQuestion
 * writes the question's HTML text and setTextColor recolours it. isShowAnswer is stored by the
 * base but changes nothing on screen here.
 */
package jp.co.renmeto.quiz_kit.challenge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.util.U;

/**
 * Shows the question's text in one text view that fills this layout. The answer is not part of it.
 */
public class TextImageQuestionDescriptionView extends QuestionDescriptionView {
    TextView textView;

    public TextImageQuestionDescriptionView(Context context) {
        super(context);

        textView = new TextView(context);
        // The challenge typeface is used only when the app supplies one; otherwise the TextView's
        // default face stays.
        if (QuizContext.getInstance().getApplicationInformation().getChallengeTextTypeFace() != null) {
            textView.setTypeface(QuizContext.getInstance().getApplicationInformation().getChallengeTextTypeFace());
        }
        // The dimension is read in pixels and set with COMPLEX_UNIT_PX, so it is not scaled again
        // after adjustForSmallScreen.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                U.UI.adjustForSmallScreen(getResources().getDimensionPixelSize(R.dimen.qk_challenge_question_textSize)));
        textView.setGravity(Gravity.CENTER);
        // Black until setTextColor is called; the base's textColor field stays 0 until then.
        textView.setTextColor(Color.BLACK);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        textView.setPadding(left, top, right, bottom);
    }

    @Override
    public void reset() {
        super.reset();
        textView.setText("");
    }

    @Override
    public void setQuestion(Question question) {
        super.setQuestion(question);
        // question must be non-null here; reset is how the text is cleared.
        U.UI.setHtmlText(textView, question.getQuestion());
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textView.setTextColor(color);
    }

    /**
     * Draws nothing itself; the text view shows the question.
     */
    @Override
    public void drawContent(Canvas canvas, boolean horizontal) {

    }
}
