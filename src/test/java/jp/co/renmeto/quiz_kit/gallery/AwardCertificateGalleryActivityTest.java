/*
 * Drives the award certificate gallery end to end. It clears every loaded question of the first
 * category and builds a certificate from a complete award and that category's award.
 * AwardCertificateLauncher then starts the gallery from a plain FragmentActivity. The gallery
 * screen is built from the captured intent, and each of its two rows is rendered and clicked. The
 * test checks the row text, the dialog a locked row shows and the intent an acquired row starts.
 */
package jp.co.renmeto.quiz_kit.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.AwardCertificateLauncher;
import jp.co.renmeto.quiz_kit.model.Model;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateCategory;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateComplete;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificateInfo;
import jp.co.renmeto.quiz_kit.model.question.Question;

@RunWith(RobolectricTestRunner.class)
public class AwardCertificateGalleryActivityTest {

    @Test
    public void listsTheInfosAndOpensTheAcquiredOne() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Model m = QuizContext.getInstance().getModel();
        QuizCategory category = m.getQuizCategories().get(0);
        // Only the first category is cleared, so the award for all questions stays locked while
        // the category award is acquired.
        for (Question q : category.getQuestions().getLoadedQuestions()) q.setResult(true);
        // The category status is refreshed after the results are set directly on the questions.
        category.getQuestions().updateStatus();
        AwardCertificate certificate = new AwardCertificate(Arrays.asList(
                new AwardCertificateComplete(from), new AwardCertificateCategory(from, category)), true);
        // With these arguments the launcher starts the gallery, and that intent is then used to
        // build the gallery activity.
        AwardCertificateLauncher.showCertificateOrGallery(from, certificate, false, true, false);
        FragmentActivity gallery = Robolectric.buildActivity(AwardCertificateGalleryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("賞状", gallery.getTitle());

        ListView list = gallery.findViewById(R.id.qk_study_cells);
        StringBuilder rows = new StringBuilder();
        // Both rows are clicked in order. The first row shows a dialog; the second starts an
        // activity.
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.qk_award_certificate_gallery_row_title)).getText()).append(':')
                    .append(((TextView) row.findViewById(R.id.qk_award_certificate_gallery_row_status)).getText()).append('|');
            row.performClick();
            ShadowLooper.idleMainLooper();
        }
        // Worked count: the model has 25 questions and the cleared category holds 10, which leaves
        // 15 for the all-questions award.
        assertEquals("全問クリア:残り 15 問をクリアすると賞状がもらえます。|しぜん:獲得済み|", rows.toString());
        // The latest dialog is the one from the locked first row, since the acquired second row
        // opens a screen instead.
        assertEquals("残り 15 問をクリアすると賞状がもらえます。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        // The acquired row passes its AwardCertificateInfo as a serializable extra under this key.
        assertEquals("しぜん", ((AwardCertificateInfo) opened.getSerializableExtra("jp.co.renmeto.quiz_kit.award_certificate_info")).getTitle());
    }
}
