/*
 * Tests how the study screen reacts to push payload extras on the launch intent built by AppStart.
 * tapOk launches with a payload and checks the alert's title, message and both button labels. It
 * then taps the positive button and returns the data string of the VIEW intent that was started.
 * The extras exercised are t, m, message, url, aid, ok, cancel and alert.
 */
package jp.co.renmeto.quiz_kit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.co.renmeto.quiz_kit.AppStart;

/** A tapped push notification starts the app with its payload; the study screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationProcessServiceTest {

    /** Shows the payload's dialog, checks it, taps its first button and returns what that opened. */
    private static String tapOk(Intent payload, String title, String message, String ok, String cancel) throws Exception {
        Activity study = AppStart.launch(payload).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
        assertEquals(ok, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(cancel, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handler run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(study).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void urlPayloadShowsDialogAndOpensUrl() throws Exception {
        Intent payload = AppStart.launcher().putExtra("t", "New").putExtra("m", "Read this").putExtra("url", "https://example.com/news");
        // With no ok or cancel extras, the default button labels appear.
        assertEquals("https://example.com/news", tapOk(payload, "New", "Read this", "開く", "キャンセル"));
    }

    /** "m" wins over "message", payload labels replace the defaults, and aid opens its market page. */
    @Test
    public void aidPayloadOpensMarketPage() throws Exception {
        Intent payload = AppStart.launcher().putExtra("message", "old").putExtra("m", "Try it")
                .putExtra("aid", "com.example.app").putExtra("ok", "Get").putExtra("cancel", "Later");
        // With no t extra, the default title is shown, and aid becomes a market: details URI for
        // that package id.
        assertEquals("market://details?id=com.example.app", tapOk(payload, "お知らせ", "Try it", "Get", "Later"));
    }

    @Test
    public void alertFalseShowsNoDialog() throws Exception {
        // The alert extra is a string, and "false" suppresses the dialog even when a message is
        // present.
        AppStart.launch(AppStart.launcher().putExtra("alert", "false").putExtra("m", "Quiet"));
        // Null means no alert dialog was shown during this test at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
