/** Stand-in for the Google Mobile Ads SDK: no ad server here; an empty status. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
