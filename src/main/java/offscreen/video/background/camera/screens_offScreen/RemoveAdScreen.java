package offscreen.video.background.camera.screens_offScreen;

import android.os.Bundle;

import g.BaseActivity;

public final class RemoveAdScreen extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Adds nothing to BaseActivity's creation steps.
        super.onCreate(savedInstanceState);
    }
}
