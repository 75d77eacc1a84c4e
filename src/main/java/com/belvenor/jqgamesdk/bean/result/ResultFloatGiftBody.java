/*
 * Response holder for two banner strings, an image and a download address, set and read
 * independently with no checks on their content.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultFloatGiftBody {
    private String bannerDownUrl;
    private String bannerImage;

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerDownUrl(String bannerDownUrl) {
        this.bannerDownUrl = bannerDownUrl;
    }

    public String getBannerDownUrl() {
        return bannerDownUrl;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
