/*
 * Shows a title, body text and an optional image passed as intent extras, using the qk_text
 * layout. It shows the footer ad and uses no BGM or style. The views are filled only after the
 * base onCreate has inflated the layout.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.style.QKStyle;

public class TextActivity extends BaseQuizActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.qk_text;
    }

    @Override
    protected QKStyle getStyle() {
        return null;
    }

    @Override
    protected boolean shouldShowFooterAd() {
        return true;
    }

    @Override
    protected boolean shouldPlayBgm() {
        return false;
    }

    @Override
    protected void setupContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent, the layout is left unfilled.
        if (intent == null) {
            return;
        }

        String title = intent.getStringExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.title");
        String text = intent.getStringExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.text");
        // A value of -1 means no image; any other value is used as a drawable resource id.
        int imageId = intent.getIntExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.image_id", -1);

        setTitle(title);

        TextView textView = findViewById(R.id.qk_text_text);
        textView.setText(text);

        // The image view is shown only when an id was given. Otherwise it keeps the visibility set
        // in the layout.
        if (imageId != -1) {
            ImageView imageView = findViewById(R.id.qk_text_image);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageId);
        }
    }
}
