package jp.co.renmeto.quiz_kit.activity;

import android.app.Activity;

/**
 * Opens a gallery screen from the given activity.
 */
public interface GalleryLauncher {
    void startGallery(Activity activity);
}
