/*
 * Robolectric tests that start SettingsActivity with the intent the study screen queues. They
 * check its preference tree, the license page it links to, and that changing sound preferences
 * changes the values GR reports. Every test goes through open. open stores the built activity in
 * the settings field, so later steps can read what it started or finish it.
 */
package jp.co.renmeto.quiz_kit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.settings.BGMSoundVolume;
import jp.co.renmeto.quiz_kit.model.settings.SESoundVolume;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Set by open and read after it returns. Before open runs, this field is null.
     */
    private SettingsActivity settings;

    /** Opens a settings screen the way the study screen does and returns its preferences. */
    private PreferenceScreen open(boolean sound, String... categories) {
        // The sound flag chooses both the launch method and the fragment id looked up below.
        // categories holds the expected top-level titles in order, and a null entry expects a
        // group with no title.
        PracticeStudyAppActivity study = Robolectric.buildActivity(PracticeStudyAppActivity.class).setup().get();
        if (sound) SettingsActivity.launchSoundSettings(study); else SettingsActivity.launchAppSettings(study);
        // The intent the study screen queued is replayed into a new SettingsActivity, so the
        // screen gets exactly the extras that launchAppSettings or launchSoundSettings put in it.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(study).getNextStartedActivity()).setup().get();
        assertEquals("設定", ((Toolbar) settings.findViewById(R.id.qk_toolbar)).getTitle());
        PreferenceScreen root = ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(sound ? R.id.qk_settings_sound_fragment : R.id.qk_settings_app_fragment)).getPreferenceScreen();
        // The count is checked first, so a screen with extra groups fails even when every listed
        // title matches.
        assertEquals(categories.length, root.getPreferenceCount());
        for (int i = 0; i < categories.length; i++) assertEquals(categories[i], root.getPreference(i).getTitle());
        return root;
    }

    @Test
    public void appSettingsScreenAndLicensePage() {
        PreferenceScreen root = open(false, "サウンドのオン/オフ", "音量", "手書き認識", "その他");
        // The preference is found by a literal key string, so this line breaks if that key
        // changes.
        assertEquals("ゆるい", root.findPreference("jp.co.renmeto.quiz_kit.model.TegakiRecognitionLevel").getSummary());
        // Index 3 is the fourth group, titled "その他" in the list above.
        PreferenceGroup etc = (PreferenceGroup) root.getPreference(3);
        // The expected summary keeps the trailing space after the version code, and the comparison
        // is exact.
        assertEquals("漢字書き取りクイズ 1.0 1 ", etc.getPreference(0).getSummary());
        assertEquals("License", etc.getPreference(1).getTitle());

        // Clicking the license entry queues a TextActivity intent on the settings activity, which
        // the next line replays.
        etc.getPreference(1).performClick();
        TextActivity license = Robolectric.buildActivity(TextActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("License", ((Toolbar) license.findViewById(R.id.qk_toolbar)).getTitle());
        String text = ((TextView) license.findViewById(R.id.qk_text_text)).getText().toString();
        // startsWith is used, so text added after these credits does not fail the test.
        assertTrue(text.startsWith("効果音: 自作\n\n筆順フォント: 自作\n\nApache License 2.0"));
    }

    @Test
    public void soundSettingsChangesReachGR() {
        // The third group has no title, hence the null. It carries only the notice checked next.
        PreferenceScreen root = open(true, "サウンドのオン/オフ", "音量", null);
        assertEquals("マナーモード中は音が鳴りません。", root.getPreference(2).getSummary());
        ListPreference bgm = root.findPreference(BGMSoundVolume.KEY);
        // Setting the value on the preference is expected to update GR the way a user's choice
        // would: "L" should give volume 1.0 and the summary "大".
        bgm.setValue("L");
        // A delta of 0 requires exact float equality.
        assertEquals(1.0f, GR.i().getBGMSoundVolume(), 0);
        assertEquals("大", bgm.getSummary());
        ((ListPreference) root.findPreference(SESoundVolume.KEY)).setValue("Off");
        assertEquals(0f, GR.i().getVolumeSE(), 0);
        // One click is expected to turn sound off, so sound must be on when the test starts.
        root.findPreference("GR#isSoundOn").performClick();
        assertFalse(GR.i().isSoundOn());

        // The up arrow has to be enabled before handling the home item is meaningful.
        assertNotEquals(0, settings.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP);
        // A RoboMenuItem with android.R.id.home is passed straight to onOptionsItemSelected, as an
        // up-arrow tap would be.
        settings.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }
}
