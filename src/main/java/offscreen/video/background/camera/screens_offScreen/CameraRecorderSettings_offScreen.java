package offscreen.video.background.camera.screens_offScreen;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ea.Intrinsics;

import offscreen.video.background.camera.R;

public final class CameraRecorderSettings_offScreen extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public final void onCreate( final Bundle bundle) {
        super.onCreate(bundle);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings_camera_recorder_off_screen);
        // This lookup must follow setContentView; before that, no toolbar is found.
        View view = findViewById(R.id.tb);
        Intrinsics.d(view, "findViewById(R.id.tb)");
        Toolbar toolbar = (Toolbar) view;
        this.toolbar =toolbar ;
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setTitle("Offscreen Recorder Setting");
            // The title is set before the toolbar becomes the action bar, which then keeps it
            // instead of the activity's label.
            setSupportActionBar(toolbar2);
        } else {
            Intrinsics.j("toolbar");
            throw null;
        }
    }
}
