/*
 * Checks the app-wide sound singleton GR on the study screen started by AppStart. bgmPlaying reads
 * the private ExoPlayer field and counts the music as playing only when playWhenReady is set and
 * the player is not idle. tapPlaysSelectSound clears the shadow SoundPool's record, clicks the
 * first grid row and asks whether the select sound resource played. One test follows the sound
 * switch through pause, resume and a GR reset; the other sets both volume preferences to Off
 * before launch.
 */
package jp.co.renmeto.quiz_kit.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import jp.co.renmeto.quiz_kit.AppStart;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.settings.BGMSoundVolume;
import jp.co.renmeto.quiz_kit.model.settings.SESoundVolume;

/** Study screen sound: BGM while shown, the select sound on a tap; off by the switch or volumes. */
@RunWith(RobolectricTestRunner.class)
public class GRTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The unchecked cast takes the caller's T on trust; a wrong type fails with
        // ClassCastException where the value is used.
        return (T) f.get(owner);
    }

    /** stop leaves playWhenReady set but the player idle. */
    private static boolean bgmPlaying() throws Exception {
        ExoPlayer bgm = field(GR.i(), "mBGMExoPlayer");
        return bgm.getPlayWhenReady() && bgm.getPlaybackState() != Player.STATE_IDLE;
    }

    /** Taps the first row of the study screen and tells whether the select sound played. */
    private static boolean tapPlaysSelectSound(Activity study) throws Exception {
        ShadowSoundPool pool = shadowOf((SoundPool) field(GR.i().getOGGSoundPlayer(), "mSoundPool"));
        // Clearing first means only sounds from this tap are seen.
        pool.clearPlayed();
        GridView grid = study.findViewById(R.id.qk_study_cells);
        grid.getAdapter().getView(0, null, grid).performClick();
        return pool.wasResourcePlayed(R.raw.qk_study_select);
    }

    @Test
    public void soundOnPlaysBgmAndSelectSoundUntilSwitchedOff() throws Exception {
        ActivityController<Activity> study = AppStart.launch(AppStart.launcher());
        assertTrue(bgmPlaying());
        assertTrue(tapPlaysSelectSound(study.get()));
        // Pausing the activity stops the music, and resuming starts it again.
        study.pause();
        assertFalse(bgmPlaying());
        study.resume();
        assertTrue(bgmPlaying());

        // Switching sound off stops the music at once, and a later pause and resume does not
        // restart it.
        GR.i().toggleSoundOn(app);
        assertFalse(bgmPlaying());
        study.pause().resume();
        assertFalse(bgmPlaying());
        assertFalse(tapPlaysSelectSound(study.get()));
        // Kept for the next start.
        GR.reset(app, new int[0]);
        assertFalse(GR.i().isSoundOn());
    }

    @Test
    public void volumeOffSilencesBgmAndSelectSound() throws Exception {
        // commit writes synchronously, so both Off values are stored before the players read them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(BGMSoundVolume.KEY, BGMSoundVolume.Off.name()).putString(SESoundVolume.KEY, SESoundVolume.Off.name()).commit();
        // Each player reads its own volume setting, so both are updated before the launch.
        GR.i().updateVolume(app);
        GR.i().getOGGSoundPlayer().updateVolume(app);
        ActivityController<Activity> study = AppStart.launch(AppStart.launcher());
        assertFalse(bgmPlaying());
        assertFalse(tapPlaysSelectSound(study.get()));
    }
}
