/*
 * Base for the category list's one-line rows. Each subclass supplies only its label text and its
 * tap action, and the shared renderer inflates the one cell layout and writes that label into its
 * text view on every bind.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;

/**
 * A one-line cell of the category list showing getText.
 */
abstract class TextCell extends QKViewModel<Quiz> {
    protected final Quiz quiz;

    TextCell(Quiz quiz, ClickLocker clickLocker) {
        super(clickLocker);
        this.quiz = quiz;
    }

    protected abstract CharSequence getText(Context context);

    @Override
    public QKViewModelCellRenderer<Quiz> createCellRenderer() {
        return new QKViewModelCellRenderer<Quiz>() {
            @Override
            public View createView(ViewGroup parent, LayoutInflater inflater) {
                // attachToRoot is false, so the new cell comes back without being added to parent;
                // the list adds it itself.
                return inflater.inflate(R.layout.qk_study_category_cell, parent, false);
            }

            // The label is recomputed from the view's context on each bind, so a recycled view
            // shows this cell's text. The viewModel and position arguments are not used.
            @Override
            public void bind(View view, CellViewModel<Quiz> viewModel, int position) {
                ((TextView) view.findViewById(R.id.qk_study_category_cell_text)).setText(getText(view.getContext()));
            }
        };
    }
}
