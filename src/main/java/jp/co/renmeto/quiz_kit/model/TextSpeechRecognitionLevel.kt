/*
 * Defines three speech-recognition levels, each with two threshold fractions and a label resource,
 * and stores the chosen level in the default SharedPreferences under the enum's class name. The
 * stored value is the constant's name: setCurretValue writes it and currentValue parses it back,
 * so any key or naming change must be applied to both. entryStrings and valueStrings build arrays
 * in the same declaration order, so index i of one always matches index i of the other.
 */
package jp.co.renmeto.quiz_kit.model

import android.content.Context
import android.preference.PreferenceManager

import jp.co.renmeto.quiz_kit.R

/**
 * 音声認識の解析ランク.
 */
enum class TextSpeechRecognitionLevel constructor(
        /**
         * 「正解」とする割合
         */
        val excellentRate: Float,
        /**
         * 「惜しい」とする割合
         */
        val goodRate: Float,
        /**
         * 表示文字列のリソースID
         */
        val resID: Int) {

    /**
     * Raising the level raises both bars, from 0.6 and 0.3 at LOW to 0.8 and 0.5 at MIDDLE.
     */
    LOW(0.6f, 0.3f, R.string.qk_settings_tegaki_recognition_level_low),

    MIDDLE(0.8f, 0.5f, R.string.qk_settings_tegaki_recognition_level_middle),

    /**
     * さらに上
     */
    HIGH(1.0f, 0.7f, R.string.qk_settings_tegaki_recognition_level_high);


    /**
     * The numbers follow declaration order, so each value equals the constant's ordinal.
     */
    val intValue: Int
        get() = when (this) {
            LOW -> 0
            MIDDLE -> 1
            HIGH -> 2
            else -> 0
        }

    companion object {
        /**
         * SharedPreferences管理で使うキー.
         */
        @JvmStatic
        val KEY: String = TextSpeechRecognitionLevel::class.java.name

        /**
         * 現在の設定値を返却する.
         */
        @JvmStatic
        fun currentValue(context: Context): TextSpeechRecognitionLevel {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val defVal = MIDDLE
            try {
                // A missing key yields the string "MIDDLE", which parses straight back to the
                // default.
                val storedName = pref.getString(KEY, defVal.toString())
                // valueOf throws IllegalArgumentException for a stored name matching no constant,
                // for example after a rename, and the catch then returns MIDDLE.
                return valueOf(storedName ?: defVal.toString())
            } catch (e: IllegalArgumentException) {
                return defVal
            }

        }

        /**
         * SharedPreferencesに保存する.
         *
         * @param context Context
         */
        @JvmStatic
        fun setCurretValue(context: Context, level: TextSpeechRecognitionLevel) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(KEY, level.toString())
            // commit writes synchronously and blocks the calling thread until the value is saved.
            editor.commit()
        }

        @JvmStatic
        fun entryStrings(context: Context): Array<String> {
            return values()
                    .map { t -> context.getString(t.resID) }
                    .toTypedArray()
        }

        @JvmStatic
        fun valueStrings(): Array<String> {
            return values()
                    .map(Any::toString)
                    .toTypedArray()
        }
    }
}
