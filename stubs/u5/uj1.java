package u5;

/** Stand-in for Google Mobile Ads' display utility; the app only holds a reference to it. */
public final class uj1 {
}
