/*
 * Builds the sound settings screen in code and reacts to stored value changes. onCreatePreferences
 * creates an empty screen, lets configureScreen fill it, then installs it. A subclass can override
 * configureScreen to add more rows. While the fragment is resumed, a single shared-preferences
 * listener handles changes in order. First it refreshes the changed row's summary and, for sound
 * keys, pushes the new state into GR and plays a sample. Then it forwards the change to any
 * registered SoundPreferenceListener whose key matches.
 */
package jp.co.renmeto.quiz_kit.setting

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import jp.co.renmeto.app_kit.AppUtils
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.features.ResultSounds
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLatency
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLevel
import jp.co.renmeto.quiz_kit.model.TextSpeechRecognitionLevel
import jp.co.renmeto.quiz_kit.model.settings.BGMSoundVolume
import jp.co.renmeto.quiz_kit.model.settings.QuestionSoundVolume
import jp.co.renmeto.quiz_kit.model.settings.SESoundVolume
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * The sound settings screen and the base of the app settings screen. configureScreen fills the
 * screen (by default the sound preferences with the manner-mode note), and one
 * shared-preferences listener, active only while resumed, keeps summaries and playback in step
 * with stored values.
 */
open class SoundSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Builds the on/off switch. Its summary text follows the checked state through the on and off
     * strings.
     */
    private fun createSoundSwitchPreference(context: Context): SwitchPreferenceCompat {
        val pref = SwitchPreferenceCompat(context)
        // This key must match the key the change listener compares against, or toggling the
        // switch never reaches GR.
        pref.setKey(GR.SoundOnOffKey)
        pref.setTitle(R.string.qk_setting_sound)
        // The default comes from GR's current flag. The preference library writes a default only
        // when nothing is stored yet under the key.
        pref.setDefaultValue(GR.i().isSoundOn)
        pref.setSummaryOn(R.string.qk_settings_sound_on)
        pref.setSummaryOff(R.string.qk_settings_sound_off)
        return pref
    }

    private fun createSEVolumePreference(context: Context): ListPreference {
        val pref = ListPreference(context)
        // The listener matches on SESoundVolume.KEY, so this key must be that constant for
        // summary and playback updates to fire.
        pref.setKey(SESoundVolume.KEY)
        pref.setTitle(R.string.qk_settings_sound_se)
        // The summary is taken from the stored value when the screen is built; the change listener
        // refreshes it afterwards.
        pref.setSummary(SESoundVolume.currentValue(context).getNameResID())
        // ListPreference stores strings, so the default is the current value in its toString form.
        pref.setDefaultValue(SESoundVolume.currentValue(context).toString())
        pref.setEntries(
            SESoundVolume.entryStrings(
                context
            )
        )
        // Entries and entry values are paired by index, so both arrays need the same length and
        // order.
        pref.setEntryValues(SESoundVolume.valueStrings())
        return pref
    }

    /**
     * Built the same way as the SE row, but a change to it restarts the BGM.
     */
    private fun createBGMVolumePreference(context: Context): ListPreference {
        val pref = ListPreference(context)
        pref.setKey(BGMSoundVolume.KEY)
        pref.setTitle(R.string.qk_settings_sound_bgm)
        pref.setSummary(BGMSoundVolume.currentValue(context).getNameResID())
        pref.setDefaultValue(BGMSoundVolume.currentValue(context).toString())
        pref.setEntries(
            BGMSoundVolume.entryStrings(
                context
            )
        )
        pref.setEntryValues(BGMSoundVolume.valueStrings())
        return pref
    }
    private fun createQuestionVolumePreference(context: Context): ListPreference {
        val pref = ListPreference(context)
        pref.setKey(QuestionSoundVolume.KEY)
        pref.setTitle(R.string.qk_settings_sound_question)
        pref.setSummary(QuestionSoundVolume.currentValue(context).getNameResID())
        pref.setDefaultValue(QuestionSoundVolume.currentValue(context).toString())
        pref.setEntries(
            QuestionSoundVolume.entryStrings(
                context
            )
        )
        pref.setEntryValues(QuestionSoundVolume.valueStrings())
        return pref
    }

    /**
     * Adds a switch category, then a volume category with BGM, SE and, only when
     * ResultSounds.hasResultSound(), question volume, then an optional note.
     */
    protected fun addSoundPreferences(root: PreferenceScreen, showMannerMode: Boolean) {
        var cat = PreferenceCategory(root.context)
        cat.setTitle(R.string.qk_setting_sound_setting_sound_onoff)
        // Each category is attached to root before it gets children, so the children join an
        // attached hierarchy.
        root.addPreference(cat)
        val context = root.context
        cat.addPreference(createSoundSwitchPreference(context))
        // cat is reused; the first category is already attached to root and keeps its switch.
        cat = PreferenceCategory(root.context)
        cat.setTitle(R.string.qk_setting_sound_setting_sound_volume)
        root.addPreference(cat)
        cat.addPreference(createBGMVolumePreference(context))
        cat.addPreference(createSEVolumePreference(context))
        if (ResultSounds.hasResultSound()) {
            cat.addPreference(createQuestionVolumePreference(context))
        }
        // The note is shown only when asked for and when its string resource is not empty, so a
        // blank resource hides it.
        if (showMannerMode && AppUtils.isNotEmpty(
                root.context.getString(R.string.qk_settings_sound_abount_manner_mode)
            )
        ) {
            // A nested screen is used as a plain text row; it cannot be selected, so tapping it
            // does nothing.
            val note = preferenceManager.createPreferenceScreen(root.context)
            note.setSummary(R.string.qk_settings_sound_abount_manner_mode)
            note.setSelectable(false)
            root.addPreference(note)
        }
    }

    /**
     * Unlocked on every resume, so a lock left from before the screen was left is released.
     */
    val clickLocker = ClickLocker()

    /**
     * The default screen is the sound rows with the manner-mode note; an override replaces this
     * content.
     */
    protected open fun configureScreen(root: PreferenceScreen) {
        addSoundPreferences(root, true)
    }

    // 指定したキーの設定値が変更されたときに呼ばれるリスナー
    interface SoundPreferenceListener {
        /**
         * Compared with the changed preference key; the callback runs only on an exact match.
         */
        val key: String

        fun onPreferenceChanged(sharedPreferences: SharedPreferences, pref: Preference)
    }

    /**
     * Each matching entry is called after the built-in handling, in insertion order.
     */
    private val changeListeners = ArrayList<SoundPreferenceListener>()

    /**
     * Runs only while registered, between onResume and onPause, so changes made while paused are
     * not seen here.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        val context = activity
        // The key is null when all preferences are cleared; nothing here reacts to that.
        if (context != null && key != null) {
            // The result is null when the key has no row on this screen, and then every branch
            // below does nothing.
            val pref: Preference? = findPreference(
                key
            )
            // The recognition level and latency keys only get a summary refresh; they play no
            // sound.
            if (key ==
                TegakiRecognitionLevel.KEY
            ) {
                if (pref != null) {
                    pref.setSummary(
                        TegakiRecognitionLevel.currentValue(context)
                            .resID
                    )
                }
            } else if (key ==
                TegakiRecognitionLatency.KEY
            ) {
                if (pref != null) {
                    pref.setSummary(
                        TegakiRecognitionLatency.currentValue(
                            context
                        ).getName(context)
                    )
                }
            } else if (key ==
                TextSpeechRecognitionLevel.KEY
            ) {
                if (pref != null) {
                    pref.setSummary(
                        TextSpeechRecognitionLevel.currentValue(context)
                            .resID
                    )
                }
            } else if (key ==
                BGMSoundVolume.KEY
            ) {
                // Applies the new volume, then stops and restarts the study BGM so the new level
                // is heard at once.
                if (pref != null) {
                    pref.setSummary(BGMSoundVolume.currentValue(context).getNameResID())
                    GR.i().updateVolume(context)
                    GR.i().stopBGM()
                    GR.i().playStudyBGM(context)
                }
            } else if (key ==
                GR.SoundOnOffKey
            ) {
                // The new state is read from the switch widget, not from sharedPreferences. The
                // cast expects the row under this key to be a SwitchPreferenceCompat.
                if (pref != null) {
                    GR.i().setIsSoundOn(
                        context,
                        (pref as SwitchPreferenceCompat).isChecked
                    )
                    // The BGM is restarted so that switching sound on starts it and switching off
                    // takes effect at once.
                    GR.i().stopBGM()
                    GR.i().playStudyBGM(context)
                }
            } else if (key ==
                SESoundVolume.KEY
            ) {
                // SE volume goes to the OGG player, which then plays a sample answer sound at the
                // new level.
                if (pref != null) {
                    pref.setSummary(SESoundVolume.currentValue(context).getNameResID())
                    GR.i().getOGGSoundPlayer().updateVolume(context)
                    GR.i().getOGGSoundPlayer().play(
                        R.raw.qk_challenge_question_answer_maru
                    )
                }
            } else if (key ==
                QuestionSoundVolume.KEY
            ) {
                // The question volume is applied through GR, which then plays a sample sound at
                // the new level.
                if (pref != null) {
                    pref.setSummary(QuestionSoundVolume.currentValue(context).getNameResID())
                    GR.i().updateVolume(context)
                    GR.i().play(context, R.raw.qk_sample_sound)
                }
            }
        }
        // This runs even without an activity. A null key never equals a listener's non-null key,
        // so a clear-all reaches no listener.
        for (listener in changeListeners) {
            if (key == listener.key) {
                val pref: Preference? = findPreference(
                    key
                )
                if (pref != null) {
                    listener.onPreferenceChanged(sharedPreferences, pref)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the listener never stays registered past the
        // visible lifetime.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        clickLocker.unlock()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val root = preferenceManager
            .createPreferenceScreen(preferenceManager.context)
        configureScreen(root)
        // The screen comes from the fragment's preferenceManager, so rows added in configureScreen
        // are already attached when it is installed.
        setPreferenceScreen(root)
    }
}
