/*
 * Stand-in for the Facebook Audience Network SDK (not served in the version the code is written
 * for): a plain view with the word "Ad".
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, Ad ad, NativeAdLayout nativeAdLayout) {
        super(context);
        AdStandIn.placeholder(this);
    }
}
