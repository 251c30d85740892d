package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.app_kit.ad.view.AdView;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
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
        return new QKViewModelCellRenderer<Quiz>() {
            @Override
            public View createView(ViewGroup parent, LayoutInflater inflater) {
                AdView adView = adSpot.createAdView(activity);
                adView.load(activity);
                return adView;
            }

            @Override
            public void bind(View view, CellViewModel<Quiz> viewModel, int position) {
            }
        };
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        getClickLocker().unlock();
    }
}
