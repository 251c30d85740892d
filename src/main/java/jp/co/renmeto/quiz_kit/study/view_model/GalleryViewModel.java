/*
 * A study-list row titled with its category's name and the gallery label. A tap plays the style's
 * selection sound, then opens the kanji-kaki question list for this category when it is the very
 * object Gallery.getFirstCategory returns, and the general gallery screen otherwise. The
 * ClickLocker is not released after the screen starts, so later taps are ignored until it is
 * reset.
 */
package jp.co.renmeto.quiz_kit.study.view_model;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.intent.QuizCategoryIntents;
import jp.co.renmeto.quiz_kit.features.Gallery;
import jp.co.renmeto.quiz_kit.gallery.GalleryActivity;
import jp.co.renmeto.quiz_kit.gallery.kanji_kaki.GalleryKanjiKakiQuestionsActivity;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.QuizCategoryGallery;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * A row that opens the gallery. When its category is the app's only gallery, it opens that
 * category's questions at once.
 */
public class GalleryViewModel extends StudyObjectViewModel {
    private final QuizCategoryGallery gallery;

    private final int layoutRes;

    public GalleryViewModel(QuizCategoryGallery gallery, int layoutRes, ClickLocker clickLocker) {
        super(clickLocker);
        this.gallery = gallery;
        this.layoutRes = layoutRes;
    }

    @Override
    public QKViewModelCellRenderer<StudyObject> createCellRenderer() {
        return new TextStudyObjectCellRenderer(layoutRes);
    }

    @Override
    public String getTitle(Context context) {
        // E.g. a category named Kanji gives "Kanji " followed by the gallery string.
        return gallery.getQuizCategory().getName() + " " + context.getString(R.string.qk_gallery);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        // The selection sound plays before the new screen is started.
        GR.i().getOGGSoundPlayer().play(QuizContext.getInstance().getStyle().selectStudyObjectResID());

        Intent intent;
        // Compared by reference, so only the same category object opens its question list
        // directly; an equal but distinct object goes to GalleryActivity.
        if (Gallery.getFirstCategory() == gallery.getQuizCategory()) {
            intent = new Intent(activity, GalleryKanjiKakiQuestionsActivity.class);
            // The question list receives the category to show through the intent.
            QuizCategoryIntents.putCategory(intent, gallery.getQuizCategory());
        } else {
            intent = new Intent(activity, GalleryActivity.class);
        }
        activity.startActivity(intent);
    }

    @Override
    public StudyObject getStudyObject() {
        // The row's study object is the category itself, which is why getTitle is overridden above
        // instead of showing the plain category name.
        return gallery.getQuizCategory();
    }
}
