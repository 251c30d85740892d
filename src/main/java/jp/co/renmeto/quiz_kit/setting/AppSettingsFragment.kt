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

        // Sound preferences are only offered when no result sound is present.
        if (!ResultSounds.hasResultSound()) {
            addSoundPreferences(root,  false)
        }

        if (resources.getBoolean(R.bool.qk_settings_tegaki)) {
            addTegakiRecognitionCategory(root)
        }

        val context: QuizContext = QuizContext.getInstance()
        val info: ApplicationInformation = context.applicationInformation
        // The reset entry comes from the app type, so it varies by app.
        root.b(info.appType.createResetSettings(this, root))

        addEtcCategory(root)
    }

    private fun addEtcCategory(root: PreferenceScreen) {
        val category = PreferenceCategory(root.b())
        category.g(R.string.qk_settings_etc)
        root.b(category)

        addVersionPreference(category)
        category.b(createLicenseScreen(root))
    }

    private fun addVersionPreference(root: PreferenceCategory) {
        val preference = d().a(root.b())
        preference.g(R.string.qk_version_information)
        val context: QuizContext = QuizContext.getInstance()
        val info: ApplicationInformation = context.applicationInformation
        // The version summary includes the app name.
        preference.a(info.getHumanReadbleVersionName(
                root.b(), root.b().getString(R.string.qk_app_name)))
        preference.d(false)
        root.b(preference)
    }

    private fun createLicenseScreen(root: PreferenceScreen): PreferenceScreen {
        val screen: PreferenceScreen = d().a(root.b())
        screen.b("License")
        screen.a(object : Preference.d {
            override fun a(preference: Preference): Boolean {
                // The license screen opens TextActivity with a fixed title and the combined
                // license text.
                val intent = Intent(activity, TextActivity::class.java)
                intent.putExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.title", "License")
                intent.putExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.text", getLicenseText())
                startActivity(intent)
                return true
            }
        })
        return screen
    }

    private fun addTegakiRecognitionCategory(root: PreferenceScreen) {
        val category = PreferenceCategory(root.b())
        category.g(R.string.qk_settings_tegaki_recognition)
        root.b(category)

        run {
            val preference = ListPreference(root.b())
            // The class name of TegakiRecognitionLevel serves as the key for this stored
            // preference.
            preference.d(TegakiRecognitionLevel::class.java.name)
            preference.g(R.string.qk_settings_tegaki_recognition_level)
            preference.f(TegakiRecognitionLevel.currentValue(root.b()).getResID())
            preference.c(TegakiRecognitionLevel.currentValue(root.b()).toString())
            preference.a(TegakiRecognitionLevel.entryStrings(root.b()).toTypedArray())
            preference.b(TegakiRecognitionLevel.valueStrings().toTypedArray())
            category.b(preference)
        }

        run {
            val preference = ListPreference(root.b())
            preference.d(TegakiRecognitionLatency.KEY)
            preference.g(R.string.qk_settings_tegaki_recognition_latency)
            val context: QuizContext = QuizContext.getInstance()
            val info: ApplicationInformation = context.applicationInformation
            // Unlike the level, the default latency comes from the app type.
            preference.c(info.appType.defaultTegakiLatency.toString())
            val value = TegakiRecognitionLatency.currentValue(root.b())
            preference.a(value.getName(root.b()))

            val entryStrings = TegakiRecognitionLatency.entryStrings(root.b())
            preference.a(entryStrings.toTypedArray())
            preference.b(TegakiRecognitionLatency.valueStrings().toTypedArray())
            category.b(preference)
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
