/** Stand-in for the Google Mobile Ads SDK: no ad server here; reports the end of initialize(). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
