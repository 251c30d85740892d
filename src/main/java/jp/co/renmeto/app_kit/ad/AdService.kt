package jp.co.renmeto.app_kit.ad

import android.app.Activity

/**
 * A full-screen ad. load also shows the ad once it is loaded, unless onDestroy comes first.
 * Subclasses report through the notify methods.
 */
open class AdService(
    activity: Activity,
    protected val adSpot: AdSpot
) {
    private var adListener: AdListener? = null
    private var showWhenLoaded = false

    /** True once the ad has loaded or failed. */
    var adLoadOrErrorEventOccured: Boolean = false
        private set

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    /** Clicks are not passed on. */
    fun notifyOnAdClicked() {}

    fun notifyOnAdClosed() {
        adListener?.onAdClosed()
    }

    fun notifyOnAdFailedToLoad(errorCode: Int, errorDescription: String) {
        adLoadOrErrorEventOccured = true
        adListener?.onAdFailedToLoad(errorCode, errorDescription)
    }

    fun notifyOnAdLoaded() {
        adLoadOrErrorEventOccured = true
        adListener?.onAdLoaded()
        if (showWhenLoaded) {
            showWhenLoaded = false
            show()
        }
    }

    fun notifyOnAdOpened() {
        adListener?.onAdOpened()
    }

    open fun isReady(): Boolean = false

    open fun load(activity: Activity) {
        showWhenLoaded = true
    }

    open fun show() {}

    fun onPause(activity: Activity) {}

    /** Drops the ad: nothing more reaches the listener, and a later load is not shown. */
    fun onDestroy(activity: Activity) {
        adListener = null
        showWhenLoaded = false
    }
}
