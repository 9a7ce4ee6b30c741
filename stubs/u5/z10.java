package u5;

/** Stand-in for Google Mobile Ads' client holder: b is the display utility. */
public final class z10 {
    public static final uj1 b = new uj1();
}
