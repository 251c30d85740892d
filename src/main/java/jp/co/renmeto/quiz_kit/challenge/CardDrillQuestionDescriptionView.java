/*
 * Shows a card-drill question by stacking a text and image question view above an answer TextView
 * in a vertical LinearLayout. Each overridden setter calls super first, then forwards the same
 * value to the inner question view, and to the answer view where it applies. This keeps the
 * children in step with the challenge, question, colours, background and answer visibility. The
 * answer text is the question's answer rendered as HTML, and it is visible only while show-answer
 * is on.
 */
package jp.co.renmeto.quiz_kit.challenge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.util.U;

public class CardDrillQuestionDescriptionView extends QuestionDescriptionView {
    /**
     * Both constructors build the child views only after super has run, so initViews can use
     * getContext().
     */
    public CardDrillQuestionDescriptionView(Context context) {
        super(context);

        initViews(context);
    }
    @SuppressLint("SetJavaScriptEnabled")
    public CardDrillQuestionDescriptionView(Context context, AttributeSet attr) {
        super(context, attr);

        initViews(context);
    }

    /**
     * Created once in initViews and reused for every question. The overrides below assume they are
     * non-null.
     */
    TextImageQuestionDescriptionView textImageView;
    TextView answerView;

    /**
     * Views登録
     */
    private void initViews(Context context) {
        /**
         *  this は LinearLayout
         *
         *        TextImageQuestionDescriptionView
         *        TextView
         */
        setOrientation(LinearLayout.VERTICAL);


        /**
         * 設問と説明を表示する View
         */
        {
            textImageView = new TextImageQuestionDescriptionView(context);
            textImageView.setOrientation(LinearLayout.HORIZONTAL);
            // Padding runs left, top, right, bottom through scaleFont: 4 at the sides, 16 on top
            // and none at the bottom.
            textImageView.setContentPadding(U.UI.scaleFont(4), U.UI.scaleFont(16),
                    U.UI.scaleFont(4), 0);

        }

        /**
         * 解答を表示する View
         */
        {
            answerView = new TextView(context);
            // The configured challenge typeface is applied only when one is set. Otherwise the
            // TextView keeps its default.
            if (QuizContext.getInstance().getApplicationInformation().getChallengeTextTypeFace() != null) {
                answerView.setTypeface(QuizContext.getInstance().getApplicationInformation().getChallengeTextTypeFace());
            }
            // The dimension is read in pixels, shrunk for small screens, and then set with
            // COMPLEX_UNIT_PX so it is not scaled a second time.
            answerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    U.UI.adjustForSmallScreen(getContext().getResources().getDimensionPixelSize(R.dimen.qk_challenge_card_drill_answer_textSize)));
            answerView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            answerView.setTextColor(android.graphics.Color.BLACK);
        }

        // With heights of 0, the weights split the height between the two children. A normal
        // screen gives .45 to the question and .55 to the answer, and a small screen gives .35 and
        // .65.
        float textWeight = (!U.UI.smallScreen) ? .45f : .35f;
        addView(textImageView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                textWeight));

        addView(answerView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                1f - textWeight)); // 残り全部
    }

    @Override
    public void setChallenge(Challenge challenge) {
        super.setChallenge(challenge);
        textImageView.setChallenge(challenge);
    }

    @Override
    public void reset() {
        super.reset();
        // Only the inner question view is reset. The answer text stays until the next setQuestion.
        textImageView.reset();

    }

    @Override
    public void setBackgroundResource(int resource) {
        super.setBackgroundResource(resource);
        textImageView.setBackgroundResource(resource);
        answerView.setBackgroundResource(resource);

    }

    @Override
    public void setIsShowAnswer(Boolean isShowAnswer) {
        super.setIsShowAnswer(isShowAnswer);
        textImageView.setIsShowAnswer(isShowAnswer);
        // INVISIBLE rather than GONE keeps the answer's share of the height, so the question view
        // does not resize when the answer is toggled.
        answerView.setVisibility(isShowAnswer ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void setQuestion(Question question) {
        super.setQuestion(question);
        textImageView.setQuestion(question);
        // The answer text is refreshed together with the question, so the two always belong to the
        // same question.
        U.UI.setHtmlText(answerView, question.getAnswer());
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textImageView.setTextColor(color);
        answerView.setTextColor(color);
    }

    @Override
    public void drawContent(Canvas canvas, boolean horizontal) {

    }
}
