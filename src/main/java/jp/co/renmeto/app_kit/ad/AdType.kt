package jp.co.renmeto.app_kit.ad

/**
 * Kind of ad. The value is the last part of the spot's string resource name.
 */
enum class AdType(val lowerRomajiValue: String) {
    Banner("banner"),
    Interstitial("interstitial")
}
