package jp.co.renmeto.app_kit.ad

import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.app_kit.ad.view.AdView

/**
 * Base activity of every screen that can show ads. It passes pause, resume and destroy on to the
 * ad views created for it.
 */
open class AdActivity : AppCompatActivity() {
    internal val adViews = mutableListOf<AdView>()

    override fun onResume() {
        super.onResume()
        adViews.forEach { it.onResume(this) }
    }

    override fun onPause() {
        adViews.forEach { it.onPause(this) }
        super.onPause()
    }

    override fun onDestroy() {
        adViews.forEach { it.onDestroy(this) }
        adViews.clear()
        super.onDestroy()
    }
}
