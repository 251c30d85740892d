/*
 * Tests the two outcomes of SplashActivity when it is started through AppStart. With the splash
 * interstitial spot off, it shows the version, waits one second on the main looper, starts the app
 * type's study activity and finishes. When the model has no subjects, it finishes without starting
 * anything. Each test changes the shared QuizContext before building the activity, so that the
 * splash reads the changed state.
 */
package jp.co.renmeto.quiz_kit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.quiz_kit.AppStart;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.Model;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** With the splash ad spot off, the splash shows the version, waits 1 s and opens the study screen. */
    @Test
    public void noAdPathWaitsOneSecondThenOpensStudyScreen() throws Exception {
        // The null spot has to be in place before the splash is built, so that the splash takes
        // the no-ad path.
        QuizContext.getInstance().getAdManager().setSplashInterstitialAdSpot(AdSpot.Companion.getNullAdSpot());
        Activity splash = AppStart.build(AppStart.launcher()).setup().get();
        assertTrue(splash instanceof SplashActivity);
        assertEquals("Version 1.0 1 ", ((TextView) splash.findViewById(R.id.qk_splash_version_name)).getText().toString());

        // Idling 999 ms and then 1 ms pins the delay to exactly one second: nothing has started at
        // 999 ms, and the study screen has started at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The expected class comes from the configured app type, not a literal, so it matches
        // whichever study screen that type names.
        assertEquals(QuizContext.getInstance().getApplicationInformation().getAppType().studyActivityClass().getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A model with no subjects fails the startup check: the splash finishes and opens nothing. */
    @Test
    public void failedStartupCheckFinishesSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A Model with an empty subject list replaces the one in QuizContext. This has to happen
        // before the splash is built so its startup check sees the empty list.
        QuizContext.getInstance().attachModel(app, new Model(app, QuizContext.getInstance().getApplicationInformation().getID(), new ArrayList<>()));
        Activity splash = AppStart.build(AppStart.launcher()).setup().get();
        // Two seconds is longer than the one-second wait, so nothing being started cannot come
        // from idling too little.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
