/** Stand-in for the Google Mobile Ads SDK: no ad server here; an error from a load. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
