/*
 * Inflates a layout chosen by the caller and fills its name text and image with a title and icon
 * resource fixed at construction. Because bind ignores the view model and position it receives,
 * every view this renderer binds shows the same app.
 */
package jp.co.renmeto.quiz_kit.study.view_model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.StudyObject;

/**
 * Shows one affiliated app: its title and icon in an image-and-text cell layout.
 */
public class AffiliatedAppCellRenderer implements QKViewModelCellRenderer<StudyObject> {
    private final int layoutID;

    private final String title;

    private final int iconRes;

    public AffiliatedAppCellRenderer(int layoutID, String title, int iconRes) {
        this.layoutID = layoutID;
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // Not attached to the parent here; the list adds the view itself.
        return inflater.inflate(layoutID, parent, false);
    }

    /**
     * The layout must hold a TextView with qk_study_object_cell_name and an ImageView with
     * qk_study_object_cell_image, or the casts below fail.
     */
    @Override
    public void bind(View view, CellViewModel<StudyObject> viewModel, int position) {
        ((TextView) view.findViewById(R.id.qk_study_object_cell_name)).setText(title);
        ((ImageView) view.findViewById(R.id.qk_study_object_cell_image)).setImageResource(iconRes);
    }
}
