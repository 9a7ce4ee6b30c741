/*
 * Declares an activity screen whose creation runs only AppCompatActivity's default steps, with no
 * content view or state of its own.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class RemoveAdScreen extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Adds nothing to AppCompatActivity's creation steps.
        super.onCreate(savedInstanceState);
    }
}
