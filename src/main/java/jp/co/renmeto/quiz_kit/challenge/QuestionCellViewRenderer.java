/*
 * Makes and fills the rows of the result list: createView inflates an empty cell and bind writes
 * one UserChoice into it, so a recycled row only needs bind again.
 */
package jp.co.renmeto.quiz_kit.challenge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.KanjiKakiQuestionGalleryActivity;
import jp.co.renmeto.quiz_kit.model.question.UserChoice;
import jp.co.renmeto.quiz_kit.util.U;

/**
 * Draws one row of a challenge result: the answer-kind icon, the question and its answer.
 */
public class QuestionCellViewRenderer {

    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // The row is not attached here; the list adds it itself, and the parent only supplies
        // layout params.
        return inflater.inflate(R.layout.qk_challenge_result_question_cell, parent, false);
    }

    /**
     * The icon, question and answer are all overwritten, so nothing from an earlier choice
     * survives rebinding.
     */
    public void bind(View view, UserChoice userChoice) {
        ((ImageView) view.findViewById(R.id.qk_challenge_result_question_cell_icon))
                .setImageResource(KanjiKakiQuestionGalleryActivity.getResultIconRes(userChoice.getAnswerKind()));
        // Question and answer text go through the HTML setter.
        U.UI.setHtmlText((TextView) view.findViewById(R.id.qk_challenge_result_question_cell_question),
                userChoice.getQuestion().getQuestion());
        U.UI.setHtmlText((TextView) view.findViewById(R.id.qk_challenge_result_question_cell_answer),
                userChoice.getQuestion().getAnswer());
    }
}
