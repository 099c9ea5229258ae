/*
 * Stand-in for the Facebook Audience Network SDK (not served in the version the code is written
 * for): a banner that shows the word "Ad"; a click on it reports onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        AdStandIn.placeholder(this);
        setOnClickListener(view -> adListener.onAdClicked(this));
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        adListener = config.adListener;
        AdStandIn.load(placementId, () -> adListener.onAdLoaded(this),
                () -> adListener.onError(this, new AdError()));
    }

    public static class AdViewLoadConfig {
        private AdListener adListener;

        public AdViewLoadConfig withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
