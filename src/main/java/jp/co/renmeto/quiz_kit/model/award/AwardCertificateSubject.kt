/*
 * Builds the certificate for one Subject, mirroring the category certificate. The texts and total
 * are captured at construction. acquired, condition and unclearedQuestionsCount are getters that
 * re-read the Subject on each access.
 */
package jp.co.renmeto.quiz_kit.model.award

import android.content.Context

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.Subject

/**
 * 章に紐づく賞状
 */
class AwardCertificateSubject(@field:Transient private val context: Context,
                              @field:Transient private val model: Subject) : AwardCertificateInfo {

    override val level: Int = 2


    /**
     * True when every question is cleared, including the case of zero questions.
     */
    override val acquired: Boolean
        get() = model.questionsCount == model.clearedQuestionsCount


    /**
     * A Subject without a name makes construction throw NullPointerException.
     */
    override val title: String = model.name!!

    override val messageTop: String = context.getString(R.string.qk_award_certificate_message_top, model.questionsCount)

    override val messageMiddle: String = context.getString(R.string.qk_award_certificate_message_middle_subject)

    override val messageBottom: String = context.getString(R.string.qk_award_certificate_message_bottom)

    override val condition: String
        get() = context.getString(R.string.qk_award_certificate_condition, model.name, model.unclearedQuestionsCount)

    override val questionsCount: Int = model.questionsCount


    override val unclearedQuestionsCount: Int
        get() = model.unclearedQuestionsCount

}
