/*
 * Drives CardDrillQuestionDescriptionView directly with the model's first question. It checks that
 * the question text and answer are filled in, that the answer switches between invisible and
 * visible, and that reset empties the question text.
 */
package jp.co.renmeto.quiz_kit.challenge;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.question.Question;

@RunWith(RobolectricTestRunner.class)
public class CardDrillQuestionDescriptionViewTest {

    @Test
    public void showsAndHidesTheAnswer() {
        // The expected texts below belong to this first question of the test model.
        Question question = QuizContext.getInstance().getModel().getQuestions().get(0);
        CardDrillQuestionDescriptionView view = new CardDrillQuestionDescriptionView(RuntimeEnvironment.getApplication());
        view.setQuestion(question);
        view.setIsShowAnswer(false);
        assertEquals("たかい（やま）にのぼる。", view.textImageView.textView.getText().toString());
        assertEquals("山", view.answerView.getText().toString());
        // The answer is INVISIBLE, not GONE, so it keeps its layout space while hidden.
        assertEquals(View.INVISIBLE, view.answerView.getVisibility());
        view.setIsShowAnswer(true);
        assertEquals(View.VISIBLE, view.answerView.getVisibility());
        view.reset();
        // After reset only the question text is checked; the answer view is not asserted.
        assertEquals("", view.textImageView.textView.getText().toString());
    }
}
