/*
 * Serves the ads settings with the bannerFacebook2 entry removed before the app starts. After the
 * settings wait and a 1000 ms run, it checks that no banner or interstitial flag is set and that
 * nothing is saved under AdsClass.TEXT.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertFalse;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's rule: a settings file missing a key stops the parse. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMissingKeyTest {
    @ClassRule
    public static final ServedSettings SETTINGS = new ServedSettings(
            settings -> settings.replaceFirst("\"bannerFacebook2\": \"[^\"]*\",", ""));

    @Test
    public void aMissingKeyBuildsNoAdAndSavesNothing() {
        AdsClass app = AppRun.app();
        AppRun.waitForSettings();
        AppRun.runClock(1000);
        assertFalse(app.isAdmobBannerLoaded || app.isAdmobInterstitialLoaded || app.isFacebookBannerLoaded);
        assertFalse(app.getSharedPreferences(AdsClass.SHARED_PREFS, 0).contains(AdsClass.TEXT));
    }
}
