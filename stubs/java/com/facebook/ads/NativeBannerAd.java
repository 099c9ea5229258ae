/*
 * Stand-in for the Facebook Audience Network SDK (not served in the version the code is written
 * for): once loaded, a native banner gives plain texts; the views registered for interaction report
 * clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfig buildLoadAdConfig() {
        return new NativeAdLoadConfig();
    }

    public void loadAd(NativeAdLoadConfig config) {
        adListener = config.adListener;
        AdStandIn.load(placementId, () -> {
            loaded = true;
            adListener.onAdLoaded(this);
        }, () -> adListener.onError(this, new AdError()));
    }

    /**
     * These getters give fixed strings once loaded in this stub, unlike the Audience Network SDK,
     * whose getters return the loaded ad's own texts.
     */
    public String getAdvertiserName() {
        return loaded ? "Advertiser" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Installed by many" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    /**
     * adView and iconView are ignored here; the real SDK registers adView and draws the icon into
     * iconView.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> views) {
        unregisterView();
        clickableViews.addAll(views);
        for (View view : views) {
            view.setOnClickListener(clicked -> adListener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public static class NativeAdLoadConfig {
        private NativeAdListener adListener;

        public NativeAdLoadConfig withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeAdLoadConfig build() {
            return this;
        }
    }
}
