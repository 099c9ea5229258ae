/*
 * Fetches a JSON document with Volley, turns each entry of its content_app array into a
 * DataMoreApp, and sets AdapterMoreApp on the list once every entry has parsed. The URL goes
 * through CryptUtil only when JsonUrl.useCRYPTDATA is true. Network and parse failures are only
 * printed and leave the list without an adapter. Each screen owns its request queue from onCreate
 * to onDestroy.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters.AdapterMoreApp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.DataMoreApp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.CryptUtil;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the apps of more_apps.json, each with its icon, name, number and an Install button.
 */
public class MoreApp extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private ArrayList<DataMoreApp> dataList;
    private RequestQueue mRequestQueue;
    /**
     * Holds the URL that getUrlJson returns. If the decoding call throws, the field keeps its
     * previous value, which is null on the first call.
     */
    private String holderDecryptMoreApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        mRecyclerView = findViewById(R.id.recycle_view_more_app);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        // The queue must exist before ParseJson runs, because ParseJson adds its request to it at
        // once.
        mRequestQueue = Volley.newRequestQueue(this);
        ParseJson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each onCreate makes its own request queue; its threads end with the screen.
        mRequestQueue.stop();
    }

    private String getUrlJson() {
        // With JsonUrl.useCRYPTDATA false, as JsonUrl sets it, the plain branch runs and the URL
        // is used as written.
        if (JsonUrl.useCRYPTDATA) {
            try {
                holderDecryptMoreApp = CryptUtil.getStrings("https://app-content.example/Apps/Shareit41/JsonFiles/more_apps.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holderDecryptMoreApp = "https://app-content.example/Apps/Shareit41/JsonFiles/more_apps.json";
        }
        return holderDecryptMoreApp;
    }

    /**
     * Expects a "content_app" array of objects with "image", "name", "number_k" and
     * "package_name" strings, like the other content files.
     */
    private void ParseJson() {
        // A null request body with GET sends no body. Volley delivers both listeners on the main
        // thread, so the response code can touch mRecyclerView directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getUrlJson(), null, response -> {
            try {
                // Any missing key or wrong type throws JSONException and aborts the whole loop.
                // For example, if the third entry lacks "name", two rows are already in dataList
                // but the adapter is never set, so nothing shows.
                JSONArray jsonArray = response.getJSONArray("content_app");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject app = jsonArray.getJSONObject(i);
                    dataList.add(new DataMoreApp(app.getString("image"), app.getString("name"),
                            app.getString("number_k"), app.getString("package_name")));
                }
                // The adapter is set once, after the loop. Until then the list shows no rows.
                mRecyclerView.setAdapter(new AdapterMoreApp(this, dataList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
        mRequestQueue.add(request);
    }
}
