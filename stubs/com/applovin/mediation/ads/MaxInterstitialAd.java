/** Stand-in for the AppLovin MAX SDK: no ad server here; loads fill with a blank interstitial. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        boolean fail = AppLovinSdk.isNoFill();
        AppLovinSdk.post(() -> {
            if (destroyed) {
                return;
            }
            MaxAdListener current = listener;
            if (fail) {
                ready = false;
                if (current != null) {
                    current.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
                }
            } else {
                ready = true;
                if (current != null) {
                    current.onAdLoaded(new MaxAd(adUnitId));
                }
            }
        });
    }

    /**
     * Unlike the real SDK, which shows a full-screen ad and reports onAdHidden only when the user
     * closes it, this stub posts onAdDisplayed and onAdHidden back to back and shows nothing.
     */
    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId);
        if (!ready) {
            AppLovinSdk.post(() -> {
                MaxAdListener current = listener;
                if (current != null) {
                    current.onAdDisplayFailed(ad, new MaxError(MaxError.NOT_READY, "Ad not ready"));
                }
            });
            return;
        }
        ready = false;
        AppLovinSdk.post(() -> {
            MaxAdListener current = listener;
            if (current != null) {
                current.onAdDisplayed(ad);
            }
        });
        AppLovinSdk.post(() -> {
            MaxAdListener current = listener;
            if (current != null) {
                current.onAdHidden(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
