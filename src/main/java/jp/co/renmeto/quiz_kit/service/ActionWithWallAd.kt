package jp.co.renmeto.quiz_kit.service

import jp.co.renmeto.app_kit.ad.AdSpot

/**
 * An action that may show the wall ad of its spot, with the two counts that pace it.
 */
class ActionWithWallAd(val adSpot: AdSpot, val firstCount: Int, val interval: Int)
