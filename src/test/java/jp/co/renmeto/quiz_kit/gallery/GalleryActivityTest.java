/*
 * Walks the gallery flow for subject s2 across four screens: the subject study list, the gallery
 * category list, the kanji grid and the single-kanji page. Robolectric builds each screen from the
 * intent the previous screen started. The helper tap renders one adapter row, checks its text,
 * clicks it and returns the intent that was started. The helper shown packs the single-kanji
 * page's kanji and three view visibilities into one string, so one assert checks them all.
 */
package jp.co.renmeto.quiz_kit.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.activity.intent.SubjectIntents;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudySubjectActivity;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.GalleryKanjiKakiQuestionsActivity;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.KanjiKakiQuestionGalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** Checks the text of row i of qk_study_cells, taps it and returns the intent it started. */
    private static Intent tap(Activity a, int i, int textId, String text) {
        // getView with a null convertView builds a fresh row, which can be clicked without laying
        // out the list.
        AdapterView<?> cells = a.findViewById(R.id.qk_study_cells);
        View row = cells.getAdapter().getView(i, null, cells);
        // A textId of 0 means the row itself is the TextView, as in the kanji grid.
        assertEquals(text, ((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        row.performClick();
        // Robolectric returns null here if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The kanji, then the visibility of the icon, next and previous. */
    private static String shown(Activity a) {
        // Visibilities are the View constants 0 visible, 4 invisible and 8 gone, so a suffix of
        // 440 reads: icon invisible, next invisible, previous visible.
        return ((TextView) a.findViewById(R.id.qk_gallery_kanji)).getText() + " "
                + a.findViewById(R.id.qk_gallery_question_result_icon).getVisibility()
                + a.findViewById(R.id.qk_gallery_next_question).getVisibility()
                + a.findViewById(R.id.qk_gallery_prev_question).getVisibility();
    }

    @Test
    public void galleryRowListGridAndOneKanjiWithNextAndPrev() {
        Intent subject = SubjectIntents.putSubject(new Intent(), QuizContext.getInstance().getModel().getSubjects().get(1));
        Activity study = Robolectric.buildActivity(PracticeStudySubjectActivity.class, subject).setup().get();
        // Two categories have a gallery, so the row opens the gallery list.
        Intent fromRow = tap(study, 2, R.id.qk_study_object_cell_name, "きせつと時間 ギャラリー");
        // The subject row's intent targets GalleryActivity by class name.
        assertEquals(GalleryActivity.class.getName(), fromRow.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(GalleryActivity.class, fromRow).setup().get();
        assertEquals("ギャラリー", list.getTitle());
        // The second row's intent carries category s2_c1. Only the first row's intent is followed
        // to the next screen.
        Intent second = tap(list, 1, R.id.qk_gallery_quiz_category_cell_name, "きせつや時間をあらわす漢字");
        assertEquals("s2_c1", QuizCategoryIntents.getCategory(second).getID());
        Intent fromList = tap(list, 0, R.id.qk_gallery_quiz_category_cell_name, "山や川など、しぜんをあらわす漢字");
        assertEquals(GalleryKanjiKakiQuestionsActivity.class.getName(), fromList.getComponent().getClassName());

        Activity grid = Robolectric.buildActivity(GalleryKanjiKakiQuestionsActivity.class, fromList).setup().get();
        assertEquals("山や川など、しぜんをあらわす漢字", grid.getTitle());
        // The grid shows 10 cells for this category; index 9 below is the last of them.
        assertEquals(10, ((AdapterView<?>) grid.findViewById(R.id.qk_study_cells)).getCount());

        // Tapping the last cell, 石, opens the single-kanji page on that question.
        Activity one = Robolectric.buildActivity(KanjiKakiQuestionGalleryActivity.class, tap(grid, 9, 0, "石")).setup().get();
        // At the last kanji only the previous arrow is visible.
        assertEquals("石 440", shown(one));
        // Readings, stroke count, radical and compounds are joined with spaces so one assert
        // covers all five fields.
        assertEquals("セキ・シャク・コク いし 5 石（いし） 小石・石油", String.join(" ",
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_onyomi)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_kunyomi)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_kakusu)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_busyu)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_jyukugo)).getText()));
        one.findViewById(R.id.qk_gallery_prev_question).performClick();
        one.findViewById(R.id.qk_gallery_prev_question).performClick();
        one.findViewById(R.id.qk_gallery_next_question).performClick();
        // Starting from cell 9, two steps back reach 7 and one forward reaches 8, 草, where both
        // arrows show and the icon stays invisible: 400.
        assertEquals("草 400", shown(one));
    }
}
