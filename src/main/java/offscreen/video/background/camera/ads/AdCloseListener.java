package offscreen.video.background.camera.ads;

/**
 * Told when the app-open ad is over: closed after showing, or never shown.
 */
public interface AdCloseListener {
    void onAdClosed();
}
