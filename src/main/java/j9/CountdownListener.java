package j9;

/**
 * Told when a countdown has reached its end value.
 */
public interface CountdownListener {
    void onCountdownFinished();
}
