/*
 * Checks, under Robolectric, that each of the three share buttons in ShareMenuDialog hands a
 * bitmap to AppLauncherHelper.shareBitmap for its own target app. For each button the test builds
 * a fresh dialog, wires all three listeners to the share helper and shows the dialog on the study
 * activity. It then clicks that one button and inspects the intent that was started. A @Before
 * step first empties FileProvider's static cache, so the content URI is built against the current
 * test's files directory.
 */
package jp.co.renmeto.quiz_kit.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.renmeto.app_kit.AppLauncherHelper;
import jp.co.renmeto.app_kit.ShareType;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareMenuDialogTest {
    /** FileProvider caches each authority's files dir, which Robolectric changes between tests. */
    @Before
    public void clearFileProviderCache() throws Exception {
        // The cache is a private static map, so it is reached by reflection and read with a null
        // receiver.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private PracticeStudyAppActivity study;

    /**
     * Shares a 4x4 ARGB bitmap under a fixed title and text. The study field must already be set;
     * the test sets it before any listener can fire.
     */
    private void share(ShareType type) {
        AppLauncherHelper.shareBitmap(study, type, "Title", "Text", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    /** Each button shares an image straight to its app, with the read grant on the attachment. */
    @Test
    public void buttonsShareTheImageToTheirApps() {
        study = Robolectric.buildActivity(PracticeStudyAppActivity.class).setup().get();
        int[] buttons = {R.id.qk_share_menu_twitter, R.id.qk_share_menu_facebook, R.id.qk_share_menu_line};
        String[] apps = {"com.twitter.android", "com.facebook.katana", "jp.naver.line.android"};
        // Index i pairs buttons[i] with apps[i]. A new dialog is made on each pass because the
        // previous one is dismissed by its click.
        for (int i = 0; i < 3; i++) {
            ShareMenuDialog menu = new ShareMenuDialog();
            menu.setMessage("Cleared!");
            menu.setTwitterShareListener(() -> share(ShareType.TWITTER));
            menu.setFacebookShareListener(() -> share(ShareType.FACEBOOK));
            menu.setLineShareListener(() -> share(ShareType.LINE));
            menu.show(study.getSupportFragmentManager(), "ShareMenuDialogFragment");
            // Idling runs the pending fragment transaction, so getDialog returns the shown dialog
            // and its views can be found.
            ShadowLooper.idleMainLooper();
            Dialog dialog = menu.getDialog();
            assertEquals("Cleared!", ((TextView) dialog.findViewById(R.id.qk_share_menu_message)).getText().toString());
            dialog.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            // The click must dismiss the dialog as well as share.
            assertFalse(dialog.isShowing());

            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // click started.
            Intent send = shadowOf(study).getNextStartedActivity();
            assertEquals(apps[i], send.getPackage());
            assertEquals(Uri.parse("content://jp.co.renmeto.quiz_kit.fileprovider/images/share.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("image/png", send.getType());
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
            // Masking keeps only the two checked flags, so any other flags set on the intent do
            // not fail the test.
            assertEquals(flags, send.getFlags() & flags);
        }
    }
}
