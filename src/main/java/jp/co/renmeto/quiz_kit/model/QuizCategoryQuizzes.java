package jp.co.renmeto.quiz_kit.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.CategoryTestQuiz;

/**
 * A category's quizzes: its questions split in order, plus its test quiz and its NullQuiz.
 */
public class QuizCategoryQuizzes {
    private final List<Quiz> quizzes;
    private final CategoryTestQuiz testQuiz;
    private final NullQuiz nullQuiz;

    public QuizCategoryQuizzes(List<Quiz> quizzes, CategoryTestQuiz testQuiz, NullQuiz nullQuiz) {
        this.quizzes = quizzes;
        this.testQuiz = testQuiz;
        this.nullQuiz = nullQuiz;
    }

    public Quiz get(int index) {
        return quizzes.get(index);
    }

    /** -1 for a quiz that is not one of the split quizzes. */
    public int indexOf(Quiz quiz) {
        return quizzes.indexOf(quiz);
    }

    public CategoryTestQuiz getTestQuiz() {
        return testQuiz;
    }

    public NullQuiz getNullQuiz() {
        return nullQuiz;
    }

    public List<Quiz> getLoadedQuizzes() {
        return quizzes;
    }
}
