/*
 * Holds the data for one carousel banner. The constructor sets each field once, and there are no
 * setters, so the getters only read. The carousel view uses the image URL, width and height to
 * load and size the picture. On a click it hands the whole item to listeners, so the id, view
 * type, link type, link target and link URL reach whoever handles the click.
 */
package com.taldadex.durian.Components.CarouselBanner;

public class CarouselBannerInfoItem {

    private String carouselBannerId;             // Carousel Banner Id
    private int carouselBannerViewType;          // Carousel Banner View Type
    private int carouselBannerWidth;             // Carousel Banner Image Width
    private int carouselBannerHeight;            // Carousel Banner Image Height
    private String carouselBannerImageUrl;       // Carousel Banner Image Url
    private int carouselBannerLinkType;          // Carousel Banner Link Type
    private String carouselBannerLinkTarget;     // Carousel Banner Image 링크 대상
    private String carouselBannerLinkUrl;        // Carousel Banner Link Url

    public String getCarouselBannerId() {
        return carouselBannerId;
    }

    public int getCarouselBannerViewType() {
        return carouselBannerViewType;
    }

    public int getCarouselBannerWidth() {
        return carouselBannerWidth;
    }

    public int getCarouselBannerHeight() {
        return carouselBannerHeight;
    }

    public String getCarouselBannerImageUrl() {
        return carouselBannerImageUrl;
    }

    public int getCarouselBannerLinkType() {
        return carouselBannerLinkType;
    }

    public String getCarouselBannerLinkTarget() {
        return carouselBannerLinkTarget;
    }

    public String getCarouselBannerLinkUrl() {
        return carouselBannerLinkUrl;
    }

    /**
     * Arguments follow the field order: id, view type, width, height, image URL, link type, link
     * target, link URL. Four are ints and four are Strings in mixed positions, so two swapped
     * arguments of the same type still compile. Width and height feed Glide's override and must be
     * positive pixel sizes.
     */
    public CarouselBannerInfoItem(String carouselBannerId, int carouselBannerViewType, int carouselBannerWidth, int carouselBannerHeight, String carouselBannerImageUrl, int carouselBannerLinkType, String carouselBannerLinkTarget, String carouselBannerLinkUrl) {
        this.carouselBannerId = carouselBannerId;
        this.carouselBannerViewType = carouselBannerViewType;
        this.carouselBannerWidth = carouselBannerWidth;
        this.carouselBannerHeight = carouselBannerHeight;
        this.carouselBannerImageUrl = carouselBannerImageUrl;
        this.carouselBannerLinkType = carouselBannerLinkType;
        this.carouselBannerLinkTarget = carouselBannerLinkTarget;
        this.carouselBannerLinkUrl = carouselBannerLinkUrl;
    }

}
