package jp.co.renmeto.app_kit.ad

import android.app.Activity
import jp.co.renmeto.app_kit.ad.view.AdGenerationAdView
import jp.co.renmeto.app_kit.ad.view.AdView

/**
 * One place an ad is shown. Its type picks what serves it: a banner is an AdGenerationAdView, an
 * interstitial a FiveAdWall.
 */
class AdSpot(
    val targetActivityClass: Class<out Activity>,
    val spotID: String,
    val type: AdType,
    /** A banner's size; every spot the app registers has the 320x50 phone size. */
    val adInfo: AdInfo = AdInfo(320, 50)
) {
    /** Off for nullAdSpot, and for every spot while ads are off. */
    val adEnabled: Boolean
        get() = Ad.enabled && this !== nullAdSpot

    fun createAdView(activity: Activity): AdView = AdGenerationAdView(activity, this)

    /** Null when the spot is off or is not an interstitial. */
    fun createAdService(activity: Activity): AdService? =
        if (adEnabled && type == AdType.Interstitial) FiveAdWall(activity, this) else null

    companion object {
        /** The spot of every place that shows no ad. */
        val nullAdSpot = AdSpot(Activity::class.java, "", AdType.Banner)
    }
}
