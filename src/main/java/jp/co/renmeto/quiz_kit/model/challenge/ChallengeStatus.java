package jp.co.renmeto.quiz_kit.model.challenge;

/**
 * Where a challenge stands: the zero-based index of the question being asked.
 */
public class ChallengeStatus {
    int index;

    public int getIndex() {
        return index;
    }
}
