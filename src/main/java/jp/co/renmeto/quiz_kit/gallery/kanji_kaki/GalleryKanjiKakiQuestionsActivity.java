/*
 * Shows every question of one quiz category as a grid of square cells, each displaying the
 * question's answer text, and opens the question gallery for a cell when it is tapped. The
 * category is read from the launching intent in loadIntentExtras, and both getStyle and onCreate
 * need it to be set before they run. QuestionGalleryAdapter feeds the grid from a
 * GalleryDataSource built over the category's questions, and QuestionCellFactory builds and fills
 * each cell view.
 */
package jp.co.renmeto.quiz_kit.gallery.kanji_kaki;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.BaseQuizActivity;
import jp.co.renmeto.quiz_kit.activity.QuestionGalleryLauncher;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.model.GalleryDataSource;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.QuizCategoryQuestionsGalleryDataSource;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.style.QKStyle;

public class GalleryKanjiKakiQuestionsActivity extends BaseQuizActivity {

  /**
   * Null until loadIntentExtras sets it from the intent.
   */
  QuizCategory quizCategory;

  @Override
  protected QKStyle getStyle() {
    // Reads quizCategory, so this must not be called before loadIntentExtras has set it.
    return quizCategory.getQKStyle();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.qk_gallery_kanji_kaki_questions;
  }

  @Override
  protected boolean shouldShowFooterAd() {
    return true;
  }

  @Override
  protected void setupContent() {
  }

  protected boolean isBackEnabled() {
    return true;
  }

  @Override
  protected void loadIntentExtras() {
    quizCategory = QuizCategoryIntents.getCategory(getIntent());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QuizContext.getInstance().getAccessAnalysisTracker().trackPage("gallery", quizCategory.getID());
    setTitle(quizCategory.getDescription());
    GridView grid = findViewById(R.id.qk_study_cells);
    // The adapter takes its count and items from a data source over this category's questions.
    grid.setAdapter(new QuestionGalleryAdapter(this, new QuizCategoryQuestionsGalleryDataSource(quizCategory.getQuestions())));
  }

  /**
   * Adapts a GalleryDataSource to the grid: getCount and getItem delegate to it, and every item
   * must be a Question, since getView casts it.
   */
  public class QuestionGalleryAdapter extends BaseAdapter {
    QuestionCellFactory cellFactory;
    GalleryDataSource dataSource;

    public QuestionGalleryAdapter(Context context, GalleryDataSource dataSource) {
      this.cellFactory = new GalleryKanjiKakiQuestionsActivity.QuestionCellFactory(context);
      this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
      return dataSource.getQuestionsCount();
    }

    @Override
    public Object getItem(int position) {
      return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every item reports id 0, so ids can't tell items apart.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final Question question = (Question) getItem(position);

      // Cells are recycled: a new view is built only when the grid has none to reuse, but the
      // question is bound every time.
      if (convertView == null) {
        convertView = cellFactory.createView(parent);
      }

      cellFactory.bindQuestion(convertView, question);

      // The listener is replaced on every bind, so a recycled cell opens the question it now shows
      // rather than its earlier one; the launcher gets that question and its own category.
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new QuestionGalleryLauncher(question.getQuizCategory(), question).startGallery(GalleryKanjiKakiQuestionsActivity.this);
        }
      });

      return convertView;
    }
  }

  /**
   * Reads the cell size and text size once from dimension resources and reuses them for every cell
   * it creates.
   */
  public static class QuestionCellFactory {
    private AbsListView.LayoutParams layoutParams;
    private int cellWidth;
    private int textSize;

    public QuestionCellFactory(Context context) {
      Resources r = context.getResources();
      cellWidth = r.getDimensionPixelSize(R.dimen.qk_gallery_kanji_kaki_question_cell_layout_width);
      textSize = r.getDimensionPixelSize(R.dimen.qk_gallery_kanji_kaki_question_cell_textSize);
      // One LayoutParams instance, cellWidth by cellWidth, is shared by all cells, making each
      // cell square.
      layoutParams = new AbsListView.LayoutParams(cellWidth, cellWidth);
    }

    public View createView(ViewGroup parent) {
      TextView view = new TextView(parent.getContext());
      view.setLayoutParams(layoutParams);
      view.setBackgroundResource(R.drawable.qk_gallery_question_cell_background);
      view.setTextColor(Color.BLACK);
      // getDimensionPixelSize already returns pixels, so the size is set in pixel units to avoid
      // scaling it a second time.
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      view.setGravity(Gravity.CENTER);
      // The challenge typeface is applied only when the application provides one; otherwise the
      // TextView keeps its default face.
      if (QuizContext.getInstance().getApplicationInformation().getChallengeTextTypeFace() != null) {
        view.setTypeface(QuizContext.getInstance().getApplicationInformation().getChallengeTextTypeFace());
      }
      return view;
    }

    public void bindQuestion(View view, Question question) {
      // Assumes the view came from createView, which always builds a TextView.
      TextView v = (TextView) view;
      v.setText(question.getAnswer());
    }
  }
}
