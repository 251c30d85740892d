/*
 * Base for study screens that show view-model cells through a single adapter. onCreate calls
 * setupList after super, and setupList builds the adapter from createCellViewModels. onResume
 * plays the study background music, calls refreshView and then resets the shared ClickLocker so
 * cells accept clicks again. The inner CellAdapter caches each model's renderer and assigns one
 * view type per distinct model class.
 */
package jp.co.renmeto.quiz_kit.study;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renmeto.quiz_kit.activity.QuizMenuActivity;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel;
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer;

public abstract class StudyBaseActivity<T> extends QuizMenuActivity {

    /**
     * One locker per activity is handed to every cell.
     */
    private ClickLocker clickLocker = new ClickLocker();

    public ClickLocker getClickLocker() {
        return clickLocker;
    }

    public class CellAdapter extends BaseAdapter {
        List<CellViewModel<T>> items;
        List<QKViewModelCellRenderer<T>> renderers;
        LayoutInflater inflater;

        // one view type per view model class
        HashMap<Class<?>, Integer> viewTypes;

        public CellAdapter(Context context, List<CellViewModel<T>> cells) {
            super();
            // The list is held by reference, so rows added later would have no renderer or
            // view-type entry.
            this.items = cells;
            renderers  = new ArrayList<QKViewModelCellRenderer<T>>(this.items.size());
            inflater = LayoutInflater.from(context);
            viewTypes = new HashMap<>();

            int index = 0;
            for (CellViewModel<T> m: items) {
                QKViewModelCellRenderer<T> r = m.getRenderer();
                renderers.add(r);
                // View types are numbered by first appearance. Classes A, B, A, C give A=0, B=1,
                // C=2 and a count of 3.
                if (!viewTypes.containsKey(m.getClass())) {
                    viewTypes.put(m.getClass(), index);
                    index++;
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(items.get(position).getClass());
        }

        @Override
        public int getViewTypeCount() {
            return viewTypes.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CellViewModel<T> viewModel = (CellViewModel<T>)getItem(position);
            QKViewModelCellRenderer<T> renderer = renderers.get(position);

            View view;
            if (convertView == null) {
                // A new view is created only when none is recycled. Because view types are per
                // class, a recycled view always comes from the same model class's renderer.
                view = renderer.createView(parent, inflater);
            } else {
                view = convertView;
            }
            renderer.bind(view, viewModel, position);
            // The listener is set again on every bind, so a recycled view clicks through to the
            // current row's model.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.onClick(StudyBaseActivity.this);
                }
            });

            return view;
        }
    }

    protected abstract List<CellViewModel<T>> createCellViewModels();

    protected abstract void setupList();

    protected abstract void refreshView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        GR.i().playStudyBGM(getApplicationContext());

        refreshView();

        // The reset runs after the refresh, re-enabling clicks once the screen is visible again.
        clickLocker.reset();
    }
}
