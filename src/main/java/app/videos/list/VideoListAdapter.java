/*
 * RecyclerView adapter that lists video files, each given by the text path of a LabelBox. Rows are
 * inflated in onCreateViewHolder, and VideoHolder looks up their views once. onBindViewHolder
 * fills each row with a Glide thumbnail, the file name, the size, and a duration read by opening
 * the file in a MediaPlayer. Row taps and options-icon taps go to separate listener objects, and
 * delete requests from the options menu come back through the VideoListListener.
 */
package app.videos.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.label.LabelBox;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import offscreen.video.background.camera.R;

public final class VideoListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<LabelBox> videos;
    public VideoListListener listener;

    /**
     * The activity is only null-checked and not stored; the videos list is not checked here, so
     * getItemCount and onBindViewHolder check it when they use it.
     */
    public VideoListAdapter(Context context, Activity activity, ArrayList videos, VideoListListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "mClickListener");
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long durationMillis) {
        int millis = (int) durationMillis;
        int hours = millis / 3600000;
        int minutes = millis / 60000 % 6000;
        int seconds = millis % 60000 / 1000;
        String formatted;
        if (hours > 0) {
            // minutes holds total minutes, so only the hours branch reduces it to minutes within
            // the hour.
            int minutesOfHour = minutes % 60;
            formatted = String.format("%02d hrs, %02d min, %02d sec",
                    Arrays.copyOf(new Object[]{hours, minutesOfHour, seconds}, 3));
        } else if (minutes > 0) {
            formatted = String.format("%02d min, %02d sec",
                    Arrays.copyOf(new Object[]{minutes, seconds}, 2));
        } else {
            formatted = String.format("%02d sec", Arrays.copyOf(new Object[]{seconds}, 1));
        }
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    @Override
    public final int getItemCount() {
        List<LabelBox> videoList = videos;
        // A null list fails with an exception here rather than reporting zero rows.
        Intrinsics.checkNotNull(videoList);
        return videoList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        List<LabelBox> videoList = videos;
        Intrinsics.checkNotNull(videoList);
        LabelBox video = videoList.get(position);
        Intrinsics.checkNotNull(video);
        String path = video.text;
        ImageView thumbnail = videoHolder.thumbnailView;
        // Glide loads the thumbnail straight from the file path.
        Glide.with(context).load(path).into(thumbnail);
        videoHolder.titleView.setText(new File(video.text).getName());
        long length = new File(video.text).length();
        // Sizes use 1024-based units. For example, 5767168 bytes is 5.5 MB, so the row shows
        // "Size 5.50MB".
        long unit = 1024;
        long kilobytes = length / unit;
        // The decimal part is the hundredths of a megabyte, cut, always two digits
        long fraction = length % (unit * unit) * 100 / (unit * unit);
        // Whole megabytes go through kilobytes: 5767168 / 1024 = 5632 KB, and 5632 / 1024 = 5. The
        // remainder 524288 * 100 / 1048576 gives a fraction of 50.
        long megabytes = kilobytes / unit;
        // A missing file has length 0 and shows "Size 0.00MB".
        videoHolder.sizeView.setText(String.format("Size %d.%02dMB", megabytes, fraction));
        try {
            Context playerContext = context;
            Object videoObject = videos.get(position);
            Intrinsics.checkNotNull(videoObject);
            // A new MediaPlayer is created on every bind only to read the duration, then released.
            // If the file cannot be opened, create returns null and getDuration throws, so the
            // catch shows "--:--".
            MediaPlayer player = MediaPlayer.create(playerContext, Uri.parse(((LabelBox) videoObject).text));
            videoHolder.durationView.setText(formatDuration(player.getDuration()));
            player.release();
        } catch (Exception exception) {
            exception.printStackTrace();
            videoHolder.durationView.setText("--:--");
        }
        // Listeners are recreated on each bind so that they capture the current row's item and
        // path.
        videoHolder.itemView.setOnClickListener(new VideoRowClickListener(this, 1, video));
        String optionsPath = video.text;
        videoHolder.optionsView.setOnClickListener(new VideoOptionsClickListener(this, videoHolder, optionsPath));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_view_videos_off_screen, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new VideoHolder(view);
    }

    /**
     * Callbacks to the owner of the list; the options menu calls onDeleteRequested.
     */
    public interface VideoListListener {
        void onPlayRequested(String path);

        void onDeleteRequested(String path);
    }

    /**
     * Holds a row's views, found once per inflated layout so that binding repeats no lookups.
     */
    public final class VideoHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView durationView;
        public TextView sizeView;
        public ImageView thumbnailView;
        public ImageView optionsView;

        public VideoHolder(View view) {
            super(view);
            // Each lookup throws if the layout lacks the id, so the layout and these ids must stay
            // in step.
            View titleItem = view.findViewById(R.id.list_item_title);
            Intrinsics.checkNotNullExpressionValue(titleItem, "itemView.findViewById(R.id.list_item_title)");
            titleView = (TextView) titleItem;
            View durationItem = view.findViewById(R.id.list_item_duration);
            Intrinsics.checkNotNullExpressionValue(durationItem, "itemView.findViewById(R.id.list_item_duration)");
            durationView = (TextView) durationItem;
            View sizeItem = view.findViewById(R.id.list_item_size);
            Intrinsics.checkNotNullExpressionValue(sizeItem, "itemView.findViewById(R.id.list_item_size)");
            sizeView = (TextView) sizeItem;
            View thumbnailItem = view.findViewById(R.id.list_item_image);
            Intrinsics.checkNotNullExpressionValue(thumbnailItem, "itemView.findViewById(R.id.list_item_image)");
            thumbnailView = (ImageView) thumbnailItem;
            View optionsItem = view.findViewById(R.id.filesOptions);
            Intrinsics.checkNotNullExpressionValue(optionsItem, "itemView.findViewById(R.id.filesOptions)");
            optionsView = (ImageView) optionsItem;
        }
    }
}
