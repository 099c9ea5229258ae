/*
 * Runs the app with served settings whose AdMob unit fields are blanked. The welcome screen must
 * then show the Facebook banner, opening about must show one full-screen ad, and the tricks
 * section must show the Facebook native banner.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad order when AdMob has no unit: Facebook's banner, interstitial and native banner. */
@RunWith(RobolectricTestRunner.class)
public class AdOrderFacebookTest {
    /**
     * The rule blanks the value of every key ending in "Admob" or "Admob" plus one digit. As a
     * ClassRule it holds for every test in this class.
     */
    @ClassRule
    public static final ServedSettings SETTINGS = new ServedSettings(
            settings -> settings.replaceAll("\"(\\w+Admob\\d?)\": \"[^\"]*\"", "\"$1\": \"\""));

    @Test
    public void withoutAdmobTheFacebookBannerAndInterstitialShow() {
        Activity welcome = AppRun.welcome();
        // Checked so the Facebook banner below cannot be put down to an AdMob banner that loaded
        // anyway.
        assertFalse(AppRun.app().isAdmobBannerLoaded);
        assertTrue(AppRun.shows(welcome.findViewById(R.id.myBanner_id_welcome_activity_facebook), "Ad"));
        welcome.findViewById(R.id.about_button).performClick();
        AppRun.follow(welcome);
        assertEquals(1, AppRun.fullScreenAdsShowing());
    }

    @Test
    public void withoutAdmobTricksShowsTheFacebookNativeBanner() {
        // Both static flags are reset because they live in the process and another test's load
        // could have left them true.
        MainActivity.isAdmobNativeBannerLoaded = false;
        MainActivity.isFbNativeBannerLoaded = false;
        View tricks = AppRun.section(R.id.nav_tricks).requireView();
        // 1500 ms gives the tricks section time to pick its native ad before the views are read.
        AppRun.runClock(1500);
        assertEquals(View.GONE, tricks.findViewById(R.id.linearLayout_id).getVisibility());
        View container = tricks.findViewById(R.id.native_banner_ad_container);
        assertEquals("Advertiser", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }
}
