package jp.co.renmeto.app_kit.ad

import android.app.Activity

/**
 * Banner interstitial of the ad kit. The app registers how its view holder is built.
 */
class AppKitAdInterstitial {
    interface AppKitBannerInterstitialViewHolderBuilder {
        fun build(parentActivity: Activity, adSpot: AdSpot): AppKitBannerInterstitialViewHolder
        fun isForceOpenAdView(): Boolean
    }

    companion object {
        var bannerInterstitialViewHolderBuilder: AppKitBannerInterstitialViewHolderBuilder? = null
            private set

        fun registerBannerInterstitialViewHolderBuilder(builder: AppKitBannerInterstitialViewHolderBuilder) {
            bannerInterstitialViewHolderBuilder = builder
        }
    }
}
