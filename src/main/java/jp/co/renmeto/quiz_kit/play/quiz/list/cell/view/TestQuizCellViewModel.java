package jp.co.renmeto.quiz_kit.play.quiz.list.cell.view;

import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.TestQuiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * The test quiz row: drawn and started like any quiz row.
 */
public class TestQuizCellViewModel extends QuizCellViewModel {

    public TestQuizCellViewModel(TestQuiz testQuiz, ClickLocker clickLocker) {
        super(testQuiz, clickLocker);
    }
}
