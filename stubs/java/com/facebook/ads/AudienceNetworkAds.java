/* Stand-in for the Facebook Audience Network SDK (not served in the version the code is written for): no network. */
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        AdStandIn.track(context);
    }
}
