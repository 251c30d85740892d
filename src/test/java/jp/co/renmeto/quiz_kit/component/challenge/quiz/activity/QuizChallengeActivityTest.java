/*
 * Tests QuizChallengeActivity from the tap that opens it to the result screen. Each test gets a
 * challenge from the intent that a quiz row or QuizChallengeLauncher queues, then answers by
 * revealing and marking each question. It then checks the title counter, the result list, the
 * gallery, and the counts on the model. The fields hold the second category's first quiz. playAll
 * marks its second and fifth questions wrong and the rest right, so the result checks expect 3 of
 * 5 correct.
 */
package jp.co.renmeto.quiz_kit.component.challenge.quiz.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.QuizChallengeLauncher;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeChallengeListActivity;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.ChallengeQuiz;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.KanjiKakiQuestionGalleryActivity;
import jp.co.renmeto.quiz_kit.model.Model;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.model.question.Question;

@RunWith(RobolectricTestRunner.class)
public class QuizChallengeActivityTest {
    private final Model model = QuizContext.getInstance().getModel();
    private final QuizCategory category = model.getQuizCategories().get(1);
    private final Quiz quiz = category.getQuizzes().get(0);

    /** Starts the challenge the way a quiz row does, from the given screen. */
    private static QuizChallengeActivity started(Activity from) {
        // Half a second of main-looper time lets a delayed launch queue its intent before it is
        // read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QuizChallengeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QuizChallengeActivity.class, intent).setup().get();
    }

    private static QuizChallengeActivity open(Quiz quiz) {
        // A bare Activity is the caller. Only the intent it queues is used afterwards.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QuizChallengeLauncher.launchQuizChallenge(from, quiz);
        return started(from);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String question(Activity a) {
        ViewGroup description = a.findViewById(R.id.qk_challenge_description);
        // The question text is the first child of the first child of the description area, so this
        // lookup depends on that nesting.
        return text(((ViewGroup) description.getChildAt(0)).getChildAt(0));
    }

    /**
     * Child 0 of the question bar is the reveal button ("解答"). The judge buttons are only visible
     * after the reveal, so each answer needs both clicks in this order.
     */
    private static void answer(Activity a, int judgeButton) {
        ((ViewGroup) a.findViewById(R.id.qk_challenge_question_bar)).getChildAt(0).performClick();
        a.findViewById(judgeButton).performClick();
    }

    private void playAll(QuizChallengeActivity a) {
        // Indexes 1 and 4 get batsu and the rest get maru: 5 questions, 3 cleared.
        for (int i = 0; i < 5; i++) answer(a, i == 1 || i == 4 ? R.id.qk_challenge_batsu : R.id.qk_challenge_maru);
    }

    @Test
    public void aQuizRowTapOpensTheFirstQuestion() {
        PracticeChallengeListActivity list = Robolectric.buildActivity(PracticeChallengeListActivity.class,
                QuizCategoryIntents.putCategory(new Intent(), category)).setup().get();
        GridView grid = list.findViewById(R.id.qk_study_cells);
        // The last adapter row holds the quiz entries.
        View quizList = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        View row = ((ViewGroup) quizList.findViewById(R.id.qk_study_quiz_list)).getChildAt(0);
        assertEquals("第1回", text(row.findViewById(R.id.qk_study_quiz_cell_name)));
        row.performClick();

        QuizChallengeActivity a = started(list);
        // The title reads position / total while questions remain.
        assertEquals("1 / 5", a.getTitle().toString());
        assertEquals(quiz.getQuestions().get(0).getQuestion(), question(a));
        assertEquals(View.GONE, a.findViewById(R.id.qk_challenge_answer).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qk_challenge_judge_bar).getVisibility());
    }

    @Test
    public void revealingAndMarkingMovesToTheNextQuestion() {
        QuizChallengeActivity a = open(quiz);
        View button = ((ViewGroup) a.findViewById(R.id.qk_challenge_question_bar)).getChildAt(0);
        assertEquals("解答", text(button));
        button.performClick();
        assertEquals("一", text(a.findViewById(R.id.qk_challenge_answer)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.qk_challenge_answer).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.qk_challenge_judge_bar).getVisibility());
        // The reveal button hides once pressed and comes back for the next question.
        assertEquals(View.GONE, button.getVisibility());

