/*
 * Robolectric tests of the ad wall that the splash screen shows before the study screen. Each test
 * drives a splash activity that is already resumed, steps the main looper, and checks which
 * activity the splash started and whether it finished. The test reaches the private adService, and
 * the SDK interstitial's listener, by reflection so that a load error can be fed in directly.
 */
package jp.co.renmeto.app_kit.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.SplashActivity;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;

/** The splash interstitial, with ads on as shipped. */
@RunWith(RobolectricTestRunner.class)
public class FiveAdWallTest {
    /** Resumed; its posted startup work has not run yet. */
    private final ActivityController<SplashActivity> splash =
            Robolectric.buildActivity(SplashActivity.class).create().start().resume();

    /** Runs the splash until its ad is loading, before any load result. */
    private FiveAdWall loading() {
        // Runs one posted task at a time and stops as soon as the splash has set adService. This
        // lets a test act after the load has begun but before any result arrives.
        while (ReflectionHelpers.getField(splash.get(), "adService") == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return ReflectionHelpers.getField(splash.get(), "adService");
    }

    private void assertStudyOpened() {
        // Lets all pending main-thread work run so the ad flow can end and start the next activity
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PracticeStudyAppActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void loadedAdIsShownAndClosingItOpensStudy() {
        // Before the looper runs, the splash layout with its version name is still present.
        assertNotNull(splash.get().findViewById(R.id.qk_splash_version_name));
        assertStudyOpened();
        // The black screen covered the splash while the ad was up.
        assertNull(splash.get().findViewById(R.id.qk_splash_version_name));
    }

    @Test
    public void failedLoadOpensStudy() {
        FiveAdInterstitial ad = ReflectionHelpers.getField(loading(), "interstitial");
        FiveAdListener listener = ReflectionHelpers.getField(ad, "listener");
        // Sends a no-ad error straight to the SDK listener, as the SDK would after a failed load.
        listener.onFiveAdError(ad, FiveAdListener.ErrorCode.NO_AD);
        assertStudyOpened();
        assertNotNull(splash.get().findViewById(R.id.qk_splash_version_name));
        // assertStudyOpened already took the study intent, so no other start may remain.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeLoadDropsAd() {
        FiveAdInterstitial ad = ReflectionHelpers.getField(loading(), "interstitial");
        // Pausing the splash before any load result arrives is what this test checks.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Loaded but never shown.
        assertEquals(FiveAdState.LOADED, ad.b());
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertNotNull(splash.get().findViewById(R.id.qk_splash_version_name));
    }
}
