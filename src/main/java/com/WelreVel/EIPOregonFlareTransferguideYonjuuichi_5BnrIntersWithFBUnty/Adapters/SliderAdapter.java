/*
 * Supplies the pages of a ViewPager2, each showing one slide image loaded with Glide, and opens a
 * slide's link when it is tapped. It keeps the caller's list and grows it in place. When the page
 * two before the end is bound, it posts a task that appends a copy of every slide, doubling the
 * list. With 3 slides, binding position 1 grows the list to 6, and binding position 4 grows it to
 * 12.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.Slideritem;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {
    public Context mContext;
    private List<Slideritem> sliderItems;
    /**
     * Used only to post the doubling task onto the pager's message queue.
     */
    private ViewPager2 viewPager2;

    public SliderAdapter(List<Slideritem> sliderItems, ViewPager2 viewPager2, Context mContext) {
        this.sliderItems = sliderItems;
        this.viewPager2 = viewPager2;
        this.mContext = mContext;
    }

    /**
     * A tap on a slide opens its link. The position is read at click time, as in the other
     * adapters.
     */
    public class SliderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SliderViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_slide);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // ACTION_VIEW hands the link to whatever app handles it. If no app can handle
                    // it, startActivity throws ActivityNotFoundException.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sliderItems.get(position).getLink())));
                }
            });
        }
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.slide_item_container, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        Glide.with(mContext).load(sliderItems.get(position).getImageUrl()).centerInside().into(holder.imageView);
        // When the pager nears the end the slides are added again, so the show goes on past the
        // last one.
        if (position == sliderItems.size() - 2) {
            // The task is posted rather than run here, because RecyclerView rejects data-set
            // changes made while it is binding or laying out.
            viewPager2.post(addSlidesAgain);
        }
    }

    private final Runnable addSlidesAgain = new Runnable() {
        @Override
        public void run() {
            // The copy is a snapshot, so exactly one full set of slides is appended per run.
            sliderItems.addAll(new ArrayList<>(sliderItems));
            // Every page is rebound after the doubling, and rebinding can trigger the next
            // doubling once a page near the new end is bound.
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }
}
