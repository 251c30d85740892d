/*
 * Builds the certificate shown for one QuizCategory. The heading, message texts and questionsCount
 * are fixed when the object is built. acquired, condition and unclearedQuestionsCount are getters
 * that read the model again on each access. The Context and model are Java-transient, so Java
 * serialization skips them.
 */
package jp.co.renmeto.quiz_kit.model.award

import android.content.Context

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.QuizCategory

/**
 * [QuizCategory]に紐づく賞状情報を表す.
 */
class AwardCertificateCategory(@field:Transient private val context: Context,
                               @field:Transient private val model: QuizCategory) : AwardCertificateInfo {

    /**
     * Same level as a subject certificate and below the full-quiz certificate, which uses 3.
     */
    override val level: Int = 2


    /**
     * Compares cleared with total, so a category with zero questions counts as acquired.
     */
    override val acquired: Boolean
        get() = model.questionsCount == model.clearedQuestionsCount

    /**
     * Throws NullPointerException during construction if the category has no name.
     */
    override val title: String = model.name!!

    override val messageTop: String = context.getString(R.string.qk_award_certificate_message_top, model.questionsCount)

    override val messageMiddle: String = context.getString(R.string.qk_award_certificate_message_middle_category)

    override val messageBottom: String = context.getString(R.string.qk_award_certificate_message_bottom)

    override val condition: String
        get() = context.getString(R.string.qk_award_certificate_condition, model.name, model.unclearedQuestionsCount)

    override val questionsCount: Int = model.questionsCount


    override val unclearedQuestionsCount: Int
        get() = model.unclearedQuestionsCount
}
