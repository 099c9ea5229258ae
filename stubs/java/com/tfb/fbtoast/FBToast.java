/*
 * Small working replacement for the FBToast library (not served): each call shows a plain Toast
 * with the message for the given duration.
 */
package com.tfb.fbtoast;

import android.content.Context;
import android.widget.Toast;

public final class FBToast {
    private FBToast() {
    }

    public static void infoToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void warningToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
