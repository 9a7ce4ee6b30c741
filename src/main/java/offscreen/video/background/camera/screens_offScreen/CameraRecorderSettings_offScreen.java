/*
 * Shows the camera-recorder settings screen. It installs the layout's toolbar as the action bar
 * with a fixed title, then binds one switch to the boolean preference "key_show_notification" in
 * the default SharedPreferences. The switch starts from the stored value and writes every change
 * straight back.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import offscreen.video.background.camera.R;

public final class CameraRecorderSettings_offScreen extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public final void onCreate( final Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings_camera_recorder_off_screen);
        View view = findViewById(R.id.tb);
        // Fails fast with a named message if the layout has no view with the id tb.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tb)");
        Toolbar toolbar = (Toolbar) view;
        this.toolbar =toolbar ;
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setTitle("Offscreen Recorder Setting");
            // The title is set before the toolbar becomes the action bar, which then keeps it
            // instead of the activity's label.
            setSupportActionBar(toolbar2);
        } else {
            // This branch throws Kotlin's uninitialized-property error naming toolbar.
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // The camera recorder posts its recording notification while this switch is on.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SwitchCompat showNotification = findViewById(R.id.show_notification);
        // A missing key reads as false, so the switch starts off until the user turns it on.
        showNotification.setChecked(preferences.getBoolean("key_show_notification", false));
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The lambda captures the same preferences object read above.
        showNotification.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean("key_show_notification", checked).apply());
    }
}
