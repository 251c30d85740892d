/*
 * Process-wide sound controller: reset builds the single instance, releasing any previous one, and
 * i returns it, or null before the first reset. It keeps two ExoPlayers, one for question sounds
 * and one for looping background music, so music keeps going while question sounds start and stop,
 * plus an OGGSoundPlayer for effects built from the given resource IDs. The sound on/off switch
 * and question level are persisted in default SharedPreferences and restored on construction.
 * Volumes come from the volume settings and are re-read only when updateVolume is called.
 */
package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.settings.BGMSoundVolume;
import jp.co.renmeto.quiz_kit.model.settings.QuestionSoundVolume;

public class GR {

	public static final String SoundOnOffKey = "GR#isSoundOn";
	private static GR mInstance;
    private ExoPlayer mExoPlayer;
    private ExoPlayer mBGMExoPlayer;
    private boolean mIsSoundOn;
    private QuestionLevel mQuestionLevel;
    private float mVolumeSE = 0;
    private OGGSoundPlayer mOGGSoundPlayer;
    private float mBGMSoundVolume = 0f;
    private float mQuestionSoundVolume = 0f;

    private GR(Context context, int[] ids) {
        mOGGSoundPlayer = new OGGSoundPlayer(context, ids);
        mExoPlayer = new ExoPlayer.Builder(context).build();
        mBGMExoPlayer = new ExoPlayer.Builder(context).build();
        // REPEAT_MODE_ONE makes the background track loop until it is stopped.
        mBGMExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        mIsSoundOn = prefs.getBoolean(SoundOnOffKey, true);
        mOGGSoundPlayer.setOn(mIsSoundOn);
        // The stored text must equal a QuestionLevel constant name, else valueOf throws
        // IllegalArgumentException; setQuestionLevel writes name() so its own values read back.
        mQuestionLevel = QuestionLevel.valueOf(prefs.getString("GR#questionLevel", context.getString(R.string.qk_challenge_question_level)));
        updateVolume(context);
    }

    public static GR i() {
        return mInstance;
    }

    public void release() {
        mExoPlayer.release();
        mBGMExoPlayer.release();
    }

    private void playExoPlayer(Context context, ExoPlayer exoPlayer, int audioResId, float volume) {
        // Stopping a player that is still set to play cuts the current clip, so a new sound
        // replaces rather than overlaps the old one on the same player.
        if (exoPlayer.getPlayWhenReady()) exoPlayer.stop();
        // A new media item is built from the raw resource ID on every play.
        MediaItem mediaSource = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(audioResId));
        exoPlayer.setVolume(volume);
        exoPlayer.setMediaItem(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    public static synchronized void reset(Context context, int[] ids) {
        // Releasing the old players first frees their resources before new ones take their place.
        if (mInstance != null) mInstance.release();
        mInstance = new GR(context, ids);
    }

    public float getBGMSoundVolume() {
        return mBGMSoundVolume;
    }

    public OGGSoundPlayer getOGGSoundPlayer() {
        return mOGGSoundPlayer;
    }

    public QuestionLevel getQuestionLevel() {
        return mQuestionLevel;
    }

    public float getVolumeSE() {
        return mOGGSoundPlayer.getVolume();
    }

    public boolean isSoundOn() {
        return mIsSoundOn;
    }

    public void play(Context context, int audioResId, float volume) {
        // -1 is the sentinel for "no sound"; volumes at or below 0.1 are treated as silent, so 0.1
        // is skipped while 0.15 plays.
        if (audioResId == -1) return;
        if (!isSoundOn()) return;
        if (volume <= 0.1f) return;

        playExoPlayer(context, mExoPlayer, audioResId, volume);
    }

    public void play(Context context, int audioResId) {
        // Uses the question volume cached at the last updateVolume.
        play(context, audioResId, mQuestionSoundVolume);
    }

	public void playBGM(Context context, int audioResId) {
        if (audioResId == -1) return;
        if (!isSoundOn()) return;
        if (mBGMSoundVolume <= 0.1f) return;
        playExoPlayer(context, mBGMExoPlayer, audioResId, GR.i().getBGMSoundVolume());
    }

	public void playStudyBGM(Context context) {
        playBGM(context, R.raw.qk_study_bgm);
	}

    public void setIsSoundOn(Context context, boolean isSoundOn) {
        mIsSoundOn = isSoundOn;
        // The effect player is switched too, so one setting silences all three outputs; commit
        // writes the preference synchronously.
        mOGGSoundPlayer.setOn(isSoundOn);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(SoundOnOffKey, mIsSoundOn);
        e.commit();
        // Only the background music is stopped when sound is turned off; a question sound already
        // playing runs on.
        if (!isSoundOn) stopBGM();
    }

    public void setQuestionLevel(Context context, QuestionLevel questionLevel) {
        mQuestionLevel = questionLevel;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = prefs.edit();
        e.putString("GR#questionLevel", mQuestionLevel.name());
        e.commit();
    }

    public void stopAllMusic() {
		stopBGM();
        stopSounds();
    }

    public void stopBGM() {
        if (mBGMExoPlayer.getPlayWhenReady()) mBGMExoPlayer.stop();
	}

    public synchronized void stopSounds() {
        if (mExoPlayer.getPlayWhenReady()) mExoPlayer.stop();
    }

    public void toggleSoundOn(Context context) {
        setIsSoundOn(context, !isSoundOn());
    }

    public void updateVolume(Context context) {
        // Must be called after the volume settings change for later plays to use the new levels; a
        // clip already playing keeps its volume.
        mBGMSoundVolume = BGMSoundVolume.currentValue(context).getVolume();
        mQuestionSoundVolume = QuestionSoundVolume.currentValue(context).getVolume();
    }

}
