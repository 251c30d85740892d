package jp.co.renmeto.quiz_kit.ad

import android.content.Context
import jp.co.renmeto.app_kit.ad.AdType
import jp.co.renmeto.quiz_kit.activity.BaseQuizActivity
import jp.co.renmeto.quiz_kit.activity.SplashActivity

/**
 * Ads on: the splash interstitial and the footer banner. Every other spot stays nullAdSpot.
 */
class ValidAdManager(context: Context) : AdManager(context) {
    override fun resetAdSpot() {
        super.resetAdSpot()
        splashInterstitialAdSpot = createAdSpot(SplashActivity::class.java, "splash", AdType.Interstitial)
        footerBannerAdSpot = createAdSpot(BaseQuizActivity::class.java, "footer", AdType.Banner)
    }
}
