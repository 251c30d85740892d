/*
 * Application subclass that builds the app's global services when the process starts. onCreate
 * reads class names from string resources and creates a style, an external collaborator, an ID
 * service, a local notification service and a tracker by reflection. It then installs QuizContext
 * with the application information, style, ad manager and tracker, builds the Model, attaches it
 * and loads it. Later code reaches these objects through the static getInstance accessors of this
 * class and of QuizContext. onAppReady runs only after every one of these steps has succeeded.
 */
package jp.co.renmeto.quiz_kit;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

import jp.co.renmeto.quiz_kit.ad.AdManager;
import jp.co.renmeto.quiz_kit.ad.InvalidAdManager;
import jp.co.renmeto.quiz_kit.external_collaboration.ExternalCollaborationManager;
import jp.co.renmeto.quiz_kit.features.StartupChecker;
import jp.co.renmeto.quiz_kit.model.ApplicationInformation;
import jp.co.renmeto.quiz_kit.model.GR;
import jp.co.renmeto.quiz_kit.model.Model;
import jp.co.renmeto.quiz_kit.model.Subject;
import jp.co.renmeto.quiz_kit.service.AccessAnalysisTracker;
import jp.co.renmeto.quiz_kit.service.AppType;
import jp.co.renmeto.quiz_kit.service.IDService;
import jp.co.renmeto.quiz_kit.service.LocalNotificationService;
import jp.co.renmeto.quiz_kit.service.PushNotificationProcessService;
import jp.co.renmeto.quiz_kit.style.StyleConfig;
import jp.co.renmeto.quiz_kit.util.U;

public class QuizApplication extends Application {
    private PushNotificationProcessService pushNotificationService;
    private ExternalCollaborationManager externalCollaborator;
    private LocalNotificationService localNotificationService;
    private IDService idService;

    /**
     * Filled in onCreate with GET_META_DATA so that manifest metadata is included; it is null
     * before onCreate runs.
     */
    public static PackageInfo packageInfo;
    private static QuizApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static QuizApplication getInstance () {
        return instance;
    }

    public PushNotificationProcessService getPushNotificationService () {
        return pushNotificationService;
    }

    /**
     * Set by the splash from the intent that started the app.
     */
    public void setPushNotificationService (PushNotificationProcessService pushNotificationService) {
        this.pushNotificationService = pushNotificationService;
    }

    public ExternalCollaborationManager getExternalCollaborator () {
        return externalCollaborator;
    }

    public LocalNotificationService getLocalNotificationService () {
        return localNotificationService;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded during startup.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Set first so that code reached during the rest of startup can already call
            // getInstance.
            instance = this;

            // Each class named in these resources needs a public no-argument constructor because
            // newInstance is used; the style also supplies the sound resource IDs passed to
            // GR.reset.
            StyleConfig style = (StyleConfig)Class.forName(getResources().getString(R.string.qk_style_class_name)).newInstance();
            GR.reset(this, style.requiredSoundResIDs());

            // Fetched before U.UI.init and ApplicationInformation, which both receive it.
            QuizApplication.packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);

            U.UI.init(getApplicationContext(), QuizApplication.packageInfo);

            externalCollaborator = (ExternalCollaborationManager)Class.forName(getResources().getString(R.string.qk_external_collaborator_class_name)).newInstance();
            externalCollaborator.init(getApplicationContext());

            idService = (IDService)Class.forName(getResources().getString(R.string.qk_id_service_class_name)).newInstance();
            idService.init(this, getApplicationContext());

            localNotificationService = (LocalNotificationService) Class.forName(getResources().getString(R.string.qk_local_notificatoin_sevice_class_name)).newInstance();
            localNotificationService.init(this, getApplicationContext());

            AccessAnalysisTracker accessAnalysisTracker = (AccessAnalysisTracker) Class.forName(getResources().getString(R.string.qk_access_analysis_tracker_class_name)).newInstance();
            accessAnalysisTracker.init(getApplicationContext());

            StartupChecker.gallery.check(getApplicationContext());

            // QuizContext must be installed before the Model is built, because the next statement
            // reads the application ID back through QuizContext.getInstance().
            QuizContext.install(
                    getApplicationContext(),
                    new ApplicationInformation(
                            getApplicationContext(),
                            QuizApplication.packageInfo,
                            (AppType)Class.forName(getResources().getString(R.string.qk_app_type)).newInstance()
                    ),
                    style,
                    createAdManager(getApplicationContext()),
                    accessAnalysisTracker
            );
            Model model = new Model(
                    getApplicationContext(),
                    QuizContext.getInstance().getApplicationInformation().getID(),
                    Subject.createSubjects(
                            QuizContext.getInstance().getApplicationInformation().getID(),
                            getApplicationContext()
                    )
            );
            // The model is attached before it is loaded.
            QuizContext.getInstance().attachModel(getApplicationContext(), model);

            model.load(getApplicationContext());

            onAppReady();
        } catch (Exception e) {
            // Deliberately crash when initialization fails.
            String crash = null;
            // Dereferencing the null string throws a NullPointerException outside any handler, so
            // the process stops instead of running with partly set globals.
            crash.isEmpty();
        }
    }

    /**
     * Empty hook that a successful onCreate calls last, once QuizContext and the loaded model are
     * in place; subclasses override it.
     */
    protected void onAppReady() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * When ads are disabled this returns InvalidAdManager; otherwise the reward flag picks one of
     * two class names, which is loaded by reflection and built through its public Context
     * constructor.
     */
    private AdManager createAdManager(Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (context.getResources().getBoolean(R.bool.qk_ad_enabled)) {
            String className = context.getResources().getBoolean(R.bool.qk_ad_movie_reward_enabled)
                    ? "jp.co.renmeto.quiz_kit.ad.ADFMovieRewardValidAdManager"
                    : "jp.co.renmeto.quiz_kit.ad.ValidAdManager";
            return (AdManager)Class.forName(className).getConstructor(Context.class).newInstance(context);
        }
        return new InvalidAdManager(context);
    }
}
