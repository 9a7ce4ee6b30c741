package offscreen.video.background.camera.screens_offScreen;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ea.Intrinsics;

import h.e_2;

import offscreen.video.background.camera.R;

public final class CameraRecorderSettings_offScreen extends e_2 {
    public Toolbar toolbar;

    @Override
    public final void onCreate( final Bundle bundle) {
        super.onCreate(bundle);
        z();
        setContentView(R.layout.settings_camera_recorder_off_screen);
        // This lookup must follow setContentView; before that, no toolbar is found.
        View view = findViewById(R.id.tb);
        Intrinsics.d(view, "findViewById(R.id.tb)");
        Toolbar toolbar = (Toolbar) view;
        this.toolbar =toolbar ;
        // The toolbar is handed to x().x before its title is set.
        x().x(toolbar);
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setTitle("Offscreen Recorder Setting");
        } else {
            Intrinsics.j("toolbar");
            throw null;
        }
    }
}
