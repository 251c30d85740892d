package jp.co.renmeto.quiz_kit.service;

import jp.co.renmeto.quiz_kit.model.challenge.Challenge;

/**
 * Hands out the challenge being played, for example to GalleryIntents.putChallenge.
 */
public interface ChallengeService {
    Challenge getChallenge();
}
