/*
 * Builds the certificate for clearing every question in the quiz, with all counts taken from the
 * QuizContext singleton's model. That model must already exist when this object is built, because
 * the texts and questionsCount are read once in the initializers. acquired, condition and
 * unclearedQuestionsCount are getters that query the singleton on every access.
 */
package jp.co.renmeto.quiz_kit.model.award

import android.content.Context

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.QuizContext

/**
 * 全問クリアしたときの賞状
 */
class AwardCertificateComplete(@field:Transient private val context: Context) : AwardCertificateInfo {

    /**
     * The highest level used by these certificates, above the category and subject certificates at
     * 2.
     */
    override val level: Int = 3


    /**
     * Read on each access, so the result tracks progress made after construction.
     */
    override val acquired: Boolean
        get() = QuizContext.getInstance().model.isAllQuestionsCleared

    override val title: String = context.getString(R.string.qk_award_certificate_title_complete)

    override val messageTop: String = context.getString(R.string.qk_award_certificate_message_top, QuizContext.getInstance().model.questionsCount)

    override val messageMiddle: String = context.getString(R.string.qk_award_certificate_message_middle_complete)

    override val messageBottom: String = context.getString(R.string.qk_award_certificate_message_bottom)

    override val condition: String
        get() = context.getString(R.string.qk_award_certificate_condition_complete, QuizContext.getInstance().model.unclearedQuestionsCount)

    override val questionsCount: Int = QuizContext.getInstance().model.questionsCount

    override val unclearedQuestionsCount: Int
        get() = QuizContext.getInstance().model.unclearedQuestionsCount
}
