package offscreen.video.background.camera.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * The views of the player's layout: its root, the ad container and the video view.
 */
public final class PlayingVideoScreenOffScreenBinding {
    public final RelativeLayout root;
    public final FrameLayout adViewContainer;
    public final VideoView videoView;

    public PlayingVideoScreenOffScreenBinding(RelativeLayout root, FrameLayout adViewContainer, VideoView videoView) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.videoView = videoView;
    }
}
