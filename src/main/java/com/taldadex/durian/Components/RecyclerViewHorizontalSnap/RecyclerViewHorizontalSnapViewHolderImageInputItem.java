/*
 * Payload for the image input holder. It describes either a stored remote image, with its id, URL,
 * order, size and registration date, or a local image given only by Uri; imageInputType tells the
 * holder which of the two to read.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

import android.net.Uri;

import java.util.Date;

/**
 RecyclerView Horizontal Snap View Holder Image Input 데이터 모델
 */
public class RecyclerViewHorizontalSnapViewHolderImageInputItem {

    private int itemViewType;
    private int imageInputType;
    private String imageId;
    private String imageUrl;
    private int imageOrder;
    private double imageSize;
    private Date imageRegDate;
    private Uri imageUri;

    public int getItemViewType() {
        return itemViewType;
    }

    public int getImageInputType() {
        return imageInputType;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageOrder() {
        return imageOrder;
    }

    public double getImageSize() {
        return imageSize;
    }

    public Date getImageRegDate() {
        return imageRegDate;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Remote-image form; imageUri is null, so the holder can show it only when imageInputType is
     * the URL type.
     */
    public RecyclerViewHorizontalSnapViewHolderImageInputItem(int itemViewType, int imageInputType, String imageId, String imageUrl, int imageOrder, double imageSize, Date imageRegDate) {

        this.itemViewType = itemViewType;
        this.imageInputType = imageInputType;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.imageOrder = imageOrder;
        this.imageSize = imageSize;
        this.imageRegDate = imageRegDate;
        this.imageUri = null;

    }

    /**
     * Local-image form; every remote field is null or zero, so the holder can show it only when
     * imageInputType is the URI type.
     */
    public RecyclerViewHorizontalSnapViewHolderImageInputItem(int itemViewType, int imageInputType, Uri imageUri) {

        this.itemViewType = itemViewType;
        this.imageInputType = imageInputType;
        this.imageId = null;
        this.imageUrl = null;
        this.imageOrder = 0;
        this.imageSize = 0f;
        this.imageRegDate = null;
        this.imageUri = imageUri;

    }

}
