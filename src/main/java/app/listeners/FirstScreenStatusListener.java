package app.listeners;

import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import ea.h_2;

public final class FirstScreenStatusListener implements r7.a_2 {
    public final firstScreen_offScreen screen;

    public FirstScreenStatusListener(firstScreen_offScreen offScreen) {
        this.screen = offScreen;
    }

    @Override
    public final void a(p7.b_2 statusEvent) {
        int i = firstScreen_offScreen.DEFAULT_VALUE;
        h_2.e(this.screen, "this$0");
        // Only status 11 leads to the update manager's b call; every other status is ignored.
        if (statusEvent.c() == 11) {
            n7.b_2 updateManager = this.screen.appUpdateManager;
            h_2.b(updateManager);
            updateManager.b();
        }
    }
}
