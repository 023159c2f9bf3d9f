// Stand-in for the Audience Network ad SDK, which no registry here serves (see README.md).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A plain view in place of the AdChoices icon. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
