/*
 * A category-list cell showing the more-apps banner ad. Its renderer is an AdSpotCellRenderer,
 * which builds and loads the spot's ad view with the activity given here. A tap on the cell passes
 * the ClickLocker only to release it again at once.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.AdSpotCellRenderer;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;

/**
 * Holds the more-apps banner ad. A tap on the cell itself does nothing.
 */
public class MoreAppsBannerCell extends QKViewModel<Quiz> {
    private final Activity activity;

    private final AdSpot adSpot;

    public MoreAppsBannerCell(Quiz quiz, Activity activity, AdSpot adSpot, ClickLocker clickLocker) {
        super(clickLocker);
        this.activity = activity;
        this.adSpot = adSpot;
    }

    @Override
    public QKViewModelCellRenderer<Quiz> createCellRenderer() {
        // QKViewModel caches this renderer, so it is made the first time getRenderer is called; a
        // new ad view is still built for each view the list creates.
        return new AdSpotCellRenderer<>(activity, adSpot);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        // Releases the lock taken in onClick, so a tap on the banner cell never blocks the next
        // tap on another cell.
        getClickLocker().unlock();
    }
}
