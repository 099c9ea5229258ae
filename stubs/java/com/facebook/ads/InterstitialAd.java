/*
 * Stand-in for the Facebook Audience Network SDK (not served in the version the code is written
 * for): show() puts a plain full-screen "Ad" over the app's newest activity; a tap on it reports
 * onAdClicked, closing it onInterstitialDismissed.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
        AdStandIn.track(context);
    }

    public InterstitialAdLoadConfig buildLoadAdConfig() {
        return new InterstitialAdLoadConfig();
    }

    public void loadAd(InterstitialAdLoadConfig config) {
        adListener = config.adListener;
        loadAd();
    }

    /** Loads again with the listener of the last config. */
    public void loadAd() {
        AdStandIn.load(placementId, () -> {
            loaded = true;
            adListener.onAdLoaded(this);
        }, () -> adListener.onError(this, new AdError()));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded && AdStandIn.showFullScreen(() -> adListener.onAdClicked(this),
                () -> adListener.onInterstitialDismissed(this))) {
            loaded = false;
            adListener.onInterstitialDisplayed(this);
        }
    }

    public static class InterstitialAdLoadConfig {
        private InterstitialAdListener adListener;

        public InterstitialAdLoadConfig withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialAdLoadConfig build() {
            return this;
        }
    }
}
