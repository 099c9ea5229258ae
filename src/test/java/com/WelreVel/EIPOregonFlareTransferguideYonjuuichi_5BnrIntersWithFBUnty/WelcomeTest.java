/*
 * Robolectric tests that start the welcome activity through AppRun, move time forward with its
 * clock helper, and read views, dialogs, toasts and started intents through Robolectric shadows.
 * The first test follows the startup timeline from the loading dialog to the start button, banner
 * and message holder. The others cover the offline toast, the slider, the buttons and the rate
 * dialog, which is handed to RateDialog.check.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.AboutActivity;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welcome screen, the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Test
    public void loadingDialogThenFadingTextThenStartButtonAndBanner() {
        // The dialog and views are read before any clock time runs, so these checks pin the state
        // right after launch.
        Activity welcome = AppRun.launch().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.relative_holder_w_message).getVisibility());
        TextView fading = welcome.findViewById(R.id.fading_text_view);
        assertEquals("welcome", fading.getText().toString());
        // After waitForSettings, ten 100 ms steps must show exactly "welcome" and the empty text;
        // a third text, or a missing one, fails the set comparison.
        AppRun.waitForSettings();
        Set<String> shown = new HashSet<>();
        for (int step = 0; step < 10; step++) {
            AppRun.runClock(100);
            shown.add(fading.getText().toString());
        }
        assertEquals(Set.of("welcome", ""), shown);

        // Another 1400 ms, 2.4 s after sampling began, must reveal the start button and hide the
        // fading text; 2000 ms more must close the loading dialog.
        AppRun.runClock(1400);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.button_start_MainActivity).getVisibility());
        assertEquals(View.INVISIBLE, fading.getVisibility());
        assertTrue(AppRun.shows(welcome.findViewById(R.id.myBanner_id_welcome_activity), "Ad"));
        AppRun.runClock(2000);
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.relative_holder_w_message).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheWelcomeWarns() {
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is the shadow's form of no connection, and it is set before
        // welcome() so the activity starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun.welcome();
        assertEquals("You need to connect to internet !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sliderShowsTheServedSlidesGoesOnPastTheLastAndOpensALink() {
        Activity welcome = AppRun.welcome();
        ViewPager2 slider = welcome.findViewById(R.id.viewPagerImageSlider);
        assertTrue(slider.getAdapter().getItemCount() >= 3);
        // Four 3000 ms periods must move the slider to item 3 or later while staying below the
        // item count, so the adapter holds more positions than the three slides required above.
        AppRun.runClock(4 * 3000);
        assertTrue(slider.getCurrentItem() >= 3);
        assertTrue(slider.getAdapter().getItemCount() > slider.getCurrentItem());

        RecyclerView pages = (RecyclerView) slider.getChildAt(0);
        // ViewPager2 keeps its pages in its first child, a RecyclerView; rounding down to a
        // multiple of three, item 4 gives 3 and item 7 gives 6, and that page must open the
        // /slides/1 link.
        pages.findViewHolderForAdapterPosition(slider.getCurrentItem() / 3 * 3).itemView.performClick();
        Intent link = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/slides/1", link.getDataString());
    }

    @Test
    public void buttonsShowHideTheRowAndOpenMainAboutAndShare() {
        Activity welcome = AppRun.welcome();
        View row = welcome.findViewById(R.id.linearLayout_welcome_message);
        View arrow = welcome.findViewById(R.id.image_drop_down_arrow);
        arrow.performClick();
        assertEquals(View.VISIBLE, row.getVisibility());
        arrow.performClick();
        assertEquals(View.INVISIBLE, row.getVisibility());

        welcome.findViewById(R.id.button_start_MainActivity).performClick();
        // getNextStartedActivity takes each started intent off the shadow's queue, so each check
        // reads only the intent its own click started.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.about_button).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.share_button).performClick();
        // Share goes through a chooser, so the text sits in the intent under EXTRA_INTENT: app
        // name, blank line, share message, newline, then the store link for this package.
        String text = shadowOf(welcome).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(welcome.getString(R.string.app_name) + "\n\n" + welcome.getString(R.string.share_message)
                + "\nhttps://play.google.com/store/apps/details?id=" + welcome.getPackageName(), text);
    }

    @Test
    public void rateUsDialog() {
        Activity welcome = AppRun.welcome();
        // The rate-button click is passed as a callback, so RateDialog.check chooses when it
        // happens.
        RateDialog.check(welcome, () -> welcome.findViewById(R.id.rate_button).performClick());
    }
}
