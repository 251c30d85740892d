/*
 * Provides the shared base for quiz screens on top of AdActivity. onCreate runs a fixed sequence:
 * loadIntentExtras, layout, toolbar as action bar, setupNavigation, setupContent, theme colour,
 * then the footer banner. The footer is hidden when resources disable ads without forcing it on,
 * or when the subclass, layout or ad spot rules out an ad. Music follows the lifecycle: onPause
 * stops all music through GR, and onResume restarts study BGM when both the subclass and the sound
 * setting allow it. The external collaborator from QuizApplication is told of start, resume and
 * pause.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import jp.co.renmeto.app_kit.ad.AdActivity;
import jp.co.renmeto.app_kit.ad.view.AdView;
import jp.co.renmeto.quiz_kit.QuizApplication;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.style.QKStyle;

/**
 * 本アプリケーションの基底 Activity クラス。
 * <p>
 * このクラスはテーマカラーの適用、フッター広告の表示、BGM の再生など、
 * 本アプリケーションで共通となる機能を提供します。
 */
public abstract class BaseQuizActivity extends AdActivity {
    private Toolbar toolbar;
    /**
     * Container with id qk_footer. A layout may lack it, so each use checks for null.
     */
    private ViewGroup footerView;
    /**
     * Set only when a footer ad is created in onCreate. Otherwise it stays null, and
     * getFooterAdView returns null.
     */
    private AdView footerAdView;

    /**
     * Only its presence matters here: a footer ad is added only if the layout has
     * qk_base_linear_layout.
     */
    private LinearLayout contentLayout;

    /**
     * Inflated in onCreate right after loadIntentExtras.
     */
    protected abstract int getLayoutResId();

    /**
     * Its primaryColorResID colours the action bar; returning null keeps the default colour.
     */
    protected abstract QKStyle getStyle();

    /**
     * Asked once in onCreate, after setupContent. False sets the footer container to GONE.
     */
    protected abstract boolean shouldShowFooterAd();

    /**
     * Checked on every resume. Returning false suppresses BGM here, though onPause still stops all
     * music.
     */
    protected boolean shouldPlayBgm() {
        return true;
    }

    /**
     * Runs after the toolbar, navigation and footer lookups, but before the theme colour is
     * applied and the footer ad is decided.
     */
    protected abstract void setupContent();

    /**
     * Reads what the screen shows from the intent. onCreate calls it before the layout is set and
     * the style applied, so getStyle may read what it loads.
     */
    protected void loadIntentExtras() {
    }

    /**
     * Called once the toolbar is the action bar. By default it shows the back arrow.
     */
    public void setupNavigation() {
        enableHomeButton();
    }

    /**
     * Called on every resume, so a screen can update its menu.
     */
    public void refreshMenu() {
    }

    protected View getFooterAdView() {
        return footerAdView;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    public void enableHomeButton() {
        // Relies on onCreate having installed the toolbar as the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void applyThemeColor() {
        QKStyle style = getStyle();
        if (style == null) {
            return;
        }
        // Resolves the colour resource to an ARGB int and wraps it as a drawable, replacing the
        // action bar background.
        int primaryColor = ContextCompat.getColor(this, style.primaryColorResID);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));
    }

    protected void enterFullscreen() {
        // requestWindowFeature must come before setContentView, which is why onCreate calls this
        // before inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void playBgmIfEnabled() {
        if (shouldPlayBgm()) {
            // Both gates must pass: the subclass hook and the user's sound-on setting.
            if (GR.i().isSoundOn()) {
                GR.i().playStudyBGM(getApplicationContext());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While this screen is in front, the hardware volume keys change the music stream rather
        // than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        enterFullscreen();

        loadIntentExtras();

        setContentView(getLayoutResId());

        // Every subclass layout must contain qk_toolbar. It is installed as the support action bar
        // before setupNavigation and applyThemeColor use it.
        toolbar = findViewById(R.id.qk_toolbar);
        setSupportActionBar(toolbar);

        setupNavigation();
        footerView = findViewById(R.id.qk_footer);
        contentLayout = findViewById(R.id.qk_base_linear_layout);

        // Ads off in resources and no forced footer: the footer is hidden before content setup.
        // The ad check below can also hide it.
        if (!(getResources().getBoolean(R.bool.qk_ad_enabled))
                && !getResources().getBoolean(R.bool.qk_footer_view_force_enabled)) {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }

        setupContent();

        applyThemeColor();

        if (footerView != null) {
            //広告をロード
            if (shouldShowFooterAd() && contentLayout != null && QuizContext.getInstance().getAdManager().getFooterBannerAdSpot().getAdEnabled()) {
                // The cast requires qk_footer to be a LinearLayout. The banner wraps its content
                // and sits centred at the bottom.
                LinearLayout.LayoutParams adparams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout) footerView).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                footerAdView = QuizContext.getInstance().getAdManager().getFooterBannerAdSpot().createAdView(this);
                // Loading starts before the view is attached to the footer.
                footerAdView.load(this);
                footerView.addView(footerAdView, adparams);
            } else {
                // 表示しない指示だった時はサイズを消せるようにしておく
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in setupNavigation, simply finishes this screen instead of
        // navigating to a parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stops every track, not only BGM, so nothing plays while the screen is hidden.
        GR.i().stopAllMusic();
        QuizApplication.getInstance().getExternalCollaborator().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BGM restarts on each resume, pairing with the stop in onPause.
        playBgmIfEnabled();
        refreshMenu();
        QuizApplication.getInstance().getExternalCollaborator().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QuizApplication.getInstance().getExternalCollaborator().onStart(this);
    }
}
