package jp.co.renmeto.quiz_kit.model;

import java.util.List;

/**
 * A group of subjects. The model puts all its subjects in one group.
 */
public class SubjectGroup {
    private final List<Subject> subjects;

    public SubjectGroup(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
