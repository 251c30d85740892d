package jp.co.renmeto.quiz_kit.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The questions bookmarked in one subject when the quiz was created. Its category is the
 * subject's first, so QuizSource can find the subject again.
 */
public class SubjectBookmarksQuiz extends ListQuiz {
    public SubjectBookmarksQuiz(Subject subject, String name, List<Question> questions) {
        super(subject.getQuizCategories().get(0), name, questions);
    }
}
