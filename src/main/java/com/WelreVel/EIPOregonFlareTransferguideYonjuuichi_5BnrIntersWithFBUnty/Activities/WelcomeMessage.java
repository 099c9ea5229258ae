/*
 * Runs the welcome screen: it fetches a JSON list of slider images with Volley into an
 * auto-advancing ViewPager2, greets the user with fading text built from the "name" intent extra,
 * and shows interstitial and banner ads from whichever provider AdsClass reports as loaded, with
 * Unity Ads as the fallback. onCreate sets up views and ad listeners, then shows a loading dialog
 * for four seconds while the content holder stays invisible, and starts the interstitial choice at
 * once. A 2.3 second timer in welcomeMessage swaps the greeting for the start button, picks a
 * banner and warns when there is no network. The buttons open the main screen, an about screen, a
 * share chooser and a rate dialog that turns low ratings into an email form.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters.SliderAdapter;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.Slideritem;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.CryptUtil;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.LoadingDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tfb.fbtoast.FBToast;
import com.tomer.fadingtextview.FadingTextView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application object must be an AdsClass, because initViews casts getApplicationContext to it.
 */
public class WelcomeMessage extends AppCompatActivity {
    /**
     * Set from the launching intent in onCreate and used as the second greeting text; it is null
     * when the intent has no "name" extra.
     */
    private String name;
    List<Slideritem> sliderItems;
    private ViewPager2 viewPager2;
    private Handler sliderHandler = new Handler();
    /**
     * Moves the pager one page forward. onPageSelected posts it again after each page change, so
     * the pages keep advancing every 3 seconds.
     */
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        }
    };
    private FadingTextView fadingTextView;
    private Button button;
    private AdsClass adsClass;
    private String feedback_message;
    private FloatingActionButton buttonRate, buttonAbout, buttonShare;
    private Dialog myDialog;
    ImageView imageViewDropDown;
    private LinearLayout linearLayout;
    LoadingDialog loadingDialog;
    public RelativeLayout mybanner;
    public  RelativeLayout myBannerFacebook;
    private RequestQueue mRequestQueue;
    /**
     * Hidden in initViews and shown by the 4000 ms timer in onCreate.
     */
    private RelativeLayout relativeLayoutHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_message);
        // Must run first, because every later step uses fields it sets: adsClass, loadingDialog,
        // the request queue and viewPager2.
        initViews();
        sliderItems = new ArrayList<>();
        // Returns before any data arrives. The adapter is attached later in the response callback,
        // so setupViewPager configures a pager that has no adapter yet.
        ParseJson();
        setupViewPager();

        setupListenerBannerUnity();
        setupListenerInterstitialUnity();

        loadingDialog.startLoadingDialog();
        // Only one interstitial path runs. When STOP_SHOWING_INTERSTITIAL_ADMOB is true, the V2
        // path skips the first provider.
        if (!adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB) {
            showInterstitialAds();
        } else {
             showInterstitialAdsV2();
        }
        // The loading dialog stays up for 4000 ms whether or not slider data or ads have arrived.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissDialog();
                relativeLayoutHolder.setVisibility(View.VISIBLE);
            }
        }, 4000);
        // Must come before welcomeMessage, whose delayed task makes `button` visible.
        initButtonViews();
        name = getIntent().getStringExtra("name");
        welcomeMessage();
    }

    public void initViews() {
        mybanner = findViewById(R.id.myBanner_id_welcome_activity);
        myBannerFacebook = findViewById(R.id.myBanner_id_welcome_activity_facebook);
        loadingDialog = new LoadingDialog(this);
        relativeLayoutHolder = findViewById(R.id.relative_holder_w_message);
        relativeLayoutHolder.setVisibility(View.INVISIBLE);
        adsClass = (AdsClass) getApplicationContext();
        // Each activity instance gets its own queue, which onDestroy stops.
        mRequestQueue = Volley.newRequestQueue(this);
        // One Dialog is reused for every rate request, and showRateUsDialog replaces its content
        // each time.
        myDialog = new Dialog(this);
        viewPager2 = findViewById(R.id.viewPagerImageSlider);

        imageViewDropDown = findViewById(R.id.image_drop_down_arrow);
        fadingTextView = findViewById(R.id.fading_text_view);
        linearLayout = findViewById(R.id.linearLayout_welcome_message);
    }

    public void setupViewPager() {

        // Turning off clipping lets neighbouring pages draw into the pager's padding, so their
        // edges show at the sides.
        viewPager2.setClipChildren(false);
        viewPager2.setClipToPadding(false);
        // Keeps three pages on each side of the current one laid out, so the visible neighbours
        // are already built.
        viewPager2.setOffscreenPageLimit(3);
        // The first child of ViewPager2 is its internal RecyclerView. Turning off overscroll there
        // removes the edge glow at the first and last page.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new MarginPageTransformer(40));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Shrinks pages by distance from the centre. At position 0, r is 1 and the scale
                // is 1.0; at ±1 the scale is 0.85; at 0.5 it is 0.925.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.85f + r * 0.15f);
            }
        });

        viewPager2.setPageTransformer(compositePageTransformer);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Removing before posting keeps at most one pending advance, so a manual swipe
                // restarts the 3 second count.
                sliderHandler.removeCallbacks(sliderRunnable);
                sliderHandler.postDelayed(sliderRunnable, 3000);
            }
        });
    }

    private String holderDecryptSlider;

    private String getUrlJson() {
        if (JsonUrl.useCRYPTDATA) {
            try {
                // If getStrings throws, the stack trace is printed and the field keeps its earlier
                // value, which is null on the first call.
                holderDecryptSlider = CryptUtil.getStrings("https://slider-host.example/Apps/Shareit41/JsonFiles/sliderJson.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holderDecryptSlider = "https://slider-host.example/Apps/Shareit41/JsonFiles/sliderJson.json";
        }
        return holderDecryptSlider;
    }

    private void ParseJson() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getUrlJson(), null, response -> {
            JSONArray jsonArray = null;
            try {
                // The response must hold a "content_app" array of objects, each with "imageUrl"
                // and "link" strings; a missing key throws JSONException.
                jsonArray = response.getJSONArray("content_app");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String imgeUrl = jsonObject.getString("imageUrl");
                    String link = jsonObject.getString("link");
                    // Items are appended in array order, so the slider shows them in the order the
                    // server lists them.
                    sliderItems.add(new Slideritem(imgeUrl, link));

                }
                // The adapter is set only after every entry parses. If a JSONException occurs
                // partway through, the list stays partly filled, no adapter is set and the pager
                // stays empty.
                viewPager2.setAdapter(new SliderAdapter(sliderItems, viewPager2,WelcomeMessage.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> error.printStackTrace());
        mRequestQueue.add(request);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending advance so the pager does not move while the screen is hidden.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each onCreate makes its own request queue; its threads end with the screen.
        mRequestQueue.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the advance 2000 ms after resuming. This also runs right after the first
        // onCreate, possibly before the adapter exists.
        sliderHandler.postDelayed(sliderRunnable, 2000);
    }

    public void initButtonViews() {
        button = findViewById(R.id.button_start_MainActivity);
        buttonRate = findViewById(R.id.rate_button);
        buttonAbout = findViewById(R.id.about_button);
        buttonShare = findViewById(R.id.share_button);

        button.setOnClickListener(view -> {
            startActivity(new Intent(WelcomeMessage.this, MainActivity.class));
        });

        buttonShare.setOnClickListener(view -> {
            shareApp();
        });

        buttonRate.setOnClickListener(view -> {
            showRateUsDialog();
        });
        buttonAbout.setOnClickListener(view -> {
            startActivity(new Intent(WelcomeMessage.this, AboutActivity.class));
        });

        imageViewDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the panel and keeps the arrow icon in step with it. INVISIBLE, not GONE,
                // is used for hiding, so the panel keeps its layout space.
                if (linearLayout.getVisibility() == LinearLayout.INVISIBLE) {
                    linearLayout.setVisibility(LinearLayout.VISIBLE);
                    imageViewDropDown.setImageResource(R.drawable.ic_arrow_drop_up);
                } else {
                    linearLayout.setVisibility(LinearLayout.INVISIBLE);
                    imageViewDropDown.setImageResource(R.drawable.ic_arrow_drop_down_circle);
                }
            }
        });
    }


    public void welcomeMessage() {
        // The greeting alternates between these two texts, changing every 650 ms.
        String[] texts = {"welcome", name};
        fadingTextView.setTexts(texts);
        fadingTextView.setTimeout(650, TimeUnit.MILLISECONDS);
        // Stops the greeting after 2300 ms, about three and a half 650 ms intervals. It then shows
        // the start button, the banner and the network warning.
        new Handler().postDelayed(() -> {
            fadingTextView.stop();
            fadingTextView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            // Banner choice follows the same pattern as the interstitial. In the else branch the
            // first provider's container is hidden before the V2 path runs.
            if (!adsClass.STOP_SHOWING_BANNER_ADMOB) {
                showBannerAds();
            } else {
                mybanner.setVisibility(View.GONE);
                showBannerAdsV2();
            }
            // Connectivity is checked only once, after the greeting ends.
            showMessageWarning();
        }, 2300);

        fadingTextView.forceRefresh();
    }


    private void DisplayInterstitialAd() {
        // Shows the ad only if the placement is ready at this moment. Otherwise nothing happens
        // and there is no retry.
        if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            UnityAds.show(this, JsonUrl.interstitialAdPlacement);
        }
    }

    /**
     * If the SDK is initialized, it loads now and tries to show 1 second later. If not, it waits 1
     * second, loads, then tries to show after another second, 2 seconds in total. Neither branch
     * checks initialization again before showing.
     */
    private void setupHandlerUnityAds() {
        if (UnityAds.isInitialized()) {
            UnityAds.load(JsonUrl.interstitialAdPlacement);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 1000);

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
                    }, 1000);

                }
            }, 1000);
        }
    }

    public void showInterstitialAds() {
        // Providers are tried in a fixed order and the first one that is loaded wins, so at most
        // one interstitial is shown.
        if (adsClass.isAdmobInterstitialLoaded) {
            adsClass.showInterstitialAdmob();
            Log.d("jenosTag", " " + "InterstitialAds of admob is showing ");
        } else if (!adsClass.isAdmobInterstitialLoaded && adsClass.isFacebookInterstitialLoaded) {
            adsClass.showFbInterstitial();
            Log.d("jenosTag", " " + "InterstitialAds of facebook is showing ");
        }else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {

            // Reached only when the placement is already ready. setupHandlerUnityAds still calls
            // load again and waits before showing.
            setupHandlerUnityAds();
            Log.d("jenosTag", "InterstitialAds of unity is showing ");
        } else {
            Log.d("jenosTag", "there's no InterstitialAds of Admob,Facebook or unity ");
        }
    }

    public void showInterstitialAdsV2() {
        // When called from onCreate, the flag was just read as true, so there the else branch only
        // logs.
        if (adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB) {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("jenosTag", " " + "interstitial admob has reach limit click InterstitialAds of facebook is showing ");
            }else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
                setupHandlerUnityAds();
                Log.d("jenosTag", "interstitial admob has reach limit click InterstitialAds of unity is showing ");
            } else {
                Log.d("jenosTag", "interstitial admob has reach limit click there's no InterstitialAds of Admob,Facebook or unity ");
            }
        } else {
            Log.d("jenosTag", "InterstitialAds of Admob must be shown because it didn't reach the limit click yet!");
        }
    }

    public void showBannerAds() {
        // Same provider order as showInterstitialAds.
        if (adsClass.isAdmobBannerLoaded) {
            adsClass.showAdmobBanner(mybanner);
            Log.d("jenosTag", " " + "Banner ads of admob is showing ");
        } else if (!adsClass.isAdmobBannerLoaded && adsClass.isFacebookBannerLoaded) {
            adsClass.showFbBanner(myBannerFacebook);
            Log.d("jenosTag", " " + "Banner ads of facebook is showing ");
        }else if (UnityAds.isReady(JsonUrl.bannerAdPlacement)) {
            // The Unity banner view arrives through onUnityBannerLoaded in the listener set up in
            // setupListenerBannerUnity, which places it in the layout.
            UnityBanners.loadBanner(this, JsonUrl.bannerAdPlacement);
            Log.d("jenosTag", "Banner Ads of unity is showing ");
        } else {
            Log.d("jenosTag", "there's no Banner Ads of admob,Facebook or unity ");
        }
    }

    public void showBannerAdsV2() {
        if (adsClass.STOP_SHOWING_BANNER_ADMOB) {
            if (adsClass.isFacebookBannerLoaded) {
                adsClass.showFbBanner(myBannerFacebook);
                Log.d("jenosTag", "Admob banner has reach limit click Banner so ads of facebook is showing ");
            } else if (UnityAds.isReady(JsonUrl.bannerAdPlacement)) {
                UnityBanners.loadBanner(this, JsonUrl.bannerAdPlacement);
                Log.d("jenosTag", "Admob banner has reach limit click Banner Ads of unity is showing ");
            } else {
                Log.d("jenosTag", "there's no Banner Ads of admob,Facebook or unity ");
            }
        } else {
            Log.d("jenosTag", "Banner of Admob must be shown because it didn't reach the limit click yet!");
        }
    }

    private void setupListenerInterstitialUnity() {
        // Registers the SDK-wide listener. Its callbacks only log; showing ads depends on the
        // isReady checks elsewhere.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                Log.d("jenosTag", "onUnityAdsReady:Interstitial Ad ready ");
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                Log.d("jenosTag", "onUnityAdsStart: Interstitial is playing");
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                Log.d("jenosTag", "onUnityAdsFinish: Interstitial is Finished");
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                Log.d("jenosTag", "onUnityAdsError: " + unityAdsError.toString());
            }
        });
        // Starts loading the interstitial placement, so later isReady checks can succeed.
        UnityAds.load(JsonUrl.interstitialAdPlacement);
    }

    private void setupListenerBannerUnity() {
        // Destroys any existing banner before the new listener is registered.
        UnityBanners.destroy();

        // Adding a view that already has a parent throws IllegalStateException. Removing it first
        // clears that when the parent is this same container.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup) findViewById(R.id.myBanner_id_welcome_activity)).removeView(view);
                ((ViewGroup) findViewById(R.id.myBanner_id_welcome_activity)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                Log.d("jenosTag", "onUnityBannerUnloaded: banner is loaded");
            }

            @Override
            public void onUnityBannerShow(String placementId) {
                Log.d("jenosTag", "onUnityBannerShow: banner is show");
            }

            @Override
            public void onUnityBannerClick(String placementId) {
                Log.d("jenosTag", "onUnityBannerClick: banner is clicked");
            }

            @Override
            public void onUnityBannerHide(String placementId) {
                Log.d("jenosTag", "onUnityBannerHide: banner is hide");
            }

            @Override
            public void onUnityBannerError(String message) {
                Log.d("jenosTag", "onUnityBannerError: banner is erro" + message);
            }
        });
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The body is the app name, a blank line, the share message, then a store address built
        // from getPackageName, so it matches the installed package.
        String shareBody = getString(R.string.app_name) + "\n\n" + getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        String shareSub = getString(R.string.share_message);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "share app"));
    }

    public void showMessageWarning() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated the same as having no network.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo == null || !networkInfo.isConnected()) {
            FBToast.warningToast(this, "You need to connect to internet !", Toast.LENGTH_LONG);
        }
    }

    private void showRateUsDialog() {
        // Setting the content on each call gives fresh views, so each opening starts from the
        // layout's initial state instead of the last opening's visibility changes.
        myDialog.setContentView(R.layout.custom_dialog_rate);

        RatingBar rBar = myDialog.findViewById(R.id.ratingBar1);
        Button RateButton = myDialog.findViewById(R.id.getRating);
        Button sendFeedBackBtn = myDialog.findViewById(R.id.button_send_feedback);
        EditText editText = myDialog.findViewById(R.id.edit_text_dialog);
        TextView titleFeedBack = myDialog.findViewById(R.id.feedbackTitle);
        TextView titleRateUs = myDialog.findViewById(R.id.title_rate_us_id);
        TextView textSupportUs = myDialog.findViewById(R.id.text_support_us);

        feedback_message = editText.getText().toString();


        RateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a rating of 3.0 the feedback form replaces the rating widgets. At 3.5 or
                // more, the store page opens instead.
                if (rBar.getRating() < 3.5) {
                    editText.setVisibility(View.VISIBLE);
                    titleFeedBack.setVisibility(View.VISIBLE);
                    sendFeedBackBtn.setVisibility(View.VISIBLE);
                    rBar.setVisibility(View.GONE);
                    titleRateUs.setVisibility(View.GONE);
                    textSupportUs.setVisibility(View.GONE);
                    RateButton.setVisibility(View.GONE);

                } else {
                    // to rate us
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        sendFeedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input counts as empty and shows a toast instead of sending.
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(WelcomeMessage.this, "Please write something!", Toast.LENGTH_SHORT).show();

                } else {
                    String Subject = getString(R.string.app_name);
                    feedback_message = editText.getText().toString();


                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, feedback_message);

                    // Limits the send intent to a single mail app package, with the fixed
                    // recipient and the app name as subject.
                    shareIntent.setPackage("com.google.android.gm");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The message/rfc822 type marks the content as an email message for the
                    // chooser.
                    shareIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(shareIntent, "Choose an email client"));
                }
            }
        });

        myDialog.show();
    }


}
