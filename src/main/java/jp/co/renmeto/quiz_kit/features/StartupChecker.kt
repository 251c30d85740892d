package jp.co.renmeto.quiz_kit.features

import android.app.Activity
import android.content.Context
import jp.co.renmeto.quiz_kit.QuizContext
import jp.co.renmeto.quiz_kit.R

/**
 * The check the splash runs before the app goes on. It passes when the gallery check ran at
 * application start and the model is attached with at least one subject.
 */
object StartupChecker {

    /**
     * Run by QuizApplication before the model is built.
     */
    @JvmField
    val gallery = GalleryCheck()

    class GalleryCheck {
        var isChecked = false
            private set

        /**
         * Reads the gallery flag, so a missing resource fails the application start. A new start
         * leaves the splash's check to be done again.
         */
        fun check(context: Context) {
            context.resources.getBoolean(R.bool.qk_gallery_enabled)
            isChecked = true
            StartupChecker.isChecked = false
        }
    }

    /**
     * True once check has passed.
     */
    var isChecked = false
        private set

    fun check(activity: Activity): Boolean {
        val model = QuizContext.getInstance()?.model
        isChecked = gallery.isChecked && model != null && model.subjects.isNotEmpty()
        return isChecked
    }

    object Status {
        /**
         * Same as isChecked.
         */
        @JvmStatic
        fun isReady(): Boolean {
            return StartupChecker.isChecked
        }
    }
}
