package ka;

/** Stand-in for a Kotlin string helper under its short name; hands on to kotlin.text. */
public final class g_2 {
    /** The text with every occurrence of the substring removed. */
    public static String T(String text, String substring) {
        return kotlin.text.StringsKt.replace(text, substring, "", false);
    }
}
