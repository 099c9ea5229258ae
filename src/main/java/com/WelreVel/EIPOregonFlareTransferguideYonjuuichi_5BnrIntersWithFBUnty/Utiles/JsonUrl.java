package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles;

/**
 * Settings the ad code reads: the Unity game id, its test mode and placements, and whether the
 * links go through CryptUtil. The links and package name in this code are plain text, so
 * useCRYPTDATA is false.
 */
public class JsonUrl {
    public static final String GameID = "4000001";
    public static final boolean testMode = true;
    public static final boolean useCRYPTDATA = false;
    public static final String interstitialAdPlacement = "video";
    public static final String bannerAdPlacement = "banner";
}
