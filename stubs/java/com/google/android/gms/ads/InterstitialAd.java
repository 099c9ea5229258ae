/*
 * Stand-in for the AdMob SDK (not served in the version the code is written for): show() puts a
 * plain full-screen "Ad" over the app's newest activity; a tap on it reports onAdClicked, closing
 * it onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        AdStandIn.track(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdStandIn.load(adUnitId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL)));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded && AdStandIn.showFullScreen(() -> adListener.onAdClicked(), () -> adListener.onAdClosed())) {
            loaded = false;
            adListener.onAdOpened();
        }
    }
}
