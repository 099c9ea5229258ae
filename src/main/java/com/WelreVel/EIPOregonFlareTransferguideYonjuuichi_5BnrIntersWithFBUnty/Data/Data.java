/*
 * Holds one list item, set only in the constructor: an image URL and a title, read by
 * AdapterTopics and HorizontalAdapter, plus a text value that neither adapter reads.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data;

public class Data {
    private String mImageUrl;
    private String mTitle;
    private String mtext;

    public Data(String mImageUrl, String mTitle, String mtext) {
        this.mImageUrl = mImageUrl;
        this.mTitle = mTitle;
        this.mtext= mtext;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }
    public String getMtext() {
        return mtext;
    }

}
