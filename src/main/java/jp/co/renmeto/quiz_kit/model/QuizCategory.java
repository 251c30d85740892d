/*
 * The gallery flag, bookmarks, challenge params and study content manager exist from construction,
 * but questions and quizzes stay null until load runs. getQuestions, getQuizzes and the count
 * methods therefore need load first. load reads questions through CSVQuizCategoryQuestions and
 * cuts them into consecutive quizzes of fixed size. It points each question back to its quiz and
 * adds a category test quiz and a NullQuiz. Model numbers the categories with setSerialID and
 * calls load in model order.
 */
package jp.co.renmeto.quiz_kit.model;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.CategoryTestQuiz;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.study.content.builder.NullStudyContentManager;
import jp.co.renmeto.quiz_kit.study.content.builder.StudyContentManager;
import jp.co.renmeto.quiz_kit.study.content.builder.WebStudyContentManager;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * A category of a subject. Its questions and quizzes exist once load has run.
 */
public class QuizCategory implements StudyObject {
    /** How many questions each of the category's quizzes holds (the last may hold fewer). */
    private static final int QUIZ_QUESTIONS_COUNT = 5;

    private final Subject subject;
    private final String id;
    private final String name;
    private final String description;
    private final QuizCategoryGallery gallery;
    private final QuestionBookmarks bookmarks;
    private final QuizCategoryParams params;
    private final StudyContentManager studyContentManager;
    private final String webPageUrl;
    private int serialID;
    private QuizCategoryQuestions questions;
    private QuizCategoryQuizzes quizzes;

    /**
     * studyUrl must not be null, since isEmpty is called on it.
     */
    QuizCategory(Subject subject, String id, String name, String description, boolean galleryEnabled, String bookmarksQuizName, String studyUrl, String webPageUrl) {
        this.subject = subject;
        this.id = id;
        this.name = name;
        this.description = description;
        // The gallery, bookmarks and params each get this category while its questions and quizzes
        // are still null.
        gallery = new QuizCategoryGallery(this, galleryEnabled);
        bookmarks = new QuestionBookmarks(this, bookmarksQuizName);
        params = new QuizCategoryParams(this);
        // An empty study URL selects the shared NullStudyContentManager; any other value builds a
        // WebStudyContentManager for it.
        studyContentManager = studyUrl.isEmpty() ? NullStudyContentManager.INSTANCE : new WebStudyContentManager(studyUrl);
        this.webPageUrl = webPageUrl;
    }

    /**
     * Loads the questions from R.raw.<ID>_questions and splits them, in order, into quizzes.
     */
    void load(Context context, String questionType) throws IOException, ReflectiveOperationException {
        // Calling load again replaces both the questions and the quizzes built from them.
        questions = new CSVQuizCategoryQuestions(this, questionType, context);
        List<Question> loaded = questions.getLoadedQuestions();
        List<Quiz> split = new ArrayList<>();
        // Example: 12 questions give i = 0, 5 and 10, so three quizzes of 5, 5 and 2 questions; no
        // questions give no numbered quizzes.
        for (int i = 0; i < loaded.size(); i += QUIZ_QUESTIONS_COUNT) {
            // Names are numbered from 1 by split.size() + 1; subList is a view of loaded, so the
            // quizzes share its elements rather than copying them.
            Quiz quiz = new ListQuiz(this, context.getString(R.string.qk_model_quiz_name, split.size() + 1), loaded.subList(i, Math.min(i + QUIZ_QUESTIONS_COUNT, loaded.size())));
            for (Question question : quiz.getQuestions()) {
                // Each question records the one numbered quiz it falls in.
                question.setQuiz(quiz);
            }
            split.add(quiz);
        }
        // The test quiz and NullQuiz are built afresh on every load, next to the numbered quizzes.
        quizzes = new QuizCategoryQuizzes(split, new CategoryTestQuiz(this, context.getString(R.string.qk_model_test_quiz_name)), new NullQuiz(this));
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The position in the model's category list. */
    public int getSerialID() {
        // Zero until Model.load sets it.
        return serialID;
    }

    void setSerialID(int serialID) {
        this.serialID = serialID;
    }

    public Subject getSubject() {
        return subject;
    }

    public QKStyle getQKStyle() {
        return subject.getQKStyle();
    }

    public QuizCategoryQuestions getQuestions() {
        return questions;
    }

    public QuizCategoryQuizzes getQuizzes() {
        return quizzes;
    }

    public QuestionBookmarks getBookmarks() {
        return bookmarks;
    }

    public QuizCategoryGallery getGallery() {
        return gallery;
    }

    public QuizCategoryParams getParams() {
        return params;
    }

    public StudyContentManager getStudyContentManager() {
        return studyContentManager;
    }

    /** The address of the category's affiliated web page. */
    public String getWebPageUrl() {
        return webPageUrl;
    }

    /** No shipped category is a daimon (a group of sub-questions). */
    public boolean isDaimon() {
        return false;
    }

    public int getQuestionsCount() {
        // Fails with a NullPointerException before load, since questions is still null.
        return questions.getQuestionsCount();
    }

    public int getClearedQuestionsCount() {
        return questions.getClearedQuestionsCount();
    }

    public int getUnclearedQuestionsCount() {
        // Example: 20 questions with 7 cleared give 13.
        return getQuestionsCount() - getClearedQuestionsCount();
    }
}
