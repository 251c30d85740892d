package jp.co.renmeto.quiz_kit.service;

import android.content.Context;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import jp.co.renmeto.app_kit.ad.AppKitAdInterstitial;
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity;
import jp.co.renmeto.quiz_kit.challenge.QuestionBarButtonItem;
import jp.co.renmeto.quiz_kit.challenge.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.challenge.result.ChallengeResultViewHolder;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallenge;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.TestQuiz;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLatency;
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLevel;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;
import jp.co.renmeto.quiz_kit.setting.SoundSettingsFragment;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModel;

/**
 * The kind of app: which screens it opens and which features it turns on. The implementation is
 * named by R.string.qk_app_type and built with its no-arg constructor.
 */
public interface AppType {
    Class<?> studyActivityClass();

    Class<?> challengeListActivityClass();

    QuestionBarButtonItem buildQuestionBarButtonItem(boolean nextQuestionShouldShow);

    boolean isProgressEnabled();

    boolean isChallengedQuestionsEnabled();

    boolean challengeMusicPlayerIsPlayQuizResult2();

    boolean quizEnabled();

    boolean hasTutorial();

    int mantenNameResIDFromQuiz(Quiz quiz);

    String getChallengeQuestionIndexString(Context context, Challenge challenge);

    QuizChallenge buildQuizChallengeFrom(Quiz quiz);

    QKViewModel<Quiz> buildChallengeListQuizViewModel(Quiz quiz, ClickLocker clickLocker);

    QKViewModel<Quiz> buildChallengeListTestQuizViewModel(TestQuiz testQuiz, ClickLocker clickLocker);

    boolean isAnswerOKNG();

    boolean survivalEnabled();

    boolean cardEnabled();

    boolean arcadeEnabled();

    ChallengeResultViewHolder buildChallengeResultViewHolder(ChallengeActivity challengeActivity, QuestionCellViewRenderer listViewRenderer);

    boolean isRequestReviewOnChallengeResult();

    AppKitAdInterstitial.AppKitBannerInterstitialViewHolderBuilder createBannerInterstitialViewHolderBuilder();

    TegakiRecognitionLevel getDefaultTegakiRecognitionLevel();

    TegakiRecognitionLatency getDefaultTegakiLatency();

    /** May be null when the app has no award certificate. */
    AwardCertificate createModelAwardCertificate(Context context);

    /** May be null when the app has no reset settings. */
    PreferenceCategory createResetSettings(SoundSettingsFragment fragment, PreferenceScreen root);

    /** May be null when the app has no debug settings. */
    PreferenceCategory createDebugSettings(SoundSettingsFragment fragment, PreferenceScreen root);
}
