package v8;

import android.net.Uri;

import o7.x_2;

/** Stand-in for Firebase's URL parser: a() splits a database URL into its root and its path. */
public final class b_2 {
    public static a_2 a(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equals(scheme) || "http".equals(scheme))) {
            throw new x_2("Invalid Firebase Database url specified: " + url);
        }
        RepoInfo repoInfo = new RepoInfo(host, "https".equals(scheme));
        return new a_2(repoInfo, new Path(uri.getPathSegments()));
    }
}
