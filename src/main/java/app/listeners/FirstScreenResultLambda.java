package app.listeners;

import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import da.l_2;
import ea.h_2;
import ea.i_2;
import n7.a_2;
import n7.b_2;
import n7.c_2;
import u9.f_2;

public final class FirstScreenResultLambda extends i_2 implements l_2 {
    public final firstScreen_offScreen screen;

    public FirstScreenResultLambda(firstScreen_offScreen firstscreen_offscreen) {
        super(1);
        this.screen = firstscreen_offscreen;
    }

    @Override
    public final Object i(Object obj) {
        a_2 queryRequest = (a_2) obj;
        // The a == 2 check together with the non-null result picks between the manager's e and a
        // calls. Either way the same screenHelper listener is passed.
        if (queryRequest.a == 2 && queryRequest.a(c_2.c(0)) != null) {
            b_2 updateManager = this.screen.appUpdateManager;
            h_2.b(updateManager);
            FirstScreenStatusListener statusListener = this.screen.screenHelper;
            h_2.b(statusListener);
            updateManager.e(statusListener);
        } else {
            b_2 updateManager2 = this.screen.appUpdateManager;
            h_2.b(updateManager2);
            FirstScreenStatusListener statusListener2 = this.screen.screenHelper;
            h_2.b(statusListener2);
            updateManager2.a(statusListener2);
        }
        firstScreen_offScreen firstscreen_offscreen = this.screen;
        b_2 updateManager3 = firstscreen_offscreen.appUpdateManager;
        // This step alone is guarded by a null check, so it is skipped when there is no manager
        // rather than failing.
        if (updateManager3 != null) {
            updateManager3.c(queryRequest, 0, firstscreen_offscreen);
        }
        return f_2.a;
    }
}
