/** Stand-in for the AppLovin MAX SDK: no ad server here; a banner stays an empty view. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String fromLayout = attrs == null ? null : attrs.getAttributeValue(null, "adUnitId");
        this.adUnitId = fromLayout == null ? "" : fromLayout;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, nothing is requested or drawn: the no-fill flag read at this call picks
     * either onAdLoaded or a NO_FILL onAdLoadFailed.
     */
    public void loadAd() {
        boolean fail = AppLovinSdk.isNoFill();
        AppLovinSdk.post(() -> {
            MaxAdViewAdListener current = listener;
            if (current == null) {
                return;
            }
            if (fail) {
                current.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
            } else {
                current.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }
}
