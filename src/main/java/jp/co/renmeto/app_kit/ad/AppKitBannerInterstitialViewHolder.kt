package jp.co.renmeto.app_kit.ad

import android.app.Activity

/**
 * Holds what a banner interstitial shows: the activity and the spot of its banner.
 */
open class AppKitBannerInterstitialViewHolder(val activity: Activity, val adSpot: AdSpot)
