/*
 * Holds one entry for AdapterMoreApp, set once in the constructor. The image is passed to Glide as
 * the icon source, name and number_k are shown as row text, and package_name becomes the id
 * parameter of the store link opened by the install button.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Data;

public class DataMoreApp {
    private String image;
    private String name;
    private String number_k;
    private String package_name;

    public DataMoreApp(String image, String name, String number_k, String package_name) {
        this.image = image;
        this.name = name;
        this.number_k = number_k;
        this.package_name = package_name;
    }

    public String getImage() {
        return image;
    }
    public String getName() {
        return name;
    }
    public String getNumber_k() {
        return number_k;
    }
    public String getPackage_name() {
        return package_name;
    }
}
