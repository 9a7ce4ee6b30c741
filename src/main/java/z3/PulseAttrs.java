package z3;

import offscreen.video.background.camera.R;

/**
 * The countdown's XML attributes: index 0 is the end value, index 1 the start value.
 */
public final class PulseAttrs {
    public static final int[] STYLEABLE = R.styleable.PulseCountDown;
}
