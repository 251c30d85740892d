package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import jp.co.renmeto.quiz_kit.model.settings.SESoundVolume;

/**
 * Short sound effects. Only the raw resources given at construction are loaded; play ignores any
 * other ID, and plays nothing while switched off or at volume Off.
 */
public class OGGSoundPlayer {
    private final SoundPool mSoundPool;
    /**
     * Raw resource ID to SoundPool sound ID.
     */
    private final SparseIntArray mSoundIDs = new SparseIntArray();
    private boolean mIsOn = true;
    private float mVolume = 0f;

    public OGGSoundPlayer(Context context, int[] ids) {
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        for (int id : ids) {
            mSoundIDs.put(id, mSoundPool.load(context, id, 1));
        }
        updateVolume(context);
    }

    public void setOn(boolean on) {
        mIsOn = on;
    }

    /**
     * The SE volume, as last read by updateVolume.
     */
    public float getVolume() {
        return mVolume;
    }

    public void updateVolume(Context context) {
        mVolume = SESoundVolume.currentValue(context).getVolume();
    }

    public void play(int rawRes) {
        if (!mIsOn) return;
        if (mVolume <= 0f) return;
        int soundID = mSoundIDs.get(rawRes, 0);
        if (soundID == 0) return;
        mSoundPool.play(soundID, mVolume, mVolume, 1, 0, 1f);
    }
}
