/*
 * Shows StudyBaseActivity cells in the qk_study_cells GridView through a CellAdapter over
 * createCellViewModels. setupList must run before refreshView, which casts the grid's adapter back
 * to that CellAdapter.
 */
package jp.co.renmeto.quiz_kit.study

import android.widget.GridView
import jp.co.renmeto.quiz_kit.R

abstract class QKGridViewViewModelListActivity<T> : StudyBaseActivity<T>() {
    private val gridViewLazy: GridView by lazy {
         findViewById<GridView>(R.id.qk_study_cells)
    }

    protected fun getGridView() : GridView {
        return gridViewLazy
    }

    override fun refreshView() {
        val ga = getGridView().getAdapter()
        (ga as StudyBaseActivity<T>.CellAdapter).notifyDataSetChanged()
    }

    override fun setupList() {
        val cellAdapter = CellAdapter(this, createCellViewModels())
        getGridView().setAdapter(cellAdapter)
    }
}
