/*
 * Runs the app with the served settings unchanged. Two clicks on the AdMob banner stop it: the
 * banner hides, and later welcome screens show the Facebook banner instead. Interstitial clicks
 * are counted up to getInterMaxNum; after that, AdMob interstitials stop and the next interstitial
 * shown is not counted.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ad order: AdMob first, and the click limits that pass the ads on to Facebook. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @Test
    public void bannerClicksUpToTheLimitHideTheAdmobBannerAndLaterScreensShowFacebook() {
        AdsClass app = AppRun.app();
        Activity welcome = AppRun.welcome();
        ViewGroup admobContainer = welcome.findViewById(R.id.myBanner_id_welcome_activity);
        // The first child of the container is taken as the AdMob banner view; clicks go to it
        // directly.
        View admobBanner = admobContainer.getChildAt(0);
        admobBanner.performClick();
        // After one click the stop flag is still false, so with these settings the limit is two
        // banner clicks.
        assertFalse(app.STOP_SHOWING_BANNER_ADMOB);
        admobBanner.performClick();
        assertTrue(app.STOP_SHOWING_BANNER_ADMOB);
        assertEquals(View.GONE, admobBanner.getVisibility());

        Activity again = AppRun.welcome();
        assertEquals(View.GONE, again.findViewById(R.id.myBanner_id_welcome_activity).getVisibility());
        assertTrue(AppRun.shows(again.findViewById(R.id.myBanner_id_welcome_activity_facebook), "Ad"));
    }

    @Test
    public void interstitialClicksUpToTheLimitPassLaterInterstitialsToFacebook() {
        AdsClass app = AppRun.app();
        Activity welcome = AppRun.welcome();
        // Each round opens about, clicks "Ad" in the interstitial, closes it, and runs the clock;
        // after round n the counter must equal n.
        for (int click = 1; click <= app.getInterMaxNum(); click++) {
            assertFalse(app.STOP_SHOWING_INTERSTITIAL_ADMOB);
            tapAndCloseTheInterstitialOfAbout(welcome);
            assertEquals(click, app.user_has_clicked_interstitial_ads);
        }
        assertTrue(app.STOP_SHOWING_INTERSTITIAL_ADMOB);
        // The AdMob interstitial is still loaded, so it is the stop flag, not a failed load, that
        // hands the next interstitial to Facebook.
        assertTrue(app.isAdmobInterstitialLoaded);

        tapAndCloseTheInterstitialOfAbout(welcome);
        // The counter stays at getInterMaxNum, because the interstitial shown past the limit is
        // not counted.
        assertEquals("Facebook's, not counted", app.getInterMaxNum(), app.user_has_clicked_interstitial_ads);
    }

    private static void tapAndCloseTheInterstitialOfAbout(Activity welcome) {
        welcome.findViewById(R.id.about_button).performClick();
        AppRun.follow(welcome);
        assertEquals(1, AppRun.fullScreenAdsShowing());
        // Assumes the interstitial is the newest dialog created, since the click goes to that
        // dialog's "Ad" view.
        Dialog ad = ShadowDialog.getLatestDialog();
        AppRun.find(ad.getWindow().getDecorView(), "Ad").performClick();
        ad.dismiss();
        // Moves the clock 1500 ms after closing, the same delay the other ad tests allow before an
        // interstitial appears, so the next round starts from a settled state.
        AppRun.runClock(1500);
    }
}
