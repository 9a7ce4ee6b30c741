package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;

/**
 * Index 1 is the home screen's navigation icon: it opens the drawer.
 */
public final class NavIconClickListener implements View.OnClickListener {
    public final int index;
    public final firstScreen_offScreen screen;

    public NavIconClickListener(int index, firstScreen_offScreen screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 1:
                screen.mDrawerLayout.openDrawer(GravityCompat.START);
                return;
            default:
                return;
        }
    }
}
