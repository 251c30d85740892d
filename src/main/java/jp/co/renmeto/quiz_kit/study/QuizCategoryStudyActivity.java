/*
 * Builds the cell list for one quiz category screen. The category is read from the intent in
 * loadIntentExtras and then drives the style, the title, the analytics page and which cells
 * appear. createCellViewModels adds cells in a fixed order: an optional web page, a banner or
 * affiliated-app row, study content, the study feature, the test quiz and bookmarks. It then adds
 * one cell per loaded quiz via the subclass's createViewModel, and finally an affiliated app at
 * the bottom. Feature cells are dropped for daimon categories and when the feature is disabled.
 */
package jp.co.renmeto.quiz_kit.study;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.features.AffiliatedApp;
import jp.co.renmeto.quiz_kit.features.AffiliatedAppRegistry;
import jp.co.renmeto.quiz_kit.features.Bookmarks;
import jp.co.renmeto.quiz_kit.features.MoreAppsFeature;
import jp.co.renmeto.quiz_kit.features.StartupChecker;
import jp.co.renmeto.quiz_kit.features.StudyFeature;
import jp.co.renmeto.quiz_kit.features.TestQuiz;
import jp.co.renmeto.quiz_kit.model.NullQuiz;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.study.content.builder.NullStudyContentManager;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.style.QKStyle;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.AffiliatedAppCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.BookmarkCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.MoreAppsBannerCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.MoreAppsSpacerCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.StudyContentCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.StudyFeatureCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.TestQuizCell;
import jp.co.renmeto.quiz_kit.ui.list.study.category.cell.WebPageCell;

public abstract class QuizCategoryStudyActivity extends StudyListActivity<Quiz> {
    private QuizCategory category;

    /**
     * Looks up apps with no study object. An empty result adds nothing, otherwise exactly one
     * randomly picked app cell is added.
     */
    protected final void addAffiliatedAppItem(List<CellViewModel<Quiz>> list, Quiz quiz, boolean onTop) {
        List<AffiliatedApp> apps = AffiliatedAppRegistry.findFor(null, onTop);
        if (apps.size() == 0) {
            return;
        }

        list.add(new AffiliatedAppCell(quiz, AppUtils.pickRandom(apps), getClickLocker()));
    }

    /**
     * Bookmarks need the feature enabled and not flagged as subject, and the category must not be
     * daimon.
     */
    private boolean isBookmarkEnabled() {
        if (!Bookmarks.isEnabled(this)) {
            return false;
        }
        if (Bookmarks.isSubject(this)) {
            return false;
        }

        if (category.isDaimon()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike bookmarks and the test quiz, the study feature has no isSubject check, only enabled
     * and not daimon.
     */
    private boolean isStudyFeatureEnabled() {
        if (!StudyFeature.isEnabled(this)) {
            return false;
        }

        if (category.isDaimon()) {
            return false;
        }
        return true;
    }

    private boolean isTestQuizEnabled() {
        if (!TestQuiz.isEnabled(this)) {
            return false;
        }
        if (TestQuiz.isSubject(this)) {
            return false;
        }

        if (category.isDaimon()) {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.qk_list;
    }

    protected boolean isHeaderVisible() {
        return true;
    }

    @Override
    protected QKStyle getStyle() {
        return category.getQKStyle();
    }

    @Override
    protected void loadIntentExtras() {
        // category stays null until this runs. getStyle, the title in onCreate and createCellViewModels
        // all dereference it.
        category = QuizCategoryIntents.getCategory(getIntent());
    }

    @Override
    protected boolean isTopLevel() {
        // The screen counts as top level when the model has no study subject, which also makes the
        // title the app name.
        return !QuizContext.getInstance().getModel().hasStudySubject();
    }

    @Override
    protected List<CellViewModel<Quiz>> createCellViewModels() {
        ArrayList<CellViewModel<Quiz>> items = new ArrayList<>();

        // The category's NullQuiz is handed to each non-quiz cell as its item.
        NullQuiz nullQuiz = category.getQuizzes().getNullQuiz();

        if (getResources().getBoolean(R.bool.qk_feature_affliated_web_page_web_page_enabled)) {
            items.add(new WebPageCell(nullQuiz, category, getClickLocker()));
        }

        // The banner row is added only while the startup check is not ready and MoreApps is
        // enabled and not flagged as subject.
        if (!StartupChecker.Status.isReady() &&
                MoreAppsFeature.isEnabled(this) && !MoreAppsFeature.isSubject(this)) {
            addBannerAndAffiliatedApp(items, nullQuiz);
        }

        // Compared by identity with the shared NullStudyContentManager.INSTANCE instance.
        if (category.getStudyContentManager() != NullStudyContentManager.INSTANCE) {
            items.add(new StudyContentCell(nullQuiz, getClickLocker()));
        }

        if (isStudyFeatureEnabled()) {
            items.add(new StudyFeatureCell(nullQuiz, category, getClickLocker()));
        }

        if (isTestQuizEnabled()) {
            // This cell gets the category's test quiz rather than the NullQuiz.
            items.add(new TestQuizCell(category.getQuizzes().getTestQuiz(), getClickLocker()));
        }

        if (isBookmarkEnabled()) {
            items.add(new BookmarkCell(nullQuiz, category.getBookmarks(), getClickLocker()));
        }

        // Only quizzes already loaded become rows, placed after all feature cells.
        for (Quiz quiz : category.getQuizzes().getLoadedQuizzes()) {
            items.add(createViewModel(quiz));
        }

        // Asks the registry with onTop false, while addBannerAndAffiliatedApp asks with true.
        addAffiliatedAppItem(items, nullQuiz, false);

        return items;
    }

    public abstract CellViewModel<Quiz> createViewModel(Quiz quiz);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(isTopLevel() ? this.getString(R.string.qk_app_name) : category.getName());
        // The page is tracked under the category ID.
        QuizContext.getInstance().getAccessAnalysisTracker().trackPage("quiz_categories",
                category.getID());
    }

    /**
     * With the ad spot enabled a banner cell is added. Otherwise a spacer is added on API 21 and
     * later, and nothing at all on older devices.
     */
    private void addMoreAppsBanner(List<CellViewModel<Quiz>> list, Quiz quiz) {
        if (QuizContext.getInstance().getAdManager().getMoreAppsBannerAdSpot().getAdEnabled()) {
            list.add(new MoreAppsBannerCell(quiz, this, QuizContext.getInstance().
                    getAdManager().
                    getMoreAppsBannerAdSpot(), getClickLocker()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                list.add(new MoreAppsSpacerCell(quiz, getClickLocker()));
            }
        }
    }

    /**
     * With no top-position apps only the banner path runs. With bookmarks enabled a coin flip adds
     * either the banner or one app. Otherwise both are added, banner first. For example, two apps
     * and bookmarks off give banner, then one random app.
     */
    final void addBannerAndAffiliatedApp(List<CellViewModel<Quiz>> list, Quiz quiz) {
        List<AffiliatedApp> apps = AffiliatedAppRegistry.findFor(null, true);
        if (apps.size() == 0) {
            addMoreAppsBanner(list, quiz);
            return;
        }

        if (isBookmarkEnabled()) {
            if (AppUtils.coinFlip()) {
                addMoreAppsBanner(list, quiz);
            } else {
                list.add(new AffiliatedAppCell(quiz, AppUtils.pickRandom(apps), getClickLocker()));
            }
        } else {
            addMoreAppsBanner(list, quiz);
            list.add(new AffiliatedAppCell(quiz, AppUtils.pickRandom(apps), getClickLocker()));
        }
    }
}
