/*
 * Stand-in for the Facebook Audience Network SDK (not served in the version the code is written
 * for): a plain container, inflatable from a layout, that shows only the ad views put in it.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
