/** Stand-in for the Google User Messaging Platform (consent) SDK: no consent server here; every update succeeds later. */
package com.google.android.ump;

import android.app.Activity;

/**
 * Unlike the real SDK, every update succeeds without a server, and canRequestAds turns true after
 * it.
 */
public class ConsentInformation {
    private volatile boolean updated;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        UserMessagingPlatform.post(() -> {
            updated = true;
            if (onSuccess != null) {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return updated;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
