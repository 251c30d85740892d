/*
 * Base for stepping through a list of questions one at a time, keeping a current index that
 * subclasses set and that next and prev move by one within bounds. Subclasses supply the
 * questions, count, name and style; the index rules here depend only on getQuestionsCount.
 */
package jp.co.renmeto.quiz_kit.model;

import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.style.QKStyle;

public abstract class GalleryDataSource {
    int mCurrentIndex;
    public abstract Question get(int questionIndex);
    public int getCurrentIndex() { return mCurrentIndex; }
    protected void setCurrentIndex(int index) { mCurrentIndex = index; }
    public boolean hasNextQuestion() {
        // With 5 questions, indices 0 to 3 have a next one and index 4 does not; with 0 questions
        // this is always false.
        return mCurrentIndex < getQuestionsCount() - 1;
    }

    public boolean hasPrevQuestion() {
        return mCurrentIndex > 0;
    }

    public abstract boolean isShowAnswerKind();
    public abstract String getName();
    public abstract int getQuestionsCount();
    public abstract QKStyle getQKStyle();
    public abstract AnswerKind getCurrentAnswerKind();
    public abstract Question getCurrentQuestion();

    public void nextQuestion() {
        // At either end the step is a no-op, so the index never leaves the range 0 to count-1
        // through these methods.
        if (!hasNextQuestion()) return;
        mCurrentIndex ++;
    }

    public void prevQuestion() {
        if (!hasPrevQuestion()) return;
        mCurrentIndex --;
    }
}
