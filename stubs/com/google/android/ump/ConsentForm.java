/** Stand-in for the Google User Messaging Platform (consent) SDK: no consent server here; no form is ever shown. */
package com.google.android.ump;

public class ConsentForm {
    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
