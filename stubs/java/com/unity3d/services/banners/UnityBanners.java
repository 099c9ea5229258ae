/*
 * Stand-in for the Unity Ads SDK (not served in the version the code is written for): no network.
 * loadBanner hands the listener a plain banner view with the word "Ad" a moment later, unless the
 * listener was set to null by then; destroy() drops it.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

import standin.AdStandIn;

public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static FrameLayout banner;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        AdStandIn.later(() -> {
            if (listener == null) {
                return;
            }
            if (!UnityAds.isInitialized() || placementId == null || placementId.isEmpty()) {
                listener.onUnityBannerError("no banner for " + placementId);
                return;
            }
            destroy();
            banner = new FrameLayout(activity);
            AdStandIn.placeholder(banner);
            listener.onUnityBannerLoaded(placementId, banner);
        });
    }

    public static void destroy() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
