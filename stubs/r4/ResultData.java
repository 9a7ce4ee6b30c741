package r4;

/** Stand-in for Google Mobile Ads' InitializationStatus: the stand-in has no adapters to report. */
public final class ResultData {
}
