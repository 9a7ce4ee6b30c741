package ab;

/**
 * Stand-in for the screen-recorder library's listener under the short name the app calls: g() when
 * recording started, i() when the recording is complete, onError() when it failed.
 */
public interface d_2 {
    void g();

    void i();

    void onError(int errorCode, String reason);
}
