package jp.co.renmeto.quiz_kit.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The bookmarked questions of a subject or of a category (Question.isBookmarked).
 */
public class QuestionBookmarks {
    /** Null for a category's bookmarks. */
    private final Subject subject;
    /** Null for a subject's bookmarks. */
    private final QuizCategory quizCategory;
    private final String quizName;

    public QuestionBookmarks(Subject subject, String quizName) {
        this.subject = subject;
        this.quizCategory = null;
        this.quizName = quizName;
    }

    public QuestionBookmarks(QuizCategory quizCategory, String quizName) {
        this.subject = null;
        this.quizCategory = quizCategory;
        this.quizName = quizName;
    }

    public List<Question> getQuestions() {
        List<Question> bookmarked = new ArrayList<>();
        for (Question question : subject != null ? subject.getQuestions() : quizCategory.getQuestions().getLoadedQuestions()) {
            if (question.isBookmarked()) bookmarked.add(question);
        }
        return bookmarked;
    }

    /**
     * A new quiz holding the questions bookmarked now.
     */
    public Quiz createQuiz() {
        if (subject != null) {
            return new SubjectBookmarksQuiz(subject, quizName, getQuestions());
        }
        return new QuizCategoryBookmarksQuiz(quizCategory, quizName, getQuestions());
    }
}
