/*
 * Root screen of the practice app, used when the model has subject groups. It builds one text row
 * per subject from the global model; each row opens that subject's own screen. The row list then
 * ends with whatever addAffiliatedAppItem adds for the whole model. The screen reads no intent
 * extras and always reports itself as top level.
 */
package jp.co.renmeto.quiz_kit.component.app_type.practice.activity;

import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.study.StudyActivity;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * 演習アプリ勉強画面
 *
 */

public class PracticeStudyAppActivity extends StudyActivity {
    @Override
    protected QKStyle getStyle() {
        // No subject or category is loaded on this screen, so there is no object to take a style
        // from and null is returned.
        return null;
    }

    @Override
    protected void loadIntentExtras() {
    }

    @Override
    public boolean isTopLevel() {
        return true;
    }

    @Override
    protected List<CellViewModel<StudyObject>> createCellViewModels() {

        // Capacity is set to the subject count; the affiliated-app row can add one more entry, and
        // the ArrayList grows to fit.
        ArrayList<CellViewModel<StudyObject>> list = new ArrayList<>(QuizContext.getInstance().getModel().getSubjects().size());
        for (Subject subject : QuizContext.getInstance().getModel().getSubjects()) {

            list.add(new PracticeSubjectViewModel(subject, getClickLocker()));
        }

        // headFeature is false, so the affiliated-app item is requested for the trailing position.
        // This class uses the inherited addAffiliatedAppItem, not the override in
        // PracticeStudySubjectActivity.
        addAffiliatedAppItem(list, QuizContext.getInstance().getModel(), R.layout.qk_style_image_text_study_object_cell, false);

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.qk_app_name);


        // findViewById is only called after super.onCreate because the background view can be
        // looked up only once the layout is in place.
        ImageView backgroundImageView = findViewById(R.id.qk_study_background);
        backgroundImageView.setImageResource(R.drawable.qk_study_app_background);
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
