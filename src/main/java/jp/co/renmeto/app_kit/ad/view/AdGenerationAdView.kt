/*
 * Hosts an AdGeneration ADG banner inside an AdView. The constructor sets the location ID, frame
 * size and listener, then adds the ADG view. After that, load and onResume start it and onPause
 * stops it, each after the base class's lifecycle handling. Smart banners are scaled to fill the
 * screen's short side, while other sizes map to ADG frame presets. Receive and failure callbacks
 * go to the base class notify hooks.
 */
package jp.co.renmeto.app_kit.ad.view

import android.app.Activity
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGListener
import jp.co.renmeto.app_kit.ad.AdInfo
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.util.U
import kotlin.math.ceil

class AdGenerationAdView(
    activity: Activity,
    adSpot: AdSpot
) : AdView(activity, adSpot) {

    val adg = ADG(activity)

    init {
        adg.locationId = adSpot.spotID
        if (adSpot.adInfo.isSmartBanner()) {
            // 画面幅に合わせて広告を拡大する
            val scale = U.UI.smallestWidthDp / adSpot.adInfo.width.toFloat()
            adg.adFrameSize = ADG.AdFrameSize.FREE.setSize(
                    U.UI.shortSidePx,
                    ceil(adSpot.adInfo.height * scale).toInt())
            adg.adScale = scale
        } else {
            adg.adFrameSize = getAdSizeFromAdSpot(adSpot.adInfo)
        }
        // Visibility changes no longer trigger reloads, so start and stop come only from load and
        // the lifecycle overrides below.
        adg.setReloadWithVisibilityChanged(false)
        adg.adListener = object : ADGListener {
            override fun onFailedToReceiveAd(errorCode: ADGConsts.ADGErrorCode?) {
                // NEED_CONNECTION maps to 2 and EXCEED_LIMIT to 1. Any other code, null included,
                // restarts the ADG before reporting 4.
                val error = when (errorCode) {
                    ADGConsts.ADGErrorCode.NEED_CONNECTION -> 2
                    ADGConsts.ADGErrorCode.EXCEED_LIMIT -> 1
                    else -> { adg.start(); 4 }
                }
                // A null error code is reported with a fixed fallback message.
                notifyOnAdFailedToLoad(error, errorCode?.name ?: "No error code error.")
            }
            override fun onReceiveAd() = notifyOnAdLoaded()
        }
        addAdView(adg)
    }

    /**
     * Both dimensions must match exactly to pick a preset: 300x250 RECT, 320x50 SP, 728x90 TABLET
     * or 320x100 LARGE. Any other pair, such as 468x60, falls back to a FREE frame of that exact
     * size.
     */
    private fun getAdSizeFromAdSpot(adInfo: AdInfo): ADG.AdFrameSize =
        if (adInfo.height == 250 && adInfo.width == 300) {
            ADG.AdFrameSize.RECT
        } else if (adInfo.height == 50 && adInfo.width == 320) {
            ADG.AdFrameSize.SP
        } else if (adInfo.height == 90 && adInfo.width == 728) {
            ADG.AdFrameSize.TABLET
        } else if (adInfo.height == 100 && adInfo.width == 320) {
            ADG.AdFrameSize.LARGE
        } else {
            ADG.AdFrameSize.FREE.setSize(adInfo.width, adInfo.height)
        }

    /**
     * Loading only starts the ADG, and the base class load is not called.
     */
    public override fun load(activity: Activity) { adg.start() }

    override fun onDestroy(activity: Activity) {
        super.onDestroy(activity)
        // The ADG view is destroyed after the base class has handled onDestroy.
        adg.destroyAdView()
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        adg.stop()
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        adg.start()
    }
}
