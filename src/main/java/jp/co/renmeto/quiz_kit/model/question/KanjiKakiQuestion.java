package jp.co.renmeto.quiz_kit.model.question;

/**
 * A kanji writing question. After Question's columns the row holds onyomi, kunyomi, stroke count
 * (kakusu), radical (busyu) and compounds (jyukugo).
 */
public class KanjiKakiQuestion extends Question {
    private final String onyomi;
    private final String kunyomi;
    private final String kakusu;
    private final String busyu;
    private final String jyukugo;

    public KanjiKakiQuestion(String[] row) {
        super(row);
        onyomi = row[3];
        kunyomi = row[4];
        kakusu = row[5];
        busyu = row[6];
        jyukugo = row[7];
    }

    public String getOnyomi() {
        return onyomi;
    }

    public String getKunyomi() {
        return kunyomi;
    }

    public String getKakusu() {
        return kakusu;
    }

    public String getBusyu() {
        return busyu;
    }

    public String getJyukugo() {
        return jyukugo;
    }
}
