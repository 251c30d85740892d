/*
 * Robolectric tests of AwardCertificateLauncher's three entry points and of the certificate screen
 * it starts. Certificates are built from the loaded model's first subject and first category, with
 * the category optionally cleared first. After each launcher call, the test idles the main looper,
 * answers the confirm dialog and reads the started activities. The second test passes the started
 * intent through a Parcel into AwardCertificateActivity, then checks its image, sound, toast and
 * share menu.
 */
package jp.co.renmeto.quiz_kit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.Model;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateCategory;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateComplete;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateSubject;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

@RunWith(RobolectricTestRunner.class)
public class AwardCertificateLauncherTest {
    /** FileProvider caches each authority's files dir, which Robolectric changes between tests. */
    @Before
    public void clearFileProviderCache() throws Exception {
        // sCache is a private static map, so it is reached by reflection and emptied before each
        // test.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * A plain FragmentActivity, set up fully for each test. It is the caller passed to the
     * launcher and the activity whose started intents are read.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Complete, subject s1 and category s1_c1 (all questions of s1_c1 cleared when asked). */
    private AwardCertificate certificate(boolean clearCategory, boolean gallery) {
        Model m = QuizContext.getInstance().getModel();
        // Always uses the model's first category, so later calls in the same test see the results
        // an earlier call set.
        QuizCategory category = m.getQuizCategories().get(0);
        if (clearCategory) {
            // Sets a true result on every loaded question of the category, then calls updateStatus
            // once after all of them.
            for (Question q : category.getQuestions().getLoadedQuestions()) q.setResult(true);
            category.getQuestions().updateStatus();
        }
        // Entries are given in the order complete, subject, category, and the tests later pick
        // index 2 of getInfos.
        return new AwardCertificate(Arrays.asList(new AwardCertificateComplete(activity),
                new AwardCertificateSubject(activity, m.getSubjects().get(0)), new AwardCertificateCategory(activity, category)), gallery);
    }

    private void confirm(String message) {
        // Idles first so the dialog the launcher posted exists, then clicks its positive button
        // and idles again so the action it triggers has run.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call removes one started intent, with the most recently started coming back first,
        // as the order checked in eachPath shows. It returns null when none remain.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void eachPath() {
        AwardCertificate notAcquired = certificate(false, false);
        ClickLocker locker = new ClickLocker();
        locker.lock();
        AwardCertificateLauncher.showCertificateWithConfirm(activity, notAcquired, true, true, true, locker);
        // No question is cleared yet, so the message gives the count still left, 25 here, and
        // nothing starts.
        confirm("残り 25 問をクリアすると賞状がもらえます。");
        assertTrue(locker.lock());
        assertNull(started());

        // The same uncleared certificate goes through showCertificate, which asks once and, on
        // yes, starts two activities.
        AwardCertificateLauncher.showCertificate(activity, notAcquired, true, false, true);
        confirm("「全問クリア」の賞状を獲得しました。賞状を見ますか？");
        // The certificate is started last, after the study screen.
        assertEquals(".activity.AwardCertificateActivity", started());
        // The study screen is read second because it was started before the certificate.
        assertEquals(".component.app_type.practice.activity.PracticeStudyAppActivity", started());

        AwardCertificate acquired = certificate(true, false);
        // Selects the third info, the category certificate built in certificate(), as the one to
        // show.
        acquired.setCurrentAwardCertificateInfo(acquired.getInfos().get(2));
        AwardCertificateLauncher.showCertificateOrGallery(activity, acquired, false, true, false);
        // The launcher applied the certificate's enter animation to the calling activity.
        assertEquals(R.anim.qk_award_certificate_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(".activity.AwardCertificateActivity", started());

        // A certificate built with the gallery flag opens the gallery screen, and the final null
        // shows that nothing else was started.
        AwardCertificateLauncher.showCertificateOrGallery(activity, certificate(false, true), false, false, true);
        assertEquals(".gallery.AwardCertificateGalleryActivity", started());
        assertNull(started());
    }

    @Test
    public void certificateScreenShowsPlaysAndShares() throws Exception {
        AwardCertificate acquired = certificate(true, false);
        acquired.setCurrentAwardCertificateInfo(acquired.getInfos().get(2));
        AwardCertificateLauncher.showCertificate(activity, acquired, true, true, false);
        // The intent crosses a Parcel, as on a device.
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back means only extras that survive
        // parceling reach the screen.
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AwardCertificateActivity screen = Robolectric.buildActivity(AwardCertificateActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();

        ImageView view = (ImageView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1334, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
        // Runs ten seconds of main-looper time so posted work, including the sound and the toast,
        // has happened before the checks.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // mExoPlayer is private, so it is read by reflection. Its current item must be the raw
        // maru sound resource.
        Field player = GR.class.getDeclaredField("mExoPlayer");
        player.setAccessible(true);
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.qk_challenge_question_answer_maru),
                ((ExoPlayer) player.get(GR.i())).getCurrentMediaItem().localConfiguration.uri);
        assertEquals("タップして次へ", ShadowToast.getTextOfLatestToast());

        // Tapping the certificate image opens the share menu dialog.
        view.performClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("「しぜん」の賞状を獲得しました！", ((TextView) menu.findViewById(R.id.qk_share_menu_message)).getText().toString());
        // The share entry starts an ACTION_SEND intent aimed at one app's package, carrying the
        // message text and the saved image.
        menu.findViewById(R.id.qk_share_menu_line).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " jp.naver.line.android 漢字書き取りクイズで「しぜん」の賞状を獲得しました！",
                share.getAction() + " " + share.getPackage() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream URI's path is the images path, and the saved file in the screen's files dir
        // decodes to an image 375 pixels wide.
        assertEquals("/images/share.png", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(375, BitmapFactory.decodeFile(screen.getFilesDir() + "/images/share.png").getWidth());
    }
}
