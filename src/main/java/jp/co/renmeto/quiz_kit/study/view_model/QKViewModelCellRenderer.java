package jp.co.renmeto.quiz_kit.study.view_model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws cells: createView makes the view, bind fills it for one view model.
 */
public interface QKViewModelCellRenderer<T> {
    View createView(ViewGroup parent, LayoutInflater inflater);

    void bind(View view, CellViewModel<T> viewModel, int position);
}
