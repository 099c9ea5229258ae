package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles;

/**
 * The code hides some of its strings through getStrings. No decoder is written here: it decodes
 * nothing and hands back what it is given. With JsonUrl.useCRYPTDATA false nothing in the app
 * goes through it.
 */
public class CryptUtil {
    public static String getStrings(String value) throws Exception {
        return value;
    }
}
