/*
 * Describes one banner page for ImageBannerView: a view-type code that chooses its layout and
 * loading rule, an id, and an image source given either as a URL string or as a Uri. Each
 * constructor fills one source and sets the other to null, and ImageBannerView loads the URL
 * whenever it is non-null. Width and height are 0 whenever the caller supplies no size.
 */
package com.taldadex.durian.Components.ImageBanner;

import android.net.Uri;

public class ImageBannerInfoItem {
    private int imageBannerViewType;

    private String imageBannerId;

    private String imageBannerImageUrl;

    private Uri imageBannerImageUri;

    private int imageBannerWidth;

    private int imageBannerheight;

    public int getImageBannerViewType() {
        return imageBannerViewType;
    }

    public String getImageBannerId() {
        return imageBannerId;
    }

    public String getImageBannerImageUrl() {
        return imageBannerImageUrl;
    }

    public Uri getImageBannerImageUri() {
        return imageBannerImageUri;
    }

    public int getImageBannerWidth() {
        return imageBannerWidth;
    }

    public int getImageBannerheight() {
        return imageBannerheight;
    }

    // 이미지 너비 / 높이 정보가 포함되어 있는 경우 사용
    public ImageBannerInfoItem(int viewType, String id, String url, int width, int height) {
        this.imageBannerViewType = viewType;
        this.imageBannerId = id;
        this.imageBannerImageUrl = url;
        this.imageBannerImageUri = null;
        this.imageBannerWidth = width;
        this.imageBannerheight = height;
    }

    // 이미지 정보에 너비 / 높이 정보가 포함되어 있지 않은 경우 사용
    public ImageBannerInfoItem(int viewType, String id, String url) {
        this.imageBannerViewType = viewType;
        this.imageBannerId = id;
        this.imageBannerImageUrl = url;
        this.imageBannerImageUri = null;
        this.imageBannerWidth = 0;
        this.imageBannerheight = 0;
    }

    /**
     * Used for a local or content Uri: with the URL null, ImageBannerView takes its Uri branch,
     * and the size stays unknown as 0 by 0.
     */
    public ImageBannerInfoItem(int viewType, String id, Uri imageUri) {
        this.imageBannerViewType = viewType;
        this.imageBannerId = id;
        this.imageBannerImageUrl = null;
        this.imageBannerImageUri = imageUri;
        this.imageBannerWidth = 0;
        this.imageBannerheight = 0;
    }
}
