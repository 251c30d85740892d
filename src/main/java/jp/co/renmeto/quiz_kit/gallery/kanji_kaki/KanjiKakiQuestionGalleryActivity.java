/*
 * Shows one KanjiKakiQuestion at a time from a GalleryDataSource passed in the launching intent,
 * with previous and next buttons that move the data source's current position and then redraw.
 * onCreate finds the views, wires the buttons, sets the optional answer font and finally calls
 * showQuestion, which copies the current question's fields into the text views and updates the
 * result icon and button visibility. The data source must be loaded by loadIntentExtras before
 * getStyle or onCreate read it.
 */
package jp.co.renmeto.quiz_kit.gallery.kanji_kaki;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.BaseQuizActivity;
import jp.co.renmeto.quiz_kit.activity.intent.GalleryIntents;
import jp.co.renmeto.quiz_kit.model.GalleryDataSource;
import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.KanjiKakiQuestion;
import jp.co.renmeto.quiz_kit.style.QKStyle;

public class KanjiKakiQuestionGalleryActivity extends BaseQuizActivity {
  private GalleryDataSource dataSource;

  @Override
  protected QKStyle getStyle() {
    // Reads dataSource, so this must not be called before loadIntentExtras has set it.
    return dataSource.getQKStyle();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.qk_gallery_kanji_kaki_question;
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
    dataSource = GalleryIntents.getGalleryDataSource(getIntent());
  }

  private ImageView resultIcon;
  private View nextButton;
  private View prevButton;

  private TextView kanjiView;
  private TextView onyomiView;
  private TextView kunyomiView;
  private TextView kakusuView;
  private TextView busyuView;
  private TextView jyukugoView;

  public void showQuestion() {
    // The cast requires the data source to hold only KanjiKakiQuestion items.
    KanjiKakiQuestion question = (KanjiKakiQuestion)dataSource.getCurrentQuestion();
    kanjiView.setText(question.getAnswer());
    onyomiView.setText(question.getOnyomi());
    kunyomiView.setText(question.getKunyomi());
    kakusuView.setText(AppUtils.toBrTags(question.getKakusu()));
    busyuView.setText(question.getBusyu());
    jyukugoView.setText(question.getJyukugo());

    // The icon is refreshed only when answer kinds are shown; otherwise onCreate has already made
    // it invisible.
    if(dataSource.isShowAnswerKind()) {
      resultIcon.setImageResource(getResultIconRes(dataSource.getCurrentAnswerKind()));
    }

    // INVISIBLE rather than GONE keeps each button's layout space, so the screen doesn't shift at
    // the first or last question, and an invisible button can't be clicked past either end.
    nextButton.setVisibility(dataSource.hasNextQuestion() ? View.VISIBLE : View.INVISIBLE);
    prevButton.setVisibility(dataSource.hasPrevQuestion() ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(dataSource.getName());
    resultIcon = findViewById(R.id.qk_gallery_question_result_icon);
    nextButton = findViewById(R.id.qk_gallery_next_question);
    prevButton = findViewById(R.id.qk_gallery_prev_question);
    kanjiView = findViewById(R.id.qk_gallery_kanji);
    onyomiView = findViewById(R.id.qk_gallery_kanji_onyomi);
    kunyomiView = findViewById(R.id.qk_gallery_kanji_kunyomi);
    kakusuView = findViewById(R.id.qk_gallery_kanji_kakusu);
    busyuView = findViewById(R.id.qk_gallery_kanji_busyu);
    jyukugoView = findViewById(R.id.qk_gallery_kanji_jyukugo);

    resultIcon.setVisibility(dataSource.isShowAnswerKind() ? View.VISIBLE : View.INVISIBLE);

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position moves first so that showQuestion reads the new current question.
        dataSource.nextQuestion();
        showQuestion();
      }
    });

    prevButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dataSource.prevQuestion();
        showQuestion();
      }
    });

    // An empty font name leaves the default typeface on the kanji view.
    String answerFont = getString(R.string.qk_challenge_user_input_answer_font);
    if (AppUtils.isNotEmpty(answerFont)) {
        kanjiView.setTypeface(Typeface.createFromAsset(getAssets(), answerFont));
    }
    showQuestion();
  }

  /**
   * Maps an answer kind to its result drawable; any kind other than the three listed gets the
   * time-over icon, and a null kind throws NullPointerException in the switch.
   */
  public static int getResultIconRes(AnswerKind answerKind) {
    switch (answerKind) {
      case MARU:
        return R.drawable.qk_challenge_result_answer_maru;
      case SANKAKU:
        return R.drawable.qk_challenge_result_answer_sankaku;
      case BATSU:
        return R.drawable.qk_challenge_result_answer_batsu;
      default:
        return R.drawable.qk_challenge_result_answer_timeover;
    }
  }
}
