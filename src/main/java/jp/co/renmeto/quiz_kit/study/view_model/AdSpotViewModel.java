package jp.co.renmeto.quiz_kit.study.view_model;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * A cell holding the ad view of an ad spot. A tap on the cell itself does nothing.
 */
public class AdSpotViewModel extends StudyObjectViewModel {
    private final Activity activity;

    private final StudyObject studyObject;

    private final AdSpot adSpot;

    /**
     * index is the cell's place in the list; the ad view sizes itself.
     */
    public AdSpotViewModel(Activity activity, StudyObject studyObject, AdSpot adSpot, int index, ClickLocker clickLocker) {
        super(clickLocker);
        this.activity = activity;
        this.studyObject = studyObject;
        this.adSpot = adSpot;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new AdSpotCellRenderer<>(activity, adSpot);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        getClickLocker().unlock();
    }

    @Override
    public StudyObject getStudyObject() {
        return studyObject;
    }
}
