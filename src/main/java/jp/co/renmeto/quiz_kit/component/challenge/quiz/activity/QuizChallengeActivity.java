package jp.co.renmeto.quiz_kit.component.challenge.quiz.activity;

import android.content.Intent;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.activity.intent.QuizSource;
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * The challenge on one quiz, restored from the type and indexes that QuizChallengeLauncher puts.
 */
public class QuizChallengeActivity extends ChallengeActivity {
    private Quiz quiz;

    @Override
    protected Challenge buildChallenge() {
        Intent intent = getIntent();
        quiz = new QuizSource(
                intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_type", -1),
                intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_category_index", -1),
                intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_index", -1)).getQuiz();
        return QuizContext.getInstance().getApplicationInformation().getAppType().buildQuizChallengeFrom(quiz);
    }

    /**
     * The quiz's category style; a quiz with no category keeps the theme colour.
     */
    @Override
    protected QKStyle getStyle() {
        return (quiz.getQuizCategory() != null) ? quiz.getQuizCategory().getQKStyle() : null;
    }
}
