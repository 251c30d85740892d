package jp.co.renmeto.quiz_kit.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * A quiz over a fixed list of questions: one part of a category, or a set of bookmarks.
 */
public class ListQuiz extends Quiz {
    private final List<Question> questions;

    public ListQuiz(QuizCategory quizCategory, String name, List<Question> questions) {
        super(quizCategory, name);
        this.questions = questions;
    }

    @Override
    public List<Question> getQuestions() {
        return questions;
    }
}
