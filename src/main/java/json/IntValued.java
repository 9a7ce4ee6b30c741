/*
 * JsonValueWriter writes enums that implement this as intValue() rather than name().
 */
package json;

public interface IntValued {
    int intValue();
}
