/** Stand-in for the Google Mobile Ads SDK: no ad server here; events of a banner load. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
