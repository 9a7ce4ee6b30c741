package b1;

/** Stand-in for a Kotlin string-building helper under its short name. */
public final class i_2 {
    /** Appends both parts to the builder and returns the whole text. */
    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
