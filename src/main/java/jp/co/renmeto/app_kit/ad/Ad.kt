package jp.co.renmeto.app_kit.ad

import android.app.Activity

/**
 * The ad kit's spot factory and its on/off switch.
 */
object Ad {
    /** Whether ads are on at all; AdManager sets it from qk_ad_enabled. */
    var enabled: Boolean = false

    fun registerAdSpot(targetActivityClass: Class<out Activity>, spotID: String, type: AdType): AdSpot =
        AdSpot(targetActivityClass, spotID, type)
}
