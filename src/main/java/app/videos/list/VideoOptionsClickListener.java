/*
 * Opens the options popup for a video row when its options icon is tapped. The popup is themed
 * through a ContextThemeWrapper and anchored to the holder's options icon. It is filled from the
 * options menu resource and wired to a VideoMenuItemListener for the same path, which then handles
 * delete or share.
 */
package app.videos.list;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import offscreen.video.background.camera.R;

public final class VideoOptionsClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoHolder holder;
    public final String path;

    public VideoOptionsClickListener(VideoListAdapter adapter, VideoListAdapter.VideoHolder holder, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter adapter = this.adapter;
        VideoListAdapter.VideoHolder holder = this.holder;
        String path = this.path;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(adapter.context, R.style.popup_PopupMenu);
        PopupMenu menu = new PopupMenu(wrapper, holder.optionsView);
        menu.getMenuInflater().inflate(R.menu.options_recorder_videos_off_screen, menu.getMenu());
        // The clicked view becomes the menu listener's anchor, while the popup itself is anchored
        // to holder.optionsView.
        menu.setOnMenuItemClickListener(new VideoMenuItemListener(adapter, view, path));
        menu.show();
    }
}
