/*
 * Checks AdapterTopics in isolation by hosting a two-row list in the launcher activity. The second
 * row must bind its title and receive its image, and a click on it must report position 1 and
 * nothing else.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Adapters.AdapterTopics;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data.Data;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdapterTopics, which no screen of this code uses: rows bind, a click reports its position. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTopicsTest {
    @Test
    public void rowsBindTitleAndImageAndAClickReportsItsPosition() {
        // The launched activity only hosts the list; setContentView below replaces its layout.
        Activity welcome = AppRun.launch().get();
        ArrayList<Data> topics = new ArrayList<>();
        topics.add(new Data("https://guide-content.example/images/tip.png", "First", "one"));
        topics.add(new Data("https://guide-content.example/images/trick.png", "Second", "two"));
        RecyclerView list = new RecyclerView(welcome);
        list.setLayoutManager(new LinearLayoutManager(welcome));
        AdapterTopics adapter = new AdapterTopics(welcome, topics);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        list.setAdapter(adapter);
        welcome.setContentView(list);
        // 100 ms of clock lets layout run so that the row holders exist before they are looked up.
        AppRun.runClock(100);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Second", ((TextView) row.itemView.findViewById(R.id.title_text_topics_list_item)).getText().toString());
        // Glide fills the image from other threads, so waitFor keeps idling the main thread, up to
        // 15 seconds, until a drawable is set.
        AppRun.waitFor("the image", () -> ((ImageView) row.itemView.findViewById(R.id.image_topic_list_item)).getDrawable() != null);
        row.itemView.performClick();
        // Exactly one click was made, on the second row, so the listener must have received only
        // the index 1.
        assertEquals(List.of(1), clicked);
    }
}
