package w7;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for Firebase's options: c is the database URL and g the project id, each null when the
 * app's resources have no such string.
 */
public final class FirebaseOptions {
    public final String c;
    public final String g;

    public FirebaseOptions(String databaseUrl, String projectId) {
        this.c = databaseUrl;
        this.g = projectId;
    }

    static FirebaseOptions fromResources(Context context) {
        return new FirebaseOptions(string(context, "firebase_database_url"), string(context, "project_id"));
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
