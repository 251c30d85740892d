/*
 * Robolectric tests of the banner view that wraps the ad SDK's ADG view. One test finds the banner
 * in the study screen's footer and counts onAdLoaded calls across pause, resume and destroy. The
 * other builds banners directly from an AdSpot and checks which frame size each width and height
 * maps to.
 */
package jp.co.renmeto.app_kit.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.socdm.d.adgeneration.ADG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.renmeto.app_kit.ad.AdInfo;
import jp.co.renmeto.app_kit.ad.AdListener;
import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.app_kit.ad.AdType;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;

@RunWith(RobolectricTestRunner.class)
public class AdGenerationAdViewTest {
    private final ActivityController<PracticeStudyAppActivity> study =
            Robolectric.buildActivity(PracticeStudyAppActivity.class).setup();

    /** The study screen's footer holds the banner, which reloads on each resume. */
    @Test
    public void footerBannerFollowsPauseAndResume() {
        ViewGroup footer = study.get().findViewById(R.id.qk_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(1, footer.getChildCount());
        AdGenerationAdView banner = (AdGenerationAdView) footer.getChildAt(0);
        assertSame(banner.getAdg(), banner.getChildAt(0));
        assertEquals("footer-banner", banner.getAdg().getLocationId());
        // A one-element array lets the anonymous listener change the count.
        int[] loaded = {0};
        banner.setAdListener(new AdListener() {
            public void onAdLoaded() { loaded[0]++; }
            public void onAdFailedToLoad(int errorCode, String errorDescription) {}
            public void onAdOpened() {}
            public void onAdClosed() {}
        });
        study.pause();
        // Pausing alone does not deliver a load.
        assertEquals(0, loaded[0]);
        study.resume();
        // Resuming loads once, so the count goes from 0 to 1.
        assertEquals(1, loaded[0]);
        study.pause().stop().destroy();
        // After destroy, starting the ADG view directly no longer reaches the listener, so the
        // count stays 1.
        banner.getAdg().start();
        assertEquals(1, loaded[0]);
    }

    @Test
    public void frameSizeFollowsAdInfo() {
        assertEquals(ADG.AdFrameSize.RECT, frame(300, 250));
        assertEquals(ADG.AdFrameSize.SP, frame(320, 50));
        assertEquals(ADG.AdFrameSize.TABLET, frame(728, 90));
        assertEquals(ADG.AdFrameSize.LARGE, frame(320, 100));
        // Any other size, such as 468 by 60, maps to FREE and keeps the given width and height.
        ADG.AdFrameSize free = frame(468, 60);
        assertEquals(ADG.AdFrameSize.FREE, free);
        assertEquals(468, free.getWidth());
        assertEquals(60, free.getHeight());
    }

    private ADG.AdFrameSize frame(int width, int height) {
        // Only the AdInfo width and height vary between calls. The frame size is read back from a
        // newly built view that is never attached to the screen.
        AdSpot spot = new AdSpot(Activity.class, "s", AdType.Banner, new AdInfo(width, height, false));
        return new AdGenerationAdView(study.get(), spot).getAdg().getAdFrameSize();
    }
}
