/* Stand-in for the AdMob SDK (not served in the version the code is written for): no network. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
