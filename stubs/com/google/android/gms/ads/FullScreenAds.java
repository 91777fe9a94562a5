/** Stand-in for the Google Mobile Ads SDK: no ad server here; shared load and show of full-screen ads. */
package com.google.android.gms.ads;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Helper for the full-screen stand-ins; not part of the SDK surface. */
public final class FullScreenAds {
    private FullScreenAds() {
    }

    /** Posts onAdLoaded(ad) or, when the no-fill switch is on, onAdFailedToLoad. */
    public static <T> void load(AdLoadCallback<T> callback, Supplier<T> factory) {
        boolean fail = MobileAds.isNoFill();
        MobileAds.post(() -> {
            if (callback == null) {
                return;
            }
            if (fail) {
                callback.onAdFailedToLoad(MobileAds.noFillError());
            } else {
                callback.onAdLoaded(factory.get());
            }
        });
    }

    /** Posts "shown" then "dismissed", reading the callback at each delivery. */
    public static void show(Supplier<FullScreenContentCallback> current) {
        deliver(current, FullScreenContentCallback::onAdShowedFullScreenContent);
        deliver(current, FullScreenContentCallback::onAdDismissedFullScreenContent);
    }

    private static void deliver(Supplier<FullScreenContentCallback> current,
            Consumer<FullScreenContentCallback> event) {
        MobileAds.post(() -> {
            FullScreenContentCallback callback = current.get();
            if (callback != null) {
                event.accept(callback);
            }
        });
    }
}
