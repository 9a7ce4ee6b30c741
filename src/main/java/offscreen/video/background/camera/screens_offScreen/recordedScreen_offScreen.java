/*
 * Lists the .mp4 recordings in a fixed folder and lets the user play or delete them. onCreate
 * builds the views and an empty list, then loads the videos or asks for one missing storage
 * permission. loadVideos refills the shared videoList field and puts a new adapter on the
 * RecyclerView each time it runs; onResume calls it on every return to the screen. The adapter
 * reports taps back through onPlayRequested and onDeleteRequested, because this activity is its
 * VideoListListener.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.PermissionChecker;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.label.LabelBox;

import app.listeners.DeleteVideoClickListener;
import app.listeners.DialogDismissListener;
import app.listeners.RecordedScreenResultCallback;

import app.videos.list.VideoListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import offscreen.video.background.camera.R;

public final class recordedScreen_offScreen extends AppCompatActivity implements VideoListAdapter.VideoListListener {
    /**
     * Replaced by a new adapter on every loadVideos call, so it always wraps the list just built.
     */
    public VideoListAdapter videoListAdapter;

    public TextView tvNoVideos;

    public Toolbar toolbar;

    /**
     * Holds one LabelBox per .mp4 path. It is created in onCreate, then cleared and refilled by
     * loadVideos.
     */
    public ArrayList<LabelBox> videoList;

    public RecyclerView videoRecyclerView;

    // Storage permission request; the result is handled by RecordedScreenResultCallback
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new RecordedScreenResultCallback(this));


    // Loads the .mp4 recordings from the recordings folder and shows them in the list
    public final void loadVideos()  {
        getVideoList().clear();

        // If this folder is missing or unreadable, listFiles returns null and the loop is skipped.
        // The list then stays empty and the no-videos text shows.
        File file = new File("/storage/emulated/0/Movies/Offscreen Recorder");

        File[] fileArr = file.listFiles();

        if (fileArr != null) {

            for (File file1 : fileArr) {
                // The suffix check is case-sensitive, so "clip.MP4" is not listed.
                if (file1.getPath().endsWith(".mp4")) {
                    getVideoList().add(new LabelBox(file1.getPath()));
                }
            }
        }

        // Reverses whatever order listFiles returned, which File does not promise to be sorted.
        Collections.reverse(getVideoList());


        // The text shows only when no .mp4 was found.
        if (getVideoList().size() <= 0) {
            tvNoVideos.setVisibility(View.VISIBLE);
        } else {
            tvNoVideos.setVisibility(View.GONE);
        }

        // A fresh adapter is built here rather than notifying the old one about the refilled list.
        videoListAdapter = new VideoListAdapter(this,this,getVideoList(),this);

        videoRecyclerView.setAdapter(videoListAdapter);
    }

    @Override
    public final void onPlayRequested(String videoPath) {
        // Reading the duration serves as a check that the file can be opened before the player
        // starts.
        MediaMetadataRetriever mediaMetadataRetriever  = new MediaMetadataRetriever();

        try {
            if (videoPath != null) {

                StringBuilder sb = new StringBuilder();
                sb.append(getPackageName());
                sb.append(".provider");

                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException for a path outside the provider's configured roots,
                // which lands in the catch below.
                Uri uriForFile = FileProvider.getUriForFile(this, sb.toString(), new File(videoPath));

                if (uriForFile != null) {
                    mediaMetadataRetriever.setDataSource(this,uriForFile);

                    String title =  mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                    // A missing duration throws here, and a non-numeric one throws in parseLong.
                    // Either way the player is not started and the dialog is shown. A value of
                    // "125000" is logged as 125000 and the player opens.
                    Objects.requireNonNull(title);

                    Log.d("onItemClick", "onItemClick: " + Long.parseLong(title));

                    // The player gets the raw file path as the "video" extra, not the content URI.
                    startActivity(new Intent(this, playRecordedScreen_offScreen.class).putExtra("video",videoPath));

                }
            }
        } catch (Exception exception){
            Log.d("onItemClick", "onItemClick: " + exception.getMessage());

            AlertDialog.Builder disclaimer = new AlertDialog.Builder(this);
                disclaimer.setTitle("Disclaimer");
                disclaimer.setMessage("Please Restart your Mobile to Play Video!");
                DialogDismissListener dialogDismissListener = new DialogDismissListener();
                disclaimer.setPositiveButton(android.R.string.ok, dialogDismissListener);
                disclaimer.create().show();
        } finally {
            // The retriever holds the opened file until it is released.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onDeleteRequested(String videoPath) {
        // A confirmation dialog that cannot be cancelled, so back and outside touches do not close
        // it; only its two buttons do.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_screen_off_screen);
        dialog.setCancelable(false);

        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);


        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText("Do you want to delete\nthis video?");

        // The listener gets the dialog, the path and this activity, so it can act on all three.
        btnYes.setOnClickListener(new DeleteVideoClickListener(dialog,videoPath,this));


        btnNo.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.folder_recorder_video_screen_off_screen);

        tvNoVideos = findViewById(R.id.tvNoSavedVideos);
        toolbar = findViewById(R.id.tb);
        // Titled before it becomes the action bar, which then keeps the title.
        toolbar.setTitle("Videos Folder");
        setSupportActionBar(toolbar);

        videoRecyclerView = findViewById(R.id.videos_recycler_view);

        videoRecyclerView.setHasFixedSize(true);

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before loadVideos runs, since getVideoList returns this field and loadVideos
        // clears it first.
        this.videoList = new ArrayList<>();

        // Asks for the missing storage permission, or loads the videos when both are granted
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Only one permission is requested at a time. If WRITE is granted but READ is not, READ is
        // requested. If WRITE is missing, WRITE is requested and READ is not checked yet.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED) {
            permission = "android.permission.READ_EXTERNAL_STORAGE";
            if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED) {
                loadVideos();


            } else {
                permissionLauncher.launch(permission );
            }
        } else {
            permissionLauncher.launch(permission );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the screen, so the list follows the folder.
        // Without permission the listing may come back null, which loadVideos handles as an empty
        // list.
        loadVideos();
    }

    public final ArrayList<LabelBox> getVideoList() {
        return this.videoList;
    }


}
