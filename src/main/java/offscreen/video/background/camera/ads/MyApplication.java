/*
 * Sets up process-wide services when the application starts. onCreate obtains the default
 * FirebaseDatabase instance, builds and installs the crash handler that shows ErrorActivity, then
 * registers this object for per-activity lifecycle callbacks and as an observer of the whole
 * process lifecycle. The activity callbacks only check their arguments for null and do nothing
 * else. The process observer overrides none of the DefaultLifecycleObserver methods, so after
 * registration both hooks are no-ops.
 */
package offscreen.video.background.camera.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dzeio.crashhandler.CrashHandler;
import com.dzeio.crashhandler.ui.ErrorActivity;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Silences lint's restricted-API warnings for the whole class.
 */
@SuppressLint("RestrictedApi")
public final class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    @Override
    public final void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        // Throws if the framework hands in a null activity; this check is the only work each of
        // these callbacks does.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onCreate() {
        // The framework's own setup runs before any service is touched here.
        super.onCreate();
        // Set up the realtime database of the app's database URL
        FirebaseDatabase.getInstance();

        // From here on, an uncaught exception on any thread opens ErrorActivity with its report.
        new CrashHandler.Builder()
                .withActivity(ErrorActivity.class)
                .withContext(this)
                .withPrefix("Prefix")
                .withSuffix("Suffix")
                .build().setup();
        // Registering this object makes the framework call the seven activity methods above for
        // every activity in the app.
        registerActivityLifecycleCallbacks(this);
        // The observer is attached to the process-wide lifecycle, which reports the app moving to
        // and from the foreground rather than single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Debug log marking that onCreate finished its setup.
        Log.d("task123", "cc1");


    }
}
