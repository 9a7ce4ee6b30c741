/*
 * Handles the click that confirms deleting one recorded video at a given path, with the
 * recordedScreen_offScreen activity serving as context and as the owner of the video list. The
 * dialog is dismissed first, and then the Android version picks the deletion route. From API 29
 * the video's MediaStore row is found by its absolute path and deleted through the content
 * resolver before the file itself. Older versions delete the file directly and ask the media
 * scanner to rescan it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import offscreen.video.background.camera.screens_offScreen.recordedScreen_offScreen;

public final class DeleteVideoClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String path;
    public final recordedScreen_offScreen screen;

    public DeleteVideoClickListener(Dialog dialog, String path, recordedScreen_offScreen screen) {
        this.dialog = dialog;
        this.path = path;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        String path = this.path;
        recordedScreen_offScreen screen = this.screen;
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= 29) {
            String[] projection = {"_id"};
            // The _data column stores absolute paths, so the argument is made absolute before it
            // is matched.
            String[] selectionargs = {new File(path).getAbsolutePath()};
            Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentresolver = screen.getContentResolver();
            Cursor query = contentresolver.query(contentUri, projection, "_data = ?", selectionargs, null);
            // A null cursor stops the click here with an exception, before any row is read.
            Intrinsics.checkNotNull(query);
            // Only the first matching row is used, so if several rows share the path, the others
            // are left in place.
            if (query.moveToFirst()) {
                long id = query.getLong(query.getColumnIndexOrThrow("_id"));
                Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(MediaStor…EXTERNAL_CONTENT_URI, id)");
                try {
                    // The row is removed first. The file delete that follows only decides whether
                    // the adapter is notified, and a false result from it produces no message.
                    contentresolver.delete(withAppendedId, null, null);
                    if (new File(path).delete()) {
                        RecyclerView.Adapter videosAdapter = screen.videoListAdapter;
                        if (videosAdapter != null) {
                            videosAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        } else {
                            // This throw happens inside the try, so a missing adapter is caught
                            // below and shown as a deletion error.
                            Intrinsics.throwUninitializedPropertyAccessException("recordedVideosAdapterOffScreen");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("onDelete", "onDelete: " + e.getMessage());
                    Toast.makeText(screen, "Error Deleting!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            } else {
                Toast.makeText(screen, "File Not Found.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
            // The cursor is closed on both the found and the not-found paths before the list
            // reloads.
            query.close();
            screen.loadVideos();
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                // The rescan intent lets the media store update its entry for the file that was
                // just removed.
                screen.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            } else {
                Toast.makeText(screen, "Error Deleting!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
        // This line is reached whether or not the file existed, so the list is rebuilt even when
        // nothing was deleted.
        screen.loadVideos();
    }
}
