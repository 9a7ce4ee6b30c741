/*
 * Plays a video whose path comes from the "video" intent extra, with a MediaController anchored to
 * the VideoView, the action bar hidden and an adaptive banner ad in its own container. onCreate
 * builds the view binding by hand: it inflates the layout, looks up the two required views and
 * throws a NullPointerException naming the first missing ID. All the work is in onCreate. Its
 * success path returns right after playback starts, and every other path ends in an exception.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import offscreen.video.background.camera.R;

import offscreen.video.background.camera.databinding.PlayingVideoScreenOffScreenBinding;

public final class playRecordedScreen_offScreen extends AppCompatActivity {
    /**
     * Holds the root layout, the ad container and the video view found in onCreate.
     */
    public PlayingVideoScreenOffScreenBinding binding;
    public VideoView videoView;
    public MediaController mediaController;

    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then finish() is called on this activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent. The root is cast to RelativeLayout when the binding is built,
        // so the layout root must be one.
        View inflate = getLayoutInflater().inflate(R.layout.playing_video_screen_off_screen, null, false);
        // Remembers which required ID is being looked up, so the final error names the missing
        // view.
        int missingId = R.id.ad_view_container;
        FrameLayout frameLayout = inflate.findViewById(missingId);
        // Example: if the container is found but video_view is not, missingId switches to
        // video_view and control falls through to the throw at the end.
        if (frameLayout != null) {
            VideoView videoView = inflate.findViewById(R.id.video_view);
            if (videoView != null) {
                this.binding = new PlayingVideoScreenOffScreenBinding((RelativeLayout) inflate, frameLayout, videoView);
                setContentView(inflate);
                // Fetches video_view again from the activity's content, which now holds the
                // inflated layout.
                View findViewById = findViewById(R.id.video_view);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.video_view)");
                this.videoView = (VideoView) findViewById;
                this.mediaController = new MediaController(this);
                ActionBar actionBar = getSupportActionBar();
                // Throws if the theme gives this activity no action bar.
                Intrinsics.checkNotNull(actionBar);
                actionBar.hide();
// Create a new ad view.
                final AdView adView = new AdView(this);
                // The ad unit ID comes from a string resource.
                adView.setAdUnitId(getResources().getString(R.string.admob_banner));
// Replace ad container with new ad view.
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // The density converts pixels to density-independent pixels for the ad size.
                float density = displayMetrics.density;
                PlayingVideoScreenOffScreenBinding viewBinding = this.binding;
                if (viewBinding != null) {
                    float width = viewBinding.adViewContainer.getWidth();
                    // Here in onCreate the container has not yet been laid out, so its width is
                    // normally 0 and the screen width is used instead.
                    if (width == 0.0f) {
                        width = displayMetrics.widthPixels;
                    }
                    // Example: 1080 px at density 2.625 gives 411.43, cast down to 411 dp.
                    int adWidth = (int) (width / density);
                    // The anchored adaptive size picks a banner height for that width in the
                    // current orientation.
                    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
                    PlayingVideoScreenOffScreenBinding viewBinding2 = this.binding;
                    if (viewBinding2 != null) {
                        // Clears the container before the new ad view is added, so it holds only
                        // this banner.
                        viewBinding2.adViewContainer.removeAllViews();
                        PlayingVideoScreenOffScreenBinding viewBinding3 = this.binding;
                        if (viewBinding3 != null) {
                            viewBinding3.adViewContainer.addView(adView);
                            adView.loadAd(new AdRequest.Builder().build());
                            // getStringExtra returns null when the extra is absent, and that value
                            // is passed on to setVideoPath unchanged.
                            final String stringExtra = getIntent().getStringExtra("video");
                            VideoView videoView2 = this.videoView;
                            if (videoView2 != null) {
                                videoView2.setVideoPath(stringExtra);
                                VideoView videoView3 = this.videoView;
                                if (videoView3 != null) {
                                    MediaController mediaController = this.mediaController;
                                    if (mediaController != null) {
                                        videoView3.setMediaController(mediaController);
                                        MediaController mediaController2 = this.mediaController;
                                        if (mediaController2 != null) {
                                            VideoView videoView4 = this.videoView;
                                            if (videoView4 != null) {
                                                // Anchoring ties the controller's on-screen position
                                                // to the video view.
                                                mediaController2.setAnchorView(videoView4);
                                                VideoView videoView5 = this.videoView;
                                                if (videoView5 != null) {
                                                    // Playback starts without any user action; the
                                                    // method then returns.
                                                    videoView5.start();
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("mediaController");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaController");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("videoView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                                throw null;
                            }
                        } else {
                            // These branches throw naming "b" as the unset property.
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            } else {
                missingId = R.id.video_view;
            }
        }
        // Reached only when a required view was not found; getResourceName turns the numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
