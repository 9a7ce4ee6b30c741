package v8;

/** Stand-in for Firebase's ParsedUrl: a is the database root, b the path under it. */
public final class a_2 {
    public final RepoInfo a;
    public final Path b;

    public a_2(RepoInfo a, Path b) {
        this.a = a;
        this.b = b;
    }
}
