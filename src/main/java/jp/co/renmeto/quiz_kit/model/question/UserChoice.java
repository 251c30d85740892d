/*
 * Pairs a question with the answer kind given for it. Challenge.answer creates one per answer, and
 * getClearedCount counts those of kind MARU.
 */
package jp.co.renmeto.quiz_kit.model.question;

/**
 * One answer the player gave in a challenge.
 */
public class UserChoice {
    private final Question question;
    private final AnswerKind answerKind;

    public UserChoice(Question question, AnswerKind answerKind) {
        this.question = question;
        this.answerKind = answerKind;
    }

    public Question getQuestion() {
        return question;
    }

    public AnswerKind getAnswerKind() {
        return answerKind;
    }
}
