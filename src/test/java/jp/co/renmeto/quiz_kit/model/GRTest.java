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

/** Sound on the study screen: BGM while it is shown, the select sound on a tap, both off by the switch and the volume settings. */
@RunWith(RobolectricTestRunner.class)
public class GRTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static boolean bgmPlaying() throws Exception {
        ExoPlayer bgm = field(GR.getInstance(), "mBGMExoPlayer");
        System.out.println("bgm pwr=" + bgm.getPlayWhenReady() + " state=" + bgm.getPlaybackState() + " item=" + (bgm.getCurrentMediaItem() == null ? null : bgm.getCurrentMediaItem().localConfiguration.uri) + " err=" + bgm.getPlayerError());
        return bgm.getPlayWhenReady() && bgm.getPlaybackState() != Player.STATE_IDLE;
    }

    /** Taps the first row of the study screen and tells whether the select sound played. */
    private static boolean tapPlaysSelectSound(Activity study) throws Exception {
        ShadowSoundPool pool = shadowOf((SoundPool) field(GR.getInstance().getOGGSoundPlayer(), "mSoundPool"));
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
        study.pause();
        assertFalse(bgmPlaying());
        study.resume();
        assertTrue(bgmPlaying());

        GR.getInstance().toggleSoundOn(app);
        assertFalse(bgmPlaying());
        study.pause().resume();
        assertFalse(bgmPlaying());
        assertFalse(tapPlaysSelectSound(study.get()));
        // The switch is kept for the next start.
        GR.reset(app, new int[0]);
        assertFalse(GR.getInstance().isSoundOn());
    }

    @Test
    public void volumeOffSilencesBgmAndSelectSound() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(BGMSoundVolume.KEY, BGMSoundVolume.Off.name()).putString(SESoundVolume.KEY, SESoundVolume.Off.name()).commit();
        GR.getInstance().updateVolume(app);
        GR.getInstance().getOGGSoundPlayer().updateVolume(app);
        ActivityController<Activity> study = AppStart.launch(AppStart.launcher());
        assertTrue(GR.getInstance().isSoundOn());
        assertFalse(bgmPlaying());
        assertFalse(tapPlaysSelectSound(study.get()));
    }
}
