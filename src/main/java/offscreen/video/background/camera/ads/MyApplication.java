package offscreen.video.background.camera.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import b1.i_2;

import com.dzeio.crashhandler.ui.ErrorActivity;

import kotlin.jvm.internal.Intrinsics;

import m5.Preconditions;

import o7.x_2;

import s8.c_2;

import v8.a_2;

import w7.e_2;

/**
 * Registers itself for activity and process lifecycle events. The activity callbacks only check
 * that their arguments are non-null.
 */
@SuppressLint("RestrictedApi")
public final class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    @Override
    public final void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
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
        super.onCreate();
        e_2 firebaseApp = e_2.c();
        firebaseApp.a();
        String databaseUrl = firebaseApp.c.c;
        if (databaseUrl == null) {
            firebaseApp.a();
            // Without c.g no URL can be derived, so application startup fails here.
            if (firebaseApp.c.g == null) {
                throw new x_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder().append("https://");
            firebaseApp.a();
            databaseUrl = i_2.a(builder, firebaseApp.c.g, "-default-rtdb.firebaseio.com");
        }
        // Set up the realtime database for the resolved URL
        synchronized (s8.b_2.class) {
            // An empty URL is rejected here too, not only a null one.
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new x_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            c_2 component = firebaseApp.b(c_2.class);
            Preconditions.j(component, "Firebase Database component is not present.");
            a_2 parsedUrl = v8.b_2.a(databaseUrl);
            // The URL must name the database root. Any path segment makes startup throw.
            if (parsedUrl.b.q > 0) {
                throw new x_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            component.a(parsedUrl.a);
        }


        // The cast holds because this class is the Application.
        final Application applicationContext = (Application) getApplicationContext();
        u3.b_2 crashHandler = new u3.b_2(applicationContext, ErrorActivity.class, "Prefix", "Suffix");
        if (applicationContext != null) {
            Thread.getDefaultUncaughtExceptionHandler();
            // This replaces any default handler set before it, so uncaught exceptions on every
            // thread go through u3.a_2 with crashHandler.
            Thread.setDefaultUncaughtExceptionHandler(new u3.a_2(crashHandler, applicationContext));
        }
        // Registered after the crash handler, so exceptions raised from lifecycle callbacks
        // already reach it.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.d("task123", "cc1");


    }
}
