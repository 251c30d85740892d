package jp.co.renmeto.quiz_kit.ad

import android.content.Context

/**
 * Ads off: every spot stays nullAdSpot.
 */
class InvalidAdManager(context: Context) : AdManager(context)
