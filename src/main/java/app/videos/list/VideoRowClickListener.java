package app.videos.list;

import android.view.View;

import app.label.LabelBox;

/**
 * Index 1 is a tap on a saved-video row: the adapter's listener is asked to play that video.
 */
public final class VideoRowClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final int index;
    public final LabelBox video;

    public VideoRowClickListener(VideoListAdapter adapter, int index, LabelBox video) {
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
