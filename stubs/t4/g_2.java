package t4;

import android.content.Context;

import u5.ys;

/**
 * Stand-in for Google Mobile Ads' app-open ad-manager factory: d() creates the manager that loads
 * the ad unit.
 */
public final class g_2 {
    public g_2(Object clientFactory, Context context, c4_2 config, String adUnitId, ys adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new k0_2();
    }
}
