package t4;

/**
 * Stand-in for Google Mobile Ads' client registry under the short name the app calls: f.b is the
 * ad-manager client factory, a token here, since the stand-in reaches no remote ad service.
 */
public final class p {
    public static final p f = new p();

    public final Object b = new Object();
}
