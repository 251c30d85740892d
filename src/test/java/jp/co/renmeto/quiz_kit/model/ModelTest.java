/*
 * Tests the Model held by QuizContext against the shipped content: two subjects, four categories
 * and 25 questions. It checks what loads at start and that each intent helper gives back the same
 * object it stored. It checks that results and bookmarks written through one Model come back in a
 * new Model built on the same preferences. It also checks how question lists draw random
 * questions. All tests use the one model instance from QuizContext, reached through the field and
 * the category helper.
 */
package jp.co.renmeto.quiz_kit.model;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.activity.intent.QuestionIntents;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.activity.intent.QuizSource;
import jp.co.renmeto.quiz_kit.activity.intent.SubjectIntents;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;
import jp.co.renmeto.quiz_kit.model.question.KanjiKakiQuestion;
import jp.co.renmeto.quiz_kit.model.question.Question;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    private final Model model = QuizContext.getInstance().getModel();

    private QuizCategory category(int index) {
        return model.getQuizCategories().get(index);
    }

    @Test
    public void loadsTheShippedContentAtStart() {
        assertEquals("s1", model.getSubjects().get(0).getID());
        assertEquals("s2", model.getSubjects().get(1).getID());
        String ids = "";
        for (QuizCategory c : model.getQuizCategories()) {
            // Each entry is the id, question count, quiz count and gallery flag, joined with
            // colons.
            ids += c.getID() + ":" + c.getQuestionsCount() + ":" + c.getQuizzes().getLoadedQuizzes().size() + ":" + c.getGallery().enabled() + " ";
        }
        // 10 + 5 + 5 + 5 gives the 25 questions counted below.
        assertEquals("s1_c1:10:2:true s1_c2:5:1:false s2_c1:5:1:true s2_c2:5:1:false ", ids);
        // The flat category list and the subject's own list hold the same objects: index 1 overall
        // is the second category of s1.
        assertSame(category(1), model.getSubjects().get(0).getQuizCategories().get(1));

        KanjiKakiQuestion q = (KanjiKakiQuestion) category(0).getQuestions().getFirst();
        assertEquals("山", q.getAnswer());
        assertEquals("たかい（やま）にのぼる。", q.getQuestion());
        assertEquals("サン/やま/3", q.getOnyomi() + "/" + q.getKunyomi() + "/" + q.getKakusu());
        // Each question points back to the quiz that holds it; the first question belongs to the
        // first quiz.
        assertSame(category(0).getQuizzes().get(0), q.getQuiz());
        assertEquals("第2回", category(0).getQuizzes().get(1).getName());

        assertEquals(25, model.getQuestionsCount());
        assertEquals(0, model.getClearedQuestionsCount());
        assertEquals(25, model.getUnclearedQuestionsCount());
        assertFalse(model.isAllQuestionsCleared());
        // Two subjects of two categories: the start screen is the top-level subject list.
        assertTrue(model.hasStudySubjectGroup() && model.hasStudySubject());
        assertEquals(PracticeStudyAppActivity.class,
                QuizContext.getInstance().getApplicationInformation().getAppType().studyActivityClass());
    }

    @Test
    public void intentHelpersGiveBackWhatTheyStoredInEveryCategory() {
        for (Subject s : model.getSubjects()) {
            // assertSame shows that reading the intent back yields the loaded instance itself, not
            // an equal copy.
            assertSame(s, SubjectIntents.getSubject(SubjectIntents.putSubject(new Intent(), s)));
        }
        for (QuizCategory c : model.getQuizCategories()) {
            assertSame(c, QuizCategoryIntents.getCategory(QuizCategoryIntents.putCategory(new Intent(), c)));
            for (Question q : c.getQuestions().getLoadedQuestions()) {
                assertSame(q, QuestionIntents.getQuestion(QuestionIntents.putQuestion(new Intent(), q)));
            }
            for (Quiz quiz : c.getQuizzes().getLoadedQuizzes()) {
                QuizSource qs = new QuizSource(quiz);
                // A QuizSource rebuilt from only its type, category index and quiz index must find
                // the same quiz, so these three values are enough to locate it.
                assertSame(quiz, new QuizSource(qs.getType(), qs.getCategoryIndex(), qs.getQuizIndex()).getQuiz());
            }
        }
    }

    @Test
    public void stateAndBookmarksSurviveANewModelOnTheSamePreferences() throws Exception {
        Question cleared = category(2).getQuestions().get(0);
        Question missed = category(2).getQuestions().get(1);
        cleared.setResult(true);
        cleared.setResult(false); // a later miss keeps it cleared
        missed.setResult(false);
        missed.setBookmarked(true);
        // One question is cleared, but both count as challenged, since a miss is still a
        // challenge.
        assertEquals(1, category(2).getClearedQuestionsCount());
        assertEquals(2, category(2).getQuestions().getChallengedQuestionsCount());
        // 25 questions minus the 1 cleared leaves 24.
        assertEquals(24, model.getUnclearedQuestionsCount());

        Context context = RuntimeEnvironment.getApplication();
        String id = model.getID();
        // A second Model is built from the same ID and context, so it reads the state the first
        // one saved.
        Model restarted = new Model(context, id, Subject.createSubjects(id, context));
        restarted.load(context);
        QuizCategory c = restarted.getQuizCategories().get(2);
        Question q = c.getQuestions().get(0);
        // The restarted model has its own question objects, so the state seen below must come from
        // storage.
        assertNotSame(cleared, q);
        assertTrue(q.isCleared() && q.isChallenged());
        assertTrue(c.getQuestions().get(1).isChallenged());
        assertFalse(c.getQuestions().get(1).isCleared());
        assertEquals(1, restarted.getClearedQuestionsCount());
        assertEquals(2, c.getQuestions().getChallengedQuestionsCount());
        // The bookmark quiz at both category and subject level holds just the missed, bookmarked
        // question.
        assertEquals(Arrays.asList(c.getQuestions().get(1)), c.getBookmarks().createQuiz().getQuestions());
        assertEquals(Arrays.asList(c.getQuestions().get(1)), c.getSubject().getBookmarks().createQuiz().getQuestions());

        // Clearing every question of the restarted model sets the all-cleared state.
        for (Question each : restarted.getQuestions()) each.setResult(true);
        assertTrue(restarted.isAllQuestionsCleared());
        assertEquals(0, restarted.getUnclearedQuestionsCount());
    }

    @Test
    public void testQuizzesDrawRandomQuestions() {
        QuizCategoryQuestions questions = category(0).getQuestions();
        List<Question> stored = Arrays.asList(questions.getLoadedQuestions().toArray(new Question[0]));
        List<Question> three = questions.getRandomQuestions(3);
        // Three distinct questions are drawn from the ten in the category.
        assertEquals(3, new HashSet<>(three).size());
        assertTrue(stored.containsAll(three));
        // The draw must not reorder the loaded list in place.
        assertEquals(stored, questions.getLoadedQuestions());
        // Fewer questions than asked: every one, then repeats.
        List<Question> seven = category(1).getQuestions().getRandomQuestions(7);
        // Here category 1 has 5 questions and 7 are asked for: all 5 appear, and 2 of them appear
        // twice.
        assertEquals(7, seven.size());
        assertEquals(new HashSet<>(category(1).getQuestions().getLoadedQuestions()), new HashSet<>(seven));

        List<Question> test = category(0).getQuizzes().getTestQuiz().getQuestions();
        // The category test quiz draws 5 distinct questions from that category.
        assertEquals(5, new HashSet<>(test).size());
        assertTrue(stored.containsAll(test));
        Subject s2 = model.getSubjects().get(1);
        List<Question> subjectTest = s2.getTestQuiz().getQuestions();
        assertEquals(5, new HashSet<>(subjectTest).size());
        // The subject test quiz draws from the questions of all of s2's categories.
        assertTrue(s2.getQuestions().containsAll(subjectTest));
    }
}
