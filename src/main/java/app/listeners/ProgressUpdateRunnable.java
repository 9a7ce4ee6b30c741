package app.listeners;

import offscreen.video.background.camera.screens_offScreen.appSplashScreen_offScreen;

/**
 * Index 1 shows the splash screen's current progress on its bar and as a percentage.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final appSplashScreen_offScreen screen;
    public final int index;

    public ProgressUpdateRunnable(appSplashScreen_offScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 1:
                screen.getProgressBar().setProgress(screen.progress);
                screen.getProgressText().setText(screen.progress + " %");
                return;
            default:
                return;
        }
    }
}
