/*
 * Fetches a JSON list of entries with Volley, shows them in a horizontal RecyclerView and opens a
 * detail screen for a tapped entry, while also filling a banner slot and a native ad slot.
 * onCreateView reads ad unit values from the application object, picks a banner source, looks up
 * the views and then calls CheckConnection. CheckConnection starts a loader animation and then
 * does one of two things: it requests the JSON and a native ad, or it shows the no-connection text
 * with a Retry button. ParseJsonHorizontalList appends each parsed entry to horizontalList, the
 * same list that onItemClick indexes by adapter position, so the two stay in step. Each view
 * creates its own request queue, which onDestroyView stops.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.DetailsActivityTemp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MainActivity;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters.HorizontalAdapter;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.Data;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.CryptUtil;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with HorizontalAdapter as the click listener, so taps on list items arrive in
 * onItemClick.
 */
public class TricksFragment extends Fragment implements HorizontalAdapter.OnItemClickListener {
    private final String TAG = TricksFragment.class.getSimpleName();

    private RequestQueue mRequestQueue;
    private TextView mEmptyStateTextView;
    /**
     * Shared by the parser, the adapter and onItemClick; the adapter receives this same list
     * object, so adapter positions map directly to indexes here.
     */
    private ArrayList<Data> horizontalList;
    private LinearLayout linearLayout;
    private Button retryButton;
    private HorizontalAdapter horizontalAdapter;
    private RecyclerView HorizontalRecyclerView;
    LinearLayout containerLL;
    AllianceLoader allianceLoader;
    View view;
    /**
     * Holds the URL last built by getUrlJson; if decryption throws, the field keeps its earlier
     * value, which is null on the first call.
     */
    private String holderDecryptTricks;

