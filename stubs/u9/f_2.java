package u9;

/** Stand-in for the Kotlin runtime's Unit under its short name: the single value {@link #a}. */
public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
