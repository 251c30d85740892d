/*
 * A standalone settings screen built directly on AppCompatActivity. The caller chooses its layout:
 * the two launch methods put either the app or the sound settings layout into an int extra, and
 * onCreate inflates that, defaulting to app settings. It mirrors the base screens' setup:
 * fullscreen, music volume stream, and the toolbar as action bar with an up arrow. It starts study
 * BGM on every resume and stops all music on pause.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.GR;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsActivity extends AppCompatActivity {
    public static final void launchAppSettings(Activity activity) {
        Intent i = new Intent(activity, SettingsActivity.class);
        i.putExtra("SettingsActivityLayoutResID",
                R.layout.qk_settings_app);
        activity.startActivity(i);
    }

    public static final void launchSoundSettings(Activity activity) {
        Intent i = new Intent(activity, SettingsActivity.class);
        i.putExtra("SettingsActivityLayoutResID",
                R.layout.qk_settings_sound);
        activity.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // This must precede setContentView, because a window feature cannot be requested after
        // content is set.
        enterFullscreen();
        setContentView(getLayoutResIdFromIntent());
        
        Toolbar  toolbar = findViewById(R.id.qk_toolbar);
        setSupportActionBar(toolbar);
        // Through the activity: onPostCreate would put the activity title back over the toolbar's.
        setTitle(getString(R.string.qk_settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen and returns to whichever activity launched it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        GR.i().stopAllMusic();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls playStudyBGM directly, with no sound-setting or per-screen check here.
        GR.i().playStudyBGM(getApplicationContext());
    }

    private int getLayoutResIdFromIntent() {
        Intent i = getIntent();
        if (i == null) {
            return R.layout.qk_settings_app;
        }
        // A missing extra falls back to the app settings layout, the same as a missing intent.
        return i.getIntExtra("SettingsActivityLayoutResID", R.layout.qk_settings_app);
    }

    protected void enterFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
