/*
 * Opens the more-apps activity from the menu row and checks the list of three served apps, the
 * second row's name, install count and icon, and the install button in two setups. When no
 * activity can handle the store link, install shows a toast and starts nothing. Once a ResolveInfo
 * for that exact ACTION_VIEW link is registered with the shadow package manager, the same click
 * starts an intent carrying the store URI.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The more-apps screen, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    @Test
    public void listsTheServedAppsAndInstallOpensTheStorePageOrWarns() {
        Fragment menu = AppRun.section(R.id.nav_menu);
        menu.requireView().findViewById(R.id.more_app_menu_section).performClick();
        Activity moreApps = AppRun.follow(menu.requireActivity());
        RecyclerView list = moreApps.findViewById(R.id.recycle_view_more_app);
        AppRun.waitFor("the apps", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1's view holder is read after this run. A row that is not yet bound would give null.
        AppRun.runClock(100);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Daily Planner", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("50K+", ((TextView) row.findViewById(R.id.number_k)).getText().toString());
        AppRun.waitFor("the app's icon", () -> ((ImageView) row.findViewById(R.id.icon)).getDrawable() != null);

        row.findViewById(R.id.install).performClick();
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(moreApps).getNextStartedActivity());

        // The package manager resolves only an intent that matches this action and URI. A
        // different link would keep the toast path.
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.dailyplanner"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.example.store";
        storeApp.activityInfo.name = "Store";
        shadowOf(moreApps.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        row.findViewById(R.id.install).performClick();
        assertEquals(store.getData(), shadowOf(moreApps).getNextStartedActivity().getData());
    }
}
