/*
 * Stand-in for the Facebook Audience Network SDK (not served in the version the code is written
 * for): a plain view with the word "Ad", inflatable from a layout.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AdStandIn.placeholder(this);
    }
}
