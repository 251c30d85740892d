package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * The app's content: its subjects, their categories and the categories' questions. Serial IDs are
 * positions in the model-wide lists, given by load.
 */
public class Model implements StudyObject {
    private final Context context;
    private final String id;
    private final String name;
    private final SharedPreferences pref;
    private final List<Subject> subjects;
    private final List<QuizCategory> quizCategories = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();

    public Model(Context context, String appId, List<Subject> subjects) {
        this.context = context;
        this.id = appId;
        this.name = context.getString(R.string.qk_app_name);
        this.pref = context.getSharedPreferences(appId, Context.MODE_PRIVATE);
        this.subjects = subjects;
        for (Subject subject : subjects) {
            quizCategories.addAll(subject.getQuizCategories());
        }
    }

    /**
     * Loads every category's questions, numbers subjects, categories and questions in model order
     * and reads the questions' stored state.
     */
    public void load(Context context) throws IOException, ReflectiveOperationException {
        String questionType = context.getString(R.string.qk_model_question_type);
        for (int i = 0; i < subjects.size(); i++) {
            subjects.get(i).setSerialID(i);
        }
        for (int i = 0; i < quizCategories.size(); i++) {
            QuizCategory category = quizCategories.get(i);
            category.setSerialID(i);
            category.load(context, questionType);
            for (Question question : category.getQuestions().getLoadedQuestions()) {
                question.setSerialID(questions.size());
                question.load(pref);
                questions.add(question);
            }
            category.getQuestions().updateStatus();
        }
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The preferences named after the app ID; questions keep their state here. */
    public SharedPreferences getPref() {
        return pref;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    /** A single group holding every subject. */
    public List<SubjectGroup> getSubjectGroups() {
        return Collections.singletonList(new SubjectGroup(subjects));
    }

    public List<QuizCategory> getQuizCategories() {
        return quizCategories;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * The model itself, a subject or a category with this ID; null if none has it.
     */
    public StudyObject findStudyObjectByID(String studyObjectID) {
        if (id.equals(studyObjectID)) return this;
        for (Subject subject : subjects) {
            if (subject.getID().equals(studyObjectID)) return subject;
        }
        for (QuizCategory category : quizCategories) {
            if (category.getID().equals(studyObjectID)) return category;
        }
        return null;
    }

    /** True with more than one subject: the start screen then lists the subjects. */
    public boolean hasStudySubjectGroup() {
        return subjects.size() > 1;
    }

    /** True with more than one category: a screen then lists a subject's categories. */
    public boolean hasStudySubject() {
        return quizCategories.size() > 1;
    }

    public int getQuestionsCount() {
        return questions.size();
    }

    public int getClearedQuestionsCount() {
        int count = 0;
        for (QuizCategory category : quizCategories) count += category.getClearedQuestionsCount();
        return count;
    }

    public int getUnclearedQuestionsCount() {
        return getQuestionsCount() - getClearedQuestionsCount();
    }

    public boolean isAllQuestionsCleared() {
        return getUnclearedQuestionsCount() == 0;
    }

    /** May be null: the app type's certificate for the whole model. */
    public AwardCertificate getAwardCertificate() {
        return QuizContext.getInstance().getApplicationInformation().getAppType().createModelAwardCertificate(context);
    }
}
