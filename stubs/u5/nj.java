package u5;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' flag registry under the short name the app calls: a() loads the
 * flags (the stand-in has only defaults), h9 is the "load app-open ads in the background" flag.
 */
public final class nj {
    public static final Object h9 = Boolean.FALSE;

    public static void a(Context context) {
    }
}
