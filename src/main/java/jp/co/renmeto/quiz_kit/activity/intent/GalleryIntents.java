/*
 * Writes into an Intent what a gallery screen needs to rebuild its list of questions, and reads it
 * back as a GalleryDataSource. A challenge is stored as two parallel int arrays, one of question
 * serial IDs and one of answer kind values, plus a title. A category is stored as its serial ID.
 * Both routes also store the selected question through QuestionIntents. getGalleryDataSource takes
 * the category route when the category extra is present and not -1, otherwise it rebuilds the
 * challenge route from the arrays.
 */
package jp.co.renmeto.quiz_kit.activity.intent;

import android.content.Context;
import android.content.Intent;

import jp.co.renmeto.quiz_kit.model.GalleryDataSource;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.QuizCategoryQuestionsGalleryDataSource;
import jp.co.renmeto.quiz_kit.model.SelectedQuestionsGalleryDataSource;
import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.question.UserChoice;
import jp.co.renmeto.quiz_kit.service.ChallengeService;

public class GalleryIntents {

    /**
     * Walks the current challenge's user choices in iteration order, so index i of both arrays
     * describes the same choice. The title is resolved with the given context at write time and
     * stored as plain text.
     */
    public static Intent putChallenge(Context context, Intent intent, ChallengeService challengeService, Question selectQuestion) {

        // 選択肢設定
        int[] qestionSerialIds = new int[ challengeService.getChallenge().getUserChoices().size() ];
        int[] answerKinds = new int[ challengeService.getChallenge().getUserChoices().size() ];
        // One counter indexes both arrays, which keeps them aligned; both arrays were sized from
        // the same choice list.
        int qestionSerialIdsIndex = 0;
        for (UserChoice userChoice : challengeService.getChallenge().getUserChoices()) {
            qestionSerialIds[qestionSerialIdsIndex] = userChoice.getQuestion().getSerialID();
            answerKinds[qestionSerialIdsIndex] = userChoice.getAnswerKind().getIntValue();
            qestionSerialIdsIndex ++;
        }

        intent.putExtra("jp.co.renmeto.quiz_kit.title_name", challengeService.getChallenge().getName(context));
        intent.putExtra("jp.co.renmeto.quiz_kit.qestion_serial_ids", qestionSerialIds);
        intent.putExtra("jp.co.renmeto.quiz_kit.answer_kinds", answerKinds);
        // The selected question goes in its own extra so the receiver can start the gallery at it.
        QuestionIntents.putQuestion(intent, selectQuestion);

        return intent;
    }

    /**
     * Writes no title or arrays, so a reader must find the category extra to take the category
     * branch.
     */
    public static Intent putCategory(Intent intent, QuizCategory category, Question selectQuestion) {

        QuizCategoryIntents.putCategory(intent, category);
        QuestionIntents.putQuestion(intent, selectQuestion);

        return intent;
    }


    public static GalleryDataSource getGalleryDataSource(Intent intent) {
        // -1 is the default used to detect an absent category extra, so a category whose serial ID
        // is -1 would fall to the challenge branch.
        if (intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_category_index", -1) != -1) {
            return new QuizCategoryQuestionsGalleryDataSource(QuizCategoryIntents.getCategory(intent).getQuestions(), QuestionIntents.getQuestion(intent));
        }
        else {
            int[] qestionSerialIds = intent.getIntArrayExtra("jp.co.renmeto.quiz_kit.qestion_serial_ids");
            int[] answerKindValues = intent.getIntArrayExtra("jp.co.renmeto.quiz_kit.answer_kinds");
            // This branch requires the answer kinds extra to be present, because its length sizes
            // the rebuilt array.
            AnswerKind[] answerKinds = new AnswerKind[answerKindValues.length];

            for (int i = 0; i < answerKindValues.length; i ++) {
                // Turns each stored int back into its AnswerKind, reversing the getIntValue call
                // made in putChallenge.
                answerKinds[i] =  AnswerKind.valueOf(answerKindValues[i]);
            }
            return new SelectedQuestionsGalleryDataSource(intent.getStringExtra("jp.co.renmeto.quiz_kit.title_name"), qestionSerialIds, answerKinds, QuestionIntents.getQuestion(intent));
        }
    }
}
