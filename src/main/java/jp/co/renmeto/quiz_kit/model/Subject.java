/*
 * Holds one subject's id, name, style, bookmarks, test quiz and quiz categories. Instances come
 * only from createSubjects, because the constructor is private. That method builds them from
 * parallel resource arrays. Question lists and counts are not stored: each call walks the
 * categories in order, so the result reflects what the categories hold at that moment. The serial
 * id is set from within the package through setSerialID.
 */
package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.SubjectTestQuiz;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * A subject and its quiz categories, defined in res/values/model.xml.
 */
public class Subject implements StudyObject {
    private final String id;
    private final String name;
    private final QKStyle qkStyle;
    private final List<QuizCategory> quizCategories = new ArrayList<>();
    private final QuestionBookmarks bookmarks;
    /**
     * Assigned in createSubjects after the subject's categories are added, so SubjectTestQuiz
     * receives a subject whose categories are already listed.
     */
    private SubjectTestQuiz testQuiz;
    /**
     * Stays 0 until setSerialID is called.
     */
    private int serialID;

    private Subject(String id, String name, QKStyle qkStyle, String bookmarksQuizName) {
        this.id = id;
        this.name = name;
        this.qkStyle = qkStyle;
        bookmarks = new QuestionBookmarks(this, bookmarksQuizName);
    }

    /**
     * Builds the subjects and their categories from the parallel arrays of model.xml, in their
     * order. A category belongs to the subject named by its entry in qk_model_category_subject_ids.
     * The questions are loaded later, by Model.load.
     */
    public static List<Subject> createSubjects(String appId, Context context) {
        Resources resources = context.getResources();
        // Subject names and colors are read at the same index i as ids, so each must have at least
        // as many entries as ids.
        String[] ids = resources.getStringArray(R.array.qk_model_subject_ids);
        String[] names = resources.getStringArray(R.array.qk_model_subject_names);
        TypedArray colors = resources.obtainTypedArray(R.array.qk_model_subject_colors);
        // The category arrays are all read at the same index j as categoryIDs, so each must be at
        // least as long as categoryIDs or the loop throws ArrayIndexOutOfBoundsException.
        String[] categoryIDs = resources.getStringArray(R.array.qk_model_category_ids);
        String[] categorySubjectIDs = resources.getStringArray(R.array.qk_model_category_subject_ids);
        String[] categoryNames = resources.getStringArray(R.array.qk_model_category_names);
        String[] categoryDescriptions = resources.getStringArray(R.array.qk_model_category_descriptions);
        String[] categoryStudyUrls = resources.getStringArray(R.array.qk_model_category_study_urls);
        String[] categoryWebPageUrls = resources.getStringArray(R.array.qk_model_category_web_page_urls);
        // Wrapped as a list only so that contains can decide each category's gallery flag.
        List<String> galleryCategoryIDs = Arrays.asList(resources.getStringArray(R.array.qk_model_gallery_category_ids));
        String bookmarksQuizName = context.getString(R.string.qk_model_bookmarks_quiz_name);

        List<Subject> subjects = new ArrayList<>(ids.length);
        for (int i = 0; i < ids.length; i++) {
            // getResourceId gives 0 when a colors entry is not a resource reference.
            Subject subject = new Subject(ids[i], names[i], new QKStyle(colors.getResourceId(i, 0)), bookmarksQuizName);
            // Every category is checked for every subject. For example, with ids {"a","b"} and
            // category subject ids {"b","a","b"}, subject a gets category 1, and subject b gets
            // categories 0 and 2, in array order. A category whose subject id matches no subject
            // is never added. One matching a repeated subject id is added, as a new object, to
            // each such subject.
            for (int j = 0; j < categoryIDs.length; j++) {
                if (categorySubjectIDs[j].equals(ids[i])) {
                    subject.quizCategories.add(new QuizCategory(subject, categoryIDs[j], categoryNames[j], categoryDescriptions[j], galleryCategoryIDs.contains(categoryIDs[j]), bookmarksQuizName, categoryStudyUrls[j], categoryWebPageUrls[j]));
                }
            }
            subject.testQuiz = new SubjectTestQuiz(subject, context.getString(R.string.qk_model_test_quiz_name));
            subjects.add(subject);
        }
        // Recycled only after the loop has read every color, since the TypedArray must not be used
        // after recycle.
        colors.recycle();
        return subjects;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The position in the model's subject list. */
    public int getSerialID() {
        return serialID;
    }

    void setSerialID(int serialID) {
        this.serialID = serialID;
    }

    public QKStyle getQKStyle() {
        return qkStyle;
    }

    public List<QuizCategory> getQuizCategories() {
        return quizCategories;
    }

    public List<QuizCategory> getGalleryQuizCategories() {
        List<QuizCategory> categories = new ArrayList<>();
        // Keeps category order and includes only categories whose gallery is enabled. The list is
        // rebuilt on each call.
        for (QuizCategory category : quizCategories) {
            if (category.getGallery().enabled()) categories.add(category);
        }
        return categories;
    }

    /** The questions of all categories, in category order. */
    public List<Question> getQuestions() {
        List<Question> questions = new ArrayList<>();
        for (QuizCategory category : quizCategories) {
            // Appends each category's loaded questions in turn, so questions keep their category's
            // position.
            questions.addAll(category.getQuestions().getLoadedQuestions());
        }
        return questions;
    }

    public SubjectTestQuiz getTestQuiz() {
        return testQuiz;
    }

    public QuestionBookmarks getBookmarks() {
        return bookmarks;
    }

    public int getQuestionsCount() {
        int count = 0;
        // Sums the per-category totals on each call.
        for (QuizCategory category : quizCategories) count += category.getQuestionsCount();
        return count;
    }

    public int getClearedQuestionsCount() {
        int count = 0;
        for (QuizCategory category : quizCategories) count += category.getClearedQuestionsCount();
        return count;
    }

    public int getUnclearedQuestionsCount() {
        // Derived rather than stored. For example, 40 questions with 12 cleared gives 28.
        return getQuestionsCount() - getClearedQuestionsCount();
    }
}
