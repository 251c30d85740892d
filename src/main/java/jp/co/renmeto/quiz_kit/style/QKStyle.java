package jp.co.renmeto.quiz_kit.style;

/**
 * The look of a screen: the colour resource its action bar takes.
 */
public class QKStyle {
    public final int primaryColorResID;

    public QKStyle(int primaryColorResID) {
        this.primaryColorResID = primaryColorResID;
    }
}
