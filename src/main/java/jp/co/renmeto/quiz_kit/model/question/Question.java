package jp.co.renmeto.quiz_kit.model.question;

import android.content.SharedPreferences;

import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;

/**
 * One question, built from a CSV row whose first columns are ID, question text and answer.
 * Its state (challenged, cleared, bookmarked) is kept in the preferences given to load, under keys
 * made from the ID, so IDs must be unique in the model.
 */
public class Question {
    private final String id;
    private final String question;
    private final String answer;
    private int serialID;
    private QuizCategory quizCategory;
    private Quiz quiz;
    private SharedPreferences pref;
    private boolean challenged;
    private boolean cleared;
    private boolean bookmarked;

    public Question(String[] row) {
        id = row[0];
        question = row[1];
        answer = row[2];
    }

    public String getID() {
        return id;
    }

    /** The text the player is asked. */
    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /** The position in the model's question list. */
    public int getSerialID() {
        return serialID;
    }

    public void setSerialID(int serialID) {
        this.serialID = serialID;
    }

    public QuizCategory getQuizCategory() {
        return quizCategory;
    }

    public void setQuizCategory(QuizCategory quizCategory) {
        this.quizCategory = quizCategory;
    }

    /** The category quiz that holds this question; null until the category's quizzes are built. */
    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    /**
     * Reads the stored state from pref, where later changes are written.
     */
    public void load(SharedPreferences pref) {
        this.pref = pref;
        challenged = pref.getBoolean(key("challenged"), false);
        cleared = pref.getBoolean(key("cleared"), false);
        bookmarked = pref.getBoolean(key("bookmarked"), false);
    }

    public boolean isChallenged() {
        return challenged;
    }

    public boolean isCleared() {
        return cleared;
    }

    /**
     * Marks the question challenged, and cleared when cleared is true (a later wrong answer does not
     * unclear it), stores that and updates the category's counts.
     */
    public void setResult(boolean cleared) {
        challenged = true;
        if (cleared) this.cleared = true;
        save();
        quizCategory.getQuestions().updateStatus();
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
        save();
    }

    /** Forgets the challenged and cleared state. */
    public void reset() {
        challenged = false;
        cleared = false;
        save();
    }

    public boolean hasSound() {
        return false;
    }

    public boolean hasQuestionResultSound() {
        return false;
    }

    public boolean isMarubatu() {
        return false;
    }

    public boolean is2Taku() {
        return false;
    }

    public CharSequence getAnswerExplanation() {
        return null;
    }

    private String key(String name) {
        return "Question#" + id + "#" + name;
    }

    private void save() {
        pref.edit()
                .putBoolean(key("challenged"), challenged)
                .putBoolean(key("cleared"), cleared)
                .putBoolean(key("bookmarked"), bookmarked)
                .apply();
    }
}
