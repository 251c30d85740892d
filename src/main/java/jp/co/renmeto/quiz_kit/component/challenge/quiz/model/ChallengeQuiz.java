package jp.co.renmeto.quiz_kit.component.challenge.quiz.model;

import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The quiz of a challenge that picks its own questions. It has no category and no questions.
 */
public class ChallengeQuiz extends Quiz {
    public static final ChallengeQuiz INSTANCE = new ChallengeQuiz();

    private ChallengeQuiz() {
        super(null, "");
    }

    @Override
    public List<Question> getQuestions() {
        return Collections.emptyList();
    }
}
