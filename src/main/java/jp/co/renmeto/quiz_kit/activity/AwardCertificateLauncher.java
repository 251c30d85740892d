/*
 * Starts the award certificate screen or its gallery from an activity. showCertificateOrGallery
 * picks the gallery when the certificate has one. Otherwise it falls through to showCertificate,
 * which calls showCertificateWithConfirm with no click lock. That method chooses between a
 * confirmation dialog and an immediate launch. Each certificate launch ends in launchCertificate
 * or launchCertificateWithInfo, which put the certificate into an Intent, start the certificate's
 * own activity class for a result and apply its transitions.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.AppNavigator;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.dialog.ConfirmationDialog;
import jp.co.renmeto.quiz_kit.gallery.AwardCertificateGalleryActivity;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateInfo;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * 賞状画面のランチャー。ギャラリーがある場合は賞状ギャラリーへ遷移する
 */
public class AwardCertificateLauncher {
    /**
     * The animate flag travels as the "has_message" extra and the current info as the info extra.
     * Both launch methods use request code 1001, so their results cannot be told apart by code. The
     * transition is applied right after the start call.
     */
    private static void launchCertificate(Activity activity, AwardCertificate certificate, boolean animate) {
        // The target class is taken from the certificate rather than fixed here.
        Intent intent = new Intent(activity, certificate.getActivityClass());
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate_has_message", animate);
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate", certificate);
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate_info", certificate.getCurrentAwardCertificateInfo());
        activity.startActivityForResult(intent, 1001);
        activity.overridePendingTransition(certificate.getInTransitionResID(), certificate.getOutTransitionResID());
    }
    /**
     * Starts the gallery with only the certificate extra and with plain startActivity, so no
     * result comes back and no custom transition is applied, unlike the two certificate launches.
     */
    private static void openGallery(Activity activity, AwardCertificate certificate) {
        Intent intent = new Intent(activity, AwardCertificateGalleryActivity.class);
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate", certificate);
        activity.startActivity(intent);
    }

    public static void showCertificate(FragmentActivity activity, final AwardCertificate certificate, final boolean animate, boolean initFromButton, final boolean openStudy) {
        showCertificateWithConfirm(activity, certificate, animate, initFromButton, openStudy, null);
    }

    /**
     * Three cases are checked in order: opened from a button for a certificate not yet acquired;
     * opened elsewhere while the play confirmation message is non-empty; and everything else,
     * which launches at once. The click lock is only touched in the first case.
     */
    public static void showCertificateWithConfirm(final FragmentActivity activity, final AwardCertificate certificate, final boolean animate, boolean initFromButton, final boolean openStudy, final ClickLocker clickLocker) {
        if (initFromButton && !certificate.isAcquired()) {
            ConfirmationDialog dialog = new ConfirmationDialog();
            dialog.setMessage(certificate.getConfirmMessage(activity));
            // Confirming here only releases the click lock when one was given; no certificate
            // screen is started on this path.
            dialog.setPositiveButton(R.string.qk_yes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickLocker != null)
                        clickLocker.unlock();
                }
            });
            dialog.display(activity.getSupportFragmentManager());
        } else if (!initFromButton && AppUtils.isNotEmpty(certificate.getPlayConfirmMessage(activity))) {
            // getPlayConfirmMessage is called twice, once for the emptiness check and once for the
            // text.
            ConfirmationDialog dialog = new ConfirmationDialog();
            dialog.setMessage(certificate.getPlayConfirmMessage(activity));
            dialog.setPositiveButton(R.string.qk_yes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The study screen is requested before the certificate is launched, in the
                    // same order as the direct path below.
                    if (openStudy) {
                        AppNavigator.INSTANCE.openStudy(activity);
                    }
                    launchCertificate(activity, certificate, animate);
                }
            });
            dialog.display(activity.getSupportFragmentManager());
        } else {
            if (openStudy) {
                AppNavigator.INSTANCE.openStudy(activity);
            }
            launchCertificate(activity, certificate, animate);
        }
    }

    /**
     * With a gallery, animate, initFromButton and openStudy are all ignored and no confirmation is
     * shown.
     */
    public static void showCertificateOrGallery(FragmentActivity activity, final AwardCertificate certificate, final boolean animate, boolean initFromButton, final boolean openStudy) {
        if (certificate.hasGallery()) {
            openGallery(activity, certificate);
        } else {
            showCertificate(activity, certificate, animate, initFromButton, openStudy);
        }
    }

    /**
     * Builds the same Intent as launchCertificate, except that the info extra is the caller's info
     * instead of the certificate's current one; request code 1001 and the transition are shared.
     */
    public static void launchCertificateWithInfo(Activity activity, AwardCertificate certificate, AwardCertificateInfo info, boolean animate) {
        Intent intent = new Intent(activity, certificate.getActivityClass());
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate", certificate);
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate_info", info);
        intent.putExtra("jp.co.renmeto.quiz_kit.award_certificate_has_message", animate);
        activity.startActivityForResult(intent, 1001);
        activity.overridePendingTransition(certificate.getInTransitionResID(), certificate.getOutTransitionResID());
    }
}
