/*
 * Backs a RecyclerView whose items mix Data objects and UnifiedNativeAd objects. The view type is
 * chosen per position by the item's class. Ad rows get a TemplateView built in code; Data rows
 * inflate item_list_topics and load their image with Glide. Click positions are indexes into the
 * mixed list, ad rows included, so a caller must read the item at that index rather than count
 * Data rows only.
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
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/**
 * The Tips list: Data rows bound like AdapterTopics, and native ad rows in a TemplateView among
 * them. Only Data rows report item clicks.
 */
public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    private OnItemClickListener mListener;
    public Context mContext;
    /**
     * The constructor keeps the caller's list itself. Later changes to it show only after the
     * caller notifies the adapter.
     */
    private List<Object> mRecyclerViewItems;

    public Adapter(Context mContext, List<Object> mRecyclerViewItems) {
        this.mContext = mContext;
        this.mRecyclerViewItems = mRecyclerViewItems;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTitle;

        public myViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_topic_list_item);
            mTitle = view.findViewById(R.id.title_text_topics_list_item);
            // The position is read at click time, so a row that moved since binding reports its
            // current index. NO_POSITION, seen while the list is updating, is dropped.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Everything that is not a UnifiedNativeAd counts as a Data row. An item of any other
        // class would throw ClassCastException at the cast in onBindViewHolder.
        return mRecyclerViewItems.get(position) instanceof UnifiedNativeAd ? NATIVE_AD_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            // ViewHolder is abstract, hence the empty anonymous subclass. The TemplateView is
            // built from the context alone, without the parent, so it gets no layout params from
            // it.
            return new RecyclerView.ViewHolder(new TemplateView(mContext)) {
            };
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_topics, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mRecyclerViewItems.get(position);
        // Ad rows return early, so the Data cast below only sees non-ad items.
        if (item instanceof UnifiedNativeAd) {
            ((TemplateView) holder.itemView).setNativeAd((UnifiedNativeAd) item);
            return;
        }
        Data data = (Data) item;
        ((myViewHolder) holder).mTitle.setText(data.getmTitle());
        // Glide loads the image off the main thread and fills the ImageView later, scaled with
        // centerInside.
        Glide.with(mContext).load(data.getmImageUrl()).centerInside().into(((myViewHolder) holder).mImageView);
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }
}
