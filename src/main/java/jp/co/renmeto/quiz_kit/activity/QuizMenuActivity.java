/*
 * Shared base for quiz screens that adds the toolbar's navigation and a sound toggle in the
 * options menu. Subclasses answer isTopLevel, and that answer drives most of the behaviour. A
 * top-level screen gets a settings icon that opens StarMenuDialog, turns the back key into
 * FinishInterstitialDialog when a resource flag allows it, and notifies the local notification
 * service on destroy. Other screens get an up arrow. The sound icon is redrawn through
 * invalidateOptionsMenu, which reruns onPrepareOptionsMenu against the global sound state in GR.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.AppNavigator;
import jp.co.renmeto.quiz_kit.QuizApplication;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.features.Faq;
import jp.co.renmeto.quiz_kit.features.ResultSounds;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.award.AwardCertificate;
import jp.co.renmeto.quiz_kit.util.U;

/**
 * 画面左上の設定ボタンを押したときのダイアログ等の共通メニュー
 */
public abstract class QuizMenuActivity extends BaseQuizActivity {

    /**
     * Full-screen dialog shown in place of leaving on back: it shows study progress, an optional
     * web banner, a share entry and a button that closes the activity. Its content comes from
     * onCreateView and is placed in the plain Dialog made in onCreateDialog.
     */
    public static class FinishInterstitialDialog extends DialogFragment {
        private void setupBanner(ViewGroup root) {
            // On small screens nothing is touched, so the ad container keeps whatever visibility
            // the layout gives it.
            if(U.UI.smallScreen) {
                return;
            }
            LinearLayout finishInterstitialAd = root.findViewById(R.id.qk_finish_interstitial_ad);
            // The container is shown whenever ads are enabled, even if the banner feature flag
            // below is off and nothing is added to it.
            finishInterstitialAd.setVisibility(QuizContext.getInstance().getAdManager().enabled() ? View.VISIBLE : View.GONE);
            if(getResources().getBoolean(R.bool.qk_feature_finish_banner_enabled) && QuizContext.getInstance().getAdManager().enabled()) {
                // Fixed 300 by 250 dp slot, converted to pixels for this device.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(U.UI.dpToPx(300), U.UI.dpToPx(250));
                WebView webView = new WebView(getContext());
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setAllowUniversalAccessFromFileURLs(true);
                String webUrl = getContext().getString(R.string.qk_more_apps_challenge_result_url);
                // Only URLs containing "http" get the app_id query with the bundle ID; other
                // values are loaded as they are.
                if (webUrl.contains("http")) {
                    webUrl += "?app_id=" + QuizContext.getInstance().getApplicationInformation().getBundleID();
                }
                webView.loadUrl(webUrl);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The client is removed after the first page finishes, so later
                        // navigations and load errors no longer hide the banner.
                        webView.setWebViewClient(null);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Pre-API-23 form of the error callback, which has no request; it hides
                        // the view for any error it reports. INVISIBLE rather than GONE keeps the
                        // slot's space.
                        view.setVisibility(View.INVISIBLE);
                    }

                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        // Only failures of the main page hide the banner; a failed image or script
                        // inside it leaves the banner visible.
                        if (request.isForMainFrame()) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }

                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        if (request.isForMainFrame()) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }

                });
                // Added with the fixed size params inside the container made visible above.
                finishInterstitialAd.addView(webView, params);
            }
        }

        private void setupCloseButton(ViewGroup root) {
            root.findViewById(R.id.qk_finish_interstitial_close_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishes the hosting activity, not just the dialog, so this ends the
                    // top-level screen.
                    getActivity().finish();
                }
            });

        }

        private void setupRecommend(ViewGroup root) {
            // When sharing is off the entry is hidden rather than left without a listener.
            if (getContext().getResources().getBoolean(R.bool.qk_share_enabled)) {
                root.findViewById(R.id.qk_finish_interstitial_recommend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.INSTANCE.shareApp(getActivity());
                    }
                });
            } else {
                root.findViewById(R.id.qk_finish_interstitial_recommend).setVisibility(View.GONE);
            }
        }

        private void setupProgress(ViewGroup root) {
            if (QuizContext.getInstance().getApplicationInformation().getAppType().isProgressEnabled()) {
                // all and cleared come from the shared model. For example, 12 cleared of 50 gives
                // "12 / 50", and 38 is passed to the remaining-count string. When every question
                // is cleared, the completed text is used instead.
                int all = QuizContext.getInstance().getModel().getQuestionsCount();
                int cleared = QuizContext.getInstance().getModel().getClearedQuestionsCount();
                String progress = String.format(Locale.JAPAN, "%d / %d", cleared, all);
                ((TextView)root.findViewById(R.id.qk_finish_interstitial_progress)).setText(progress);

                String progressUntil = QuizContext.getInstance().getModel().isAllQuestionsCleared() ? getActivity().getString(R.string.qk_finish_interstitial_completed) : String.format(Locale.JAPAN, getActivity().getString(R.string.qk_finish_interstitial_to_get_award_certificate), all - cleared);
                ((TextView)root.findViewById(R.id.qk_finish_interstitial_progress_until)).setText(progressUntil);

                ProgressBar progressBar = root.findViewById(R.id.qk_finish_interstitial_progress_bar);
                // The maximum is the question count, so the bar fills in proportion to cleared
                // questions; with 12 of 50 it ends about a quarter full.
                progressBar.setMax(all);

                // With a single target value the animator starts from the bar's current progress.
                // It moves to cleared over 600 ms after a 600 ms wait, slowing near the end.
                ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", cleared);
                animation.setDuration(600);
                animation.setStartDelay(600);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();


            } else {
                // All three progress views are hidden together when the app type has no progress.
                root.findViewById(R.id.qk_finish_interstitial_progress).setVisibility(View.GONE);
                root.findViewById(R.id.qk_finish_interstitial_progress_until).setVisibility(View.GONE);
                root.findViewById(R.id.qk_finish_interstitial_progress_bar).setVisibility(View.GONE);
            }
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Dialog dialog = getDialog();
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // A dim amount of 1.0 makes the screen behind fully dark.
            lp.dimAmount = 1.0f;
            // The flags are assigned, not OR-ed in, so any window flags set before this are
            // replaced by fullscreen and dim-behind alone.
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(lp);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A plain themed Dialog; DialogFragment puts the view returned by onCreateView into
            // it.
            return new Dialog(getActivity(), R.style.qk_finish_interstitial);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent. Each setup step below works on its own views of this root
            // and does not depend on the others.
            ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.qk_finish_interstitial, null);
            setupProgress(root);
            setupBanner(root);
            setupRecommend(root);
            setupCloseButton(root);
            return root;
        }


    }

    /**
     * Menu opened from the settings icon on top-level screens. Every optional entry is either
     * wired to an action that then dismisses the menu, or hidden by its resource flag.
     */
    public static class StarMenuDialog extends DialogFragment {

        private View buildMenuView() {
            LinearLayout menuView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.qk_star_menu_dialog, null);
            Resources r = getActivity().getResources();
            // A null award certificate hides the award entry.
            final AwardCertificate awardCertificate = QuizContext.getInstance().getModel().getAwardCertificate();

            if (awardCertificate != null) {
                Button awardCertificateButton = menuView.findViewById(R.id.qk_star_menu_award_certificate);
                if (awardCertificate.hasGallery()) {
                    // The button label gets the acquired count appended; for flags true, false,
                    // true it becomes the original text plus " 2/3 獲得".
                    boolean[] flags = awardCertificate.isAcquiredArray();
                    int acquiredCount = 0;
                    for (boolean f : flags) if (f) acquiredCount++;
                    awardCertificateButton.setText(awardCertificateButton.getText() + " " + acquiredCount + "/" + flags.length + " 獲得");
                }
                awardCertificateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Called as if from a button, without animation or the study screen. For a
                        // certificate with no gallery that is not yet acquired, this only shows
                        // the confirmation message, with no click lock.
                        AwardCertificateLauncher.showCertificateOrGallery(getActivity(), awardCertificate, false, true, false);
                        dismiss();
                    }
                });
            } else {
                menuView.findViewById(R.id.qk_star_menu_award_certificate).setVisibility(View.GONE);
            }
            if (r.getBoolean(R.bool.qk_share_enabled)) {
                menuView.findViewById(R.id.qk_star_menu_cheer_with_review).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QuizApplication.getInstance().getExternalCollaborator().openReviewDialog(getActivity());
                        dismiss();
                    }
                });
                menuView.findViewById(R.id.qk_star_menu_recommend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.INSTANCE.shareApp(getActivity());
                        dismiss();
                    }
                });
            } else {
                menuView.findViewById(R.id.qk_star_menu_cheer_with_review).setVisibility(View.GONE);
                menuView.findViewById(R.id.qk_star_menu_recommend).setVisibility(View.GONE);
            }

            menuView.findViewById(R.id.qk_star_menu_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity.launchAppSettings(getActivity());
                    dismiss();
                }
            });
            if (Faq.isEnabled(getActivity())) {
                menuView.findViewById(R.id.qk_star_menu_faq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Faq.show(getActivity());
                        dismiss();
                    }
                });
            } else {
                menuView.findViewById(R.id.qk_star_menu_faq).setVisibility(View.GONE);
            }

            if (r.getBoolean(R.bool.qk_settings_inquiry)) {
                menuView.findViewById(R.id.qk_star_menu_inquiry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.INSTANCE.showInquiry(getActivity(), null);
                        dismiss();
                    }
                });
            } else {
                menuView.findViewById(R.id.qk_star_menu_inquiry).setVisibility(View.GONE);
            }


            // Entry 0 is the button label. The click passes entry 0 and entry 1 to the message
            // dialog, so a non-empty array is read at index 1 as well.
            final int trademarkStrings[] = AppUtils.getTrademarkStrings(getActivity());
            Button trademark = menuView.findViewById(R.id.qk_star_menu_trademark);
            if (trademarkStrings.length > 0) {
                trademark.setText(trademarkStrings[0]);
                trademark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigator.INSTANCE.showMessageDialog(getActivity(), trademarkStrings[0], trademarkStrings[1]);
                        dismiss();
                    }
                });
            } else {
                trademark.setVisibility(View.GONE);
            }

            if (r.getBoolean(R.bool.qk_developer_privacy_policy_enabled)) {
                // Read once when the view is built and captured by the listener.
                final boolean openInApp = r.getBoolean(R.bool.qk_developer_privacy_policy_open_in_app);
                menuView.findViewById(R.id.qk_star_menu_developer_privacy_policy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (openInApp) {
                            AppNavigator.INSTANCE.openPrivacyPolicyInTab(getActivity());
                        } else {
                            AppNavigator.INSTANCE.showPrivacyPolicyDialog(getActivity());
                        }
                        dismiss();
                    }
                });
            } else {
                menuView.findViewById(R.id.qk_star_menu_developer_privacy_policy).setVisibility(View.GONE);
            }

            menuView.findViewById(R.id.qk_star_menu_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });


            return menuView;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(buildMenuView());
            AlertDialog dialog = builder.create();
            // A transparent window background lets the inflated layout's own look show instead of
            // the window's default background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }

    /**
     * Despite its name it shows FinishInterstitialDialog, under the same tag as the star menu,
     * with an empty arguments bundle.
     */
    private void showMenuDialog() {
        FinishInterstitialDialog f = new FinishInterstitialDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.show(getSupportFragmentManager(), "menuDialog");
    }

    @Override
    public void setupNavigation() {
        if (isTopLevel()) {
            // Cleared first: turning the up flag off afterwards would remove the icon set below.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getToolbar().setNavigationIcon(R.drawable.ic_settings_white_24dp);
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new StarMenuDialog is created on every tap.
                    StarMenuDialog starMenuDialog = new StarMenuDialog();
                    Bundle args = new Bundle();
                    starMenuDialog.setArguments(args);
                    starMenuDialog.show(getSupportFragmentManager(), "menuDialog");
                }
            });

        } else {
            // Non-top-level screens show the standard up arrow instead of the settings icon.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    /**
     * Subclasses decide this. It switches the navigation icon, the back-key handling and the
     * destroy notification.
     */
    protected abstract boolean isTopLevel();

    @Override
    public void refreshMenu() {
        super.refreshMenu();
        // Makes onPrepareOptionsMenu run again so the sound icon matches the current state.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qk_study_menu, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public void onDestroy() {
        // Only top-level screens report to the local notification service, and they do so before
        // the superclass tears the activity down.
        if (isTopLevel())
            QuizApplication.getInstance().getLocalNotificationService().onApplicationDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back interception needs both a top-level screen and the finish interstitial feature
        // flag; otherwise every key goes to the superclass.
        if (!isTopLevel()) return super.onKeyDown(keyCode, event);
        if (!getResources().getBoolean(R.bool.qk_feature_finish_interstitial_enabled)) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showMenuDialog();
                // 戻る動作を抑止する。
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.qk_menu_sound_onoff) {
            // When result sounds exist, the item opens the sound settings instead of toggling.
            // Otherwise it flips the global sound flag and starts the study BGM or stops the BGM
            // to match.
            if (ResultSounds.hasResultSound()) {
                SettingsActivity.launchSoundSettings(this);
            } else {
                GR.i().toggleSoundOn(getApplicationContext());
                if (GR.i().isSoundOn()) {
                    GR.i().playStudyBGM(getApplicationContext());
                } else {
                    GR.i().stopBGM();
                }
                // Sound On/Off の状態にあわせてアイコンを変更するためメニューを再セットする
                invalidateOptionsMenu();
            }
        }
        // The superclass result is returned even when the sound item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.qk_menu_sound_onoff);
        // The null check covers menus without the sound item. True is returned regardless of the
        // superclass, so the menu is still shown.
        if (menuItem != null)
            menuItem.setIcon(GR.i().isSoundOn() ?
                    R.drawable.ic_volume_up_white_24dp :
                    R.drawable.ic_volume_off_white_24dp
            );
        return true;
    }
}
