/*
 * Opens the question gallery screen for one question, filling its extras either from a quiz
 * category or from a challenge service, whichever constructor was used.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.app.Activity;
import android.content.Intent;

import jp.co.renmeto.quiz_kit.activity.intent.GalleryIntents;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.KanjiKakiQuestionGalleryActivity;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.service.ChallengeService;

public class QuestionGalleryLauncher implements GalleryLauncher {
    /**
     * Each constructor sets one of category and challengeService and leaves the other null.
     */
    QuizCategory category;
    ChallengeService challengeService;
    Question question;

    public QuestionGalleryLauncher(QuizCategory c, Question q) {
        category = c;
        question = q;
    }

    public QuestionGalleryLauncher(ChallengeService s, Question q) {
        challengeService = s;
        question = q;
    }

    @Override
    public void startGallery(Activity activity) {
        Intent intent = new Intent(activity, KanjiKakiQuestionGalleryActivity.class);
        // The category takes precedence; if neither source is set the gallery is still started,
        // with no extras from GalleryIntents.
        if (category != null) {
            GalleryIntents.putCategory(intent, category, question);
        } else if (challengeService != null) {
            GalleryIntents.putChallenge(activity, intent, challengeService, question);
        }
        activity.startActivity(intent);
    }
}
