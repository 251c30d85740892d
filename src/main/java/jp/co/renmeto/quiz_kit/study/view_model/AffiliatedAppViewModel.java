package jp.co.renmeto.quiz_kit.study.view_model;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.features.AffiliatedApp;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * A row that opens an affiliated app, or its market page when it is not installed.
 */
public class AffiliatedAppViewModel extends StudyObjectViewModel {
    private final StudyObject studyObject;

    private final AffiliatedApp app;

    private final AffiliatedAppCellRenderer renderer;

    /**
     * layoutID is the cell layout the app's title and icon are shown in.
     */
    public AffiliatedAppViewModel(StudyObject studyObject, AffiliatedApp app, int layoutID, ClickLocker clickLocker) {
        this(studyObject, app, layoutID, clickLocker, new AffiliatedAppCellRenderer(layoutID, app.title, app.iconResId));
    }

    public AffiliatedAppViewModel(StudyObject studyObject, AffiliatedApp app, int layoutID, ClickLocker clickLocker, AffiliatedAppCellRenderer renderer) {
        super(clickLocker);
        this.studyObject = studyObject;
        this.app = app;
        this.renderer = renderer;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return renderer;
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        app.open(activity, studyObject);
    }

    @Override
    public StudyObject getStudyObject() {
        return studyObject;
    }
}
