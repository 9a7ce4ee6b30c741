package r4;

/** Stand-in for Google Mobile Ads' OnInitializationCompleteListener. */
public interface ResultCallback {
    void onResult(ResultData resultData);
}
