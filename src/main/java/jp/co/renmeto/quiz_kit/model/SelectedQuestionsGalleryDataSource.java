package jp.co.renmeto.quiz_kit.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.question.AnswerKind;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * Pages over the questions a challenge asked, each with the answer kind the player got. The serial
 * ids are positions in Model.getQuestions(), and kinds[i] belongs to serialIds[i].
 */
public class SelectedQuestionsGalleryDataSource extends GalleryDataSource {
    private final String title;
    private final List<Question> questions = new ArrayList<>();
    private final AnswerKind[] answerKinds;

    /**
     * Starts at the first question whose serial id is the selected one's, or at 0.
     */
    public SelectedQuestionsGalleryDataSource(String title, int[] serialIds, AnswerKind[] kinds, Question selected) {
        this.title = title;
        this.answerKinds = kinds;
        List<Question> all = QuizContext.getInstance().getModel().getQuestions();
        for (int serialId : serialIds) {
            questions.add(all.get(serialId));
        }
        for (int i = 0; i < serialIds.length; i++) {
            if (selected != null && serialIds[i] == selected.getSerialID()) {
                setCurrentIndex(i);
                break;
            }
        }
    }

    @Override
    public Question get(int questionIndex) {
        return questions.get(questionIndex);
    }

    @Override
    public boolean isShowAnswerKind() {
        return true;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getQuestionsCount() {
        return questions.size();
    }

    /**
     * The style of the category of the question shown first.
     */
    @Override
    public QKStyle getQKStyle() {
        return getCurrentQuestion().getQuizCategory().getQKStyle();
    }

    @Override
    public AnswerKind getCurrentAnswerKind() {
        return answerKinds[getCurrentIndex()];
    }

    @Override
    public Question getCurrentQuestion() {
        return get(getCurrentIndex());
    }
}
