/*
 * Feeds a RecyclerView with DataMoreApp entries, each row showing an icon, a name, a number_k text
 * and an install button. onCreateViewHolder inflates the app_item layout. onBindViewHolder copies
 * one entry's fields into the row, loads the image through Glide and wires the button to
 * getInstall with that entry's package name. getInstall builds a store details intent and launches
 * it only after isAvailable confirms some activity can handle it; otherwise it shows a short info
 * toast.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.DataMoreApp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.bumptech.glide.Glide;
import com.tfb.fbtoast.FBToast;

import java.util.ArrayList;
import java.util.List;

public class AdapterMoreApp extends RecyclerView.Adapter<AdapterMoreApp.myViewHolder> {
    public Context mContext;
    /**
     * Held by reference as passed to the constructor, so getItemCount and onBindViewHolder always
     * read the caller's current list.
     */
    private ArrayList<DataMoreApp> dataList;

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false lets the row use its layout params from the
        // parent while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_item, parent, false);
        return new myViewHolder(view);
    }

    public AdapterMoreApp(Context mContext, ArrayList<DataMoreApp> dataList)
    {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public static class myViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView number_k;
        public Button install;

        public myViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            number_k = view.findViewById(R.id.number_k);
            install = view.findViewById(R.id.install);
        }
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        final DataMoreApp data = dataList.get(position);
        final String moreAppTitle = data.getName();
        final String moreAppDescription = data.getNumber_k();
        final String moreAppAppImage = data.getImage();
        // Holders are recycled, so the click listener set below is replaced on every bind; this
        // keeps it pointing at the entry now shown rather than an earlier one.
        final String moreAppLink = data.getPackage_name();

        holder.name.setText(moreAppTitle);
        holder.number_k.setText(moreAppDescription);
        Glide.with(mContext).load(moreAppAppImage).centerInside().into(holder.icon);

        holder.install.setOnClickListener(v -> getInstall(moreAppLink));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    void getInstall(String link) {
        // The package name is appended as is, without encoding, as the id query parameter of the
        // store details URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
        if (isAvailable(intent)) {
            mContext.startActivity(intent);
        } else {
            FBToast.infoToast(mContext, "There is no app available for this task", Toast.LENGTH_SHORT);
        }
    }

    boolean isAvailable(Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
        // which is what startActivity resolves for an implicit intent. An empty list means
        // startActivity would throw, so the toast is shown instead.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }
}
