/*
 * Walks the practice study screens the way a player does: start screen, subject screen, category
 * challenge list, and the quiz challenge or study page these open. No real back stack is used.
 * After each tap, the queued intent is read with getNextStartedActivity and passed to start, which
 * builds whatever class the intent names. Cells are read by asking each GridView adapter for views
 * and flattening their texts, so assertions compare every cell's visible text in order. Some tests
 * pause and resume an ActivityController between taps so that a later tap goes through.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.ProgressHTMLActivity;
import jp.co.renmeto.quiz_kit.activity.intent.QuizSource;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.activity.QuizChallengeActivity;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;

/** The study screens as the player walks them, from the screen AppNavigator.openStudy opens. */
@RunWith(RobolectricTestRunner.class)
public class PracticeStudyScreensTest {

    /**
     * Builds the class named by the intent's component, so the test follows whatever screen the
     * app chose to open. The unchecked cast assumes that class is an Activity, and an unknown
     * class name fails as an AssertionError rather than a checked exception.
     */
    private static ActivityController<Activity> start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity startScreen() {
        Class<?> c = QuizContext.getInstance().getApplicationInformation().getAppType().studyActivityClass();
        // Started with a plain explicit intent, as a launcher would start it, so it has no extras.
        return start(new Intent(RuntimeEnvironment.getApplication(), c)).get();
    }

