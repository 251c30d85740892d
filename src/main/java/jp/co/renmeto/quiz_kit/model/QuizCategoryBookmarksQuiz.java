package jp.co.renmeto.quiz_kit.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The questions bookmarked in one category when the quiz was created.
 */
public class QuizCategoryBookmarksQuiz extends ListQuiz {
    public QuizCategoryBookmarksQuiz(QuizCategory quizCategory, String name, List<Question> questions) {
        super(quizCategory, name, questions);
    }
}
