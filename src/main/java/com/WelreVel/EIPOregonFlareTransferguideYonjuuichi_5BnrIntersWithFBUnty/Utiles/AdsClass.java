/*
 * Sets up the app-wide ad layer when the process starts, using Unity Ads, Facebook Audience
 * Network and Google Mobile Ads (AdMob). onCreate first initializes the SDKs, then starts a Volley
 * request for a JSON document of ad unit IDs and limits. When the response arrives, it picks one
 * random AdMob banner and interstitial unit and one random Facebook pair, builds and loads those
 * ads, and saves the open-app unit to SharedPreferences. Screens then call the show methods or
 * read the getters. Click counters and the STOP_SHOWING flags are state shared across every
 * screen, and the load flags record whether each ad is currently ready.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsClass extends Application {
    /*
    AdsClass :
    -get ads units from online Jsons
    -build ads of unity , admob and facebook
     */
    public boolean STOP_SHOWING_INTERSTITIAL_ADMOB;
    /**
     * Set to true once banner opens reach bannerMaxNum, at the same moment the AdMob banner view
     * is hidden.
     */
    public boolean STOP_SHOWING_BANNER_ADMOB;
    /**
     * These counters live in the Application object, so they count clicks across all screens and
     * reset only when the process restarts.
     */
    public int user_has_clicked_banner_ads = 0;
    public int user_has_clicked_interstitial_ads = 0;
    public String appVersion;
    public String nativeFbValue;
    public String showMoreApps;
    /**
     * Click limits read from the JSON response. They stay 0 until a response has been parsed.
     */
    public int bannerMaxNum;
    public int interMaxNum;
    /**
     * These load flags are raised in each ad's load callback and lowered in its error callback, so
     * they always reflect the most recent load attempt.
     */
    public boolean isAdmobInterstitialLoaded;
    public boolean isAdmobBannerLoaded;
    public boolean isFacebookInterstitialLoaded;
    public boolean isFacebookBannerLoaded;
    String appId;
    String nativeAdmobValue;
    String urlJsonAdsController;
    String urlJsonKhafaya;
    /**
     * The AdMob lists hold five unit IDs each and the Facebook lists hold three. A new list is
     * created on each successful response.
     */
    List<String> listBannerAdmobUnits;
    List<String> listIntersAdmobUnits;
    List<String> listIntersFacebookUnits;
    List<String> listBannerFacebookUnits;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdView adView;
    /**
     * These containers are used only when they are non-null. A banner that finishes loading is
     * attached to them automatically.
     */
    RelativeLayout relativeLayout;
    RelativeLayout relativeLayoutFb;
    private com.facebook.ads.AdView adViewFb;
    private InterstitialAd interstitialAdFB;

    /**
     * SharedPreferences file name and key under which the open-app ad unit is kept between
     * launches.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String TEXT = "text";


    private AppOpenAdManager appOpenAdManager;
    /**
     * This field is static, so getOpenAppAds can read it without an instance. It is set from saved
     * preferences at startup and overwritten by each server response.
     */
    public static String openAppAds = "";
    private String text;

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters here. The SDKs are initialized before any ad object is created in the
        // response callback. The network request is asynchronous, and Volley delivers its result
        // on the main thread after onCreate returns. So the open-ad manager built at the end uses
        // the value saved by an earlier launch, not the one being fetched now.
        UnityAds.initialize(this, JsonUrl.GameID, JsonUrl.testMode);
        AudienceNetworkAds.initialize(this);
        encryptedData();
        decryptTheLinks();
        buildAdsRequest();
        checkPName();
        loadData();
        updateViews();
        buildOpenAdManger();
    }


    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the value most recently taken from the response's openAdAdmob key, so the next
        // launch can build its open-ad manager from it.
        editor.putString(TEXT, getOpenAppAds());
        editor.apply();
    }

    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // Falls back to an empty string when nothing has been saved yet, for example on the very
        // first launch.
        text = sharedPreferences.getString(TEXT, "");
    }

    public void updateViews() {
        openAppAds = text;
    }

    public void buildOpenAdManger() {
        // The manager captures openAppAds when it is built. A value fetched later in this same run
        // does not reach it.
        appOpenAdManager = new AppOpenAdManager.Builder(this, openAppAds)
                .build();
    }

    public AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs, so classes in secondary dex files can be loaded
        // on older Android versions.
        MultiDex.install(this);
    }

    public void encryptedData() {
    }

    private void decryptTheLinks() {
        // The CryptUtil.getStrings results are only logged here and not stored. Any exception from
        // CryptUtil is printed and the remaining lines are skipped.
        if (JsonUrl.useCRYPTDATA) {
            try {
                String urlKh = CryptUtil.getStrings("https://google.com");
                String urlAds = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/jsonAdsNewTest.json");
                String pNAme = CryptUtil.getStrings("com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty");
                String jsonTips = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/content_Tips.json");
                String jsonTricks = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/content_Tricks.json");
                String jsonTopic = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/content_Topics.json");
                String jsonSlider = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/sliderJson.json");
                String jsonMoreApp = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/more_apps.json");
                Log.d("adsTag", "*******************khafaya json link after decrypt***********************");
                Log.d("adsTag", "the Json 5afaya link after decrypted is : " + urlKh);
                Log.d("adsTag", "*******************adsController json link after decrypt***********************");
                Log.d("adsTag", "the Json Ads Controller link after decrypted is : " + urlAds);
                Log.d("adsTag", "*******************Package name after decrypt***********************");
                Log.d("adsTag", "Package name after decrypted is : " + pNAme);
                Log.d("adsTag", "*******************Json link of app Content after decrypt***********************");
                Log.d("adsTag", "Json Tips after decrypted is : " + jsonTips);
                Log.d("adsTag", "the json tricks decrypted is : " + jsonTricks);
                Log.d("adsTag", "the json topic decrypted is : " + jsonTopic);
                Log.d("adsTag", "*******************Slider json after decrypt***********************");
                Log.d("adsTag", "the json Slider decrypted is : " + jsonSlider);
                Log.d("adsTag", "*******************more app json after decrypt***********************");
                Log.d("adsTag", "the json more app decrypted is : " + jsonMoreApp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void buildAdsRequest() {
        // Both branches request the same controller document. The crypt branch first passes the
        // addresses through CryptUtil.getStrings and keeps the results in fields.
        if (JsonUrl.useCRYPTDATA) {
            try {
                urlJsonKhafaya = CryptUtil.getStrings("https://google.com");
                urlJsonAdsController = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/jsonAdsNewTest.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
            getMyAdsFromServer(urlJsonAdsController);
        } else {
            getMyAdsFromServer("https://app-content.example/Apps/Shareit41/JsonFiles/jsonAdsNewTest.json");
            warningLog();
        }
    }

    public void checkPName() {
        // In this branch, a package name that does not match ends the process through
        // System.exit(0). If CryptUtil throws an exception, it is printed and the app keeps
        // running.
        if (JsonUrl.useCRYPTDATA) {
            String realpName = null;
            try {
                realpName = CryptUtil.getStrings("com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty");
                if (!getPackageName().equals(realpName)) {
                    System.exit(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String realpName = null;
            if (!getPackageName().equals("com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty")) {
                // deliberately crashes when the package name does not match
                realpName.getBytes();
            }
        }
    }


    private void getMyAdsFromServer(String url) {
        // A new RequestQueue is created on every call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        final JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Every key below is read with a getter that throws on a missing or
                            // mistyped value. One absent key jumps to the catch block, which skips
                            // building the ads and saveData. Fields already assigned before that
                            // key keep their new values.
                            JSONObject adsObj = response.getJSONObject("ads_unites");
                            appVersion = adsObj.getString("app_version");
                            //Admob ads Units
                            appId = adsObj.getString("appIdAdmob");
                            openAppAds = adsObj.getString("openAdAdmob");

                            String bannerAdmob1 = adsObj.getString("bannerAdmob1");
                            String bannerAdmob2 = adsObj.getString("bannerAdmob2");
                            String bannerAdmob3 = adsObj.getString("bannerAdmob3");
                            String bannerAdmob4 = adsObj.getString("bannerAdmob4");
                            String bannerAdmob5 = adsObj.getString("bannerAdmob5");

                            String interstitialAdmob1 = adsObj.getString("interstitialAdmob1");
                            String interstitialAdmob2 = adsObj.getString("interstitialAdmob2");
                            String interstitialAdmob3 = adsObj.getString("interstitialAdmob3");
                            String interstitialAdmob4 = adsObj.getString("interstitialAdmob4");
                            String interstitialAdmob5 = adsObj.getString("interstitialAdmob5");

                            nativeAdmobValue = adsObj.getString("nativeAdmob");

                            // getInt also accepts numeric strings. For example, "3" becomes 3,
                            // while a non-numeric value throws a JSONException.
                            bannerMaxNum = adsObj.getInt("bannerMaxNum");
                            interMaxNum = adsObj.getInt("interMaxNum");
                            showMoreApps = adsObj.getString("showMoreAds");

                            //Settings lists of units
                            listBannerAdmobUnits = new ArrayList<>();
                            listIntersAdmobUnits = new ArrayList<>();

                            listIntersAdmobUnits.add(interstitialAdmob1);
                            listIntersAdmobUnits.add(interstitialAdmob2);
                            listIntersAdmobUnits.add(interstitialAdmob3);
                            listIntersAdmobUnits.add(interstitialAdmob4);
                            listIntersAdmobUnits.add(interstitialAdmob5);

                            listBannerAdmobUnits.add(bannerAdmob1);
                            listBannerAdmobUnits.add(bannerAdmob2);
                            listBannerAdmobUnits.add(bannerAdmob3);
                            listBannerAdmobUnits.add(bannerAdmob4);
                            listBannerAdmobUnits.add(bannerAdmob5);


                            //Facebook ads Units
                            String bannerFacebook1 = adsObj.getString("bannerFacebook1");
                            String bannerFacebook2 = adsObj.getString("bannerFacebook2");
                            String bannerFacebook3 = adsObj.getString("bannerFacebook3");

                            String interstitialFacebook1 = adsObj.getString("interstitialFacebook1");
                            String interstitialFacebook2 = adsObj.getString("interstitialFacebook2");
                            String interstitialFacebook3 = adsObj.getString("interstitialFacebook3");

                            nativeFbValue = adsObj.getString("nativeFacebook");

                            //Settings lists of units
                            listBannerFacebookUnits = new ArrayList<>();
                            listIntersFacebookUnits = new ArrayList<>();

                            listBannerFacebookUnits.add(bannerFacebook1);
                            listBannerFacebookUnits.add(bannerFacebook2);
                            listBannerFacebookUnits.add(bannerFacebook3);

                            listIntersFacebookUnits.add(interstitialFacebook1);
                            listIntersFacebookUnits.add(interstitialFacebook2);
                            listIntersFacebookUnits.add(interstitialFacebook3);


                            // Each network gets one randomly chosen banner unit and one
                            // interstitial unit per process. For example, with five AdMob banner
                            // IDs, the banner is drawn from index 0 to 4.
                            buildMyAds(getRandomAdUnitsGenerator(listBannerAdmobUnits), getRandomAdUnitsGenerator(listIntersAdmobUnits));
                            buildFbMyAds(getRandomAdUnitsGenerator(listBannerFacebookUnits), getRandomAdUnitsGenerator(listIntersFacebookUnits));
                            // saveData runs only after the ads are built. A parse failure
                            // therefore leaves the previously saved open-app unit in place.
                            saveData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(objectRequest);
    }

    public String getRandomAdUnitsGenerator(List<String> listAds) {
        Random rand = new Random();
        // nextInt(size) returns a value from 0 to size-1. An empty list makes nextInt throw an
        // IllegalArgumentException. The lists built in onResponse always hold three or five
        // entries.
        int randomIndex = rand.nextInt(listAds.size());
        return listAds.get(randomIndex);
    }


    private void buildMyAds(String bannerAdmobKey, String interAdmobKey) {

        // Replaces any interstitial built from an earlier response. The load starts before the
        // listener is attached, and the listener is still in place by the time callbacks arrive on
        // the main thread.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interAdmobKey);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("adsClass", "interstitial is loaded!");
                isAdmobInterstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                isAdmobInterstitialLoaded = false;
            }

            @Override
            public void onAdClicked() {

                // For example, with interMaxNum 3, the third click brings the count to 3 and
                // raises the stop flag. Further clicks keep incrementing the count.
                user_has_clicked_interstitial_ads++;
                Log.d("adsTag", "onAdClicked: the max number of click to stop showing interstitial is :" + getInterMaxNum());
                Log.d("adsTag", "onAdClicked: the  number of click on interstitial is :" + user_has_clicked_interstitial_ads);
                if (user_has_clicked_interstitial_ads >= getInterMaxNum()) {
                    Log.d("adsTag", "onAdClicked: stop showing interstitial now ");
                    STOP_SHOWING_INTERSTITIAL_ADMOB = true;
                }
                Log.d("adsTag", "onAdClicked: the user has clicked interstitial");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        adView = new AdView(this);
        // The AdView is created with the application context and is not yet in any layout.
        // showAdmobBanner places it.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(bannerAdmobKey);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isAdmobBannerLoaded = true;
                // When a container has already been supplied, the banner is attached to it as soon
                // as it finishes loading.
                if (relativeLayout != null) {
                    showAdmobBanner(relativeLayout);
                }
            }

            @Override
            public void onAdOpened() {
                // A banner tap that opens the ad counts as a click. For example, with bannerMaxNum
                // 2, the second open hides the view and raises the stop flag.
                user_has_clicked_banner_ads++;
                Log.d("adsTag", "onAdClicked: the max number of click to stop showing banner is :" + getBannerMaxNum());
                Log.d("adsTag", "onAdClicked: the  number of click on banner is :" + user_has_clicked_banner_ads);
                if (user_has_clicked_banner_ads >= getBannerMaxNum()) {
                    Log.d("adsTag", "onAdClicked: stop showing banner now ");
                    STOP_SHOWING_BANNER_ADMOB = true;
                    adView.setVisibility(View.GONE);
                }
                Log.d("adsTag", "onAdClicked: the user has clicked BANNER");
            }


            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                isAdmobBannerLoaded = false;

            }
        });


    }

    public void showInterstitialAdmob() {

        // Showing is skipped when no response has built the ad yet or when the current load has
        // not finished.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }

    }

    public String getNativeAdmobValue() {
        return nativeAdmobValue;
    }

    public String getAppId() {
        return appId;
    }

    public int getBannerMaxNum() {
        return bannerMaxNum;
    }

    public int getInterMaxNum() {
        return interMaxNum;
    }

    /**
     * This is static, so code without an AdsClass instance can read the open-app unit.
     */
    public static String getOpenAppAds() {
        return openAppAds;
    }

    public void showAdmobBanner(RelativeLayout relativeLayout) {
        // Returns without doing anything until a server response has created the banner.
        if (adView == null) {
            return;
        }

        // A View can have only one parent, so adding it while it is still attached elsewhere would
        // throw an IllegalStateException. Detaching it first lets one banner move from screen to
        // screen.
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        relativeLayout.addView(adView);

    }


    private void buildFbMyAds(String bannerFacebookKey, String interFacebookKey) {

        // This banner is a fixed 50dp-high Audience Network banner built from the randomly chosen
        // Facebook unit.
        adViewFb = new com.facebook.ads.AdView(this, bannerFacebookKey, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                isFacebookBannerLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // If a container is already present, the banner is attached to it before the
                // loaded flag is set.
                if (relativeLayoutFb != null) {
                    showFbBanner(relativeLayoutFb);
                }
                isFacebookBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig =
                adViewFb
                        .buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
        adViewFb.loadAd(loadAdConfig);

        // A new interstitial replaces any earlier one. Its listener reloads the ad after each
        // dismissal, which keeps one ready for the next call to showFbInterstitial.
        interstitialAdFB = new InterstitialAd(this, interFacebookKey);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAdFB.loadAd();

                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isFacebookInterstitialLoaded = false;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFacebookInterstitialLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        InterstitialAd.InterstitialAdLoadConfig loadAdConfig1 = interstitialAdFB
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        interstitialAdFB.loadAd(loadAdConfig1);
        interstitialAdFB.loadAd();
    }

    /**
     * Follows the same detach-then-add rule as showAdmobBanner, so one Facebook banner can be
     * moved between screens.
     */
    public void showFbBanner(RelativeLayout relativeLayout) {
        if (adViewFb == null) {
            return;
        }

        if (adViewFb.getParent() != null)
            ((ViewGroup) adViewFb.getParent()).removeView(adViewFb);
        relativeLayout.addView(adViewFb);
    }


    public void showFbInterstitial() {
        // Returns without doing anything when the interstitial has not been created yet or has not
        // finished loading.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    public String getNativeFbValue() {
        return nativeFbValue;
    }

    public String getShowMoreApps() {
        return showMoreApps;
    }

    public String getAppVersion() {
        return appVersion;
    }

    private void warningLog() {
    }
}
