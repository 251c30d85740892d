package jp.co.renmeto.quiz_kit.model.question;

/**
 * How the player answered a question. The int value is what intents carry.
 */
public enum AnswerKind {
    MARU(0), SANKAKU(1), BATSU(2), TIMEOVER(3);

    private final int intValue;

    AnswerKind(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * An unknown value gives TIMEOVER.
     */
    public static AnswerKind valueOf(int intValue) {
        for (AnswerKind kind : values()) {
            if (kind.intValue == intValue) return kind;
        }
        return TIMEOVER;
    }
}
