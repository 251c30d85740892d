/*
 * Renders a cell that is only an ad spot's ad view. createView builds the view from the spot and
 * starts its load, while bind does nothing, so the ad loads once per created view, not once per
 * bind.
 */
package jp.co.renmeto.quiz_kit.study.view_model;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.renmeto.app_kit.ad.AdSpot;
import jp.co.renmeto.app_kit.ad.view.AdView;

/**
 * Shows an ad spot's ad view as the cell, loaded when it is created.
 */
public class AdSpotCellRenderer<T> implements QKViewModelCellRenderer<T> {
    private final Activity activity;

    private final AdSpot adSpot;

    public AdSpotCellRenderer(Activity activity, AdSpot adSpot) {
        this.activity = activity;
        this.adSpot = adSpot;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // The ad view is built with the activity given at construction, not with the parent's
        // context.
        AdView adView = adSpot.createAdView(activity);
        adView.load(activity);
        return adView;
    }

    /**
     * Nothing to fill: the ad view carries its own content.
     */
    @Override
    public void bind(View view, CellViewModel<T> viewModel, int position) {
    }
}
