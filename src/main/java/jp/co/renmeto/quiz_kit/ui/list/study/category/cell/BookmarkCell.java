/*
 * A text cell that starts a quiz challenge over the bookmarked questions. Its text is the fixed
 * bookmarks label; a tap that passes the ClickLocker builds a quiz from the bookmarks and hands it
 * to QuizChallengeLauncher.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.QuizChallengeLauncher;
import jp.co.renmeto.quiz_kit.model.QuestionBookmarks;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * Starts a challenge over the bookmarked questions.
 */
public class BookmarkCell extends TextCell {
    private final QuestionBookmarks bookmarks;

    public BookmarkCell(Quiz quiz, QuestionBookmarks bookmarks, ClickLocker clickLocker) {
        super(quiz, clickLocker);
        this.bookmarks = bookmarks;
    }

    @Override
    protected CharSequence getText(Context context) {
        return context.getString(R.string.qk_study_bookmarks);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        // createQuiz is called on each tap rather than once when the cell is made, so every tap
        // builds its quiz anew; the lock stays taken until the locker is reset.
        QuizChallengeLauncher.launchQuizChallenge(activity, bookmarks.createQuiz());
    }
}
