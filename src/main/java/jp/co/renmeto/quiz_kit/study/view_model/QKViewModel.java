package jp.co.renmeto.quiz_kit.study.view_model;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * A cell whose renderer is made once by createCellRenderer and whose tap reaches onSelect only
 * while the shared ClickLocker lets it through.
 */
public abstract class QKViewModel<T> implements CellViewModel<T> {
    private final ClickLocker clickLocker;

    private QKViewModelCellRenderer<T> renderer;

    public QKViewModel(ClickLocker clickLocker) {
        this.clickLocker = clickLocker;
    }

    public ClickLocker getClickLocker() {
        return clickLocker;
    }

    public abstract QKViewModelCellRenderer<T> createCellRenderer();

    public abstract void onSelect(FragmentActivity activity);

    @Override
    public QKViewModelCellRenderer<T> getRenderer() {
        if (renderer == null) {
            renderer = createCellRenderer();
        }
        return renderer;
    }

    @Override
    public void onClick(Activity activity) {
        if (clickLocker.lock()) {
            onSelect((FragmentActivity) activity);
        }
    }
}
