package jp.co.renmeto.app_kit.ad

/**
 * Size of a banner in dp.
 */
class AdInfo(val width: Int, val height: Int, private val smartBanner: Boolean = false) {
    fun isSmartBanner(): Boolean = smartBanner
}
