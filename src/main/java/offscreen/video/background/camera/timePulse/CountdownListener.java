package offscreen.video.background.camera.timePulse;

/**
 * Told when a countdown has reached its end value.
 */
public interface CountdownListener {
    void onCountdownFinished();
}
