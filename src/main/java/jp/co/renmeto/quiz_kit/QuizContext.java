/*
 * Process-wide holder for the objects QuizApplication builds at startup: application information,
 * style, ad manager, access tracker, stylesheet link tag and model. install replaces the single
 * instance and registers the app type's banner interstitial view holder builder. attachModel has
 * to follow it before getModel returns anything but null. attachModel also initializes the gallery
 * from the model's subjects, then the affiliated app registry and the preference store.
 */
package jp.co.renmeto.quiz_kit;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.app_kit.ad.AppKitAdInterstitial;
import jp.co.renmeto.quiz_kit.ad.AdManager;
import jp.co.renmeto.quiz_kit.features.AffiliatedAppRegistry;
import jp.co.renmeto.quiz_kit.features.Gallery;
import jp.co.renmeto.quiz_kit.features.PreferenceStore;
import jp.co.renmeto.quiz_kit.model.ApplicationInformation;
import jp.co.renmeto.quiz_kit.model.Model;
import jp.co.renmeto.quiz_kit.service.AccessAnalysisTracker;
import jp.co.renmeto.quiz_kit.style.StyleConfig;

public class QuizContext {
    ApplicationInformation applicationInformation;
    StyleConfig style;
    AdManager adManager;
    public final StylesheetLink stylesheet;
    AccessAnalysisTracker accessAnalysisTracker;
    Model model;

    public static class StylesheetLink {
        public final String link;
        public StylesheetLink(Context applicationContext) {
            String href = applicationContext.getString(R.string.qk_env_view_settings_challenge_css);
            // An empty resource gives an empty string, so callers can embed link without checking
            // it; otherwise the href is placed inside a stylesheet link tag.
            this.link = AppUtils.isNotEmpty(href) ? String.format(Locale.JAPAN, "<link rel='stylesheet' type='text/css' href='%s'>", href) : "";
        }
    }
    public static QuizContext getInstance() {
        return instance;
    }


    public AdManager getAdManager() {
        return adManager;
    }

    public ApplicationInformation getApplicationInformation() {
        return applicationInformation;
    }

    public Model getModel() {
        return model;
    }

    public StyleConfig getStyle() {
        return style;
    }

    public AccessAnalysisTracker getAccessAnalysisTracker () {
        return accessAnalysisTracker;
    }

    /**
     * Set by install; it is null before install runs.
     */
    public static QuizContext instance;

    private QuizContext(Context context, ApplicationInformation applicationInformation, StyleConfig style, AdManager adManager, AccessAnalysisTracker accessAnalysisTracker) {
        this.applicationInformation = applicationInformation;
        this.style = style;
        this.adManager = adManager;
        this.accessAnalysisTracker = accessAnalysisTracker;
        this.stylesheet = new StylesheetLink(context);
    }

    public static synchronized void install(
            Context context,
            ApplicationInformation applicationInformation,
            StyleConfig style,
            AdManager adManager,
            AccessAnalysisTracker accessAnalysisTracker
    ) {
        // Calling install again discards the previous instance, including any model attached to
        // it.
        instance = new QuizContext(context, applicationInformation, style, adManager, accessAnalysisTracker);
        AppKitAdInterstitial.Companion.registerBannerInterstitialViewHolderBuilder(applicationInformation.getAppType().createBannerInterstitialViewHolderBuilder());
    }

    /**
     * Declares IOException, which QuizApplication's catch-all turns into a crash during startup.
     */
    public void attachModel(Context context, Model model) throws IOException {
        this.model = model;
        Gallery.init(context, model.getSubjects());
        AffiliatedAppRegistry.load(context);
        PreferenceStore.store.load(context);
    }
}
