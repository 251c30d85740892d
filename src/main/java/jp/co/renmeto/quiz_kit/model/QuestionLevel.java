package jp.co.renmeto.quiz_kit.model;

/**
 * The challenge question level. GR stores it by name().
 */
public enum QuestionLevel {
    NORMAL
}
