package ka;

/** Stand-in for a Kotlin string helper under its short name; hands on to kotlin.text. */
public final class c_2 {
    /** Trims the common indent and the blank first and last lines (String.trimIndent). */
    public static String Q(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
