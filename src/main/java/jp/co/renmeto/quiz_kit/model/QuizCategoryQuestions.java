package jp.co.renmeto.quiz_kit.model;

import java.util.List;

import jp.co.renmeto.quiz_kit.component.challenge.survival.model.SurvivalChallengeParam;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The questions of one category and their status counts.
 */
public abstract class QuizCategoryQuestions {
    private final QuizCategory quizCategory;

    protected QuizCategoryQuestions(QuizCategory quizCategory) {
        this.quizCategory = quizCategory;
    }

    public QuizCategory getQuizCategory() {
        return quizCategory;
    }

    /** The question at this position in the category. */
    public abstract Question get(int index);

    public abstract Question getAtRandom();

    public abstract int getChallengedQuestionsCount();

    public abstract int getClearedQuestionsCount();

    public abstract Question getFirst();

    public abstract Question getLast();

    public abstract List<Question> getLoadedQuestions();

    public abstract int getQuestionsCount();

    /** requestedNum questions in random order, repeating some when the category has fewer. */
    public abstract List<Question> getRandomQuestions(int requestedNum);

    public abstract boolean hasAnswerExplanation();

    public abstract boolean hasSoundPath();

    abstract int indexOf(Question question);

    public abstract boolean is2Taku();

    public abstract boolean isMaruBatsu();

    abstract void reset();

    abstract void setClearedQuestionsCountForDebug(int count);

    /** Recounts the challenged and cleared questions. */
    public abstract void updateStatus();

    public abstract SurvivalChallengeParam getSurvivalChallengeParam();
}
