/*
 * Shows the stored choice for four recording settings and attaches a click listener to each
 * setting's card. onCreate creates the PrefsStore, finds each card and its summary TextView, and
 * then maps each stored index to a label. The listeners are given this activity; the public
 * getters let code holding it reach the summaries and the store.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import listeners.PreferenceHelper;
import app.listeners.AudioSourceClickListener;
import app.listeners.SettingsClickListener;

import handlers.IndexedClickListener;

import actions.LinkClickListener;

import settings.PrefsStore;

import offscreen.video.background.camera.R;

public final class screenRecorderSettingScreen_offScreen extends AppCompatActivity {
    public CardView audioSourceCard;
    public TextView audioSourceSummary;
    public CardView frameRateCard;
    public TextView frameRateSummary;
    public CardView outputFormatCard;
    public TextView outputFormatSummary;
    /**
     * Set in onCreate before any listener receives this activity, so getPrefs returns null only
     * before onCreate.
     */
    public PrefsStore prefs;
    public CardView videoQualityCard;
    public TextView videoQualitySummary;


    public final TextView getAudioSourceSummary() {
        return this.audioSourceSummary;
    }

    public final TextView getFrameRateSummary() {
        return this.frameRateSummary;
    }

    public final TextView getOutputFormatSummary() {
        return this.outputFormatSummary;
    }

    public final PrefsStore getPrefs() {
        return this.prefs;
    }

    public final TextView getVideoQualitySummary() {
        return this.videoQualitySummary;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_screen_recorder_off_screen);
        // Must come after super.onCreate, since the store is built with this activity as its
        // context.
        this.prefs = new PrefsStore(this);

        this.audioSourceCard = findViewById(R.id.audioSource);
        this.videoQualityCard = findViewById(R.id.videoQuality);
        this.frameRateCard = findViewById(R.id.frameRate);
        this.outputFormatCard = findViewById(R.id.outputFormat);
        this.audioSourceSummary = findViewById(R.id.audio_source_summary);
        this.videoQualitySummary = findViewById(R.id.video_quality_summary);
        this.frameRateSummary = findViewById(R.id.frame_rate_summary);
        this.outputFormatSummary = findViewById(R.id.output_format_summary);
        // Show the stored choice of each setting as its summary
        if (PreferenceHelper.hasValue(this, "key_output_format", "0")) {
            getOutputFormatSummary().setText("DEFAULT");
        } else if (PreferenceHelper.hasValue(this, "key_output_format", "1")) {
            getOutputFormatSummary().setText("MPEG_4");
        } else if (PreferenceHelper.hasValue(this, "key_output_format", "2")) {
            getOutputFormatSummary().setText("THREE_GPP");
        } else if (PreferenceHelper.hasValue(this, "key_output_format", "3")) {
            getOutputFormatSummary().setText("WEBM");
        }
        // For example, a stored "3" under key_video_fps skips the "0" to "2" tests and shows "30
        // FPS".
        if (PreferenceHelper.hasValue(this, "key_video_fps", "0")) {
            getFrameRateSummary().setText("DEFAULT");
        } else if (PreferenceHelper.hasValue(this, "key_video_fps", "1")) {
            getFrameRateSummary().setText("24 FPS");
        } else if (PreferenceHelper.hasValue(this, "key_video_fps", "2")) {
            getFrameRateSummary().setText("25 FPS");
        } else if (PreferenceHelper.hasValue(this, "key_video_fps", "3")) {
            getFrameRateSummary().setText("30 FPS");
        } else if (PreferenceHelper.hasValue(this, "key_video_fps", "4")) {
            getFrameRateSummary().setText("48 FPS");
        } else if (PreferenceHelper.hasValue(this, "key_video_fps", "5")) {
            getFrameRateSummary().setText("50 FPS");
        } else if (PreferenceHelper.hasValue(this, "key_video_fps", "6")) {
            getFrameRateSummary().setText("60 FPS");
        }
        // Only indexes "0" to "2" are mapped for the audio source; any other stored value leaves
        // the summary unchanged.
        if (PreferenceHelper.hasValue(this, "key_audio_source", "0")) {
            getAudioSourceSummary().setText("DEFAULT");
        } else if (PreferenceHelper.hasValue(this, "key_audio_source", "1")) {
            getAudioSourceSummary().setText("CAMCORDER");
        } else if (PreferenceHelper.hasValue(this, "key_audio_source", "2")) {
            getAudioSourceSummary().setText("MIC");
        }
        // Resolution indexes run from "0" for DEFAULT to "5" for "1920 x 1080".
        if (PreferenceHelper.hasValue(this, "key_video_resolution", "0")) {
            getVideoQualitySummary().setText("DEFAULT");
        } else if (PreferenceHelper.hasValue(this, "key_video_resolution", "1")) {
            getVideoQualitySummary().setText("426 x 240");
        } else if (PreferenceHelper.hasValue(this, "key_video_resolution", "2")) {
            getVideoQualitySummary().setText("640 x 360");
        } else if (PreferenceHelper.hasValue(this, "key_video_resolution", "3")) {
            getVideoQualitySummary().setText("854 x 480");
        } else if (PreferenceHelper.hasValue(this, "key_video_resolution", "4")) {
            getVideoQualitySummary().setText("1280 x 720");
        } else if (PreferenceHelper.hasValue(this, "key_video_resolution", "5")) {
            getVideoQualitySummary().setText("1920 x 1080");
        }
        // Each card gets a different listener class, and all of them receive this activity. The
        // numeric arguments are passed to those classes as they stand.
        this.audioSourceCard.setOnClickListener(new AudioSourceClickListener(this));
        this.videoQualityCard.setOnClickListener(new IndexedClickListener(2,this));
        this.frameRateCard.setOnClickListener(new SettingsClickListener(this,1));
        this.outputFormatCard.setOnClickListener(new LinkClickListener(4,this));
    }
}
