package jp.co.renmeto.quiz_kit.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.GalleryIntents;
import jp.co.renmeto.quiz_kit.activity.intent.SubjectIntents;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudySubjectActivity;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallenge;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.GalleryKanjiKakiQuestionsActivity;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.KanjiKakiQuestionGalleryActivity;
import jp.co.renmeto.quiz_kit.model.question.AnswerKind;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** Checks the text of row i of qk_study_cells, taps it and returns the intent it started. */
    private static Intent tap(Activity a, int i, int textId, String text) {
        AdapterView<?> cells = a.findViewById(R.id.qk_study_cells);
        View row = cells.getAdapter().getView(i, null, cells);
        assertEquals(text, ((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        row.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The kanji, then the visibility of the icon, next and previous. */
    private static String shown(Activity a) {
        return ((TextView) a.findViewById(R.id.qk_gallery_kanji)).getText() + " "
                + a.findViewById(R.id.qk_gallery_question_result_icon).getVisibility()
                + a.findViewById(R.id.qk_gallery_next_question).getVisibility()
                + a.findViewById(R.id.qk_gallery_prev_question).getVisibility();
    }

    @Test
    public void galleryRowListGridAndOneKanjiWithNextAndPrev() {
        Intent subject = SubjectIntents.putSubject(new Intent(), QuizContext.getInstance().getModel().getSubjects().get(0));
        Activity study = Robolectric.buildActivity(PracticeStudySubjectActivity.class, subject).setup().get();
        // s1_c1 is the app's only gallery, so its row opens its questions at once.
        Intent fromRow = tap(study, 3, R.id.qk_study_object_cell_name, "しぜん ギャラリー");
        assertEquals(GalleryKanjiKakiQuestionsActivity.class.getName(), fromRow.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals("ギャラリー", list.getTitle());
        Intent fromList = tap(list, 0, R.id.qk_gallery_quiz_category_cell_name, "山や川など、しぜんをあらわす漢字");
        assertEquals(fromRow.getExtras().toString(), fromList.getExtras().toString());

        Activity grid = Robolectric.buildActivity(GalleryKanjiKakiQuestionsActivity.class, fromList).setup().get();
        assertEquals("山や川など、しぜんをあらわす漢字", grid.getTitle());
        assertEquals(10, ((AdapterView<?>) grid.findViewById(R.id.qk_study_cells)).getCount());

        Activity one = Robolectric.buildActivity(KanjiKakiQuestionGalleryActivity.class, tap(grid, 9, 0, "石")).setup().get();
        assertEquals("石 440", shown(one));
        assertEquals("セキ・シャク・コク いし 5 石（いし） 小石・石油", String.join(" ",
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_onyomi)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_kunyomi)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_kakusu)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_busyu)).getText(),
                ((TextView) one.findViewById(R.id.qk_gallery_kanji_jyukugo)).getText()));
        one.findViewById(R.id.qk_gallery_prev_question).performClick();
        one.findViewById(R.id.qk_gallery_prev_question).performClick();
        one.findViewById(R.id.qk_gallery_next_question).performClick();
        assertEquals("草 400", shown(one));
    }

    @Test
    public void selectedQuestionsShowTheirAnswerKinds() {
        final QuizChallenge challenge = new QuizChallenge(QuizContext.getInstance().getModel().getQuizCategories().get(0).getQuizzes().get(0));
        for (AnswerKind kind : AnswerKind.values()) challenge.answer(kind);
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Intent intent = GalleryIntents.putChallenge(from, new Intent(from, KanjiKakiQuestionGalleryActivity.class),
                () -> challenge, challenge.getQuestions().get(1));

        Activity one = Robolectric.buildActivity(KanjiKakiQuestionGalleryActivity.class, intent).setup().get();
        assertEquals(challenge.getName(from), one.getTitle());
        ImageView icon = one.findViewById(R.id.qk_gallery_question_result_icon);
        String seen = shown(one) + shadowOf(icon.getDrawable()).getCreatedFromResId();
        one.findViewById(R.id.qk_gallery_next_question).performClick();
        one.findViewById(R.id.qk_gallery_next_question).performClick();
        seen += " " + shown(one) + shadowOf(icon.getDrawable()).getCreatedFromResId();
        assertEquals("川 000" + R.drawable.qk_challenge_result_answer_sankaku
                + " 林 040" + R.drawable.qk_challenge_result_answer_timeover, seen);
    }
}
