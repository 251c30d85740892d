/*
 * Lists every category of every subject whose gallery is present and enabled, in subject order and
 * then category order. Tapping a row opens GalleryKanjiKakiQuestionsActivity for that category.
 * The adapter builds rows through CategoryRowBuilder, which stores each row's name view in a
 * RowHolder tag so that recycled rows are rebound without looking the view up again.
 */
package jp.co.renmeto.quiz_kit.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.BaseQuizActivity;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.GalleryKanjiKakiQuestionsActivity;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.style.QKStyle;

public class GalleryActivity extends BaseQuizActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.qk_list_simple_background;
    }

    @Override
    protected boolean shouldShowFooterAd() {
        return true;
    }

    @Override
    protected void setupContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitle(R.string.qk_gallery);

        ArrayList<QuizCategory> categories = new ArrayList<>();
        for(Subject subject : QuizContext.getInstance().getModel().getSubjects()) {
            for(QuizCategory category : subject.getQuizCategories()) {
                // getGallery may return null, so it is checked before enabled() is called.
                if(null != category.getGallery() && category.getGallery().enabled()) {
                    categories.add(category);
                }
            }
        }

        ListView listView = findViewById(R.id.qk_study_cells);
        listView.setAdapter(new GalleryAdapter(this, categories));
        // The divider height is given in pixels.
        listView.setDividerHeight(2);
    }

    @Override
    protected QKStyle getStyle() {
        return null;
    }

    protected boolean isPlainStyle() {
        return true;
    }

    protected void applyStyle() {

    }

    public class GalleryAdapter extends ArrayAdapter<QuizCategory> {

        /**
         * Field initializers run after the super constructor, so getContext already returns the
         * adapter's context here.
         */
        CategoryRowBuilder rowBuilder = new CategoryRowBuilder(
                getContext(), R.layout.qk_gallery_quiz_category_row);

        public GalleryAdapter(Context context, List<QuizCategory> objects) {
            // Resource id 0 is passed because getView is overridden and builds rows itself, so
            // ArrayAdapter's own inflation is never used.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final QuizCategory c = getItem(position);
            View row = convertView;
            // A recycled convertView already carries its RowHolder tag, so only new rows are
            // inflated.
            if(null == row) {
                row = rowBuilder.createRow(getContext(), parent);
            }
            rowBuilder.bind(row, c);
            // The listener is replaced on every bind, so a recycled row opens the category it now
            // shows and not the one it was created for.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GalleryKanjiKakiQuestionsActivity.class);
                    QuizCategoryIntents.putCategory(intent, c);
                    getContext().startActivity(intent);
                }
            });
            return row;
        }

    }

    public static class CategoryRowBuilder {

        protected LayoutInflater inflater;

        int layoutRes = 0;

        public CategoryRowBuilder(Context context, int layoutRes) {
            this.inflater = LayoutInflater.from(context);
            this.layoutRes = layoutRes;
        }

        public View createRow(Context context, ViewGroup parent) {
            // The parent supplies the layout params, but attachToRoot is false because the
            // ListView attaches rows itself.
            View row = inflater.inflate(this.layoutRes, parent, false);
            RowHolder holder = new RowHolder();
            holder.nameView = row.findViewById(R.id.qk_gallery_quiz_category_cell_name);
            row.setTag(holder);
            return row;
        }

        public void bind(View row, QuizCategory category) {
            // This works only on rows made by createRow, whose tag is a RowHolder.
            RowHolder holder = (RowHolder)row.getTag();
            holder.nameView.setText(category.getDescription());
        }
    }

    public static class RowHolder {

        public TextView nameView;

    }

}
