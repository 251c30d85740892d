/*
 * Builds the app's settings screen on top of SoundSettingsFragment by adding preferences to the
 * given root, in the order they are added. Sound preferences and a handwriting recognition
 * category appear only under their conditions. A reset entry supplied by the app type follows, and
 * an "etc" category with version information and a license row comes last. Tapping the license row
 * opens TextActivity with a license text assembled from string resources.
 */
package jp.co.renmeto.quiz_kit.setting

import android.content.Intent

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

import jp.co.renmeto.quiz_kit.QuizContext
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.TextActivity
import jp.co.renmeto.quiz_kit.features.ResultSounds
import jp.co.renmeto.quiz_kit.model.ApplicationInformation
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLatency
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLevel

class AppSettingsFragment : SoundSettingsFragment() {

    override fun configureScreen(root: PreferenceScreen) {

        // Sound preferences are added here only when ResultSounds reports no result sound.
        if (!ResultSounds.hasResultSound()) {
            addSoundPreferences(root,  false)
        }

        // The same boolean resource also decides whether the kanji stroke font notice is included
        // in the license text.
        if (resources.getBoolean(R.bool.qk_settings_tegaki)) {
            addTegakiRecognitionCategory(root)
        }

        val info: ApplicationInformation = QuizContext.getInstance().applicationInformation
        // The reset entry comes from the app type, so it varies by app.
        // May be null, and then nothing is added.
        info.appType.createResetSettings(this, root)?.let { root.addPreference(it) }

        // Added last so the version and license rows sit at the bottom of the screen.
        addEtcCategory(root)
    }

    private fun addEtcCategory(root: PreferenceScreen) {
        val category = PreferenceCategory(root.context)
        category.setTitle(R.string.qk_settings_etc)
        root.addPreference(category)

        addVersionPreference(category)
        category.addPreference(createLicenseScreen(root))
    }

    private fun addVersionPreference(root: PreferenceCategory) {
        // A preference screen serves as a plain, non-selectable row that only shows the version
        // summary.
        val preference = preferenceManager.createPreferenceScreen(root.context)
        preference.setTitle(R.string.qk_version_information)
        val info: ApplicationInformation = QuizContext.getInstance().applicationInformation
        preference.setSummary(info.getHumanReadbleVersionName(
                root.context, root.context.getString(R.string.qk_app_name)))
        preference.setSelectable(false)
        root.addPreference(preference)
    }

    private fun createLicenseScreen(root: PreferenceScreen): PreferenceScreen {
        val screen: PreferenceScreen = preferenceManager.createPreferenceScreen(root.context)
        screen.setTitle("License")
        // Returning true marks the click as handled, so the row opens TextActivity instead of
        // navigating to the empty nested screen.
        screen.setOnPreferenceClickListener(object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                val intent = Intent(activity, TextActivity::class.java)
                // These extra keys are string literals that must match the ones TextActivity
                // reads.
                intent.putExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.title", "License")
                intent.putExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.text", getLicenseText())
                startActivity(intent)
                return true
            }
        })
        return screen
    }

    /**
     * Holds two list preferences, recognition level and latency, under one category.
     */
    private fun addTegakiRecognitionCategory(root: PreferenceScreen) {
        val category = PreferenceCategory(root.context)
        category.setTitle(R.string.qk_settings_tegaki_recognition)
        root.addPreference(category)

        run {
            val preference = ListPreference(root.context)
            // TegakiRecognitionLevel.KEY (the class name) serves as the key for this stored
            // preference.
            preference.setKey(TegakiRecognitionLevel.KEY)
            preference.setTitle(R.string.qk_settings_tegaki_recognition_level)
            // The summary is computed once here from the currently stored value.
            preference.setSummary(TegakiRecognitionLevel.currentValue(root.context).getResID())
            // The default is the current value's toString(), so it must match one of the strings
            // from valueStrings().
            preference.setDefaultValue(TegakiRecognitionLevel.currentValue(root.context).toString())
            preference.setEntries(TegakiRecognitionLevel.entryStrings(root.context).toTypedArray())
            preference.setEntryValues(TegakiRecognitionLevel.valueStrings().toTypedArray())
            category.addPreference(preference)
        }

        run {
            val preference = ListPreference(root.context)
            preference.setKey(TegakiRecognitionLatency.KEY)
            preference.setTitle(R.string.qk_settings_tegaki_recognition_latency)
            val info: ApplicationInformation = QuizContext.getInstance().applicationInformation
            // Unlike the level, the latency default comes from the app type rather than from the
            // current value.
            preference.setDefaultValue(info.appType.defaultTegakiLatency.toString())
            val value = TegakiRecognitionLatency.currentValue(root.context)
            preference.setSummary(value.getName(root.context))

            val entryStrings = TegakiRecognitionLatency.entryStrings(root.context)
            preference.setEntries(entryStrings.toTypedArray())
            preference.setEntryValues(TegakiRecognitionLatency.valueStrings().toTypedArray())
            category.addPreference(preference)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getLicenseText(): String {
        var text = getString(R.string.qk_settings_sound_copyright_text)
        if (resources.getBoolean(R.bool.qk_settings_tegaki)) {
            text += "\n\n" + getString(R.string.qk_settings_kanji_stroke_font_copyright)
        }
        text += "\n\n" + resources.getString(R.string.qk_settings_apache_licence_2_0)
        return text
    }
}
