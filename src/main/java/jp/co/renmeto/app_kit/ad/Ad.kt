package jp.co.renmeto.app_kit.ad

import android.app.Activity

/**
 * The ad kit's registry of spots and its on/off switch.
 */
object Ad {
    /** Whether ads are on at all; AdManager sets it from qk_ad_enabled. */
    var enabled: Boolean = false

    /** Every spot registered so far. */
    val adSpots = mutableListOf<AdSpot>()

    fun registerAdSpot(targetActivityClass: Class<out Activity>, spotID: String, type: AdType): AdSpot =
        AdSpot(targetActivityClass, spotID, type).also { adSpots.add(it) }
}
