/* Stand-in for the Facebook Audience Network SDK (not served in the version the code is written for): no network. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
