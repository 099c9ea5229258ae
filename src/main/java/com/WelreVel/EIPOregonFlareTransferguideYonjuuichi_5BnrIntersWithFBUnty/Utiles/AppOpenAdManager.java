package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an AdMob app-open ad for its unit and shows it when the app comes to the foreground, that
 * is when an activity starts while none was started; then loads the next one. An ad that is still
 * loading then shows as soon as it loads, if the app is still in the foreground. An empty unit
 * loads nothing. A manager built again for the app takes over from the one before it.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    private final AdsClass application;
    private final String adUnitId;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    private int startedActivities;
    private boolean showWhenLoaded;

    private AppOpenAdManager(Builder builder) {
        application = builder.application;
        adUnitId = builder.adUnitId;
        AppOpenAdManager previous = application.getAppOpenAdManager();
        if (previous != null) {
            application.unregisterActivityLifecycleCallbacks(previous);
            currentActivity = previous.currentActivity;
            startedActivities = previous.startedActivities;
            showWhenLoaded = previous.showWhenLoaded;
            previous.showWhenLoaded = false;
        }
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                if (showWhenLoaded) {
                    showAdIfAvailable();
                }
            }
        });
    }

    private void showAdIfAvailable() {
        showWhenLoaded = appOpenAd == null;
        if (appOpenAd == null) {
            return;
        }
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fetchAd();
            }
        });
        appOpenAd = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            showWhenLoaded = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static class Builder {
        private final AdsClass application;
        private final String adUnitId;

        public Builder(AdsClass application, String adUnitId) {
            this.application = application;
            this.adUnitId = adUnitId;
        }

        public AppOpenAdManager build() {
            return new AppOpenAdManager(this);
        }
    }
}
