package android.support.v4.media;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback under the short name the app calls:
 * e() is told when a full-screen ad is dismissed.
 */
public abstract class a_2 {
    public void e() {
    }
}
