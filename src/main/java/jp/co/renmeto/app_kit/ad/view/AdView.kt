/*
 * Base of the banner views: a subclass puts the served ad inside with addAdView and reports
 * results through the notify methods, which reach the listener only while one is set.
 */
package jp.co.renmeto.app_kit.ad.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import jp.co.renmeto.app_kit.ad.AdActivity
import jp.co.renmeto.app_kit.ad.AdListener
import jp.co.renmeto.app_kit.ad.AdSpot

/**
 * A banner. When created for an AdActivity, that activity passes on its pause, resume and destroy.
 */
abstract class AdView(
    activity: Activity,
    protected val adSpot: AdSpot
) : FrameLayout(activity) {
    private var adListener: AdListener? = null

    /**
     * Registration happens here, during construction; a view made for any other activity gets no
     * lifecycle calls from it.
     */
    init {
        (activity as? AdActivity)?.adViews?.add(this)
    }

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun addAdView(view: View) {
        addView(view)
    }

    fun notifyOnAdFailedToLoad(errorCode: Int, errorDescription: String) {
        adListener?.onAdFailedToLoad(errorCode, errorDescription)
    }

    fun notifyOnAdLoaded() {
        adListener?.onAdLoaded()
    }

    open fun load(activity: Activity) {}

    open fun onDestroy(activity: Activity) {
        // Later notify calls then reach no one.
        adListener = null
    }

    open fun onPause(activity: Activity) {}

    open fun onResume(activity: Activity) {}
}
