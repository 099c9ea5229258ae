/*
 * Stand-in for the AdMob SDK (not served in the version the code is written for): an app-open ad
 * loads for any non-empty unit and shows as a plain full-screen "Ad" over the given activity.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.AdStandIn;

public class AppOpenAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
        AdStandIn.load(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()),
                () -> callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL)));
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        AdStandIn.showFullScreen(activity, () -> {
        }, callback::onAdDismissedFullScreenContent);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
