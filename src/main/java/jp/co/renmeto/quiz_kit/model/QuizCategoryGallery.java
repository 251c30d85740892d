/*
 * Stores a category's gallery flag, fixed at construction, together with a back-reference so
 * callers holding only this object can reach the category.
 */
package jp.co.renmeto.quiz_kit.model;

/**
 * Whether a category's questions appear in the gallery.
 */
public class QuizCategoryGallery {
    private final QuizCategory quizCategory;
    private final boolean enabled;

    public QuizCategoryGallery(QuizCategory quizCategory, boolean enabled) {
        this.quizCategory = quizCategory;
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }

    public QuizCategory getQuizCategory() {
        return quizCategory;
    }
}
