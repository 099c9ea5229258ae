/*
 * Builds the about screen: it inflates activity_about, hands myBanner to adsClass.showAdmobBanner,
 * hides the scroll view behind a loading indicator for four seconds while an interstitial is
 * tried, and shows the installed version name. Shared ad state lives in the application object
 * cast to AdsClass, whose flags pick the path. showInterstitialAds tries AdMob, Facebook and then
 * UnityAds; showIntersitialAdsV2 leaves AdMob out once STOP_SHOWING_INTERSTITIAL_ADMOB is set.
 * UnityAds is shown after delays through setupHandlerUnityAds. While the view exists, back presses
 * start MainActivity instead.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MainActivity;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.unity3d.ads.UnityAds;

public class AboutFragment extends Fragment {
    AdsClass adsClass;
    private String currentVersion;
    private View rootView;
    private ScrollView scrollView;
    RelativeLayout myBanner;
    View loadingIndicator;
    TextView textViewPleaseWaite;
    private TextView appVersion;
    private LinearLayout infoDeveloper;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_about, container, false);

//        Banner
        adsClass = (AdsClass) getActivity().getApplicationContext();
        myBanner = rootView.findViewById(R.id.myBanner_id_about);
        // adsClass is the application object, so the flags read later, such as
        // isAdmobInterstitialLoaded, are shared by every screen in the process.
        adsClass.showAdmobBanner(myBanner);

        scrollView = rootView.findViewById(R.id.relativeLayout_id_about);
        loadingIndicator = rootView.findViewById(R.id.loading_indicator_about);
        textViewPleaseWaite = rootView.findViewById(R.id.text_plz_wait_about);

        infoDeveloper = rootView.findViewById(R.id.linearLayout_id_developer);
        setInfoDeveloper();

        // INVISIBLE rather than GONE keeps the content's layout space while the wait text and
        // indicator show; the delayed task below reveals it.
        scrollView.setVisibility(View.INVISIBLE);

        // showIntersitialAdsV2 is reached only when the flag is true, so its own check always
        // takes its first branch from here.
        if(!adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB) {
            showInterstitialAds();
        } else {
            showIntersitialAdsV2();
        }

        // After 4000 ms the content is revealed whether or not an ad was shown or closed.
        new Handler().postDelayed(() -> {
                // Hide the textViewPleaseWaite and loadingIndicator
                textViewPleaseWaite.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);
                // Show the content
                scrollView.setVisibility(View.VISIBLE);

        }, 4000);

        appVersion = rootView.findViewById(R.id.text_id_update_version);
        // Must run before setText below, because this call is what assigns currentVersion.
        getPackageInfo();
        appVersion.setText(currentVersion);

        // Set back press button
        backPressButton();

        return rootView;
    }

    public void getPackageInfo() {
        PackageInfo pInfo = null;

        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pInfo.versionName;
    }


    private void backPressButton() {
        // Passing true enables the callback at once. Tying it to the view lifecycle owner removes
        // it when the view is destroyed, after which back presses go to other handlers.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Do the press back
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
    }

    private void DisplayInterstitialAd() {
        // If the placement is not ready at this moment, nothing is shown and no retry is
        // scheduled.
        if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            UnityAds.show(getActivity(), JsonUrl.interstitialAdPlacement);
        }
    }

    private void setupHandlerUnityAds() {
        // When the SDK is initialized, loading starts now and showing is tried 1 second later.
        // Otherwise loading waits 1 second and showing waits 1 second more, so the attempt comes
        // about 1 or 2 seconds after the call.
        if(UnityAds.isInitialized()) {
            UnityAds.load(JsonUrl.interstitialAdPlacement);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 1000L);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(JsonUrl.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    },1000L);
                }
            }, 1000L);
        }
    }
    public void showInterstitialAds() {
        // Only the first match is shown, in order: a loaded AdMob interstitial, then a loaded
        // Facebook one, then a ready UnityAds placement.
        if(adsClass.isAdmobInterstitialLoaded) {
            adsClass.showInterstitialAdmob();
            Log.d("jenosTag", " InterstitialAds of admob is showing ");
        }
        else if(!adsClass.isAdmobInterstitialLoaded && adsClass.isFacebookInterstitialLoaded){
            adsClass.showFbInterstitial();
            Log.d("jenosTag", " InterstitialAds of facebook is showing ");
        }
        else if(UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            setupHandlerUnityAds();
            Log.d("jenosTag", "InterstitialAds of unity is showing ");
        } else {
            Log.d("jenosTag", "there's no InterstitialAds of Admob,Facebook or unity ");
        }
    }
    public void showIntersitialAdsV2() {
        Log.d("jenosTag", "showInterstitialAds: " + adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB);
        // When the flag is false, only a log line is written and no ad is shown.
        if(adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB) {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("jenosTag", " interstitial admob has reach limit click, InterstitialAds of facebook is showing ");
            }
            else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
                setupHandlerUnityAds();
                Log.d("jenosTag", "interstitial admob has reach limit click ,InterstitialAds of unity is showing ");
            } else {
                Log.d("jenosTag", "interstitial admob has reach limit click there's no InterstitialAds of Admob,Facebook or unity ");
            }
        } else {
            Log.d("jenosTag", "InterstitialAds of Admob must be shown because it didn't reach the limit click yet!");
        }
    }

    public void setInfoDeveloper() {
    }
}
