/*
 * Shows one section of the main screen at a time in fragment_container, chosen by the bottom
 * navigation bar. It also starts two native ad loads, one from AdMob and one from Facebook, using
 * unit ids read from the application object. These loads only report success through static flags,
 * so the result outlives this activity and any section can read it later. The application object
 * must be fetched before the loads start, because they read their unit ids from it.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.AboutFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.HomeFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.MenuFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.TricksFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen: one section at a time, Tips first, switched by the bottom navigation bar.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set when a native ad of that network loads for the app's native unit. TricksFragment picks
     * its native ad by them.
     */
    public static boolean isAdmobNativeBannerLoaded;
    /**
     * Only this class sets these flags, and it only ever sets them to true. Nothing here sets them
     * back to false, so tests that depend on them reset them by hand.
     */
    public static boolean isFbNativeBannerLoaded;

    AdsClass adsClass;
    /**
     * Kept as a field so the Facebook ad object stays referenced by the activity while its load
     * runs, not only inside loadNativeAds.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This cast succeeds only if the manifest's application class is AdsClass; otherwise it
        // throws ClassCastException. It has to run before loadNativeAds, which reads both unit ids
        // from it.
        adsClass = (AdsClass) getApplicationContext();
        loadNativeAds();

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The listener is set before the first selection so that setSelectedItemId below reaches
        // showSection and places the first fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(this::showSection);
        // After recreation the fragment manager restores the section that was showing. Selecting
        // again here would replace it with a fresh Tips section.
        if (savedInstanceState == null) {
            bottomNavigationView.setSelectedItemId(R.id.nav_tips);
        }
    }

    private boolean showSection(@NonNull MenuItem item) {
        Fragment fragment;
        // Any item id not listed here, nav_tips included, falls to the default and gets
        // HomeFragment.
        switch (item.getItemId()) {
            case R.id.nav_tricks:
                fragment = new TricksFragment();
                break;
            case R.id.nav_menu:
                fragment = new MenuFragment();
                break;
            case R.id.nav_about:
                fragment = new AboutFragment();
                break;
            default:
                fragment = new HomeFragment();
        }
        // replace removes whatever fragment the container held. Nothing is added to the back
        // stack, so Back does not step through earlier sections.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Returning true lets the bar mark the tapped item as selected.
        return true;
    }

    private void loadNativeAds() {
        // The AdMob callback only sets the flag. No failure listener is given, so a failed load
        // leaves the flag as it was.
        new AdLoader.Builder(this, adsClass.getNativeAdmobValue())
                .forUnifiedNativeAd(unifiedNativeAd -> isAdmobNativeBannerLoaded = true)
                .build()
                .loadAd(new AdRequest.Builder().build());

        nativeBannerAd = new NativeBannerAd(this, adsClass.getNativeFbValue());
        // Of the Facebook callbacks, only onAdLoaded acts. An error leaves isFbNativeBannerLoaded
        // unchanged.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFbNativeBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
