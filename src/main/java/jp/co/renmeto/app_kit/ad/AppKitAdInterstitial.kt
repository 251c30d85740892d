package jp.co.renmeto.app_kit.ad

import android.app.Activity

/**
 * Banner interstitial of the ad kit. The app registers how its view holder is built.
 */
class AppKitAdInterstitial {
    interface AppKitBannerInterstitialViewHolderBuilder {
        fun build(parentActivity: Activity, parentViewGroup: AdSpot): AppKitBannerInterstitialViewHolder
        fun isForceOpenAdView(): Boolean
    }

    companion object {
        var bannerInterstitialViewHolderBuilder: AppKitBannerInterstitialViewHolderBuilder? = null
            private set

        fun registerBannerInterstitialDialogFragmentBuilder(builder: AppKitBannerInterstitialViewHolderBuilder) {
            bannerInterstitialViewHolderBuilder = builder
        }
    }
}
