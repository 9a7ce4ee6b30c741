package v8;

/** Stand-in for Firebase's RepoInfo: where a database lives. */
public final class RepoInfo {
    public final String host;
    public final boolean secure;

    public RepoInfo(String host, boolean secure) {
        this.host = host;
        this.secure = secure;
    }

    @Override
    public String toString() {
        return (secure ? "https" : "http") + "://" + host;
    }
}
