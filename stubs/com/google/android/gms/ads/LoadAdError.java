package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError: why a load failed. */
public final class LoadAdError {
    /** The code every stand-in load fails with: the request succeeded but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The stand-in's answer to every ad load: no network and no ad inventory here. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
