/*
 * Drives a RecyclerView of Data items with the item_list_horizontal layout, setting each row's
 * text to the item's title and loading its image URL with Glide. Row clicks go to an optional
 * OnItemClickListener as the adapter position at click time, and only while a listener is set and
 * the holder is bound. Only the image URL and title of each item are read.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.Data;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    Context mContext;
    private ArrayList<Data> horizontalList;

    /**
     * Read on every click rather than captured when a holder is built, so a listener set after the
     * rows exist still receives their clicks.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Inner rather than static so each holder's click handler can reach the adapter's mListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_item_horizontal_list);
            textView = view.findViewById(R.id.text_item_horizontal_list);

            // catch the item position with getAdapterPosition()
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is taken at click time rather than bind time, so a row that
                        // moved after it was bound reports where it is now.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }


    public HorizontalAdapter(Context context, ArrayList<Data> horizontalList) {
        this.mContext = context;
        this.horizontalList = horizontalList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_horizontal, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Data data = horizontalList.get(position);
        final String url= data.getmImageUrl();
        final String title = data.getmTitle();


        holder.textView.setText(title);

        // Glide cancels any earlier request into the same recycled ImageView, so a slow load for a
        // previous item cannot overwrite this one.
        Glide.with(mContext).load(url).centerInside().into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
