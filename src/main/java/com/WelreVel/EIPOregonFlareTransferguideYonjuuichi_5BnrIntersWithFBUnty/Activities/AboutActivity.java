/*
 * Shows an about screen with the installed app's version name, hidden behind a loading indicator
 * for four seconds while an interstitial ad is attempted. onCreate picks one of two ad paths from
 * the STOP_SHOWING_INTERSTITIAL_ADMOB flag on the shared application object. Each path tries ad
 * sources in a fixed order, using loaded flags held on that object, and falls back to Unity Ads.
 * The Unity path is deferred through Handler delays so that a load call comes before the final
 * readiness check and show.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.unity3d.ads.UnityAds;

public class AboutActivity extends AppCompatActivity {
    private TextView appVersion;
    private String currentVersion;
    private LinearLayout infoDeveloper;

    View loadingIndicator;
    TextView textViewPleaseWaite;
    private ScrollView scrollView;
    AdsClass adsClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        appVersion = findViewById(R.id.text_id_update_version);
        // The application context is cast to AdsClass, and all ad flags and show methods are read
        // from this shared object. If the running application object is not an AdsClass, the cast
        // throws ClassCastException.
        adsClass = (AdsClass) getApplicationContext();
        scrollView = findViewById(R.id.relativeLayout_id_about);
        loadingIndicator = findViewById(R.id.loading_indicator_about);
        textViewPleaseWaite = findViewById(R.id.text_plz_wait_about);
        infoDeveloper = findViewById(R.id.linearLayout_id_developer);
        setInfoDeveloper();
        // Content stays hidden until the delayed runnable below reveals it.
        scrollView.setVisibility(View.INVISIBLE);


        // When the flag is false, the AdMob-first chain runs. When it is true, the second chain
        // skips AdMob and starts with the Facebook interstitial.
        if(!adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB){
            showInterstitialAds();
        }
        else {
            showIntersitialAdsV2();
        }
        // After 4000 ms the wait text and indicator are removed and the scroll view is shown,
        // whether or not an ad appeared.
        new Handler().postDelayed(() -> {
            textViewPleaseWaite.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        },4000);

        // This must run before setText below, because it is what fills currentVersion. Otherwise
        // the text view would receive null.
        getPackageInfo();

        appVersion.setText(currentVersion);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("about");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }





    public void getPackageInfo(){
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pInfo.versionName;

    }

    public void setInfoDeveloper() {
    }



    /*
     *   setting up several functions related to UnityAds for showing InterstitialAds of Unity
     */



    private void DisplayInterstitialAd() {
        // If the placement is not ready at this moment, nothing is shown and no retry is
        // scheduled.
        if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            UnityAds.show(AboutActivity.this, JsonUrl.interstitialAdPlacement);
        }
    }


    private void setupHandlerUnityAds() {
        // When the SDK is initialized, the ad is loaded at once and display is attempted 1000 ms
        // later. Otherwise, loading waits 1000 ms and display another 1000 ms, for a total of 2000
        // ms. Both timings fall inside the 4000 ms loading overlay.
        if(UnityAds.isInitialized()){
            UnityAds.load(JsonUrl.interstitialAdPlacement);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 1000);
        }


        else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(JsonUrl.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 1000);
                }
            }, 1000);
        }

    }

    // method to show interstitial ads
    public void  showInterstitialAds(){
        // Priority is AdMob if loaded, then Facebook if loaded, then Unity if ready; if none
        // applies, the method only logs.
        if(adsClass.isAdmobInterstitialLoaded){

            adsClass.showInterstitialAdmob();
            Log.d("jenosTag"," InterstitialAds of admob is showing ");

        } else if (!adsClass.isAdmobInterstitialLoaded && adsClass.isFacebookInterstitialLoaded){
            adsClass.showFbInterstitial();
            Log.d("jenosTag"," InterstitialAds of facebook is showing ");
        }
        else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            setupHandlerUnityAds();
            Log.d("jenosTag","InterstitialAds of unity is showing ");
        }
        else Log.d("jenosTag","there's no InterstitialAds of Admob,Facebook or unity ");
    }


    public void showIntersitialAdsV2(){
        Log.d("jenosTag", "showInterstitialAds: "+adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB);
        // This repeats the caller's condition. As a result, the final else only logs when the
        // method is called with the flag false.
        if(adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB){
            if(adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();
                Log.d("jenosTag"," interstitial admob has reach limit click, InterstitialAds of facebook is showing ");
            }
            else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
                setupHandlerUnityAds();
                Log.d("jenosTag","interstitial admob has reach limit click ,InterstitialAds of unity is showing ");
            }
            else Log.d("jenosTag","interstitial admob has reach limit click there's no InterstitialAds of Admob,Facebook or unity ");

        }
        else Log.d("jenosTag","InterstitialAds of Admob must be shown because it didn't reach the limit click yet!");
    }
}
