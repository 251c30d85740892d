/*
 * Reduces a Quiz to three ints so it can be saved and later turned back into a Quiz from the
 * shared model: a type code, the category serial ID and the quiz's position within its category.
 * Type 5 is the challenge singleton, 1 a category test, 2 a subject test, 3 subject bookmarks, 4
 * category bookmarks, and 0 any other quiz. Only type 0 sets quizIndex, and type 5 also leaves
 * categoryIndex at -1. getQuiz reverses the mapping, rebuilding bookmark quizzes through
 * createQuiz rather than keeping the original object.
 */
package jp.co.renmeto.quiz_kit.activity.intent;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.CategoryTestQuiz;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.ChallengeQuiz;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.SubjectTestQuiz;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.QuizCategoryBookmarksQuiz;
import jp.co.renmeto.quiz_kit.model.SubjectBookmarksQuiz;

/**
 * Quiz 保存用クラス
 */
public class QuizSource {

    /**
     * -1 marks a field the chosen type does not use.
     */
    private int type = -1;
    private int categoryIndex = -1;
    private int quizIndex = -1;

    /**
     * The checks run in order and the first match wins. A quiz matching none of them is saved as
     * type 0.
     */
    public QuizSource(Quiz quiz) {
        if (quiz == ChallengeQuiz.INSTANCE) {
            // 前クラスは　ChallengeQuiz
            this.type = 5;
        }
        else if (quiz instanceof CategoryTestQuiz) {
            // 前クラスは　CategoryTestQuiz
            this.type = 1;
            this.categoryIndex = quiz.getQuizCategory().getSerialID();
        }
        else if (quiz instanceof SubjectTestQuiz) {
            // 前クラスは　SubjectTestQuiz
            this.type = 2;
            this.categoryIndex = quiz.getQuizCategory().getSerialID();
        }
        else if (quiz instanceof SubjectBookmarksQuiz) {
            // 前クラスは　SubjectBookmarksQuiz
            this.type = 3;
            this.categoryIndex = quiz.getQuizCategory().getSerialID();
        }
        else if (quiz instanceof QuizCategoryBookmarksQuiz) {
            // 前クラスは　QuizCategoryBookmarksQuiz
            this.type = 4;
            this.categoryIndex = quiz.getQuizCategory().getSerialID();
        }
        else {
            // 前クラスは　Quiz
            this.type = 0;
            this.categoryIndex = quiz.getQuizCategory().getSerialID();
            // indexOf gives -1 if the quiz is not in its category's list.
            this.quizIndex = quiz.getQuizCategory().getQuizzes().indexOf(quiz);
        }
    }

    /**
     * Restores from saved ints without checking them. getQuiz needs the combination to fit its
     * type, for example a valid quizIndex when the type is 0.
     */
    public QuizSource(int type, int categoryIndex, int quizIndex) {
        this.type = type;
        this.categoryIndex = categoryIndex;
        this.quizIndex = quizIndex;
    }

    public Quiz getQuiz() {
        // Checked before the category lookup, because type 5 keeps categoryIndex at -1.
        if (this.type == 5) {
            // 前クラスは　ChallengeQuiz
            return ChallengeQuiz.INSTANCE;
        }

        // Example: type 0, categoryIndex 3 and quizIndex 2 fetch category 3, then item 2 of its
        // quizzes.
        QuizCategory category = QuizContext.getInstance().getModel().getQuizCategories().get(this.categoryIndex);

        if (this.type == 2) {
            // 前クラスは　SubjectTestQuiz
            return category.getSubject().getTestQuiz();
        }
        else if (this.type == 1) {
            // 前クラスは　CategoryTestQuiz
            return category.getQuizzes().getTestQuiz();
        }
        else if (this.type == 3) {
            // 前クラスは　SubjectBookmarksQuiz
            return category.getSubject().getBookmarks().createQuiz();
        }
        else if (this.type == 4) {
            // 前クラスは　QuizCategoryBookmarksQuiz
            return category.getBookmarks().createQuiz();
        }
        else {
            // 前クラスは　Quiz
            return category.getQuizzes().get(this.quizIndex);
        }
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public int getQuizIndex() {
        return quizIndex;
    }

    public int getType() {
        return type;
    }
}