    // for ads
    private AdsClass adsClass;
    private RelativeLayout myBanner;
    /**
     * Ad unit identifiers read in onCreateView before CheckConnection runs, so they are set by the
     * time either native ad loader uses them.
     */
    public String fbNativeValue, admobNativeValue;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    AdLoader adLoader;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tricks_fragment, container, false);

        // The cast requires the application class to be AdsClass; with any other Application
        // subclass this throws ClassCastException.
        adsClass = (AdsClass) getActivity().getApplicationContext();

        // native ads call
        fbNativeValue = adsClass.getNativeFbValue();
        admobNativeValue = adsClass.getNativeAdmobValue();

        //declare banner
        myBanner = view.findViewById(R.id.myBanner_id_Trick_fragment);
        // Sets the Unity listener before either banner method can call UnityBanners.loadBanner, so
        // a loaded Unity banner has somewhere to go.
        setupListenerBannerUnity();
        // With the flag clear, the order is AdMob, then Facebook, then Unity; with it set,
        // showBannerAdsV2 skips AdMob and tries only Facebook, then Unity.
        if (!adsClass.STOP_SHOWING_BANNER_ADMOB) {
            showBannerAds();
        } else {
            showBannerAdsV2();
        }

        horizontalList = new ArrayList<>();

        // set up list of horizontal List
        mRequestQueue = Volley.newRequestQueue(getContext());
        mEmptyStateTextView = view.findViewById(R.id.empty_view_category);
        containerLL = view.findViewById(R.id.container_id_category);
        retryButton = view.findViewById(R.id.button_retry_category);
        linearLayout = view.findViewById(R.id.linearLayout_id);

        initHorizontalRecyclerView();
        CheckConnection();

        return view;
    }

    private void setupListenerBannerUnity() {
        UnityBanners.destroy();

        UnityBanners.setBannerListener(new IUnityBannerListener() {
            // The parameter view shadows the field, so the container is found through
            // TricksFragment.this.view; removing first keeps a banner view already in this
            // container from being added twice, which addView rejects for a child that still has a
            // parent.
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                // hiển thị nội dung trong view
                ((ViewGroup) TricksFragment.this.view.findViewById(R.id.myBanner_id_Trick_fragment)).removeView(view);
                ((ViewGroup) TricksFragment.this.view.findViewById(R.id.myBanner_id_Trick_fragment)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {
                Log.d("jenosTag", "onUnityBannerUnloaded: banner is loaded");
            }

            @Override
            public void onUnityBannerShow(String s) {
                Log.d("jenosTag", "onUnityBannerShow: banner is show");

            }

            @Override
            public void onUnityBannerClick(String s) {
                Log.d("jenosTag", "onUnityBannerClick: banner is clicked");

            }

            @Override
            public void onUnityBannerHide(String s) {
                Log.d("jenosTag", "onUnityBannerHide: banner is hide");

            }

            @Override
            public void onUnityBannerError(String s) {
                Log.d("jenosTag", "onUnityBannerError: banner is erro" + s);

            }
        });
    }

    /**
     * Shows the first banner source available: for example, with AdMob not loaded and Facebook
     * loaded, the Facebook banner goes into myBanner and Unity is not asked.
     */
    public void showBannerAds() {
        if (adsClass.isAdmobBannerLoaded) {
            adsClass.showAdmobBanner(myBanner);
            Log.d("jenosTag", " Banner ads of admob is showing ");
        } else {
            // Inside this else branch the AdMob flag is already false, so in practice only the
            // Facebook flag decides.
            if (adsClass.isAdmobBannerLoaded == false && adsClass.isFacebookBannerLoaded == true) {
                adsClass.showFbBanner(myBanner);
                Log.d("jenosTag", " Banner ads of facebook is showing ");
            } else {
                // Unity is requested only when its placement reports ready; otherwise no banner is
                // shown and the case is only logged.
                if (UnityAds.isReady(JsonUrl.bannerAdPlacement)) {
                    UnityBanners.loadBanner(getActivity(), JsonUrl.bannerAdPlacement);
                    Log.d("jenosTag", "Banner Ads of unity is showing ");

                } else {
                    Log.d("jenosTag", "there's no Banner Ads of admob,Facebook or unity ");

                }
            }

        }
    }

    /**
     * Acts only while STOP_SHOWING_BANNER_ADMOB is set; onCreateView calls it only in that case,
     * so the outer else branch only logs.
     */
    public void showBannerAdsV2() {
        if (adsClass.STOP_SHOWING_BANNER_ADMOB == true) {
            if (adsClass.isFacebookBannerLoaded) {
                adsClass.showFbBanner(myBanner);
                Log.d("jenosTag", "Admob banner has reach limit click Banner so ads of facebook is showing ");

            } else {
                if (UnityAds.isReady(JsonUrl.bannerAdPlacement)) {
                    UnityBanners.loadBanner(getActivity(), JsonUrl.bannerAdPlacement);
                    Log.d("jenosTag", "Admob banner has reach limit click Banner Ads of unity is showing ");

                } else {
                    Log.d("jenosTag", "there's no Banner Ads of admob,Facebook or unity ");

                }
            }
        } else {
            Log.d("jenosTag", "Banner of Admob must be shown because it didn't reach the limit click yet!");

        }


    }

    /**
     * Loads a Facebook native banner with fbNativeValue; the result is placed only through
     * onAdLoaded, and load errors are ignored, so the container stays as inflated.
     */
    private void loadFbNativeBanner() {
        nativeBannerAd = new NativeBannerAd(getContext(), fbNativeValue);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Native ad failed to load
                            }

                            // Drops callbacks for any ad other than the one now in the field; if
                            // this method runs again and replaces nativeBannerAd, the earlier ad's
                            // load is ignored.
                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                if (nativeBannerAd == null || nativeBannerAd != ad) {
                                    return;
                                }
                                // Inflate Native Banner Ad into Container
                                inflateAd(nativeBannerAd);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                        .build());
    }

    /**
     * Builds the native banner UI inside native_banner_ad_container and binds the ad to it;
     * unregisterView runs first so any earlier view binding of this ad is released before the new
     * registration.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is given the ad and the outer layout; clearing the choices container
        // first means only one options view is shown in it.
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Requests one AdMob native ad with admobNativeValue; a loaded ad is shown in the
     * TemplateView, and a failure empties and hides linearLayout so the ad slot takes no space.
     */
    private void setupAdmobNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), admobNativeValue);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template is looked up when the ad arrives, from the fragment's root view.
                TemplateView template = view.findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Runs both on first display and from the offline Retry button: it resets visibility, adds a
     * loader and then branches on whether a connected network is active.
     */
    private void CheckConnection() {
        //check whether the android device connect to the Internet
        linearLayout.setVisibility(View.VISIBLE);
        containerLL.setVisibility(View.VISIBLE);
        alienceProgress();
        retryButton.setVisibility(View.GONE);

        // A null ConnectivityManager leaves networkInfo null, which takes the offline branch
        // below.
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }

        if (networkInfo != null && networkInfo.isConnected()) {
            ParseJsonHorizontalList();

            // for Native Banner ads
            try {
                // Static flags on MainActivity choose the native source, AdMob first. The Facebook
                // path hides linearLayout because its ad goes into a separate container. Any
                // exception from ad setup is swallowed, so the content request already sent is
                // unaffected.
                if (MainActivity.isAdmobNativeBannerLoaded) {
                    setupAdmobNativeAds();
                } else if (MainActivity.isFbNativeBannerLoaded) {
                    linearLayout.setVisibility(View.GONE);
                    loadFbNativeBanner();
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            // Clears any no-connection text left from an earlier offline attempt.
            mEmptyStateTextView.setText(null);
        } else {
            // Hides the loader container at once, since no request will be made.
            containerLL.setVisibility(View.INVISIBLE);

            //Clear the list to avoid to stack up data when we refresh data
            horizontalList.clear();

            linearLayout.setVisibility(View.GONE);
            // if not, display the retry approach
            retryButton.setVisibility(View.VISIBLE);
            // The Retry handler removes the old loader from containerLL before CheckConnection
            // adds a new one, so loaders do not pile up across retries; it then re-runs
            // AdsClass.onCreate and shows the AdMob banner.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    containerLL.removeAllViews();
                    linearLayout.setVisibility(View.VISIBLE);
                    CheckConnection();

                    //retry show banner again
                    adsClass.onCreate();
                    adsClass.showAdmobBanner(myBanner);

                }
            });

            // Set empty state text to display "No Internet connection found"
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }

    }

    /**
     * Returns the content URL: when JsonUrl.useCRYPTDATA is set, the stored string goes through
     * CryptUtil.getStrings, and otherwise a plain string is used. The two branches point at
     * different addresses, and an exception in the first leaves the previous value in place.
     */
    private String getUrlJson() {
        // get Json url for this fragment
        if (JsonUrl.useCRYPTDATA) {
            try {
                holderDecryptTricks = CryptUtil.getStrings("https://guide-content.example/Apps/Shareit41/JsonFiles/content_Tips.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holderDecryptTricks = "https://guide-content.example/Apps/Shareit41/JsonFiles/content_Tricks.json";
        }
        return holderDecryptTricks;
    }

    /**
     * Queues a GET for the content URL and fills the list on success. The response must hold an
     * array named content_app whose objects each have title, image and text. A missing key throws
     * JSONException, which ends the loop; entries added before it stay in the list, but no adapter
     * is set.
     */
    private void ParseJsonHorizontalList() {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getUrlJson(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONArray jsonArray = response.getJSONArray("content_app");

                            // For an array of three objects, three Data entries are appended in
                            // order, then one adapter is made over all of them.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject horizontal = jsonArray.getJSONObject(i);

                                String title = horizontal.getString("title");
                                String imageUrl = horizontal.getString("image");
                                String text = horizontal.getString("text");

                                horizontalList.add(new Data(imageUrl, title, text));

                                // Hides the loader as soon as one entry is parsed; with an empty
                                // array this never runs, so the loader stays until the ten-second
                                // timeout and the adapter is set on an empty list.
                                containerLL.setVisibility(View.INVISIBLE);
                            }

                            // A new adapter is created per response, over the shared list, and
                            // this fragment is registered again as its click listener.
                            horizontalAdapter = new HorizontalAdapter(getActivity(), horizontalList);
                            HorizontalRecyclerView.setAdapter(horizontalAdapter);
                            horizontalAdapter.setOnItemClickListener(TricksFragment.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed or timed-out request shows the no-connection text and a Retry that asks
                // for the content again.
                error.printStackTrace();
                // The loader is hidden at once instead of waiting for the ten-second timeout.
                containerLL.setVisibility(View.INVISIBLE);
                mEmptyStateTextView.setText(R.string.no_internet_connection);
                retryButton.setVisibility(View.VISIBLE);
                // This Retry re-sends only the content request: it shows no loader, asks for no
                // ads and leaves the list as it was, which is empty after a failed request.
                retryButton.setOnClickListener(v -> {
                    retryButton.setVisibility(View.GONE);
                    mEmptyStateTextView.setText(null);
                    ParseJsonHorizontalList();
                });
            }
        });

        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so they can touch views directly.
        mRequestQueue.add(request);

    }

    /**
     * Gives the RecyclerView a horizontal, non-reversed layout manager; onCreateView calls this
     * before CheckConnection, so the layout manager is set before any response attaches an
     * adapter.
     */
    private void initHorizontalRecyclerView() {
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        HorizontalRecyclerView = view.findViewById(R.id.recycle_view_cate_horizontal);
        HorizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
    }

    /**
     * Adds a new animated loader to containerLL on each call; callers that run it again must
     * remove the old one, as the offline Retry handler does.
     */
    public void alienceProgress() {

        allianceLoader = new AllianceLoader(getContext(), 28, 3, true, 6,
                ContextCompat.getColor(getContext(), R.color.red),
                ContextCompat.getColor(getContext(), R.color.amber),
                ContextCompat.getColor(getContext(), R.color.green));

        //you can modify animation duration
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);

        // hide the loader after a timeout
        final Handler handler = new Handler();
        // After 10000 ms containerLL is hidden whether or not loading has finished; the Handler is
        // made on the calling thread, the main thread here, so the hide runs there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //this block of code will be executed if your progress will be timeout
                containerLL.setVisibility(View.INVISIBLE);
            }
        }, 10000); // set the max delay time of your ProgressBar

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own request queue in onCreateView; its threads end with the view.
        mRequestQueue.stop();
    }

    /**
     * Uses the clicked position as an index into horizontalList. It passes image URL, title and
     * text as extras under the keys image, title and text, which DetailsActivityTemp must read
     * with the same keys.
     */
    @Override
    public void onItemClick(int position) {

        Intent detailIntent = new Intent(getContext(), DetailsActivityTemp.class);
        Data clickedItem = horizontalList.get(position);

        detailIntent.putExtra("image", clickedItem.getmImageUrl());
        detailIntent.putExtra("title", clickedItem.getmTitle());
        detailIntent.putExtra("text", clickedItem.getMtext());
        startActivity(detailIntent);
    }


}
