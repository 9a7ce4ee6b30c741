/*
 * TextureView that sizes itself to a width-to-height ratio given through setVideoSize, shrinking
 * one side of the size its parent offers so the ratio holds. setVideoSize stores the ratio and
 * requests a new layout pass, which runs onMeasure.
 */
package offscreen.video.background.camera.appUtils_offScreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class videoPreviewView_offScreen extends TextureView {
    public int ratioWidth;
    public int ratioHeight;

    public videoPreviewView_offScreen(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNull(context);
    }

    /**
     * Zero is accepted and turns the ratio off; negative values throw.
     */
    public final void setVideoSize(int width, int height) {
        boolean valid = width >= 0 && height >= 0;
        if (!valid) {
            throw new IllegalArgumentException("Size cannot be negative.".toString());
        }
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int ratioW = this.ratioWidth;
        // With no ratio set, the view takes the full offered size.
        if (ratioW == 0 || this.ratioHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        int ratioH = this.ratioHeight;
        // Fit the view inside the measured bounds while keeping the ratio
        if (width < (height * ratioW) / ratioH) {
            setMeasuredDimension(width, (ratioH * width) / ratioW);
        } else {
            setMeasuredDimension((ratioW * height) / ratioH, height);
        }
    }
}
