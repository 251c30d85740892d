/*
 * Sets the AppType behaviour for the practice variant of the app. It chooses the entry study
 * activity from how the model is structured and always uses PracticeChallengeListActivity for
 * challenge lists. It fixes the feature flags: survival and arcade are on, while quiz, cards,
 * progress, tutorial, challenged questions and OK/NG answers are off. It also builds the objects a
 * challenge needs, such as the question bar button, the quiz challenge, the list cell view models,
 * the result view holder and the banner interstitial builder. The award certificate, reset
 * settings and debug settings hooks return null.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.service;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import java.lang.reflect.Constructor;
import java.util.Locale;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.app_kit.ad.AppKitAdInterstitial;
import jp.co.renmeto.app_kit.ad.AppKitBannerInterstitialViewHolder;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity;
import jp.co.renmeto.quiz_kit.challenge.DefaultQuestionBarButtonItem;
import jp.co.renmeto.quiz_kit.challenge.LabelQuestionBarButtonItem;
import jp.co.renmeto.quiz_kit.challenge.QuestionBarButtonItem;
import jp.co.renmeto.quiz_kit.challenge.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.challenge.result.ChallengeResultViewHolder;
import jp.co.renmeto.quiz_kit.challenge.result.ListViewChallengeResultViewHolder;
import jp.co.renmeto.quiz_kit.challenge.result.SimpleChallengeResultViewHolder;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeChallengeListActivity;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudySubjectActivity;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallenge;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.TestQuiz;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLatency;
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLevel;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.challenge.Challenge;
import jp.co.renmeto.quiz_kit.play.quiz.list.cell.view.QuizCellViewModel;
import jp.co.renmeto.quiz_kit.play.quiz.list.cell.view.TestQuizCellViewModel;
import jp.co.renmeto.quiz_kit.service.AppType;
import jp.co.renmeto.quiz_kit.setting.SoundSettingsFragment;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModel;

public class PracticeAppType implements AppType {

    @Override
    public Class<?> studyActivityClass() {
        // The checks run in order, so a model that has subject groups gets the app-level screen
        // even if it also reports subjects. Only when it has neither does the entry go straight to
        // the category challenge list.
        if (QuizContext.getInstance().getModel().hasStudySubjectGroup()) {
            return PracticeStudyAppActivity.class;
        } else if (QuizContext.getInstance().getModel().hasStudySubject()) {
            return PracticeStudySubjectActivity.class;
        } else {
            return PracticeChallengeListActivity.class;
        }
    }

    @Override
    public Class<?> challengeListActivityClass() {
        return PracticeChallengeListActivity.class;
    }

    @Override
    public QuestionBarButtonItem buildQuestionBarButtonItem(boolean nextQuestionShouldShow) {
        // When a next question should be shown, the bar shows a button labelled with qk_answer;
        // otherwise the default button is used.
        if (nextQuestionShouldShow) {
            return new LabelQuestionBarButtonItem(R.string.qk_answer);
        } else {
            return new DefaultQuestionBarButtonItem();
        }
    }

    @Override
    public boolean isProgressEnabled() {
        return false;
    }

    @Override
    public boolean isChallengedQuestionsEnabled() {
        return false;
    }

    @Override
    public boolean challengeMusicPlayerIsPlayQuizResult2() {
        return true;
    }

    @Override
    public boolean quizEnabled() {
        return false;
    }

    @Override
    public boolean hasTutorial() {
        return false;
    }

    @Override
    public int mantenNameResIDFromQuiz(Quiz quiz) {
        // The same qk_manten name resource is returned whatever quiz is passed in.
        return R.string.qk_manten;
    }

    @Override
    public String getChallengeQuestionIndexString(Context context, Challenge challenge) {
        // The status index starts at zero, so one is added. For example, index 2 in a challenge
        // with 10 answers gives "3 / 10". Locale.JAPAN makes the digit formatting the same on
        // every device.
        int butsumonIndex = challenge.getStatus().getIndex() + 1;
        int questionCount = challenge.getAnswerCount();
        return String.format(Locale.JAPAN, "%d / %d", butsumonIndex, questionCount);
    }

    @Override
    public QuizChallenge buildQuizChallengeFrom(Quiz quiz) {
        return new QuizChallenge(quiz);
    }

    @Override
    public QKViewModel<Quiz> buildChallengeListQuizViewModel(Quiz quiz, ClickLocker clickLocker) {
        return new QuizCellViewModel(quiz, clickLocker);
    }

    @Override
    public QKViewModel<Quiz> buildChallengeListTestQuizViewModel(TestQuiz testQuiz, ClickLocker clickLocker) {
        return new TestQuizCellViewModel(testQuiz, clickLocker);
    }

    @Override
    public boolean isAnswerOKNG() {
        return false;
    }

    @Override
    public boolean survivalEnabled() {
        return true;
    }

    @Override
    public boolean cardEnabled() {
        return false;
    }

    @Override
    public boolean arcadeEnabled() {
        return true;
    }

    @Override
    public ChallengeResultViewHolder buildChallengeResultViewHolder(ChallengeActivity challengeActivity, QuestionCellViewRenderer listViewRenderer) {

        // If the string resource names a class, reflection loads it and calls its constructor that
        // takes a ChallengeActivity. Any exception, whether from a missing class, a missing
        // constructor or a failed cast, falls back to the simple holder, and listViewRenderer is
        // then ignored.
        String clazzName = challengeActivity.getString(R.string.qk_feature_challenge_result_class_name);
        if (AppUtils.isNotEmpty(clazzName)) {
            Class<?> clazz;
            try {
                clazz = Class.forName(clazzName);
                Constructor<?> ctor = clazz.getConstructor(ChallengeActivity.class);
                return (ChallengeResultViewHolder) ctor.newInstance(challengeActivity);
            } catch (Exception e) {
                return new SimpleChallengeResultViewHolder(challengeActivity);
            }
        }

        // Without a custom class, the list-view holder is used only when a renderer is supplied;
        // otherwise the simple holder is returned.
        if (listViewRenderer == null) {
            return new SimpleChallengeResultViewHolder(challengeActivity);
        }
        return new ListViewChallengeResultViewHolder(challengeActivity, listViewRenderer);
    }

    @Override
    public boolean isRequestReviewOnChallengeResult() {
        return true;
    }

    @Override
    public AppKitAdInterstitial.AppKitBannerInterstitialViewHolderBuilder createBannerInterstitialViewHolderBuilder() {
        // This anonymous builder makes plain banner interstitial holders for the given activity
        // and ad spot, and does not force the ad view open.
        return new AppKitAdInterstitial.AppKitBannerInterstitialViewHolderBuilder() {
            @Override
            public AppKitBannerInterstitialViewHolder build(Activity parentActivity, AdSpot adSpot) {
                return new AppKitBannerInterstitialViewHolder(parentActivity, adSpot);
            }

            @Override
            public boolean isForceOpenAdView() {
                return false;
            }
        };
    }

    @Override
    public TegakiRecognitionLevel getDefaultTegakiRecognitionLevel() {
        // Handwriting recognition defaults to the LOW level with Latency500 latency.
        return TegakiRecognitionLevel.LOW;
    }

    @Override
    public TegakiRecognitionLatency getDefaultTegakiLatency() {
        return TegakiRecognitionLatency.Latency500;
    }

    @Override
    public AwardCertificate createModelAwardCertificate(Context context) {
        // The practice type has no award certificate, so null is returned.
        return null;
    }

    @Override
    public PreferenceCategory createResetSettings(SoundSettingsFragment fragment, PreferenceScreen root) {
        // No reset preference category is added to the sound settings screen.
        return null;
    }

    @Override
    public PreferenceCategory createDebugSettings(SoundSettingsFragment fragment, PreferenceScreen root) {
        // No debug preference category is added either.
        return null;
    }
}