    private static View row(Activity a, int i) {
        GridView grid = a.findViewById(R.id.qk_study_cells);
        // Passing null as convertView asks the adapter to build a new cell rather than reuse one
        // from the grid.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static List<String> rows(Activity a) {
        GridView grid = a.findViewById(R.id.qk_study_cells);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(text(row(a, i)));
        }
        return texts;
    }

    /** The texts of a cell, joined with "|". */
    private static String text(View v) {
        // Depth-first: a TextView gives its own text, a ViewGroup joins its children's non-empty
        // texts, and any other view gives "". For example, a quiz cell with "第1回" and "第2回" gives
        // "第1回|第2回", and blank labels add no extra separators.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        List<String> parts = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) parts.add(t);
        }
        return String.join("|", parts);
    }

    /** Taps row i, waits out launch delays and returns what it started (null if nothing). */
    private static Intent tap(Activity a, int i) {
        // The click goes to a cell built by row, so it runs the listeners the adapter attached to
        // it.
        row(a, i).performClick();
        // One second of main-looper time lets delayed launches queue their intent. If nothing was
        // queued, the next call returns null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(a).getNextStartedActivity();
    }

    private static int icon(View cell) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
        // compared by resource id.
        return shadowOf(((ImageView) cell.findViewById(R.id.qk_study_object_cell_image)).getDrawable()).getCreatedFromResId();
    }

    private static QuizCategory category(String id) {
        return (QuizCategory) QuizContext.getInstance().getModel().findStudyObjectByID(id);
    }

    private static Quiz launched(Intent intent) {
        // The target is checked first. The quiz is then rebuilt from the three int extras through
        // QuizSource, with -9 used if an extra is missing. Callers use assertSame, so the result
        // must be the model's own Quiz object.
        assertEquals(QuizChallengeActivity.class.getName(), intent.getComponent().getClassName());
        return new QuizSource(intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_type", -9),
                intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_category_index", -9),
                intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_index", -9)).getQuiz();
    }

    private static ImageButton navButton(Activity a) {
        // The navigation icon is drawn by an ImageButton child of the toolbar. The first one found
        // is used, and the test fails if there is none.
        Toolbar t = a.findViewById(R.id.qk_toolbar);
        for (int i = 0; i < t.getChildCount(); i++) {
            if (t.getChildAt(i) instanceof ImageButton) return (ImageButton) t.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void startScreenListsTheSubjects() {
        Activity a = startScreen();
        assertEquals(PracticeStudyAppActivity.class, a.getClass());
        assertEquals(a.getString(R.string.qk_app_name), a.getTitle().toString());
        // One row per subject, in model order.
        assertEquals(Arrays.asList("1年生の漢字", "2年生の漢字"), rows(a));
    }

    @Test
    public void subjectScreenShowsCategoriesGalleryAndAffiliatedApps() {
        Activity s = start(tap(startScreen(), 0)).get();
        assertEquals("1年生の漢字", s.getTitle().toString());
        // Row order: the affiliated app, two categories, the gallery row, then the tail app.
        assertEquals(Arrays.asList("サンプルアプリ", "しぜん", "かず", "しぜん ギャラリー", "サンプルドリル"), rows(s));
        assertEquals(R.drawable.sample_app, icon(row(s, 0)));
        assertEquals(R.drawable.sample_drill, icon(row(s, 4)));
        // Not installed: the tail app's row opens its market page.
        Intent market = tap(s, 4);
        // The tail app is not installed under Robolectric, so tapping its row queues an
        // ACTION_VIEW intent whose data names the app's package.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString(), market.getDataString().contains("jp.co.renmeto.sample_drill"));
    }

    @Test
    public void categoryOpensItsChallengeListInOrder() {
        // Row 1 of the start screen is the second subject; row 1 of that subject screen is the
        // category titled "家族".
        Activity s = start(tap(startScreen(), 1)).get();
        Activity list = start(tap(s, 1)).get();
        assertEquals(PracticeChallengeListActivity.class, list.getClass());
        assertEquals("家族", list.getTitle().toString());
        // Notice (startup check not yet run here), no study content, survival, arcade, quizzes.
        assertEquals(Arrays.asList(list.getString(R.string.qk_study_notice), "サバイバル", "アーケード", "第1回"), rows(list));
    }

    @Test
    public void quizRowStartsThatQuiz() {
        // First subject, then its first category. Row 3 of that list is the cell holding the quiz
        // entries.
        Activity list = start(tap(start(tap(startScreen(), 0)).get(), 1)).get();
        View quizzes = row(list, 3);
        // The click that follows goes to the second entry inside that cell, not to the row itself,
        // and its launch delay is idled out afterwards.
        assertEquals("第1回|第2回", text(quizzes));
        ((ViewGroup) quizzes.findViewById(R.id.qk_study_quiz_list)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(category("s1_c1").getQuizzes().get(1), launched(shadowOf(list).getNextStartedActivity()));
    }

    @Test
    public void survivalAndArcadeStartTheCategoryTestQuiz() {
        ActivityController<Activity> c = start(tap(start(tap(startScreen(), 0)).get(), 2));
        // Both rows are expected to launch the same test quiz object.
        Quiz testQuiz = category("s1_c2").getQuizzes().getTestQuiz();
        assertSame(testQuiz, launched(tap(c.get(), 1)));
        // Pausing and resuming lets the screen accept another tap after the first launch. Without
        // it the second tap is expected to start nothing, as the double-tap test shows.
        c.pause().resume();
        assertSame(testQuiz, launched(tap(c.get(), 2)));
    }

    @Test
    public void doubleTapOpensOneScreenUntilResumed() {
        ActivityController<Activity> c = start(tap(startScreen(), 0));
        Activity s = c.get();
        // Both clicks happen before the looper runs, so both taps arrive before any launch.
        row(s, 1).performClick();
        row(s, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("しぜん", start(shadowOf(s).getNextStartedActivity()).get().getTitle().toString());
        // Only the first tap opened a screen; the second queued nothing.
        assertNull(shadowOf(s).getNextStartedActivity());
        // Back on this screen, a tap goes through again.
        c.pause().resume();
        // After resume, the same row that was blocked before now starts a screen.
        assertNotNull(tap(s, 2));
    }

    @Test
    public void topLevelShowsSettingsIconInnerScreensBackArrow() {
        FragmentActivity top = (FragmentActivity) startScreen();
        Toolbar bar = top.findViewById(R.id.qk_toolbar);
        // The top-level screen shows the settings icon. Tapping it opens a dialog fragment tagged
        // "menuDialog" instead of finishing the screen.
        assertEquals(R.drawable.ic_settings_white_24dp, shadowOf(bar.getNavigationIcon()).getCreatedFromResId());
        navButton(top).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(top.getSupportFragmentManager().findFragmentByTag("menuDialog"));
        assertFalse(top.isFinishing());

        Activity inner = start(tap(top, 0)).get();
        // Inner screens are only checked for having some navigation icon. Tapping it finishes the
        // screen.
        assertTrue(((Toolbar) inner.findViewById(R.id.qk_toolbar)).getNavigationIcon() != null);
        navButton(inner).performClick();
        assertTrue(inner.isFinishing());
    }

    @Test
    public void studyRowOpensTheCategoryStudyPageOnlyOnline() {
        // Second subject, first category. This category has study content, so a study row follows
        // the notice and every later row moves down by one.
        Activity list = start(tap(start(tap(startScreen(), 1)).get(), 0)).get();
        assertEquals(Arrays.asList(list.getString(R.string.qk_study_notice), "きせつと時間 学習コンテンツ", "サバイバル", "アーケード", "第1回"), rows(list));
        Intent page = tap(list, 1);
        assertEquals(ProgressHTMLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("きせつと時間 学習コンテンツ", page.getStringExtra("jp.co.renmeto.quiz_kit.title_name"));
        // The page URL ends with the category id s2_c1.
        assertEquals("https://example.com/study/s2_c1", page.getStringExtra("jp.co.renmeto.quiz_kit.url"));

        // With no active network, the screen treats itself as offline. The tap starts nothing and
        // a toast gives the reason.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(list, 1));
        assertEquals("オフラインのため学習コンテンツを表示できません。", ShadowToast.getTextOfLatestToast());
    }
}
