/*
 * A category-list row labelled with the category's name, one space and a web-page string. A tap
 * starts HTMLActivity with that same label as the page title and the category's web page URL as
 * intent extras.
 */
package jp.co.renmeto.quiz_kit.ui.list.study.category.cell;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.HTMLActivity;
import jp.co.renmeto.quiz_kit.model.Quiz;
import jp.co.renmeto.quiz_kit.model.QuizCategory;
import jp.co.renmeto.quiz_kit.study.ClickLocker;

/**
 * The affiliated web page row of a category. A tap opens the category's web page.
 */
public class WebPageCell extends TextCell {
    private final QuizCategory category;

    public WebPageCell(Quiz quiz, QuizCategory category, ClickLocker clickLocker) {
        super(quiz, clickLocker);
        this.category = category;
    }

    @Override
    protected CharSequence getText(Context context) {
        return category.getName() + " " + context.getString(R.string.qk_study_web_page);
    }

    @Override
    public void onSelect(FragmentActivity activity) {
        Intent intent = new Intent(activity, HTMLActivity.class);
        // getText is called with the activity as context, so the page title equals the row's
        // label. The extra keys are plain strings, and HTMLActivityTest passes the same keys.
        intent.putExtra("jp.co.renmeto.quiz_kit.title_name", getText(activity).toString());
        intent.putExtra("jp.co.renmeto.quiz_kit.url", category.getWebPageUrl());
        activity.startActivity(intent);
    }
}
