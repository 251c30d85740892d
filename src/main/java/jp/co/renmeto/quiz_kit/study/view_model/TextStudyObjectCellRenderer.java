/*
 * Renders a study-list row as a single text: createView inflates the layout given at construction,
 * and bind asks the row's view model for its title using the view's context. Only
 * StudyObjectViewModel rows can be bound, since bind casts to that type.
 */
package jp.co.renmeto.quiz_kit.study.view_model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.StudyObject;

/**
 * Inflates the given layout and shows the StudyObjectViewModel's title in its
 * qk_study_object_cell_name.
 */
public class TextStudyObjectCellRenderer implements QKViewModelCellRenderer<StudyObject> {
    private final int layoutRes;

    public TextStudyObjectCellRenderer(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // Not attached to the parent; the list adds the view itself.
        return inflater.inflate(layoutRes, parent, false);
    }

    @Override
    public void bind(View view, CellViewModel<StudyObject> viewModel, int position) {
        TextView name = view.findViewById(R.id.qk_study_object_cell_name);
        // The title is fetched on each bind, so a row whose getTitle depends on resources or state
        // shows its text as of that bind.
        name.setText(((StudyObjectViewModel) viewModel).getTitle(view.getContext()));
    }
}
