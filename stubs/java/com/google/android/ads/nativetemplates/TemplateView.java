/*
 * Stand-in for AdMob's native ad template (not served): a plain container that shows nothing until
 * it is given a native ad, then a plain view with that ad's headline.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import standin.AdStandIn;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        removeAllViews();
        AdStandIn.placeholder(this).setText(nativeAd.getHeadline());
    }
}
