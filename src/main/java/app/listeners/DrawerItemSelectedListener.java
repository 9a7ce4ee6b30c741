package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.CameraRecorderSettings_offScreen;
import offscreen.video.background.camera.screens_offScreen.RemoveAdScreen;
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;

/**
 * Opens the screen of the tapped drawer item and closes the drawer.
 */
public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    public final firstScreen_offScreen screen;

    public DrawerItemSelectedListener(firstScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_camera_settings) {
            screen.startActivity(new Intent(screen, CameraRecorderSettings_offScreen.class));
        } else if (itemId == R.id.nav_remove_ads) {
            screen.startActivity(new Intent(screen, RemoveAdScreen.class));
        } else {
            return false;
        }
        screen.mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
