package app.listeners;

import offscreen.video.background.camera.screens_offScreen.appSplashScreen_offScreen;

// Runnable driving appSplashScreen_offScreen's simulated loading progress:
// increments `progress` by one every 100 ms, posting a delayed UI update for
// each step, until it reaches 100.
public final class SplashProgressRunnable implements Runnable {
    public final appSplashScreen_offScreen screen;

    public SplashProgressRunnable(appSplashScreen_offScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Blocks the calling thread for about 10 s from progress 0 (100 steps of 100 ms), so it
        // must not run on the main thread.
        appSplashScreen_offScreen screen = this.screen;
        while (screen.progress < 100) {
            screen.progress = screen.progress + 1;
            // Each UI update runs 1 s after its increment, so the display lags the counter.
            screen.mainHandler.postDelayed(new ProgressUpdateRunnable(screen, 1), 1000L);
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
