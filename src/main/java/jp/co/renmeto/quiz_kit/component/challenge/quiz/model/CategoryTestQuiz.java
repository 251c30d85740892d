/*
 * Asks the category's question set for QUESTIONS_COUNT (5) random questions on each call, so every
 * challenge built from it gets a fresh draw.
 */
package jp.co.renmeto.quiz_kit.component.challenge.quiz.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * A test over one category's questions.
 */
public class CategoryTestQuiz extends TestQuiz {
    public CategoryTestQuiz(QuizCategory quizCategory, String name) {
        super(quizCategory, name);
    }

    @Override
    public List<Question> getQuestions() {
        return getQuizCategory().getQuestions().getRandomQuestions(QUESTIONS_COUNT);
    }
}
