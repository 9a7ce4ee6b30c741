package app.label;

/**
 * Holds a single mutable text value.
 */
public final class LabelBox {

    public String text;

    public LabelBox(String text) {
        // Stored as given with no null check, so text may be null.
        this.text = text;
    }
}