        a.findViewById(R.id.qk_challenge_maru).performClick();
        assertEquals("2 / 5", a.getTitle().toString());
        assertEquals(quiz.getQuestions().get(1).getQuestion(), question(a));
        assertEquals(View.GONE, a.findViewById(R.id.qk_challenge_answer).getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void theLastAnswerShowsTheResult() {
        QuizChallengeActivity a = open(quiz);
        playAll(a);
        // On the result screen the title changes from the counter to the quiz name.
        assertEquals("第1回", a.getTitle().toString());
        assertEquals(View.GONE, a.findViewById(R.id.qk_challenge_question_area).getVisibility());
        assertEquals("3 / 5 問正解", text(a.findViewById(R.id.qk_challenge_result_score)));
        ListView rows = a.findViewById(R.id.qk_challenge_result_list);
        assertEquals(5, rows.getAdapter().getCount());
        View second = rows.getAdapter().getView(1, null, rows);
        // Row 1 is the second question, answered with batsu in playAll, so it shows the batsu
        // icon.
        assertEquals("二", text(second.findViewById(R.id.qk_challenge_result_question_cell_answer)));
        assertEquals(R.drawable.qk_challenge_result_answer_batsu, shadowOf(((ImageView)
                second.findViewById(R.id.qk_challenge_result_question_cell_icon)).getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.qk_challenge_back_to_list).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aResultRowTapOpensItsKanjiInTheGalleryOfTheChallenge() {
        QuizChallengeActivity a = open(quiz);
        playAll(a);
        ListView rows = a.findViewById(R.id.qk_challenge_result_list);
        // Tapping result row 1 opens the gallery at that question.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(KanjiKakiQuestionGalleryActivity.class.getName(), intent.getComponent().getClassName());

        Activity gallery = Robolectric.buildActivity(KanjiKakiQuestionGalleryActivity.class, intent).setup().get();
        assertEquals("第1回", gallery.getTitle().toString());
        ImageView icon = gallery.findViewById(R.id.qk_gallery_question_result_icon);
        TextView kanji = gallery.findViewById(R.id.qk_gallery_kanji);
        // Each step records the kanji and its result icon: it starts at 二 (batsu), next goes to 三
        // (maru), and going back twice reaches 一. On 一, the previous button is INVISIBLE because
        // it is the first question.
        String seen = kanji.getText() + " " + shadowOf(icon.getDrawable()).getCreatedFromResId();
        gallery.findViewById(R.id.qk_gallery_next_question).performClick();
        seen += " " + kanji.getText() + " " + shadowOf(icon.getDrawable()).getCreatedFromResId();
        gallery.findViewById(R.id.qk_gallery_prev_question).performClick();
        gallery.findViewById(R.id.qk_gallery_prev_question).performClick();
        seen += " " + kanji.getText() + " " + gallery.findViewById(R.id.qk_gallery_prev_question).getVisibility();
        assertEquals("二 " + R.drawable.qk_challenge_result_answer_batsu + " 三 " + R.drawable.qk_challenge_result_answer_maru
                + " 一 " + View.INVISIBLE, seen);
    }

    @Test
    public void theQuestionsStateAndTheModelsCountsFollow() {
        playAll(open(quiz));
        List<Question> questions = quiz.getQuestions();
        for (int i = 0; i < 5; i++) {
            assertTrue(questions.get(i).isChallenged());
            // Every question counts as challenged, but only those marked maru count as cleared.
            assertEquals(i != 1 && i != 4, questions.get(i).isCleared());
        }
        assertEquals(3, category.getClearedQuestionsCount());
        // The category and the model both count 3, so no question outside this quiz starts out
        // cleared.
        assertEquals(3, model.getClearedQuestionsCount());
        assertEquals(22, model.getUnclearedQuestionsCount());
    }

    @Test
    public void everyQuizSourceKindOpensItsQuiz() {
        QuizCategory last = model.getQuizCategories().get(3);
        Subject s2 = last.getSubject();
        // One bookmarked question in the fourth category makes both bookmark quizzes below hold
        // exactly this question.
        Question bookmarked = last.getQuestions().get(2);
        bookmarked.setBookmarked(true);

        QuizChallengeActivity a = open(last.getQuizzes().get(0));
        assertEquals(last.getQuizzes().get(0).getQuestions(), a.getChallenge().getQuestions());
        // The category test quiz holds 5 questions, all from the category's loaded questions.
        a = open(last.getQuizzes().getTestQuiz());
        assertEquals("1 / 5", a.getTitle().toString());
        assertTrue(last.getQuestions().getLoadedQuestions().containsAll(a.getChallenge().getQuestions()));
        a = open(s2.getTestQuiz());
        // A HashSet size of 5 shows the subject test quiz repeats no question.
        assertEquals(5, new java.util.HashSet<>(a.getChallenge().getQuestions()).size());
        assertTrue(s2.getQuestions().containsAll(a.getChallenge().getQuestions()));
        for (Quiz bookmarks : Arrays.asList(last.getBookmarks().createQuiz(), s2.getBookmarks().createQuiz())) {
            a = open(bookmarks);
            assertEquals("1 / 1", a.getTitle().toString());
            assertEquals(Arrays.asList(bookmarked), a.getChallenge().getQuestions());
        }
        // The challenge quiz has no questions: straight to the result.
        a = open(ChallengeQuiz.INSTANCE);
        assertEquals("0 / 0 問正解", text(a.findViewById(R.id.qk_challenge_result_score)));
    }
}
