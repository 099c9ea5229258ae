/*
 * Stand-in for the Unity Ads SDK (not served in the version the code is written for): no network.
 * initialize with a non-empty game id initializes it; load(placement) then makes the placement
 * ready a moment later; show plays a plain full-screen "Ad" that finishes COMPLETED when closed.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import standin.AdStandIn;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT }

    private static boolean initialized;
    private static final Set<String> readyPlacements = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    /** Starts the SDK afresh, as a new process of the app does. */
    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = gameId != null && !gameId.isEmpty();
        readyPlacements.clear();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void load(String placementId) {
        AdStandIn.later(() -> {
            if (!initialized) {
                error(UnityAdsError.NOT_INITIALIZED, "not initialized");
            } else if (placementId == null || placementId.isEmpty()) {
                error(UnityAdsError.INVALID_ARGUMENT, "no placement");
            } else {
                readyPlacements.add(placementId);
                if (listener != null) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /** Shows a ready placement once; it is loaded again before the next show. */
    public static void show(Activity activity, String placementId) {
        if (!readyPlacements.remove(placementId)) {
            return;
        }
        AdStandIn.showFullScreen(activity, () -> {
        }, () -> {
            if (listener != null) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
        }
    }

    private static void error(UnityAdsError error, String message) {
        if (listener != null) {
            listener.onUnityAdsError(error, message);
        }
    }
}
