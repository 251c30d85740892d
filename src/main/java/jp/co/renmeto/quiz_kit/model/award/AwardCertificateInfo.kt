package jp.co.renmeto.quiz_kit.model.award

import java.io.Serializable

/**
 * What one certificate shows and when it is acquired. Implementors travel in intents, so their
 * Context and model fields are transient.
 */
interface AwardCertificateInfo : Serializable {
    /** Picks the artwork drawable qk_award_certificate_level_<level>. */
    val level: Int
    val acquired: Boolean
    val title: String
    val messageTop: String
    val messageMiddle: String
    val messageBottom: String
    /** What is left to do to acquire the certificate. */
    val condition: String
    val questionsCount: Int
    val unclearedQuestionsCount: Int
}
