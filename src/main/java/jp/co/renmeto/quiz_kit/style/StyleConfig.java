package jp.co.renmeto.quiz_kit.style;

import jp.co.renmeto.quiz_kit.R;

/**
 * App-wide style, created by name from R.string.qk_style_class_name with this no-arg constructor.
 */
public class StyleConfig {

    /**
     * The raw sounds played through OGGSoundPlayer; only these are loaded into it at start.
     */
    public int[] requiredSoundResIDs() {
        return new int[]{
                R.raw.qk_challenge_question_answer_maru,
                R.raw.qk_study_select,
        };
    }

    /**
     * Played when a study object (subject or quiz category) is picked.
     */
    public int selectStudyObjectResID() {
        return R.raw.qk_study_select;
    }
}
