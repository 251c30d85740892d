/*
 * Wraps a Five SDK FiveAdInterstitial as an AdService. A load builds a fresh interstitial whose
 * listener passes click, close, error, load and start events to the base class's notifyOn hooks. A
 * show displays it only while isReady sees the LOADED state. Closing an ad builds a new
 * interstitial at once for the next show. The interstitial field is the shared state, and the
 * @Synchronized methods guard it.
 */
package jp.co.renmeto.app_kit.ad

import android.app.Activity
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdInterstitial
import com.five_corp.ad.FiveAdListener
import com.five_corp.ad.FiveAdState
import jp.co.renmeto.quiz_kit.model.GR

class FiveAdWall(
    activity: Activity,
    adSpot: AdSpot
) : AdService(activity, adSpot) {

    private var interstitial: FiveAdInterstitial? = null

    @Synchronized
    fun createAndLoadInterstitial(activity: Activity) {
        // Each call replaces the previous interstitial. The listener captures this same activity,
        // so the rebuild after a close reuses it.
        this.interstitial = FiveAdInterstitial(activity, adSpot.spotID).apply {
            setListener(object : FiveAdListener {
                override fun onFiveAdClick(ad: FiveAdInterface) = notifyOnAdClicked()
                override fun onFiveAdClose(ad: FiveAdInterface) {
                    notifyOnAdClosed()
                    // 次回の表示に備えて再ロード
                    createAndLoadInterstitial(activity)
                }

                override fun onFiveAdError(ad: FiveAdInterface, errorCode: FiveAdListener.ErrorCode) {
                    // The Five error code goes through as both the numeric code and its text for
                    // the base class.
                    notifyOnAdFailedToLoad(errorCode.toInt(), errorCode.toString())
                }

                override fun onFiveAdImpressionImage(ad: FiveAdInterface) {}

                override fun onFiveAdLoad(ad: FiveAdInterface) = notifyOnAdLoaded()
                override fun onFiveAdPause(ad: FiveAdInterface) {}
                override fun onFiveAdReplay(ad: FiveAdInterface) {}
                override fun onFiveAdResume(ad: FiveAdInterface) {}
                override fun onFiveAdStall(ad: FiveAdInterface) {}
                override fun onFiveAdStart(ad: FiveAdInterface) = notifyOnAdOpened()

                override fun onFiveAdViewThrough(ad: FiveAdInterface) {}

                override fun onFiveAdRecover(ad: FiveAdInterface) {
                }
            })
        }
        this.interstitial?.c()
    }

    @Synchronized
    override fun isReady(): Boolean = interstitial?.b() == FiveAdState.LOADED

    public override fun load(activity: Activity) {
        createAndLoadInterstitial(activity)
        // The interstitial is built before the base class load runs.
        super.load(activity)
    }

    @Synchronized
    override fun show() {
        // If the ad is not ready, the call returns silently and no failure is reported.
        if (!isReady()) {
            return
        }
        interstitial?.let {
            // Sound is on only when sound is enabled and the BGM volume is at least 0.2. For
            // example, a volume of 0.1 gives false even with sound enabled.
            val isSoundOn = GR.i().isSoundOn && GR.i().bgmSoundVolume >= 0.2f
            it.a(isSoundOn)
        }
        // Any result other than true, including null when the interstitial is gone, is reported as
        // a failure with the ERROR state's integer code.
        if (interstitial?.d() != true) {
            notifyOnAdFailedToLoad(FiveAdState.ERROR.toInt(), "FiveAd Loadeded but can't show")
        }
    }
}
