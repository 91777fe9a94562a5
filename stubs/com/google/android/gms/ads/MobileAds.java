/** Stand-in for the Google Mobile Ads SDK: no ad server here; answers come later on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static volatile boolean noFill;
    private static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /**
     * Stored but never read here; the real SDK applies it to later requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Test switch: when on, every load fails with a "no fill" error. Off by default. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    static boolean isNoFill() {
        return noFill;
    }

    static LoadAdError noFillError() {
        return new LoadAdError(3, "No fill.");
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
