package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * An empty cell that takes the banner's place when the banner is off.
 */
public class MoreAppsSpacerCell extends TextCell {

    public MoreAppsSpacerCell(Quiz quiz, ClickLocker clickLocker) {
        super(quiz, clickLocker);
    }

    @Override
    protected CharSequence getText(Context context) {
        return "";
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        getClickLocker().unlock();
    }
}
