package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the app's start and the app-open ad. */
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
        assertEquals(1, AppRun.fullScreenAdsShowing());

        welcome.findViewById(R.id.button_start_MainActivity).performClick();
        AppRun.follow(welcome);
        AppRun.runClock(2000);
        assertEquals(1, AppRun.fullScreenAdsShowing());
    }
}
