package jp.co.renmeto.quiz_kit.model.challenge;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.question.UserChoice;

/**
 * One run through a list of questions. Each answer is kept as a UserChoice in answer order, and the
 * status index moves to the next question until the last one is answered.
 */
public abstract class Challenge {
    private final List<Question> questions;
    private final List<UserChoice> userChoices = new ArrayList<>();
    private final ChallengeStatus status = new ChallengeStatus();

    public Challenge(List<Question> questions) {
        this.questions = new ArrayList<>(questions);
    }

    public abstract String getName(Context context);

    public List<Question> getQuestions() {
        return questions;
    }

    public int getAnswerCount() {
        return questions.size();
    }

    public ChallengeStatus getStatus() {
        return status;
    }

    public Collection<UserChoice> getUserChoices() {
        return userChoices;
    }

    public Question getCurrentQuestion() {
        return questions.get(status.index);
    }

    /**
     * True once every question has an answer, at once for a challenge with no questions.
     */
    public boolean isFinished() {
        return userChoices.size() >= questions.size();
    }

    /**
     * Records the answer to the current question, stores its result (cleared only for MARU; the
     * question recounts its category), and moves on unless it was the last.
     */
    public void answer(AnswerKind answerKind) {
        Question question = getCurrentQuestion();
        userChoices.add(new UserChoice(question, answerKind));
        question.setResult(answerKind == AnswerKind.MARU);
        if (!isFinished()) {
            status.index++;
        }
    }

    public int getClearedCount() {
        int count = 0;
        for (UserChoice userChoice : userChoices) {
            if (userChoice.getAnswerKind() == AnswerKind.MARU) count++;
        }
        return count;
    }
}
