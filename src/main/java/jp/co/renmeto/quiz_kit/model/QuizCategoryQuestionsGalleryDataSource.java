package jp.co.renmeto.quiz_kit.model;

import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * Pages over every question of one category, in the category's order. It carries no answer kinds.
 */
public class QuizCategoryQuestionsGalleryDataSource extends GalleryDataSource {
    private final QuizCategoryQuestions questions;

    public QuizCategoryQuestionsGalleryDataSource(QuizCategoryQuestions questions) {
        this.questions = questions;
    }

    /**
     * Starts at the selected question's position in the category.
     */
    public QuizCategoryQuestionsGalleryDataSource(QuizCategoryQuestions questions, Question selected) {
        this(questions);
        setCurrentIndex(Math.max(0, questions.indexOf(selected)));
    }

    @Override
    public Question get(int questionIndex) {
        return questions.get(questionIndex);
    }

    @Override
    public boolean isShowAnswerKind() {
        return false;
    }

    @Override
    public String getName() {
        return questions.getQuizCategory().getDescription();
    }

    @Override
    public int getQuestionsCount() {
        return questions.getQuestionsCount();
    }

    @Override
    public QKStyle getQKStyle() {
        return questions.getQuizCategory().getQKStyle();
    }

    /**
     * Always null, since isShowAnswerKind is false.
     */
    @Override
    public AnswerKind getCurrentAnswerKind() {
        return null;
    }

    @Override
    public Question getCurrentQuestion() {
        return get(getCurrentIndex());
    }
}
