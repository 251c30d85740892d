package jp.co.renmeto.quiz_kit.ad

import android.app.Activity
import android.content.Context
import jp.co.renmeto.app_kit.ad.Ad
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.app_kit.ad.AdType
import jp.co.renmeto.quiz_kit.service.ActionWithWallAd
import jp.co.renmeto.quiz_kit.util.U

abstract class AdManager(
    protected val context: Context
) {
    lateinit var MoreAppsBannerAdSpot: AdSpot
    lateinit var FooterBannerAdSpot: AdSpot
    lateinit var ChallengeResultBannerAdSpot: AdSpot
    lateinit var ChallengeResult2BannerAdSpot: AdSpot
    lateinit var MenuCellNative: AdSpot
    lateinit var MenuCell2Native: AdSpot
    lateinit var SplashInterstitialAdSpot: AdSpot
    lateinit var NextWallAdSpot: AdSpot
    lateinit var NextWallAction: ActionWithWallAd
    lateinit var RetryWallAdSpot: AdSpot
    lateinit var RetryWallAction: ActionWithWallAd
    lateinit var FinishInterstitialAdSpot: AdSpot
    lateinit var MovieRewardAdSpot : AdSpot

    /**
     * The base constructor runs this, and therefore any override, before the subclass's own
     * property initializers.
     */
    init{ resetAdSpot() }

    fun createAdSpot(targetActivityClass: Class<out Activity>,
                     location: String,
                     type: AdType
    ) :AdSpot {
        // This builds the resource name "qk_ad_spot_<location>_<lowerRomajiValue>", whose string
        // value is the spot id given to Ad.
        val string = "qk_ad_spot_%s_%s".format(location, type.lowerRomajiValue)
        val id = U.UI.getStringResId( string)
        val adPotId = context.getString(id)
        return Ad.registerAdSpot(targetActivityClass, adPotId, type)
    }

    fun enabled():Boolean {
        return Ad.enabled
    }

    /**
     * This assigns every lateinit spot, so reading one after construction gets nullAdSpot rather
     * than throwing, until a subclass registers a real spot.
     */
    protected open fun resetAdSpot() {
        SplashInterstitialAdSpot = AdSpot.nullAdSpot
        MoreAppsBannerAdSpot = AdSpot.nullAdSpot
        FooterBannerAdSpot = AdSpot.nullAdSpot
        ChallengeResultBannerAdSpot = AdSpot.nullAdSpot
        ChallengeResult2BannerAdSpot = AdSpot.nullAdSpot
        NextWallAdSpot = AdSpot.nullAdSpot
        // The action takes whatever spot is assigned at this moment. It must follow
        // NextWallAdSpot, and reassigning the spot later does not change it.
        NextWallAction = ActionWithWallAd(NextWallAdSpot, 0, 0)
        RetryWallAdSpot = AdSpot.nullAdSpot
        RetryWallAction = ActionWithWallAd(RetryWallAdSpot, 0, 0)
        FinishInterstitialAdSpot = AdSpot.nullAdSpot
        MovieRewardAdSpot = AdSpot.nullAdSpot
        MenuCellNative = AdSpot.nullAdSpot
        MenuCell2Native = AdSpot.nullAdSpot
    }

    /**
     * The default does nothing; only subclasses switch spots by mode.
     */
    open fun setNormalOrJHModeAd(context: Context, jhModeEnabled:Boolean) {}
}
