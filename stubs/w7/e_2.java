package w7;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import s8.c_2;

/**
 * Stand-in for Firebase's FirebaseApp under the short name the app calls (Firebase is reached
 * through no server here). c() is the default app, a() checks it is usable, field c holds its
 * options, and b() gives a component of it. As the real library does, the options come from the
 * app's own string resources; they are read on first use from the running application, since
 * Robolectric starts no manifest provider before the Application.
 */
public final class e_2 {
    private static e_2 defaultApp;

    public final Context context;
    public final FirebaseOptions c;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private e_2(Context context, FirebaseOptions options) {
        this.context = context;
        this.c = options;
        components.put(c_2.class, new c_2());
    }

    @SuppressLint("PrivateApi")
    public static synchronized e_2 c() {
        if (defaultApp == null) {
            Context application = ActivityThread.currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new e_2(application, FirebaseOptions.fromResources(application));
        }
        return defaultApp;
    }

    public void a() {
    }

    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> component) {
        return (T) components.get(component);
    }
}
