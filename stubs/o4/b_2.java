package o4;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import t4.b4_2;
import t4.k0_2;
import u5.ff;

/** Stand-in for Google Mobile Ads' background app-open load: the same load as on the main thread. */
public final class b_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public b_2(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback, int orientation) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        k0_2 manager = new k0_2();
        manager.L3(new ff(callback, adUnitId));
        manager.g3(b4_2.a(context, request.a));
    }
}
