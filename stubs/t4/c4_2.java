package t4;

/** Stand-in for Google Mobile Ads' app-open ad configuration: h() is the configuration. */
public final class c4_2 {
    public static c4_2 h() {
        return new c4_2();
    }
}
