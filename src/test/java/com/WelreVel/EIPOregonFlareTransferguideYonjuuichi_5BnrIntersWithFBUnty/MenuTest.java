/*
 * Checks the menu section. Each row's click is judged by the activity it starts or the dialog it
 * shows. The feedback popup and the rate dialog reuse the RateDialog helpers, and the two switches
 * are checked across a round trip through another section. Each getNextStartedActivity call
 * consumes one start from the shadow's queue, so the reads must follow the clicks in the same
 * order.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.AboutActivity;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MoreApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The menu section. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void rowsOpenTheirScreensShareAndPrivacyPolicy() {
        Fragment menu = AppRun.section(R.id.nav_menu);
        View view = menu.requireView();
        Activity main = menu.requireActivity();
        view.findViewById(R.id.more_app_menu_section).performClick();
        assertEquals(MoreApp.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.about_menu_section).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.share_menu_section).performClick();
        // Share wraps its text in a chooser intent. The text begins with the app name, a blank
        // line and the share message.
        String text = shadowOf(main).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(main.getString(R.string.app_name) + "\n\n" + main.getString(R.string.share_message)));

        view.findViewById(R.id.privacy_menu_section).performClick();
        ShadowAlertDialog privacy = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Privacy Policy", privacy.getTitle().toString());
        assertEquals(main.getString(R.string.privacy_policy), privacy.getMessage().toString());
    }

    @Test
    public void feedbackPopupRefusesAnEmptyMessageSendsOthersAndCloses() {
        Fragment menu = AppRun.section(R.id.nav_menu);
        menu.requireView().findViewById(R.id.feedback_menu_section).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup uses the same message box id as the details feedback form, so RateDialog.send
        // works for both. After a send the popup must still be showing, until its close button is
        // pressed.
        RateDialog.send(menu.requireActivity(), popup, R.id.button_submit_dialog);
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.dialog_close_button).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void rateUsDialog() {
        Fragment menu = AppRun.section(R.id.nav_menu);
        RateDialog.check(menu.requireActivity(), () -> menu.requireView().findViewById(R.id.rate_us_menu_section).performClick());
    }

    @Test
    public void switchesKeepTheirStateAcrossANewScreen() {
        Fragment menu = AppRun.section(R.id.nav_menu);
        Switch releases = menu.requireView().findViewById(R.id.switch_app_release);
        Switch notifications = menu.requireView().findViewById(R.id.switch_turn_off_notifications);
        // Both switches start checked. Only the release switch is toggled, so the check below can
        // tell a kept state apart from a default.
        assertTrue(releases.isChecked() && notifications.isChecked());
        releases.performClick();

        FragmentActivity main = menu.requireActivity();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // The round trip through Tips replaces the menu's view, so the switches are looked up
        // again from the fragment now in the container.
        bar.setSelectedItemId(R.id.nav_tips);
        bar.setSelectedItemId(R.id.nav_menu);
        AppRun.runClock(100);
        View view = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        assertFalse(((Switch) view.findViewById(R.id.switch_app_release)).isChecked());
        assertTrue(((Switch) view.findViewById(R.id.switch_turn_off_notifications)).isChecked());
    }
}
