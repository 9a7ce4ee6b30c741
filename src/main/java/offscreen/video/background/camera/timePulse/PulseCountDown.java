/*
 * Shows a countdown in a text view: each number pops in with a 750 ms scale pulse, fades out over
 * 250 ms, and the next number follows. Both animations report to the view itself, so each
 * animation end calls advance(), which uses showingNumber to choose between fading the current
 * number and showing the next. The range comes from the pc_startValue and pc_endValue attributes,
 * defaulting to 10 and 0. startCountdown() resets to the start and registers the listener that is
 * told when the end is reached.
 */
package offscreen.video.background.camera.timePulse;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import offscreen.video.background.camera.R;

public final class PulseCountDown extends AppCompatTextView implements Animation.AnimationListener {
    /**
     * Next number to show. It is decremented right after being displayed, so it runs one below the
     * number on screen.
     */
    public int currentValue;
    public int endValue;
    public final AlphaAnimation fadeAnimation;
    public CountdownListener listener;
    public CountdownRange range;
    public final ScaleAnimation scaleAnimation;
    /**
     * True while a number's scale pulse is playing, meaning the next step is that number's fade.
     */
    public boolean showingNumber;
    public int startValue;

    public PulseCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        ParamChecks.requireParam(context, "context");
        ParamChecks.requireParam(attrs, "attrs");
        this.range = new CountdownRange(10, 0);
        this.startValue = this.range.start;
        this.endValue = this.range.end;
        this.currentValue = this.startValue;
        // Grows the text from 1x to 2x about its own centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(750);
        scaleAnimation.setAnimationListener(this);
        this.scaleAnimation = scaleAnimation;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        alphaAnimation.setAnimationListener(this);
        // Keeps the faded text invisible after the fade ends, until the next pulse animation
        // replaces it.
        alphaAnimation.setFillAfter(true);
        this.fadeAnimation = alphaAnimation;
        TypedArray res = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PulseCountDown, 0, 0);
        try {
            // Equal values pass the check and finish without showing a number.
            int startValue = res.getInteger(R.styleable.PulseCountDown_pc_startValue, 10);
            int endValue = res.getInteger(R.styleable.PulseCountDown_pc_endValue, 0);
            if (startValue < endValue) {
                throw new IllegalStateException("Start value " + startValue + " must be greater than " + endValue);
            }
            setCustomAttributes(new CountdownRange(startValue, endValue));
        } finally {
            // Recycled in finally so the TypedArray is released even when the range check throws.
            res.recycle();
        }
    }

    private void setCustomAttributes(CountdownRange range) {
        this.range = range;
        this.startValue = range.start;
        this.endValue = range.end;
        this.currentValue = range.start;
    }

    public final int getEndValue() {
        return this.endValue;
    }

    public final int getStartValue() {
        return this.startValue;
    }

    // Alternates between showing the next number with a pulse and fading it out,
    // notifying the listener once the end value is reached.
    public final void advance() {
        Animation animation;
        if (this.showingNumber) {
            this.showingNumber = false;
            animation = this.fadeAnimation;
        } else if (this.currentValue == this.range.end) {
            CountdownListener countdownListener = this.listener;
            if (countdownListener != null) {
                countdownListener.onCountdownFinished();
                return;
            }
            return;
        } else {
            setText(String.valueOf(this.currentValue));
            this.currentValue--;
            this.showingNumber = true;
            animation = this.scaleAnimation;
        }
        startAnimation(animation);
    }

    public final void startCountdown(CountdownListener listener) {
        this.listener = listener;
        // Resetting here lets the same view count down again after it has finished.
        this.currentValue = this.range.start;
        advance();
    }

    public final void setEndValue(int endValue) {
        // A value not below the current start is ignored without notice, so start stays above end.
        if (endValue < this.range.start) {
            this.endValue = endValue;
            this.range.end = endValue;
        }
    }

    public final void setStartValue(int startValue) {
        // A value not above the current end is ignored without notice, keeping the countdown's
        // direction downward.
        if (startValue > this.range.end) {
            this.startValue = startValue;
            this.range.start = startValue;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Each finished animation drives the next countdown step. The animation's own listener is
        // told of its end even when the view is not drawn; View.onAnimationEnd() only in a draw.
        advance();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
