/*
 * Stores a quiz category as its serial ID in an Intent extra and resolves it back from the shared
 * model's category collection.
 */
package jp.co.renmeto.quiz_kit.activity.intent;

import android.content.Intent;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.QuizCategory;

public class QuizCategoryIntents {

    public static Intent putCategory(Intent intent, QuizCategory category) {
        intent.putExtra("jp.co.renmeto.quiz_kit.quiz_category_index", category.getSerialID());
        return intent;
    }

    public static QuizCategory getCategory(Intent intent) {
        // A missing extra looks up key 0, unlike GalleryIntents, which reads the same extra with a
        // -1 default.
        return QuizContext.getInstance().getModel().getQuizCategories().get(intent.getIntExtra("jp.co.renmeto.quiz_kit.quiz_category_index", 0));
    }
}
