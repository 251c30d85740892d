/*
 * Holds the ad spots the quiz screens use. During construction it sets the global Ad.enabled flag
 * from a boolean resource and points every spot at AdSpot.nullAdSpot. Subclasses can override
 * resetAdSpot and setNormalOrJHModeAd to assign real spots built with createAdSpot. Because init
 * calls resetAdSpot, an override runs before the subclass's own property initializers.
 */
package jp.co.renmeto.quiz_kit.ad

import android.app.Activity
import android.content.Context
import jp.co.renmeto.app_kit.ad.Ad
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.app_kit.ad.AdType
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.service.ActionWithWallAd
import jp.co.renmeto.quiz_kit.util.U

abstract class AdManager(
    protected val context: Context
) {
    /**
     * These lateinit spots are all assigned by resetAdSpot during init, so they are set once
     * construction finishes.
     */
    lateinit var moreAppsBannerAdSpot: AdSpot
    lateinit var footerBannerAdSpot: AdSpot
    lateinit var challengeResultBannerAdSpot: AdSpot
    lateinit var challengeResult2BannerAdSpot: AdSpot
    lateinit var menuCellNative: AdSpot
    lateinit var menuCell2Native: AdSpot
    lateinit var splashInterstitialAdSpot: AdSpot
    lateinit var nextWallAdSpot: AdSpot
    lateinit var nextWallAction: ActionWithWallAd
    lateinit var retryWallAdSpot: AdSpot
    lateinit var retryWallAction: ActionWithWallAd
    lateinit var finishInterstitialAdSpot: AdSpot
    lateinit var movieRewardAdSpot : AdSpot

    init{
        Ad.enabled = context.resources.getBoolean(R.bool.qk_ad_enabled)
        resetAdSpot()
    }

    fun createAdSpot(targetActivityClass: Class<out Activity>,
                     location: String,
                     type: AdType
    ) :AdSpot {
        // The resource name is built from its parts: location "footer" with a type whose
        // lowerRomajiValue is "banner" gives "qk_ad_spot_footer_banner". That string resource
        // holds the spot ID passed to Ad.registerAdSpot.
        val resourceName = "qk_ad_spot_%s_%s".format(location, type.lowerRomajiValue)
        val id = U.UI.getStringResId( resourceName)
        val spotId = context.getString(id)
        return Ad.registerAdSpot(targetActivityClass, spotId, type)
    }

    /**
     * Reads the global flag each time, so it reflects any later change, not just the value set in
     * init.
     */
    fun enabled():Boolean {
        return Ad.enabled
    }

    protected open fun resetAdSpot() {
        splashInterstitialAdSpot = AdSpot.nullAdSpot
        moreAppsBannerAdSpot = AdSpot.nullAdSpot
        footerBannerAdSpot = AdSpot.nullAdSpot
        challengeResultBannerAdSpot = AdSpot.nullAdSpot
        challengeResult2BannerAdSpot = AdSpot.nullAdSpot
        nextWallAdSpot = AdSpot.nullAdSpot
        // The action takes whatever spot is assigned at this moment. It must follow
        // nextWallAdSpot, and reassigning the spot later does not change it.
        nextWallAction = ActionWithWallAd(nextWallAdSpot, 0, 0)
        retryWallAdSpot = AdSpot.nullAdSpot
        retryWallAction = ActionWithWallAd(retryWallAdSpot, 0, 0)
        finishInterstitialAdSpot = AdSpot.nullAdSpot
        movieRewardAdSpot = AdSpot.nullAdSpot
        menuCellNative = AdSpot.nullAdSpot
        menuCell2Native = AdSpot.nullAdSpot
    }

    /**
     * The base version does nothing; subclasses override it to switch spots by mode.
     */
    open fun setNormalOrJHModeAd(context: Context, jhModeEnabled:Boolean) {}
}
