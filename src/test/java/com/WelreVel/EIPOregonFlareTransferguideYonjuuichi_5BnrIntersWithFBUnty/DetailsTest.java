/*
 * Checks a tip's detail screen: its content, the toolbar menu actions, the settings dialogs and
 * the rate dialog. Every test enters through openFirstTip, which opens the Tips section, waits for
 * the list adapter, clicks row 0 and returns the activity that AppRun.follow gives for that click.
 * menu fires toolbar items by id without opening the overflow. setting and press each run the
 * clock 100 ms after a click, so that dialog work queued on the main thread finishes before the
 * next assertion.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MoreApp;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The details of a tip, opened from the Tips list. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private static Activity openFirstTip() {
        Fragment tips = AppRun.section(R.id.nav_tips);
        RecyclerView list = tips.requireView().findViewById(R.id.recycle_view_id);
        AppRun.waitFor("the tips", () -> list.getAdapter() != null);
        // Row 0 must already have a bound view holder. If the list has not laid out that row,
        // findViewHolderForAdapterPosition returns null and this line throws.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppRun.follow(tips.requireActivity());
    }

    private static void menu(Activity details, int item) {
        ((Toolbar) details.findViewById(R.id.toolbar_id_detail_temp)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void detailsShowTheItemAndTheToolbarMenuSharesOpensMoreAppsAndGoesBack() {
        Activity details = openFirstTip();
        String title = "Turn on Wi-Fi on both devices";
        assertEquals(title, ((TextView) details.findViewById(R.id.text_view_title_detail)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.text_view_text_detail)).getText().toString().startsWith("Both devices"));
        assertEquals(title, ((CollapsingToolbarLayout) details.findViewById(R.id.collapsing)).getTitle().toString());
        ImageView image = details.findViewById(R.id.image_toolbar_temp);
        AppRun.waitFor("the tip's image", () -> image.getDrawable() != null);
        View content = details.findViewById(R.id.relative_layout_detail_activity);
        // The content starts INVISIBLE and must turn VISIBLE only after the clock runs 4000 ms, so
        // the test checks both sides of the delay.
        assertEquals(View.INVISIBLE, content.getVisibility());
        AppRun.runClock(4000);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(AppRun.shows(details.findViewById(R.id.myBanner_id_temp), "Ad"));

        menu(details, R.id.share_single_item);
        // Share starts a chooser, and the shared text lives in the wrapped intent under
        // EXTRA_INTENT. The text must begin with the title, a colon and two newlines, followed by
        // the body.
        String shared = shadowOf(details).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(title + ":\n\nBoth devices"));
        menu(details, R.id.share_app_details_options);
        shared = shadowOf(details).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        // Sharing the app must end with the store path for this package, that is details?id=
        // followed by getPackageName().
        assertTrue(shared.endsWith("details?id=" + details.getPackageName()));
        menu(details, R.id.more_app_details_options);
        assertEquals(MoreApp.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Each ImageButton child of the toolbar is clicked, which reaches the up arrow. After that
        // the screen must be finishing.
        Toolbar toolbar = details.findViewById(R.id.toolbar_id_detail_temp);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(details.isFinishing());
    }

    @Test
    public void settingsSetTheFontSizeKeepTheScreenOnAndOpenFeedback() {
        Activity details = openFirstTip();
        TextView text = details.findViewById(R.id.text_view_text_detail);
        // getTextSize returns pixels, so dividing by scaledDensity gives back sp. For example, 40
        // sp at a scaledDensity of 2 reads as 80 px, and 80 / 2 = 40.
        float sp = details.getResources().getDisplayMetrics().scaledDensity;
        int[] sizes = {14, 20, 30, 40};
        // Each of the four list choices applies its size at once. Pressing the negative button
        // then brings the text back to 20 sp before the next choice is tried.
        for (int choice = 0; choice < sizes.length; choice++) {
            AlertDialog fontSize = setting(details, 0);
            fontSize.getListView().performItemClick(null, choice, 0);
            assertEquals(sizes[choice], text.getTextSize() / sp, 0.01);
            press(fontSize.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertEquals(20, text.getTextSize() / sp, 0.01);
        }

        setting(details, 1);
        // The keep-screen-on dialog is a platform android.app.AlertDialog, not the AppCompat one.
        // setting returns null for it, so the test reads the dialog from ShadowDialog instead.
        android.app.AlertDialog keepOn = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        press(keepOn.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue((details.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        setting(details, 1);
        press(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, details.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setting(details, 2);
        press(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button of the third setting opens a dialog. That dialog's submit button is
        // checked by the shared refuse-then-send routine.
        RateDialog.send(details, ShadowDialog.getLatestDialog(), R.id.button_submit_dialog);
    }

    /** Settings in the toolbar menu, then one of its items; returns the dialog that opens. */
    private static AlertDialog setting(Activity details, int item) {
        menu(details, R.id.action_setting);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getListView().performItemClick(null, item, 0);
        AppRun.runClock(100);
        Object next = ShadowDialog.getLatestDialog();
        assertNotNull(next);
        // Only AppCompat dialogs are returned; any other dialog gives null. The assertNotNull
        // above still proves that some dialog opened.
        return next instanceof AlertDialog ? (AlertDialog) next : null;
    }

    /** A dialog button reports its click through the main thread. */
    private static void press(View button) {
        button.performClick();
        AppRun.runClock(100);
    }

    @Test
    public void rateUsDialog() {
        Activity details = openFirstTip();
        // The rate item is fired through the same menu helper, so RateDialog.check can reopen it
        // once for each rating it tries.
        RateDialog.check(details, () -> menu(details, R.id.rate_app_details_options));
    }
}
