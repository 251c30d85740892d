/*
 * Runs the launch sequence that leads to the study screen. onCreate records notification intents,
 * shows the version and a loading indicator, and hands control to the external collaborator, whose
 * delegate runs startupCheckDidFinished on the main thread. That method runs StartupChecker, then
 * either loads the splash interstitial or, with no ad, waits and notifies the collaborator. When
 * the ad fails or closes, the listener disposes the ad service, opens the study activity and
 * finishes. adOpened records whether the ad has replaced the splash layout, and
 * launchStudyActivity changes its behaviour on that flag.
 */
package jp.co.renmeto.quiz_kit.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import jp.co.renmeto.app_kit.ad.AdActivity
import jp.co.renmeto.app_kit.ad.AdListener
import jp.co.renmeto.app_kit.ad.AdService
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.QuizContext
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.features.StartupChecker
import jp.co.renmeto.quiz_kit.local_notification.LocalNotificationHandler
import jp.co.renmeto.quiz_kit.service.PushNotificationProcessService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Adを展示して、閉じた時かError発生時にStudyActivityを開始する
class SplashActivity : AdActivity() {
    /**
     * This is non-null only from loadSplashAd until disposeAdService; onPause and the listener
     * both depend on it.
     */
    private var adService: AdService? = null
    private val handler = Handler()
    /**
     * This becomes true in onAdOpened and is never reset, so launchStudyActivity then skips the
     * loading indicator and the splash transition.
     */
    private var adOpened: Boolean = false

    private fun showBlackScreen() {
        val v = View(this)
        v.setBackgroundColor(Color.BLACK)
        setContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun launchStudyActivity() {
        // The loading views exist only while the splash layout is shown; after showBlackScreen
        // they are gone.
        if (!adOpened) {
            setLoadingVisibility(View.VISIBLE)
        }
        val context = application
        // The study activity class comes from the app type in QuizContext's application
        // information.
        val activityClass = QuizContext.getInstance().applicationInformation.appType.studyActivityClass()
        startActivity(Intent(context, activityClass))
        if (adOpened) {
            // NOP
        } else {
            overridePendingTransition(R.anim.qk_splash_in, R.anim.qk_splash_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.qk_splash)
        LocalNotificationHandler.setPending(intent)
        // A tapped push notification's payload comes in the same intent; a local notification's
        // intent is left to LocalNotificationHandler alone.
        if (!intent.hasExtra("LOCAL_NOTIFICATION_INFO_INTENT_IS_ALERT")) {
            QuizApplication.getInstance().pushNotificationService = PushNotificationProcessService(applicationContext, intent)
        }
        QuizApplication.getInstance().localNotificationService?.onApplicationStart(this)

        showVersionName()
        setLoadingVisibility(View.VISIBLE)

        // The hop to Dispatchers.Main lets the suspend startupCheckDidFinished touch views and
        // call delay.
        QuizApplication.getInstance().externalCollaborator.setDelegate {
            GlobalScope.launch(Dispatchers.Main) {
                startupCheckDidFinished()
            }
        }
        // The delegate is set before these two calls, so a completion fired during them already
        // reaches startupCheckDidFinished.
        QuizApplication.getInstance().externalCollaborator.onCreateAtSplash(applicationContext, this)
        QuizApplication.getInstance().externalCollaborator.initExternalCollborater(applicationContext, this)
    }

    override fun onPause() {
        adService?.onPause(this)
        // This local copy of the mutable property lets the null check smart-cast.
        val adService = adService
        // While the ad has seen neither a load nor an error event, leaving the splash tears the ad
        // down and ends the activity. After such an event, the activity stays so the listener can
        // open the study screen.
        if (adService != null && !adService.adLoadOrErrorEventOccured) {
            disposeAdService()
            finish()
        }
        super.onPause()
    }

    private fun disposeAdService() {
        // This returns quietly if the service is already disposed, so onPause and the listener can
        // both call it.
        val adService = adService ?: return
        // The listener is detached before onDestroy so that no further ad callbacks reach this
        // activity.
        adService.setAdListener(null)
        adService.onDestroy(this)
        this.adService = null
    }

    fun showVersionName() {
        val versionNameView = findViewById<TextView>(R.id.qk_splash_version_name)
        val versionName = QuizContext.getInstance().applicationInformation.getHumanReadbleVersionName(this, "Version")
        versionNameView.text = versionName
    }

    fun loadSplashAd() {
        adService = QuizContext.getInstance().adManager.splashInterstitialAdSpot.createAdService(this)

        val service = adService
        // With no ad service created, the study screen opens at once.
        if (service == null) {
            launchStudyActivity()
            finish()
        } else {
            service.setAdListener(object : AdListener {
                override fun onAdLoaded() {}
                override fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {
                    disposeAdService()
                    launchStudyActivity()
                    finish()
                }
                override fun onAdOpened() {
                    // This must run before showBlackScreen, because setContentView removes the
                    // loading views that findViewById looks up.
                    setLoadingVisibility(View.INVISIBLE)
                    showBlackScreen()
                    adOpened = true
                }
                override fun onAdClosed() {
                    disposeAdService()
                    launchStudyActivity()
                    finish()
                }
            })
            adService?.load(this)
        }
    }

    private fun setLoadingVisibility(visibility: Int) {
        findViewById<View>(R.id.qk_splash_loading).visibility = visibility
        findViewById<View>(R.id.qk_splash_progress).visibility = visibility
    }

    private suspend fun startupCheckDidFinished() {
        // The loading indicator stays hidden while StartupChecker runs; a false result finishes
        // the splash without opening the study screen.
        setLoadingVisibility(View.INVISIBLE)
        val startupCheckResult = StartupChecker.check(this)
        if (!startupCheckResult) {
            finish()
            return
        }
        setLoadingVisibility(View.VISIBLE)

        // The adEnabled flag of the splash interstitial spot chooses between the ad path and the
        // timed path.
        val adShown = QuizContext.getInstance().adManager.splashInterstitialAdSpot.adEnabled
        if (adShown) {
            loadSplashAd()
        } else {
            // Without an ad, the splash stays for 1 s before the collaborator is told to go on;
            // from the splash, its notify opens the study screen.
            delay(1000L)
            QuizApplication.getInstance().externalCollaborator.notifyExternalCollborater(applicationContext, this, false)
        }
    }
}
