/*
 * Acts on the choice made in a video row's options popup for one file path. A delete choice is
 * passed to the adapter's VideoListListener, which owns the removal. A share choice builds a send
 * intent around a FileProvider content URI and opens a chooser with a subject and text.
 */
package app.videos.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import offscreen.video.background.camera.R;

public final class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoListAdapter adapter;
    public final View anchor;
    public final String path;

    public VideoMenuItemListener(VideoListAdapter adapter, View view, String path) {
        this.adapter = adapter;
        this.anchor = view;
        this.path = path;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        VideoListAdapter adapter = this.adapter;
        String path = this.path;
        Intrinsics.checkNotNullParameter(item, "menuItem");
        int itemId = item.getItemId();
        // Returning true marks the click as consumed; ids other than delete and share return false
        // so that other handlers may process them.
        boolean handled = true;
        if (itemId != R.id.delete) {
            if (itemId != R.id.share) {
                handled = false;
            } else {
                Context context = adapter.context;
                // The authority is the package name plus ".provider", and it must match a
                // FileProvider declared for that authority, or getUriForFile throws.
                String authority = adapter.context.getPackageName() + ".provider";
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The read grant lets the receiving app open the content URI without holding file
                // permissions itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.SUBJECT", "Sharing Video");
                intent.putExtra("android.intent.extra.TEXT", "Check out this video!");
                adapter.context.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        } else {
            // Only the listener is told; this class removes no file and no list entry.
            adapter.listener.onDeleteRequested(path);
        }
        return handled;
    }
}
