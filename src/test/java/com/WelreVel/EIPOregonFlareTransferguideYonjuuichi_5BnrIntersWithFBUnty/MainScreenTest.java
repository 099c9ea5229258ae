/*
 * Checks the main activity's bottom-bar sections: switching fragments, the Tips list with native
 * ads mixed into the served items, offline retry on Tips and Tricks, and the Tricks list with its
 * banner and native template. newProcess clears the two static native-ad flags on MainActivity
 * before each test. JUnit does not reset statics, so one test's loaded state could otherwise leak
 * into the next. SERVED_TIPS and SERVED_TRICKS are the item counts the assertions expect, and
 * assertAdsAt builds its expected row count from the first.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.DetailsActivityTemp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MainActivity;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.AboutFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.HomeFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.MenuFragment;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment.TricksFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen, its Tips list and its Tricks. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final int SERVED_TIPS = 5;
    private static final int SERVED_TRICKS = 4;

    @Before
    public void newProcess() {
        MainActivity.isAdmobNativeBannerLoaded = false;
        MainActivity.isFbNativeBannerLoaded = false;
    }

    @Test
    public void startOpensTipsAndTheBarShowsEachSection() {
        Fragment tips = AppRun.section(R.id.nav_tips);
        assertTrue(tips instanceof HomeFragment);
        MainActivity main = (MainActivity) tips.requireActivity();
        // Each pair holds a bar item id and the fragment class expected in fragment_container. The
        // ids are boxed, hence the Integer cast below. The order ends on Tips, so the last switch
        // goes back to the start section.
        Object[][] sections = {{R.id.nav_tricks, TricksFragment.class}, {R.id.nav_menu, MenuFragment.class},
                {R.id.nav_about, AboutFragment.class}, {R.id.nav_tips, HomeFragment.class}};
        for (Object[] section : sections) {
            main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId((Integer) section[0]);
            // Fragment transactions commit asynchronously on the main thread, so the clock runs
            // before the container is read.
            AppRun.runClock(100);
            assertEquals(section[1], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
        // Visiting the sections must have set both static flags, which newProcess had cleared.
        assertTrue(MainActivity.isAdmobNativeBannerLoaded);
        assertTrue(MainActivity.isFbNativeBannerLoaded);
    }

    @Test
    public void tipsListTheServedItemsWithTwoNativeAdsRefreshesWithoutDoublingAndOpensDetails() throws Exception {
        Fragment tips = AppRun.section(R.id.nav_tips);
        RecyclerView list = tips.requireView().findViewById(R.id.recycle_view_id);
        // The count is checked only as a lower bound here, because ad rows arrive after the
        // following 1500 ms run.
        AppRun.waitFor("the tips", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= SERVED_TIPS);
        AppRun.runClock(1500);
        // With 5 tips and ads at 2 and 5, the adapter holds 7 rows: tip, tip, ad, tip, tip, ad,
        // tip.
        assertAdsAt(list, 2, 5);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Turn on Wi-Fi on both devices", ((TextView) row.itemView.findViewById(R.id.title_text_topics_list_item)).getText().toString());
        AppRun.waitFor("a tip's image", () -> ((ImageView) row.itemView.findViewById(R.id.image_topic_list_item)).getDrawable() != null);
        assertTrue(AppRun.shows(list.findViewHolderForAdapterPosition(2).itemView, "Native ad 1"));

        SwipeRefreshLayout swipe = tips.requireView().findViewById(R.id.swipe_refresh_layout);
        // The refresh installs a new adapter, so the wait compares it by identity with the old
        // one. The second assertAdsAt then shows that the ads were not inserted twice, which would
        // give 9 rows.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pullDown(swipe);
        AppRun.waitFor("the tips again", () -> list.getAdapter() != before);
        AppRun.runClock(1500);
        assertAdsAt(list, 2, 5);

        // Position 3 holds the third tip, because the ad at 2 shifts every later tip down by one.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent details = shadowOf(tips.requireActivity()).getNextStartedActivity();
        assertEquals(DetailsActivityTemp.class.getName(), details.getComponent().getClassName());
        assertEquals("Check the free storage first", details.getStringExtra("title"));
        assertEquals("https://guide-content.example/images/tip.png", details.getStringExtra("image"));
        assertTrue(details.getStringExtra("text").startsWith("Look at the free space"));
    }

    @Test
    public void offlineTipsAndTricksOfferRetryWhichLoadsOnceBackOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so that it can be restored before Retry. A null active
        // network stands for offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Each row gives, for one section: the bar item, the empty-state text view, the retry
        // button, and the list that fills after a successful retry.
        int[][] screens = {{R.id.nav_tips, R.id.empty_view, R.id.button_retry, R.id.recycle_view_id},
                {R.id.nav_tricks, R.id.empty_view_category, R.id.button_retry_category, R.id.recycle_view_cate_horizontal}};
        for (int[] screen : screens) {
            // The network is dropped before the section opens, so its first load sees no
            // connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            View view = AppRun.section(screen[0]).requireView();
            assertEquals(AppRun.app().getString(R.string.no_internet_connection), ((TextView) view.findViewById(screen[1])).getText().toString());
            View retry = view.findViewById(screen[2]);
            assertEquals(View.VISIBLE, retry.getVisibility());

            shadowOf(connectivity).setActiveNetworkInfo(online);
            retry.performClick();
            // Retry must hide itself at once, before the list has loaded.
            assertEquals(View.GONE, retry.getVisibility());
            RecyclerView list = view.findViewById(screen[3]);
            AppRun.waitFor("the list after Retry", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void tricksListTheServedItemsWithABannerAndTheAdmobNativeTemplate() {
        Fragment tricks = AppRun.section(R.id.nav_tricks);
        View view = tricks.requireView();
        RecyclerView list = view.findViewById(R.id.recycle_view_cate_horizontal);
        AppRun.waitFor("the tricks", () -> list.getAdapter() != null);
        // The Tricks list holds exactly the served count with no ad rows. Its ads sit in the
        // separate banner and template views.
        assertEquals(SERVED_TRICKS, list.getAdapter().getItemCount());
        assertTrue(AppRun.shows(view.findViewById(R.id.myBanner_id_Trick_fragment), "Ad"));
        // The native template fills only after 1500 ms, and linearLayout_id must be visible by
        // then.
        AppRun.runClock(1500);
        assertTrue(AppRun.shows(view.findViewById(R.id.my_template), "Native ad 1"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearLayout_id).getVisibility());

        // With no ad rows in this list, position 1 is simply the second served trick.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Move apps to a new phone", ((TextView) row.itemView.findViewById(R.id.text_item_horizontal_list)).getText().toString());
        AppRun.waitFor("a trick's image", () -> ((ImageView) row.itemView.findViewById(R.id.image_item_horizontal_list)).getDrawable() != null);
        row.itemView.performClick();
        Intent details = shadowOf(tricks.requireActivity()).getNextStartedActivity();
        assertEquals("Move apps to a new phone", details.getStringExtra("title"));
    }

    /** What a pull on the list ends in: the layout calls its refresh listener. */
    private static void pullDown(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // The listener is read from the private mListener field. If the library renames that
        // field, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void assertAdsAt(RecyclerView list, int... adPositions) {
        // The adapter must hold the tips plus one row per ad position. The view type must be 1
        // exactly at the listed positions; with (2, 5), positions 0, 1, 3, 4 and 6 must not be 1.
        assertEquals(SERVED_TIPS + adPositions.length, list.getAdapter().getItemCount());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            boolean ad = false;
            for (int adPosition : adPositions) {
                ad |= adPosition == position;
            }
            assertEquals("ad at " + position, ad, list.getAdapter().getItemViewType(position) == 1);
        }
    }
}
