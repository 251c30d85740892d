/*
 * Robolectric tests of the study screen's toolbar menus. A fresh PracticeStudyAppActivity is set
 * up before each test. tapStarMenu opens the star menu from the navigation icon, taps one entry
 * and returns the next started intent, and confirm answers the latest alert dialog. The tests
 * check the intents each entry starts, the offline FAQ toast, the back-key finish dialog and the
 * sound toggle.
 */
package jp.co.renmeto.quiz_kit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;
import jp.co.renmeto.quiz_kit.features.ResultSounds;
import jp.co.renmeto.quiz_kit.model.GR;

@RunWith(RobolectricTestRunner.class)
public class QuizMenuActivityTest {
    private PracticeStudyAppActivity study;

    @Before
    public void startStudy() {
        study = Robolectric.buildActivity(PracticeStudyAppActivity.class).setup().get();
    }

    /** Taps the toolbar's settings icon and taps the entry id of the star menu it opens. */
    private Intent tapStarMenu(int id) {
        Toolbar toolbar = study.findViewById(R.id.qk_toolbar);
        ((View) toolbar.getNavigationIcon().getCallback()).performClick();
        ShadowLooper.idleMainLooper();
        // The menu is a DialogFragment added under the tag menuDialog, and its dialog holds the
        // entries.
        Dialog menu = ((DialogFragment) study.getSupportFragmentManager().findFragmentByTag("menuDialog")).getDialog();
        // Each time the star menu opens, its award certificate and trademark entries must be
        // hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.qk_star_menu_award_certificate).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.qk_star_menu_trademark).getVisibility());
        menu.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Every entry tapped here, cancel included, must close the menu.
        assertFalse(menu.isShowing());
        return shadowOf(study).getNextStartedActivity();
    }

    private Intent confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(study).getNextStartedActivity();
    }

    @Test
    public void starMenuSettingsAndCancel() {
        Intent settings = tapStarMenu(R.id.qk_star_menu_settings);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is one activity whose layout is chosen by an int extra.
        assertEquals(R.layout.qk_settings_app, settings.getIntExtra("SettingsActivityLayoutResID", 0));
        // Cancel closes the menu without starting anything.
        assertNull(tapStarMenu(R.id.qk_star_menu_cancel));
    }

    @Test
    public void starMenuReviewRecommendFaqAndPrivacyPolicy() {
        // The review entry only asks at first; the store page starts only after the confirm.
        assertNull(tapStarMenu(R.id.qk_star_menu_cheer_with_review));
        assertEquals("market://details?id=jp.co.renmeto.quiz_kit", confirm().getDataString());

        Intent chooser = tapStarMenu(R.id.qk_star_menu_recommend);
        // The recommend entry starts a chooser, and the wrapped share intent carries the
        // recommendation text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("「漢字書き取りクイズ」で漢字を練習しています。"));

        // The FAQ opens directly, with no confirm, and carries the app id as a query parameter.
        assertEquals("https://example.com/faq?app_id=jp.co.renmeto.quiz_kit",
                tapStarMenu(R.id.qk_star_menu_faq).getDataString());

        assertNull(tapStarMenu(R.id.qk_star_menu_developer_privacy_policy));
        // The privacy policy needs a confirm, and its URL carries both the app id and the version.
        assertEquals("https://example.com/privacy?app_id=jp.co.renmeto.quiz_kit&version=1.0", confirm().getDataString());

        // Offline, the FAQ only says so.
        shadowOf((ConnectivityManager) study.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tapStarMenu(R.id.qk_star_menu_faq));
        assertEquals(study.getString(R.string.qk_error_feature_faq_offline_prompt_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starMenuInquiryAsksThenComposesMail() {
        // The inquiry entry starts nothing until its own dialog is answered.
        assertNull(tapStarMenu(R.id.qk_star_menu_inquiry));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("メールでお問い合わせしますか？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.positive_button).performClick();
        // The mail intent is wrapped in a chooser, so it is read from EXTRA_INTENT.
        Intent mail = (Intent) shadowOf(study).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("お問い合わせ: 漢字書き取りクイズ(android jp.co.renmeto.quiz_kit, Ver1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("\nDevice:") && body.contains("\nApp:jp.co.renmeto.quiz_kit") && !body.contains("QuestionID"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void backOpensFinishDialog() {
        // The back key is consumed and opens a dialog under the same menuDialog tag instead of
        // finishing.
        assertTrue(study.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertFalse(study.isFinishing());
        Dialog finish = ((DialogFragment) study.getSupportFragmentManager().findFragmentByTag("menuDialog")).getDialog();
        // The progress view is gone, and the ad area holds a WebView that has loaded the more-apps
        // page.
        assertEquals(View.GONE, finish.findViewById(R.id.qk_finish_interstitial_progress).getVisibility());
        WebView banner = (WebView) ((ViewGroup) finish.findViewById(R.id.qk_finish_interstitial_ad)).getChildAt(0);
        assertEquals("https://example.com/more-apps?app_id=jp.co.renmeto.quiz_kit", shadowOf(banner).getLastLoadedUrl());
        // Recommend starts a chooser while the dialog stays open; close app then finishes the
        // activity.
        finish.findViewById(R.id.qk_finish_interstitial_recommend).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(study).getNextStartedActivity().getAction());
        finish.findViewById(R.id.qk_finish_interstitial_close_app).performClick();
        assertTrue(study.isFinishing());
    }

    @Test
    public void soundItemTogglesSoundAndItsIcon() throws Exception {
        // With no result sounds found, the item turns sound off and swaps its icon to the
        // volume-off drawable.
        shadowOf(study).clickMenuItem(R.id.qk_menu_sound_onoff);
        ShadowLooper.idleMainLooper();
        assertFalse(GR.i().isSoundOn());
        Toolbar toolbar = study.findViewById(R.id.qk_toolbar);
        assertEquals(R.drawable.ic_volume_off_white_24dp,
                shadowOf(toolbar.getMenu().findItem(R.id.qk_menu_sound_onoff).getIcon()).getCreatedFromResId());

        // With result sounds the item opens the sound settings instead.
        Field found = ResultSounds.class.getDeclaredField("found");
        found.setAccessible(true);
        ResultSounds.hasResultSound();
        // found is a private static field. It is forced to true only for the one click below and
        // reset in finally so later tests see false again.
        found.set(null, true);
        try {
            shadowOf(study).clickMenuItem(R.id.qk_menu_sound_onoff);
        } finally {
            found.set(null, false);
        }
        assertEquals(R.layout.qk_settings_sound, shadowOf(study).getNextStartedActivity().getIntExtra("SettingsActivityLayoutResID", 0));
        // Opening the sound settings leaves the sound off, as the first click set it.
        assertFalse(GR.i().isSoundOn());
    }
}
