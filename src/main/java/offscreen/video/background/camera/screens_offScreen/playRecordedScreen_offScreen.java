package offscreen.video.background.camera.screens_offScreen;

import android.content.Context;
import android.content.res.Resources;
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

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import m4.f_2;

import offscreen.video.background.camera.R;

import u5.uj1;
import u5.z10;

import v4.b0;

public final class playRecordedScreen_offScreen extends AppCompatActivity {
    public b0 binding;
    public VideoView videoView;
    public MediaController mediaController;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.playing_video_screen_off_screen, null, false);
        // missingId names the view whose lookup failed, for the exception at the end.
        int missingId = R.id.ad_view_container;
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(missingId);
        if (frameLayout != null) {
            VideoView videoView = (VideoView) inflate.findViewById(R.id.video_view);
            if (videoView != null) {
                this.binding = new b0((RelativeLayout) inflate, frameLayout, videoView);
                setContentView(inflate);
                View findViewById = findViewById(R.id.video_view);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.video_view)");
                this.videoView = (VideoView) findViewById;
                this.mediaController = new MediaController(this);
                ActionBar actionBar = getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.hide();
// Create a new ad view.
                final AdView adView = new AdView(this);
                adView.setAdUnitId(getResources().getString(R.string.admob_banner));
// Replace ad container with new ad view.
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                b0 viewBinding = this.binding;
                if (viewBinding != null) {
                    float width = ((FrameLayout) viewBinding.q).getWidth();
                    // The container can still have width 0 before layout, so the screen width is
                    // used instead.
                    if (width == 0.0f) {
                        width = displayMetrics.widthPixels;
                    }
                    // Pixels to dp: 1080 px at density 2.75 gives 392.
                    int adWidth = (int) (width / density);
                    f_2 initialSize = f_2.i;
                    uj1 util = z10.b;
                    Context applicationContext = getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = this;
                    }
                    Resources resources = applicationContext.getResources();
                    // -1 marks an unknown screen height, and f_2.q is then used as the size.
                    int screenHeightDp = -1;
                    if (resources != null) {
                        DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
                        if (displayMetrics2 != null && resources.getConfiguration() != null) {
                            screenHeightDp = Math.round(displayMetrics2.heightPixels / displayMetrics2.density);
                        }
                    }
                    // The height is scaled from the width, then clamped between 50 and the smaller
                    // of 90 and 15% of the screen height. Example: width 392 gives
                    // round(392/320*50) = 61. A screen of 800 dp allows up to 90, so the result is
                    // 392x61.
                    f_2 q = screenHeightDp == -1 ? f_2.q :





                            new f_2(adWidth, Math.max(Math.min(adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f), Math.min(90, Math.round(screenHeightDp * 0.15f))), 50));
                    q.d = true;
                    adView.setAdSize(q);
                    // The container is emptied first so that only the new banner is shown.
                    b0 viewBinding2 = this.binding;
                    if (viewBinding2 != null) {
                        ((FrameLayout) viewBinding2.q).removeAllViews();
                        b0 viewBinding3 = this.binding;
                        if (viewBinding3 != null) {
                            ((FrameLayout) viewBinding3.q).addView(adView);
                            adView.loadAd(new AdRequest.Builder().build());
                            // The video path comes from the "video" extra of the launching intent.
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
                                                mediaController2.setAnchorView(videoView4);
                                                VideoView videoView5 = this.videoView;
                                                if (videoView5 != null) {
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
                // Records which view was missing when the frame was found but the video view was
                // not.
                missingId = R.id.video_view;
            }
        }
        // Reached only when a required view is absent from the inflated layout. The message
        // carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
