// Stand-in for the Audience Network ad SDK, which no registry here serves (see README.md).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    /**
     * The placement id is ignored here, unlike in the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    /** The stand-in's ad closes as soon as it is displayed. */
    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
