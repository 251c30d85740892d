/*
 * Opens an activity as a popup: startPopup tags the intent with the is_popup extra, starts it,
 * then swaps in a slide-from-bottom entry animation.
 */
package jp.co.renmeto.quiz_kit.activity

import android.app.Activity
import android.content.Intent
import jp.co.renmeto.quiz_kit.R

object PopupActivityLauncher {

    @JvmStatic
    fun startPopup(activity: Activity, intent: Intent) {
        intent.putExtra("jp.co.renmeto.quiz_kit.intent.is_popup", true)
        activity.startActivity(intent)
        PopupActivityLauncher.overridePopupTransition(activity)
    }

    @JvmStatic
    fun overridePopupTransition(activity: Activity) {
        // This call only affects a transition when it runs right after startActivity or finish.
        activity.overridePendingTransition(R.anim.apk_slide_from_bottom, R.anim.apk_slide_dummy_animation)
    }
}
