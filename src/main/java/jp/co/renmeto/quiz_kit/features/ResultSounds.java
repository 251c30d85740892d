/*
 * Answers, computed once per process, whether any quiz category's first question has a result
 * sound; the answer is cached in static fields.
 */
package jp.co.renmeto.quiz_kit.features;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.QuizCategory;

public class ResultSounds {

    private static boolean checked = false;

    private static boolean found = false;

    public final static boolean hasResultSound() {
        if(!checked) {
            // checked is set before the scan, so a call made before the model holds questions
            // fixes the answer at false.
            checked = true;

            if (QuizContext.getInstance().getModel().getQuestions().size() > 0) {
                for (QuizCategory c : QuizContext.getInstance().getModel().getQuizCategories()) {
                    if (c.getQuestions().getQuestionsCount() > 0 && c.getQuestions().getFirst().hasQuestionResultSound()) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

}
