/*
 * With both the AdMob and Facebook units blanked, the welcome screen must show the Unity banner.
 * Opening about must show a full-screen ad only after the clock moves on.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad order when neither AdMob nor Facebook has a unit: Unity's banner and interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdOrderUnityTest {
    /**
     * Blanks the value of any key ending in "Admob" or "Facebook", optionally followed by one
     * digit.
     */
    @ClassRule
    public static final ServedSettings SETTINGS = new ServedSettings(
            settings -> settings.replaceAll("\"(\\w+(Admob|Facebook)\\d?)\": \"[^\"]*\"", "\"$1\": \"\""));

    @Test
    public void withoutAdmobAndFacebookTheUnityBannerAndInterstitialShow() {
        Activity welcome = AppRun.welcome();
        assertTrue(AppRun.shows(welcome.findViewById(R.id.myBanner_id_welcome_activity), "Ad"));
        welcome.findViewById(R.id.about_button).performClick();
        AppRun.follow(welcome);
        // No ad is showing right after the about screen starts; one shows only after 1500 ms of
        // clock.
        assertEquals(0, AppRun.fullScreenAdsShowing());
        AppRun.runClock(1500);
        assertEquals(1, AppRun.fullScreenAdsShowing());
    }
}
