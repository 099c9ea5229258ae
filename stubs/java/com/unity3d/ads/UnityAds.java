/*
 * Stand-in for the Unity Ads SDK (not served in the version the code is written for): no network.
 * initialize with a non-empty game id initializes it, and a moment later every non-empty placement
 * is ready without a load; load(placement) makes one ready a moment later; show plays a plain
 * full-screen "Ad" that finishes COMPLETED when closed, and the placement is ready again a moment
 * after.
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

    private static Context application;
    private static boolean initialized;
    private static boolean placementsLoaded;
    private static final Set<String> readyPlacements = new HashSet<>();
    private static final Set<String> shownPlacements = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    /** Starts the SDK afresh in a new process of the app; a second call in it changes nothing. */
    public static void initialize(Context context, String gameId, boolean testMode) {
        if (application == context.getApplicationContext()) {
            return;
        }
        application = context.getApplicationContext();
        initialized = gameId != null && !gameId.isEmpty();
        placementsLoaded = false;
        readyPlacements.clear();
        shownPlacements.clear();
        if (initialized) {
            AdStandIn.later(() -> placementsLoaded = true);
        }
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
        return readyPlacements.contains(placementId) || placementsLoaded && placementId != null
                && !placementId.isEmpty() && !shownPlacements.contains(placementId);
    }

    /** Shows a ready placement; it is ready again a moment after it closes, or after a load. */
    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        readyPlacements.remove(placementId);
        shownPlacements.add(placementId);
        AdStandIn.showFullScreen(activity, () -> {
        }, () -> {
            AdStandIn.later(() -> shownPlacements.remove(placementId));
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
