package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data;

/**
 * One slide of the welcome slider: the image it shows and the link a tap opens.
 */
public class Slideritem {
    private String imageUrl;
    private String link;

    public Slideritem(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
