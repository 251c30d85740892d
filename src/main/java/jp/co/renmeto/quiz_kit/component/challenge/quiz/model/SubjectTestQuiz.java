package jp.co.renmeto.quiz_kit.component.challenge.quiz.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * A test over one subject's questions. Its category is the subject's first, so QuizSource can
 * find the subject again.
 */
public class SubjectTestQuiz extends TestQuiz {
    private final Subject subject;

    public SubjectTestQuiz(Subject subject, String name) {
        super(subject.getQuizCategories().get(0), name);
        this.subject = subject;
    }

    /**
     * At most QUESTIONS_COUNT distinct questions, shuffled.
     */
    @Override
    public List<Question> getQuestions() {
        List<Question> questions = new ArrayList<>(subject.getQuestions());
        Collections.shuffle(questions);
        return questions.subList(0, Math.min(QUESTIONS_COUNT, questions.size()));
    }
}
