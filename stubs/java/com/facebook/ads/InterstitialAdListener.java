/* Stand-in for the Facebook Audience Network SDK (not served in the version the code is written for): no network. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
