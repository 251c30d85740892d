package jp.co.renmeto.quiz_kit.util;

/**
 * A range in a text, given by its start and its length.
 */
public class TextRange {
    public final int start;
    public final int length;

    public TextRange(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
