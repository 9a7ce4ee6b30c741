package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): a request with no targeting.
 * {@link #a} is the request's data, as the app's inlined app-open load reads it.
 */
public final class AdRequest {
    public final Bundle a = new Bundle();

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
