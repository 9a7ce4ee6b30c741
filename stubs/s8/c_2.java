package s8;

import java.util.HashMap;
import java.util.Map;

import v8.RepoInfo;

/**
 * Stand-in for Firebase's database component: a() gives the one database instance of a root URL.
 */
public final class c_2 {
    public final Map<String, b_2> instances = new HashMap<>();

    public synchronized b_2 a(RepoInfo repoInfo) {
        b_2 database = instances.get(repoInfo.toString());
        if (database == null) {
            database = new b_2(repoInfo);
            instances.put(repoInfo.toString(), database);
        }
        return database;
    }
}
