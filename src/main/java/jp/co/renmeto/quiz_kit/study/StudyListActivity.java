/*
 * Backs the study cell list with a ListView found by id in the layout. setupList attaches a
 * CellAdapter over createCellViewModels, and refreshView redraws the visible rows without
 * rebuilding the models.
 */
package jp.co.renmeto.quiz_kit.study;

import android.widget.ListView;

import jp.co.renmeto.quiz_kit.R;

public abstract class StudyListActivity<T> extends StudyBaseActivity<T> {

    private ListView listView;

    @Override
    protected void refreshView() {
        listView.invalidateViews();
    }

    @Override
    protected void setupList() {
        listView = findViewById(R.id.qk_study_cells);
        listView.setScrollingCacheEnabled(false);
        listView.setAdapter(new CellAdapter(this, createCellViewModels()));
    }
}
