package v4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * The views of the player's layout: its root, the ad container (q) and the video view.
 */
public final class b0 {
    public final RelativeLayout root;
    public final View q;
    public final VideoView videoView;

    public b0(RelativeLayout root, View q, VideoView videoView) {
        this.root = root;
        this.q = q;
        this.videoView = videoView;
    }
}
