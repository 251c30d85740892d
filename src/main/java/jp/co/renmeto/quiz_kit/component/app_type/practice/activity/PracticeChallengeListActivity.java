/*
 * Shows the challenge list for one category, which is taken from the launching intent. The
 * category field is set only in loadIntentExtras, and getStyle, createCellViewModels and onCreate
 * all dereference it, so loadIntentExtras must run before any of them. Rows are built in a fixed
 * order: an optional notice, optional study content, survival, optional arcade, then the quiz
 * list. Each opened page is reported to the access tracker under the category's ID.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.features.StartupChecker;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.StudyActivity;
import jp.co.renmeto.quiz_kit.study.content.builder.NullStudyContentManager;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QuizListViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.StudyNoticeViewModel;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * 演習チャレンジリスト画面
 *
 */

public class PracticeChallengeListActivity extends StudyActivity {

    private QuizCategory category;

    @Override
    protected QKStyle getStyle() {
        return category.getQKStyle();
    }

    @Override
    protected void loadIntentExtras() {
        category = QuizCategoryIntents.getCategory(getIntent());
    }

    @Override
    public boolean isTopLevel() {
        // This screen counts as the top level only when the model holds exactly one quiz category;
        // with zero or several categories it returns false.
        return QuizContext.getInstance().getModel().getQuizCategories().size() == 1;
    }

    @Override
    protected List<CellViewModel<StudyObject>> createCellViewModels() {
        ArrayList<CellViewModel<StudyObject>> list = new ArrayList<>();
        // The notice row is put first only while StartupChecker has not yet finished its check.
        if (!StartupChecker.INSTANCE.isChecked()) {
            list.add(new StudyNoticeViewModel(getClickLocker()));
        }
        // This is an identity comparison with the NullStudyContentManager singleton, so only
        // categories whose manager is that exact instance go without the study content row.
        if (category.getStudyContentManager() != NullStudyContentManager.INSTANCE) {
            list.add(new PracticeCategoryStudyViewModel(category, getClickLocker()));
        }
        // The survival row is always added. The arcade row depends on the app type's flag, which
        // PracticeAppType sets to true.
        list.add(new jp.co.renmeto.quiz_kit.play.game.survival.view.SurvivalViewModel(category.getParams().getSurvival(), getClickLocker()));
        if (QuizContext.getInstance().getApplicationInformation().getAppType().arcadeEnabled()) {
            list.add(new jp.co.renmeto.quiz_kit.play.game.arcade.view.ArcadeViewModel(category.getParams().getArcade(), getClickLocker()));
        }

        // The quiz list row always comes last and receives this activity as well as the category.
        list.add(new QuizListViewModel(category, this, getClickLocker()));

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(category.getName());

        // The page is recorded under "quiz_categories" together with the category ID.
        QuizContext.getInstance().getAccessAnalysisTracker().trackPage("quiz_categories", category.getID());
    }

    protected boolean isStudyScreen() {
        return true;
    }

    @Override
    protected boolean shouldShowFooterAd() {
        return true;
    }

    /**
     * The rows are built by createCellViewModels once onCreate has set the layout.
     */
    @Override
    protected void setupContent() {
    }

}
