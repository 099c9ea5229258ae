/*
 * Checks the app's start and its app-open ad. The first test reads what the application object
 * parsed and built from the served settings, and the open-ad unit it stored in SHARED_PREFS. The
 * other two tests call onCreate on the application again after the settings wait, so this second
 * start finds the unit the first one saved. They then count full-screen ads through
 * AppRun.fullScreenAdsShowing.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Test
    public void startParsesTheServedSettingsBuildsTheAdsAndSavesTheOpenAdUnit() {
        AdsClass app = AppRun.app();
        AppRun.waitForSettings();
        AppRun.runClock(1000);
        assertEquals("admob-native-1", app.getNativeAdmobValue());
        assertEquals("facebook-native-1", app.getNativeFbValue());
        assertEquals(2, app.getBannerMaxNum());
        assertEquals(2, app.getInterMaxNum());
        assertTrue(app.isAdmobBannerLoaded && app.isAdmobInterstitialLoaded);
        assertTrue(app.isFacebookBannerLoaded && app.isFacebookInterstitialLoaded);
        SharedPreferences prefs = app.getSharedPreferences(AdsClass.SHARED_PREFS, 0);
        assertEquals("admob-open-1", prefs.getString(AdsClass.TEXT, null));
    }

    @Test
    public void theNextStartShowsTheSavedAppOpenAdOnceAsTheLauncherStarts() {
        AppRun.waitForSettings();
        AppRun.app().onCreate();
        Activity welcome = AppRun.launch().get();
        AppRun.runClock(2000);
        // Exactly one full-screen ad shows at launch. Moving on to the main activity must not add
        // another, so the count stays at 1.
        assertEquals(1, AppRun.fullScreenAdsShowing());

        welcome.findViewById(R.id.button_start_MainActivity).performClick();
        AppRun.follow(welcome);
        AppRun.runClock(2000);
        assertEquals(1, AppRun.fullScreenAdsShowing());
    }

    @Test
    public void afterRetryInTipsAScreenChangeShowsNoAppOpenAd() {
        AppRun.waitForSettings();
        AppRun.app().onCreate();
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is off while Tips opens, so the Retry button is visible. The network comes
        // back before the click, so the retry can load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentActivity main = AppRun.section(R.id.nav_tips).requireActivity();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.findViewById(R.id.button_retry).performClick();
        AppRun.runClock(2000);
        // The count after Retry is the baseline, so the later screen change is judged only by
        // whether it adds a full-screen ad.
        long shown = AppRun.fullScreenAdsShowing();

        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.nav_menu);
        AppRun.runClock(100);
        main.findViewById(R.id.more_app_menu_section).performClick();
        AppRun.follow(main);
        AppRun.runClock(2000);
        assertEquals(shown, AppRun.fullScreenAdsShowing());
    }
}
