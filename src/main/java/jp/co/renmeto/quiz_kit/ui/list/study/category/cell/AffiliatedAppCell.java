/*
 * A text cell in a category list for an affiliated app: its text is the app's title, and a tap
 * that gets past the ClickLocker opens the app for the app's own study object rather than for the
 * cell's quiz.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.features.AffiliatedApp;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * Shows an affiliated app's title and opens the app or its market page.
 */
public class AffiliatedAppCell extends TextCell {
    private final AffiliatedApp app;

    public AffiliatedAppCell(Quiz quiz, AffiliatedApp app, ClickLocker clickLocker) {
        super(quiz, clickLocker);
        this.app = app;
    }

    @Override
    protected CharSequence getText(Context context) {
        return app.title;
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        // The lock is not released here, so further taps wait until the locker is reset.
        app.open(activity, app.studyObject);
    }
}
