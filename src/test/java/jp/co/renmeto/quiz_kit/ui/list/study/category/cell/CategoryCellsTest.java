/*
 * Checks two cells of the category list for category index 2, s2_c1. Each cell is built from the
 * category's null quiz, the category and a new ClickLocker, and its onClick is called directly on
 * a bare FragmentActivity. The test then reads the intent that was started. The web page cell
 * opens HTMLActivity with title and url extras; the study feature cell opens the kanji gallery
 * grid with the category in its intent.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.activity.HTMLActivity;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.GalleryKanjiKakiQuestionsActivity;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/** The category list's rows that open a screen of their own. */
@RunWith(RobolectricTestRunner.class)
public class CategoryCellsTest {
    /**
     * Index 2 is s2_c1, whose id ends the expected page address.
     */
    private final QuizCategory category = QuizContext.getInstance().getModel().getQuizCategories().get(2);
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void webPageCellOpensTheCategoryWebPage() {
        new WebPageCell(category.getQuizzes().getNullQuiz(), category, new ClickLocker()).onClick(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The page is opened by class name, with its title and address passed as string extras
        // under the keys below.
        assertEquals(HTMLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("きせつと時間 ウェブページ", page.getStringExtra("jp.co.renmeto.quiz_kit.title_name"));
        assertEquals("https://example.com/kanji/s2_c1", page.getStringExtra("jp.co.renmeto.quiz_kit.url"));
    }

    @Test
    public void studyFeatureCellOpensTheCategoryKanjiGallery() {
        new StudyFeatureCell(category.getQuizzes().getNullQuiz(), category, new ClickLocker()).onClick(activity);
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryKanjiKakiQuestionsActivity.class.getName(), grid.getComponent().getClassName());
        // The category read back from the grid's intent must equal the one that opened it.
        assertEquals(category, QuizCategoryIntents.getCategory(grid));
    }
}
