package com.google.firebase.database;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's FirebaseDatabase (not served; no server is reached): getInstance() gives
 * the one database of the default app's URL. As the real library does, the URL comes from the app's
 * string resources (firebase_database_url, or else the one derived from project_id) and must name
 * the root of a database. The resources are read on first use from the running application, since
 * Robolectric starts no manifest provider before the Application.
 */
public final class FirebaseDatabase {
    /** The database of each root URL. */
    public static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private FirebaseDatabase() {
    }

    @SuppressLint("PrivateApi")
    public static synchronized FirebaseDatabase getInstance() {
        Context application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        String url = string(application, "firebase_database_url");
        if (url == null) {
            String projectId = string(application, "project_id");
            if (projectId == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            url = "https://" + projectId + "-default-rtdb.firebaseio.com";
        }
        if (TextUtils.isEmpty(url)) {
            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (uri.getHost() == null || !("https".equals(scheme) || "http".equals(scheme))) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        if (!uri.getPathSegments().isEmpty()) {
            throw new DatabaseException("Specified Database URL '" + url
                    + "' is invalid. It should point to the root of a Firebase Database but it includes a path: /"
                    + String.join("/", uri.getPathSegments()));
        }
        return instances.computeIfAbsent(scheme + "://" + uri.getHost(), root -> new FirebaseDatabase());
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
