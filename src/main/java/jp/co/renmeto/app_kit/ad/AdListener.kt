package jp.co.renmeto.app_kit.ad

/**
 * Receives what happens to an ad.
 */
interface AdListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(errorCode: Int, errorDescription: String)
    fun onAdOpened()
    fun onAdClosed()
}
