// Stand-in for the Audience Network ad SDK, which no registry here serves (see README.md).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
