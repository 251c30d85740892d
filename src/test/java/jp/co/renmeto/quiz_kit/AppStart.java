package jp.co.renmeto.quiz_kit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a tap on its icon or a notification does: the splash, its wait, the screen it opens. */
public final class AppStart {
    public static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        Activity splash = build(intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return build(shadowOf(splash).getNextStartedActivity()).setup();
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> build(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The manifest's launcher intent. */
    public static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
}
