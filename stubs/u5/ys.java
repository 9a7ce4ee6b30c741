package u5;

/** Stand-in for Google Mobile Ads' mediation adapter creator: the stand-in has no adapters. */
public final class ys {
}
