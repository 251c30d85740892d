package jp.co.renmeto.quiz_kit.external_collaboration

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.app_kit.AppLauncherHelper
import jp.co.renmeto.quiz_kit.AppNavigator
import jp.co.renmeto.quiz_kit.R

/**
 * Collaboration with another app, created by name from
 * R.string.qk_external_collaborator_class_name. This one has no partner app: starting it lets the
 * splash go on at once, and the splash's notify opens the study screen.
 */
class ExternalCollaborationManager {
    private var delegate: ExternalCollaboratorDelegate? = null

    fun init(context: Context) {
    }

    fun setDelegate(delegate: ExternalCollaboratorDelegate?) {
        this.delegate = delegate
    }

    /**
     * The splash's form: onCollaborationStart runs the block.
     */
    fun setDelegate(onStart: () -> Unit) {
        setDelegate(object : ExternalCollaboratorDelegate {
            override fun onCollaborationStart(externalCollaborator: ExternalCollaborationManager, isAlive: Boolean) {
                onStart()
            }

            override fun onCollaborationEnd(externalCollaborator: ExternalCollaborationManager, isAlive: Boolean) {
            }
        })
    }

    fun onCreateAtSplash(context: Context, activity: Activity) {
    }

    /**
     * With no partner app the delegate is told at once that no collaboration is alive.
     */
    fun initExternalCollborater(context: Context, activity: Activity) {
        delegate?.onCollaborationStart(this, false)
    }

    /**
     * From the splash (fromStudy false) this opens the study screen and finishes the splash; from
     * the study screen there is nothing to do.
     */
    fun notifyExternalCollborater(context: Context, activity: Activity, fromStudy: Boolean) {
        if (!fromStudy) {
            AppNavigator.openStudy(activity)
        }
    }

    fun onCreateAtStudy(context: Context, activity: Activity) {
    }

    /**
     * False: no collaboration is ever running, so the study screen never waits for its end.
     */
    fun notifyOnStudyActivity(): Boolean {
        return false
    }

    fun finish(context: Context) {
    }

    fun onStart(activity: Activity) {
    }

    fun onResume(activity: Activity) {
    }

    fun onPause(activity: Activity) {
    }

    /**
     * Asks for a review and opens the app's market page on yes.
     */
    fun openReviewDialog(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.qk_review_dialog_message)
            .setPositiveButton(R.string.qk_yes) { _, _ -> AppLauncherHelper.openMarket(activity, activity.packageName) }
            .setNegativeButton(R.string.qk_no, null)
            .show()
    }
}
