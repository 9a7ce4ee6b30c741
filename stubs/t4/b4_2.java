package t4;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request builder: a() makes the request sent to the ad manager. */
public final class b4_2 {
    public static Object a(Context context, Object requestData) {
        return requestData;
    }
}
