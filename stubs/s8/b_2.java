package s8;

import v8.RepoInfo;

/** Stand-in for Firebase's FirebaseDatabase: the database at one root URL. */
public final class b_2 {
    public final RepoInfo repoInfo;

    public b_2(RepoInfo repoInfo) {
        this.repoInfo = repoInfo;
    }
}
