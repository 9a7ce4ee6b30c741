package t4;

/**
 * Stand-in for Google Mobile Ads' flag reader under the short name the app calls: r.d.c.a(flag)
 * is the flag's value, which here is always its default.
 */
public final class r {
    public static final r d = new r();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return flag;
        }
    }
}
