package offscreen.video.background.camera.timePulse;

public final class ParamChecks {
    /**
     * Throws when a non-null parameter was given null, naming the parameter.
     */
    public static void requireParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
