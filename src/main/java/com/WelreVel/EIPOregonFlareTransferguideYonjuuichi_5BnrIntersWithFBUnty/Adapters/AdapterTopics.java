/*
 * Binds a list of Data items to rows of the item_list_topics layout, each showing the item's title
 * and its image loaded with Glide. Clicks are reported only as an adapter position through the
 * optional OnItemClickListener, so the caller must look the item up in its own list. The listener
 * can be set at any time, because each click reads mListener when it happens. While mListener is
 * null, clicks are ignored.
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

public class AdapterTopics extends RecyclerView.Adapter<AdapterTopics.myViewHolder> {
    private OnItemClickListener mListener;
    public Context mContext;
    private ArrayList<Data> dataList;

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_topics, parent, false);
        return new myViewHolder(view);
    }

    public AdapterTopics(Context mContext, ArrayList<Data> dataList)
    {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    /**
     * Declared as an inner, non-static class so the click handler can read the adapter's current
     * mListener.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTitle;

        public myViewHolder(View view) {
            super(view);

            mImageView = view.findViewById(R.id.image_topic_list_item);
            mTitle = view.findViewById(R.id.title_text_topics_list_item);
            // catch the item position with getAdapterPosition()
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION comes back when the holder is no longer bound to an item,
                        // such as during a removal or before the next layout pass; such clicks are
                        // dropped rather than sent with an invalid index.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, final int position) {
        final Data data = dataList.get(position);
        final String url= data.getmImageUrl();
        final String title = data.getmTitle();


        holder.mTitle.setText(title);

        // centerInside scales the image down to fit within the view without cropping and keeps its
        // aspect ratio.
        Glide.with(mContext).load(url).centerInside().into(holder.mImageView);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
