package app.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.preference.PreferenceManager;

import offscreen.video.background.camera.screens_offScreen.appSplashScreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen;
import settings.PrefsStore;

// Stores a flag in the default shared preferences, closes the dialog and
// routes to permissionScreen_offScreen, or to firstScreen_offScreen when the
// overlay permission is already granted.
public final class SplashPermissionClickListener implements View.OnClickListener {
    public final appSplashScreen_offScreen screen;

    public SplashPermissionClickListener(appSplashScreen_offScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        appSplashScreen_offScreen screen = this.screen;
        PrefsStore prefs = screen.prefs;
        // The flag is written on every click, before the permission check, and apply() saves it
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(prefs.context).edit().putBoolean(prefs.key, true).apply();
        // If overlay permission is already granted, the app goes home as a later run does.
        screen.getAlertDialog().dismiss();
        screen.getAlertDialog().cancel();
        // The splash screen is finished after the launch, so Back does not return to it.
        screen.startActivity(new Intent(screen, Settings.canDrawOverlays(screen) ? firstScreen_offScreen.class : permissionScreen_offScreen.class));
        screen.finish();
    }
}
