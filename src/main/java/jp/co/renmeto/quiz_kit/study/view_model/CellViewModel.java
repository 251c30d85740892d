package jp.co.renmeto.quiz_kit.study.view_model;

import android.app.Activity;

/**
 * One cell of a study list: how it is drawn and what a tap does.
 */
public interface CellViewModel<T> {
    QKViewModelCellRenderer<T> getRenderer();

    void onClick(Activity activity);
}
