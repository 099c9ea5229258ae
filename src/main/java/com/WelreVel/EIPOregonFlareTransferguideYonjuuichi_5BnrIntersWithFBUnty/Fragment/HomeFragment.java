/*
 * Shows a list of entries fetched as JSON, with native ads mixed in, and opens a details screen
 * when an entry is tapped. onCreateView finds the views, creates a request queue and calls
 * checkConnection. When online, checkConnection shows a loader and starts the content request and
 * the ad load side by side; whichever finishes last calls insertAdsInMenuItems. mRecyclerViewItems
 * is shared by the adapter, the click handler and the ad insertion, and it holds Data entries
 * alongside UnifiedNativeAd objects. A swipe refresh cancels pending requests, empties the list
 * and starts a new load.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.DetailsActivityTemp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters.Adapter;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.Data;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.CryptUtil;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements Adapter.OnItemClickListener {

    private View view;

    private RecyclerView mRecyclerView;
    Adapter mAdapter;
    /**
     * Holds Data entries and UnifiedNativeAd objects in display order, so an inserted ad shifts
     * the positions of the entries after it.
     */
    private List<Object> mRecyclerViewItems;
    private RequestQueue mRequestQueue;
    private TextView mEmptyStateTextView;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    AllianceLoader allianceLoader;
    private Button retryButton;
    LinearLayout containerLL;

    //json url
    public String holderDecryptTips;

    //Admob ads
    AdsClass adsClass;
    private String nativeId;
    /**
     * Replaced on every load. The content response reads isLoading() from it, which works because
     * Volley delivers responses on the main thread, after checkConnection has already called
     * loadNativeAds.
     */
    private AdLoader adLoader;
    /**
     * Ads from the current load only. A refresh starts a new list and clears mRecyclerViewItems, so
     * that old ads, even those of a load still running, are not inserted again.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);

        // admob Native Value
        adsClass = (AdsClass) getActivity().getApplicationContext();
        // The application object must be an AdsClass or the cast above throws; it supplies the ad
        // unit values.
        nativeId = adsClass.getNativeAdmobValue();

        initViews();
        // Created before checkConnection because both the offline branch and the response callback
        // use it.
        mRecyclerViewItems = new ArrayList<>();
        // One queue per view; onDestroyView stops it.
        mRequestQueue = Volley.newRequestQueue(getContext());
        checkConnection();
        swipeRefreshLayout();

        return view;
    }

    public void initViews() {
        mRecyclerView = view.findViewById(R.id.recycle_view_id);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mEmptyStateTextView = view.findViewById(R.id.empty_view);
        containerLL = view.findViewById(R.id.container_id);
        retryButton = view.findViewById(R.id.button_retry);
    }


    public void swipeRefreshLayout() {
        // A pull-to-refresh runs a full reload through checkConnection, the same path as the first
        // load.
        mySwipeRefreshLayout.setOnRefreshListener(() -> {
            // Removes the previous loader view, cancels a content request still in flight and
            // drops old entries and ads before reloading, so only the new response is listed.
            mRequestQueue.cancelAll(request -> true);
            containerLL.removeAllViews();
            mRecyclerViewItems.clear();
            // Assigns a new list rather than clearing the old one, so callbacks of the previous ad
            // load, which still hold the old list as their batch, find batch != mNativeAds and
            // insert nothing.
            mNativeAds = new ArrayList<>();
            checkConnection();
            // the adapter only exists once the content has been loaded
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The swipe spinner is hidden at once; the loader in containerLL shows progress
            // instead.
            mySwipeRefreshLayout.setRefreshing(false);

        });
    }

    // Aliance Loader
    public void alienceProgress() {

        if (getContext() != null) {
            // The loader is built only when the fragment has a context, using the colours from
            // resources.
            allianceLoader = new AllianceLoader(getContext(),28 ,3,true,
                    6, ContextCompat.getColor(getContext(), R.color.red),
                    ContextCompat.getColor(getContext(), R.color.amber),
                    ContextCompat.getColor(getContext(), R.color.green)
            );
        }
        allianceLoader.setAnimDuration(500);
        // Each call adds another loader view, so the refresh and retry paths call removeAllViews
        // first.
        containerLL.addView(allianceLoader);

        //set handler for 10 seconds after make it disappear
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                 // The delayed task keeps no link to the load that posted it, so it hides the
                 // container 10 s after this call, whatever state the screen is in by then.
                 containerLL.setVisibility(View.INVISIBLE);
            }
        }, 10000);
    }

    //check internet
    private void checkConnection() {
        // Made visible before the loader is added, because an earlier load or the 10 s timer may
        // have hidden it.
        containerLL.setVisibility(View.VISIBLE);
        alienceProgress();
        retryButton.setVisibility(View.GONE);
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays null when there is no connectivity service or no active network, and both cases
        // take the offline branch.
        NetworkInfo active = null;
        if (connectivityManager != null) {
            active = connectivityManager.getActiveNetworkInfo();
        }
        //if there is a connection with internet display card view and parse
        if (active != null && active.isConnected()) {
            // Content and ads load at the same time; which one finishes last decides where the ads
            // get inserted.
            ParseJson();
            loadNativeAds();
            mEmptyStateTextView.setText(null);

            //if not disable animation and clear list view
        } else {
            // Offline: hides the loader, empties the list and offers a Retry that runs the whole
            // check again.
            containerLL.setVisibility(View.INVISIBLE);
            mRecyclerViewItems.clear();
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    containerLL.removeAllViews();
                    checkConnection();
                    // Also calls the application object's onCreate again before retrying.
                    adsClass.onCreate();
                }
            });
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
    }

    /**
     * JsonUrl.useCRYPTDATA decides whether the string goes through CryptUtil.getStrings. If that
     * throws, holderDecryptTips keeps its earlier value, which is null on the first call.
     */
    private String getUrlJson() {
        if (JsonUrl.useCRYPTDATA) {
            try {
                holderDecryptTips = CryptUtil.getStrings("https://guide-content.example/Apps/Shareit41/JsonFiles/content_Tips.json");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holderDecryptTips = "https://guide-content.example/Apps/Shareit41/JsonFiles/content_Tips.json";
        }


        return holderDecryptTips;
    }


    private void ParseJson() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getUrlJson(),
                null, response -> {
            try {
                // The response needs a top-level "content_app" array of objects with "title",
                // "image" and "text". A missing key throws JSONException into the catch below:
                // entries added before it stay in the list, but no adapter is set.
                JSONArray jsonArray = response.getJSONArray("content_app");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject content_app = jsonArray.getJSONObject(i);
                    String title = content_app.getString("title");
                    String url = content_app.getString("image");
                    String text = content_app.getString("text");

                    // Data takes the image URL first, then the title, then the text.
                    mRecyclerViewItems.add(new Data(url, title, text));
                    //turn off animation when loading int the list view
                    containerLL.setVisibility(View.INVISIBLE);
                }
                // A new adapter is built on each response and is bound to the shared list.
                mAdapter = new Adapter(getActivity(), mRecyclerViewItems);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(HomeFragment.this);
                // Ads that finished loading before the entries could not be inserted then.
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // A failed or timed-out request shows the no-connection text and a Retry that asks for
            // the content again.
            error.printStackTrace();
            containerLL.setVisibility(View.INVISIBLE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
            retryButton.setVisibility(View.VISIBLE);
            // The Retry here asks only for the content again. It does not reload ads or show the
            // loader.
            retryButton.setOnClickListener(v -> {
                retryButton.setVisibility(View.GONE);
                mEmptyStateTextView.setText(null);
                ParseJson();
            });
        });
        mRequestQueue.add(request);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view makes its own request queue in onCreateView; its threads end with the view.
        mRequestQueue.stop();
    }

    @Override
    public void onItemClick(int position) {
        Intent detailsActivity = new Intent(getContext(),DetailsActivityTemp.class);
        // Casts the row to Data, so it relies on the tapped position holding an entry and not an
        // ad.
        Data clickItem = (Data) mRecyclerViewItems.get(position);
        detailsActivity.putExtra("image", clickItem.getmImageUrl());
        detailsActivity.putExtra("title", clickItem.getmTitle());
        detailsActivity.putExtra("text", clickItem.getMtext());
        startActivity(detailsActivity);
    }


    private void insertAdsInMenuItems() {
        // With no ads, the list and the adapter are left as they are.
        if (mNativeAds.size() <= 0) {
            return;
        }
        try {
            // Spreads the ads evenly. With 10 entries and 2 ads, offset = 10/2 + 1 = 6, so the
            // first ad goes to index 2 and the second to index 8 of the list that now has 11
            // items.
            int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
              int index = 2;
            for (UnifiedNativeAd ad : mNativeAds) {
                // With 1 entry and 2 ads, index 2 is past the end of the list, so add throws. The
                // catch logs it, and the adapter is not notified.
                mRecyclerViewItems.add(index, ad);
                index = index + offset;
            }
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log.d("jenos", "insertAdsInMenuItems: Native not replace correct:" + e);
        }
    }

    /**
     * Both callbacks insert only once isLoading() is false, so insertion runs once after the whole
     * batch, whether the last ad loaded or failed. A batch that ends before the entries arrive is
     * inserted by the content callback. Callbacks of a load that a refresh replaced do nothing.
     */
    private void loadNativeAds() {
        // Records which list this load belongs to, so its callbacks can tell when a refresh has
        // replaced it.
        List<UnifiedNativeAd> batch = mNativeAds;

        // The ad unit is read from the application object on each load, and two ads are requested.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), adsClass.getNativeAdmobValue());
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        batch.add(unifiedNativeAd);
                        if (batch == mNativeAds && !adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        if (batch == mNativeAds && !adLoader.isLoading()) {
                             insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);

    }


}
