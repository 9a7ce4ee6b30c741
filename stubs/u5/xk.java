package u5;

/**
 * Stand-in for a Google Mobile Ads flag under the short name the app calls: d is the "background
 * loading enabled" flag, and d() its value (its default, off).
 */
public final class xk {
    public static final xk d = new xk(Boolean.FALSE);

    private final Object value;

    private xk(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
