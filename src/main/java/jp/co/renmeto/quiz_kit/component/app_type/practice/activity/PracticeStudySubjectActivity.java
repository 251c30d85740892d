/*
 * Screen for one subject, which is read from the launching intent in loadIntentExtras before the
 * style, rows and title use it. Rows are built in this order: a head affiliated app, one row per
 * quiz category that opens its challenge list, gallery rows when the resource flag allows, then a
 * trailing affiliated app. The overridden addAffiliatedAppItem adds at most one row per call,
 * picking at random among the apps registered for the study object and position. When the model
 * has only one subject this screen is the top level and shows the app name as its title.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.SubjectIntents;
import jp.co.renmeto.quiz_kit.features.AffiliatedApp;
import jp.co.renmeto.quiz_kit.features.AffiliatedAppRegistry;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.study.StudyActivity;
import jp.co.renmeto.quiz_kit.study.view_model.AffiliatedAppCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.AffiliatedAppViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.GalleryViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * 演習科目勉強画面
 *
 */

public class PracticeStudySubjectActivity extends StudyActivity {

    Subject subject;

    @Override
    protected void addAffiliatedAppItem(List<CellViewModel<StudyObject>> list, StudyObject studyObject, int layoutID, boolean headFeature) {
        // AffiliatedAppRegistry.findFor filters the registered apps by the study object and by
        // whether the head slot is wanted.
        ArrayList<AffiliatedApp> apps = AffiliatedAppRegistry.findFor(studyObject, headFeature);
        // An empty result adds nothing, so a subject screen can end up with zero, one or two
        // affiliated rows.
        if (apps.size() == 0) {
            return; // 登録がなければ何も追加しない
        }
        // Because the pick is random, rebuilding the rows can show a different app each time.
        AffiliatedApp app = AppUtils.pickRandom(apps);

        // The renderer takes the caller's layout together with the chosen app's title and icon.
        AffiliatedAppCellRenderer renderer = new AffiliatedAppCellRenderer(layoutID, app.title, app.iconResId);
        list.add(new AffiliatedAppViewModel(studyObject, app, layoutID, getClickLocker(), renderer));
    }

    @Override
    protected QKStyle getStyle() {
        return subject.getQKStyle();
    }

    @Override
    protected void loadIntentExtras() {
        subject = SubjectIntents.getSubject(getIntent());
    }

    @Override
    public boolean isTopLevel() {
        // Only when there is exactly one subject does this screen act as the root, and onCreate
        // then uses qk_app_name for the title.
        return QuizContext.getInstance().getModel().getSubjects().size() == 1;
    }

    @Override
    protected List<CellViewModel<StudyObject>> createCellViewModels() {
        // Capacity is set to the category count plus one. Gallery rows and a second affiliated row
        // can push past it, and the list grows as needed.
        List<CellViewModel<StudyObject>> viewModels = new ArrayList<>(subject.getQuizCategories().size() + 1);

        addAffiliatedAppItem(viewModels, subject, R.layout.qk_style_image_text_study_object_cell, true);

        for (QuizCategory quizCategory : subject.getQuizCategories()) {
            viewModels.add(new PracticeCategoryListViewModel(quizCategory, getClickLocker()));
        }
        // The gallery rows come from a second pass, so they always follow every category row. For
        // example, with categories A and B where only B has a gallery enabled, the rows are: head
        // app if any, A, B, gallery of B, trailing app if any.
        if (getResources().getBoolean(R.bool.qk_gallery_enabled)) {
            for (QuizCategory quizCategory : subject.getQuizCategories()) {
                if (quizCategory.getGallery().enabled()) {
                    viewModels.add(new GalleryViewModel(quizCategory.getGallery(), R.layout.qk_style_image_text_study_object_cell, getClickLocker()));
                }
            }
        }

        addAffiliatedAppItem(viewModels, subject, R.layout.qk_style_image_text_study_object_cell, false);

        return viewModels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(isTopLevel() ? getString(R.string.qk_app_name) : subject.getName());

        // The page is recorded under "subjects" together with the subject ID.
        QuizContext.getInstance().getAccessAnalysisTracker().trackPage("subjects", subject.getID());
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
