/*
 * Robolectric tests for the about screen, opened from the welcome screen's about button, and for
 * the about section of the main screen. Both check the same sequence: the content starts
 * invisible, then after 4000 ms of clock it is visible, the loading indicator is gone, and version
 * "1.0" shows.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about screen and the about section. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void aboutScreenShowsTheVersionAfterItsWait() {
        Activity welcome = AppRun.welcome();
        welcome.findViewById(R.id.about_button).performClick();
        Activity about = AppRun.follow(welcome);
        // The about screen's action bar must carry the title "about".
        assertEquals("about", ((AppCompatActivity) about).getSupportActionBar().getTitle());
        assertWaitsThenShowsTheVersion(about.getWindow().getDecorView());
    }

    @Test
    public void aboutSectionShowsTheVersionAndBannerAndBackOpensMain() {
        Fragment about = AppRun.section(R.id.nav_about);
        View view = about.requireView();
        // The banner container must hold some view whose text is "Ad".
        assertTrue(AppRun.shows(view.findViewById(R.id.myBanner_id_about), "Ad"));
        assertWaitsThenShowsTheVersion(view);

        // Back from the about section must start MainActivity, read from the next intent the
        // hosting activity asked to start.
        about.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(about.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertWaitsThenShowsTheVersion(View screen) {
        View content = screen.findViewById(R.id.relativeLayout_id_about);
        // Checked before the clock moves, so the content must start hidden, not merely end up
        // shown.
        assertEquals(View.INVISIBLE, content.getVisibility());
        // 4000 ms moves the clock past the screen's wait, in 100 ms steps.
        AppRun.runClock(4000);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_indicator_about).getVisibility());
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.text_id_update_version)).getText().toString());
    }
}
