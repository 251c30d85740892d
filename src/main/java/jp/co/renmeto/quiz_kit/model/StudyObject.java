package jp.co.renmeto.quiz_kit.model;

/**
 * Something the study screens list and open: the model, a subject or a quiz category.
 */
public interface StudyObject {
    String getID();

    String getName();
}
