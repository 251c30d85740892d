/*
 * Keeps the gallery feature flag and, when it is on, a single gallery category to start from. init
 * must run before the getters, which otherwise report the gallery as disabled with no category.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.Subject;

public class Gallery {

    private static boolean enabled;

    private static QuizCategory firstCategory;

    public static boolean isEnabled() {
        return enabled;
    }

    public static QuizCategory getFirstCategory() {
        return firstCategory;
    }

    public static boolean hasFirstCategory() {
        return firstCategory != null;
    }

    public static void init(Context context, List<Subject> subjects) {
        enabled = context.getResources().getBoolean(R.bool.qk_gallery_enabled);
        if(enabled) {
            firstCategory = findFirstCategory(subjects);
        }
    }

    /**
     * Walks the model's subjects. The first subject with gallery categories sets the list, and any
     * later subject that also has some yields null. E.g. the lists [], [x, y], [] give x, while
     * [], [x], [z] give null.
     */
    private static QuizCategory findFirstCategory(List<Subject> subjects) {
        List<QuizCategory> categories = Collections.emptyList();
        for(Subject subject : QuizContext.getInstance().getModel().getSubjects()) {
            if(categories.isEmpty()) {
                categories = subject.getGalleryQuizCategories();
                continue;
            }

            if (!subject.getGalleryQuizCategories().isEmpty()) {
                // ギャラリーを持つ科目が複数ある場合は null を返す
                return null;
            }
        }

        if (categories.isEmpty())
            return null;

        return categories.get(0);
    }

}
