/* Stand-in for the Facebook Audience Network SDK (not served in the version the code is written for): no network. */
package com.facebook.ads;

/** What a failed load reports; the stand-in's only failure is "no fill". */
public class AdError {
}
