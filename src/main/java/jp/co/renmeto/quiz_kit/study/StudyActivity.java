/*
 * Base study screen showing StudyObject cells in a grid. When it is the top-level screen it also
 * drives app-wide services: it starts external collaboration on create and finishes it on destroy,
 * shows a one-time help dialog, shows the pending push dialog and shows pending local
 * notifications. On every resume it asks the external collaborator whether to hook in. If so, it
 * installs a delegate that closes this screen when collaboration ends with isAlive false.
 * addAdItem and addAffiliatedAppItem let subclasses append optional cells.
 */
package jp.co.renmeto.quiz_kit.study;

import android.os.Bundle;

import java.util.List;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.quiz_kit.QuizApplication;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.external_collaboration.ExternalCollaborationManager;
import jp.co.renmeto.quiz_kit.external_collaboration.ExternalCollaboratorDelegate;
import jp.co.renmeto.quiz_kit.features.AffiliatedApp;
import jp.co.renmeto.quiz_kit.features.AffiliatedAppRegistry;
import jp.co.renmeto.quiz_kit.local_notification.LocalNotificationHandler;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.view_model.AdSpotViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.AffiliatedAppViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.util.U;

public abstract class StudyActivity extends QKGridViewViewModelListActivity<StudyObject> {
    @Override
    protected int getLayoutResId() {
        return R.layout.qk_study;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTopLevel()) {
            QuizApplication.getInstance().getExternalCollaborator().onCreateAtStudy(getApplicationContext(), this);
            // The help dialog is keyed by the given preference string.
            U.UI.showOneTimeDialog(this, R.string.qk_study_study_activity_message_help_dialog, "StudyActivity.IsHelpDialogShown");

            // StatusBarNotificationからのpush処理
            if (QuizApplication.getInstance().getPushNotificationService() != null) {
                // execute guards itself with its shown flag, so recreating this screen with the
                // same service instance does not show the dialog again.
                QuizApplication.getInstance().getPushNotificationService().execute(this);
            }

            // Status Bar Notification
            LocalNotificationHandler.showPending(this);
        }
    }

    @Override
    public void onDestroy() {
        // The same isTopLevel test as in onCreate pairs finish with onCreateAtStudy.
        if (isTopLevel()) {
            QuizApplication.getInstance().getExternalCollaborator().finish(getApplicationContext());
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 外部連携中なら、連携終了時にこの画面を閉じる
        boolean doFinish = QuizApplication.getInstance().getExternalCollaborator().notifyOnStudyActivity();
        if (doFinish) {
            // The delegate is installed again on each resume where doFinish is true, and the
            // anonymous class keeps a reference to this activity.
            QuizApplication.getInstance().getExternalCollaborator().setDelegate(new ExternalCollaboratorDelegate() {
                @Override
                public void onCollaborationStart(ExternalCollaborationManager externalCollaborator, boolean isAlive) {
                }

                @Override
                public void onCollaborationEnd(ExternalCollaborationManager externalCollaborator, boolean isAlive) {
                    if (!isAlive) {
                        StudyActivity.this.finish();
                    }
                }
            });
            QuizApplication.getInstance().getExternalCollaborator().notifyExternalCollborater(getApplicationContext(), this, true);
        }
    }

    /**
     * A disabled ad spot adds no cell. The index is passed through to the view model unchanged.
     */
    protected void addAdItem(List<CellViewModel<StudyObject>> list, StudyObject sobj, AdSpot adSpot, int index) {
        if (!adSpot.getAdEnabled()) {
            return;
        }

        list.add(new AdSpotViewModel(this, sobj, adSpot, index, getClickLocker()));
    }

    /**
     * Unlike the category screen, the lookup passes the study object, and the caller chooses the
     * cell layout.
     */
    protected void addAffiliatedAppItem(List<CellViewModel<StudyObject>> list, StudyObject sobj, int layoutID, boolean onTop) {
        List<AffiliatedApp> apps = AffiliatedAppRegistry.findFor(sobj, onTop);
        if (apps.size() == 0) {
            return;
        }

        list.add(new AffiliatedAppViewModel(sobj, AppUtils.pickRandom(apps), layoutID, getClickLocker()));
    }
}
