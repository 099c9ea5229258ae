/*
 * Holds the shared assertions for the rate dialog and the feedback forms used by DetailsTest and
 * MenuTest. check opens the dialog twice through the caller's Runnable. Each time, rate sets the
 * stars on ratingBar1 and presses getRating, and the test then checks either the started intent or
 * the dialog's changed views. send types refused messages and then an accepted one into
 * edit_text_dialog. It reads each outcome from the latest toast and the activity's start queue.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate-us dialog that three screens open, each with its own code. */
final class RateDialog {
    private RateDialog() {
    }

    /** Under 3.5 stars the dialog turns into the feedback form, else it opens the store page. */
    static void check(Activity screen, Runnable open) {
        // 3.5 sits exactly on the boundary and must still open the store page, with the http
        // scheme and this package's id.
        Dialog dialog = rate(open, 3.5f);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + screen.getPackageName(), store.getDataString());

        // Below the boundary, the same dialog hides its rating bar and shows the message box, and
        // its own send button must pass the send checks.
        dialog = rate(open, 3.0f);
        assertEquals(View.GONE, dialog.findViewById(R.id.ratingBar1).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.edit_text_dialog).getVisibility());
        send(screen, dialog, R.id.button_send_feedback);
    }

    /** An empty or blank message is refused; any other goes to an email chooser. */
    static void send(Activity screen, Dialog dialog, int sendButton) {
        EditText message = dialog.findViewById(R.id.edit_text_dialog);
        // The second sample is spaces and a newline, so a send that only checked for zero length
        // would fail here. Each refused click must toast and start nothing.
        for (String refused : new String[]{"", "  \n "}) {
            message.setText(refused);
            dialog.findViewById(sendButton).performClick();
            assertEquals("Please write something!", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }
        message.setText("Clear and useful");
        dialog.findViewById(sendButton).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Clear and useful", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Dialog rate(Runnable open, float stars) {
        open.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be showing before its views are used. Otherwise the Runnable did not
        // open it.
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(stars);
        dialog.findViewById(R.id.getRating).performClick();
        return dialog;
    }
}
