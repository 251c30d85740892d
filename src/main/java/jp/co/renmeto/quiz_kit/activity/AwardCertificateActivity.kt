/*
 * Shows an award certificate full screen and lets the user share it. onCreate reads the
 * certificate and its info from the launching intent, builds the certificate's view and makes it
 * the content view. A tap on that view opens a share menu, and each of its three targets goes
 * through share, which renders an image from that same view. One handler runs two delayed tasks:
 * the sound after 100 ms and a tap hint after 10 s, and only the hint is cancelled in onPause.
 */
package jp.co.renmeto.quiz_kit.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.app_kit.AppLauncherHelper
import jp.co.renmeto.app_kit.AppUtils
import jp.co.renmeto.app_kit.ShareType
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.dialog.ShareMenuDialog
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateInfo

class AwardCertificateActivity : AppCompatActivity() {

    private val handler = Handler()
    private val tapHintRunnable = Runnable {
        Toast.makeText(this, R.string.qk_tap_to_next, Toast.LENGTH_LONG).show()
    }

    private var certificate: AwardCertificate? = null
    private var certificateView: View? = null

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The launching intent must carry this parcelable, because certificate!! below throws when
        // it is missing.
        certificate = intent.getParcelableExtra("jp.co.renmeto.quiz_kit.award_certificate")
        val serializableExtra = intent.getSerializableExtra("jp.co.renmeto.quiz_kit.award_certificate_info")
        AppUtils.checkNotNull(serializableExtra)
        val info = serializableExtra as AwardCertificateInfo
        certificate!!.setCurrentAwardCertificateInfo(info)
        certificateView = certificate!!.buildView(this)

        setContentView(certificateView)

        certificateView!!.setOnClickListener {
            val dialog = ShareMenuDialog()
            // This extra is read on each tap; when it is absent or false, the dialog gets no
            // message.
            val hasMessage = intent.getBooleanExtra("jp.co.renmeto.quiz_kit.award_certificate_has_message", false)
            if (hasMessage) {
                dialog.setMessage(certificate!!.getNotificationMessage(this))
            }
            dialog.setTwitterShareListener { share(ShareType.TWITTER) }
            dialog.setFacebookShareListener { share(ShareType.FACEBOOK) }
            dialog.setLineShareListener { share(ShareType.LINE) }
            dialog.show(supportFragmentManager, "ShareMenuDialogFragment")
        }

        // If the screen is still in the foreground after 10 s, a toast hints to tap. onPause
        // removes this runnable, and nothing posts it again on resume.
        handler.postDelayed(tapHintRunnable, 10_000)
        handler.postDelayed(Runnable {
            // After 100 ms this passes the certificate's sound resource ID and volumeSE to play.
            GR.i().play(applicationContext, certificate!!.soundResID(), GR.i().volumeSE)
        }, 100)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(tapHintRunnable)
    }

    private fun share(type: ShareType) {
        val defaultShareTitle = getString(R.string.qk_all_questions_cleared_award_certificate_share_title)
        val shareMessage = certificate!!.getShareMessage(this)
        // The share image is built from certificateView, the view on screen, so share relies on
        // onCreate having set it.
        AppLauncherHelper.shareBitmap(this, type, defaultShareTitle, shareMessage, certificate!!.buildShareImageFrom(certificateView))
    }
}
