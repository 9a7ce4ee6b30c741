package offscreen.video.background.camera.timePulse;

/**
 * The first and last value of a countdown.
 */
public final class CountdownRange {
    public int start;
    public int end;

    public CountdownRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
