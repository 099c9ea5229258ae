/* Stand-in for the AdMob SDK (not served in the version the code is written for): no network. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
