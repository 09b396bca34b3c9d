/*
 * Holds the data for one advertisement. The constructor sets each field once, and no setters
 * exist, so the getters only read. The banner view reads the image URL, width and height to load
 * and size the picture. On a click it passes the whole item to listeners, which is how the id and
 * link fields reach the handler.
 */
package com.taldadex.durian.Components.Advertisement;

public class AdvertisementInfoItem {

    private String advertisementId;             // Advertisement Id
    private int advertisementWidth;             // Advertisement Image Width
    private int advertisementHeight;            // Advertisement Image Height
    private String advertisementImageUrl;       // Advertisement Image Url
    private int advertisementLinkType;          // Advertisement Link Type
    private String advertisementLinkUrl;        // Advertisement Link Url

    public String getAdvertisementId() {
        return advertisementId;
    }
    public int getAdvertisementWidth() {
        return advertisementWidth;
    }
    public int getAdvertisementHeight() {
        return advertisementHeight;
    }
    public String getAdvertisementImageUrl() {
        return advertisementImageUrl;
    }
    public int getAdvertisementLinkType() { return advertisementLinkType; }
    public String getAdvertisementLinkUrl() {
        return advertisementLinkUrl;
    }

    /**
     * Width and height go straight into Glide's override as pixel sizes, and Glide expects
     * positive values there.
     */
    public AdvertisementInfoItem(String advertisementId, int advertisementWidth, int advertisementHeight, String advertisementImageUrl, int advertisementLinkType, String advertisementLinkUrl) {
        this.advertisementId = advertisementId;
        this.advertisementWidth = advertisementWidth;
        this.advertisementHeight = advertisementHeight;
        this.advertisementImageUrl = advertisementImageUrl;
        this.advertisementLinkType = advertisementLinkType;
        this.advertisementLinkUrl = advertisementLinkUrl;
    }

}
