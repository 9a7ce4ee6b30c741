package m4;

/**
 * Stand-in for Google Mobile Ads' AdSize under the short name the app calls: a banner's width and
 * height in dp. {@link #q} is the invalid size, {@link #i} the standard 320x50 banner, and
 * {@link #d} marks an adaptive size.
 */
public final class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 q = new f_2(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
