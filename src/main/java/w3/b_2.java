package w3;

import android.view.View;

import app.label.LabelBox;
import app.videos.list.VideoListAdapter;

/**
 * Index 1 is a tap on a saved-video row: the adapter's listener is asked to play that video.
 */
public final class b_2 implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int index;
    public final LabelBox video;

    public b_2(VideoListAdapter adapter, int index, LabelBox video) {
        this.adapter = adapter;
        this.index = index;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 1:
                adapter.listener.onPlayRequested(video.text);
                return;
            default:
                return;
        }
    }
}
