package jp.co.renmeto.quiz_kit.challenge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.BaseQuizActivity;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;
import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.service.AppType;
import jp.co.renmeto.quiz_kit.service.ChallengeService;
import jp.co.renmeto.quiz_kit.util.U;

/**
 * Asks the challenge's questions one at a time. The bar button shows the answer, the player marks
 * it right (MARU) or wrong (BATSU), and after the last question the result replaces the question
 * area with a button back to the list.
 */
public abstract class ChallengeActivity extends BaseQuizActivity implements ChallengeService {
    private Challenge challenge;
    private AppType appType;

    private View questionArea;
    private QuestionDescriptionView descriptionView;
    private TextView answerView;
    private View barButton;
    private View judgeBar;
    private View resultArea;

    /**
     * Builds the challenge to play from the intent. It runs before the layout is set.
     */
    protected abstract Challenge buildChallenge();

    @Override
    public Challenge getChallenge() {
        return challenge;
    }

    @Override
    protected void loadIntentExtras() {
        challenge = buildChallenge();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.qk_challenge;
    }

    @Override
    protected boolean shouldShowFooterAd() {
        return false;
    }

    /**
     * The launcher stops the BGM before the challenge starts, and it stays off here.
     */
    @Override
    protected boolean shouldPlayBgm() {
        return false;
    }

    @Override
    protected void setupContent() {
        appType = QuizContext.getInstance().getApplicationInformation().getAppType();

        questionArea = findViewById(R.id.qk_challenge_question_area);
        answerView = findViewById(R.id.qk_challenge_answer);
        judgeBar = findViewById(R.id.qk_challenge_judge_bar);
        resultArea = findViewById(R.id.qk_challenge_result_area);

        // The card-drill view shows the answer itself; with the plain view answerView shows it.
        if (appType.cardEnabled()) {
            descriptionView = new CardDrillQuestionDescriptionView(this);
        } else {
            descriptionView = new TextImageQuestionDescriptionView(this);
        }
        descriptionView.setChallenge(challenge);
        ((ViewGroup) findViewById(R.id.qk_challenge_description)).addView(descriptionView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        barButton = appType.buildQuestionBarButtonItem(true).createView(this);
        barButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswer();
            }
        });
        ((ViewGroup) findViewById(R.id.qk_challenge_question_bar)).addView(barButton);

        findViewById(R.id.qk_challenge_maru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(AnswerKind.MARU);
            }
        });
        findViewById(R.id.qk_challenge_batsu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(AnswerKind.BATSU);
            }
        });
        findViewById(R.id.qk_challenge_back_to_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A challenge with no questions goes straight to the result.
        if (challenge.isFinished()) {
            showResult();
        } else {
            showQuestion();
        }
    }

    private void showQuestion() {
        setTitle(appType.getChallengeQuestionIndexString(this, challenge));
        descriptionView.reset();
        descriptionView.setQuestion(challenge.getCurrentQuestion());
        descriptionView.setIsShowAnswer(false);
        answerView.setVisibility(View.GONE);
        barButton.setVisibility(View.VISIBLE);
        judgeBar.setVisibility(View.GONE);
    }

    private void showAnswer() {
        descriptionView.setIsShowAnswer(true);
        if (!appType.cardEnabled()) {
            U.UI.setHtmlText(answerView, challenge.getCurrentQuestion().getAnswer());
            answerView.setVisibility(View.VISIBLE);
        }
        barButton.setVisibility(View.GONE);
        judgeBar.setVisibility(View.VISIBLE);
    }

    /**
     * Records the answer (the challenge stores the question's result), plays the right-answer
     * sound (the player stays silent when sound is off), and shows the next question or the result.
     */
    private void answer(AnswerKind answerKind) {
        challenge.answer(answerKind);
        if (answerKind == AnswerKind.MARU) {
            GR.i().getOGGSoundPlayer().play(R.raw.qk_challenge_question_answer_maru);
        }
        if (challenge.isFinished()) {
            showResult();
        } else {
            showQuestion();
        }
    }

    private void showResult() {
        setTitle(challenge.getName(this));
        questionArea.setVisibility(View.GONE);
        ViewGroup content = findViewById(R.id.qk_challenge_result_content);
        content.addView(appType.buildChallengeResultViewHolder(this, new QuestionCellViewRenderer()).createView(content));
        resultArea.setVisibility(View.VISIBLE);
    }
}
