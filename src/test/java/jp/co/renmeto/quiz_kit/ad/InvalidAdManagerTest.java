/*
 * Checks that InvalidAdManager turns off every ad spot it exposes. The manager is put into
 * QuizContext by reflection, and a study screen built afterwards must hide its footer. Each spot,
 * including those reached through the next-wall and retry-wall actions, must report ads disabled
 * and create no ad service.
 */
package jp.co.renmeto.quiz_kit.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;

@RunWith(RobolectricTestRunner.class)
public class InvalidAdManagerTest {
    /** Every spot is off, so the study screen has no footer. */
    @Test
    public void everySpotIsOff() {
        InvalidAdManager m = new InvalidAdManager(RuntimeEnvironment.getApplication());
        // Reflection replaces the manager QuizContext holds, so the study screen built next reads
        // this one.
        ReflectionHelpers.setField(QuizContext.getInstance(), "adManager", m);
        Activity study = Robolectric.buildActivity(PracticeStudyAppActivity.class).setup().get();
        // The footer must be GONE, not just INVISIBLE, so it takes no layout space.
        assertEquals(View.GONE, study.findViewById(R.id.qk_footer).getVisibility());
        for (AdSpot spot : Arrays.asList(m.getSplashInterstitialAdSpot(), m.getFooterBannerAdSpot(),
                m.getMoreAppsBannerAdSpot(), m.getChallengeResultBannerAdSpot(),
                m.getChallengeResult2BannerAdSpot(), m.getMenuCellNative(), m.getMenuCell2Native(),
                m.getNextWallAdSpot(), m.getNextWallAction().getAdSpot(), m.getRetryWallAdSpot(),
                m.getRetryWallAction().getAdSpot(), m.getFinishInterstitialAdSpot(),
                m.getMovieRewardAdSpot())) {
            assertFalse(spot.getAdEnabled());
            // The live study activity is passed in, and the spot must still return null.
            assertNull(spot.createAdService(study));
        }
    }
}
