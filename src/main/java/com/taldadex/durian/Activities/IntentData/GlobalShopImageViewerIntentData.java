/*
 * Passes a viewer type, a starting image index, a list of images and an optional load id to the
 * global-shop image viewer as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.List;

//글로벌쇼핑이미지 뷰어 데이터
public class GlobalShopImageViewerIntentData implements Serializable {
    private int imageViewerType;
    public int getImageViewerType() {
        return imageViewerType;
    }

    private int imageIndex;
    public int getImageIndex() {
        return imageIndex;
    }

    private List<ImageIntentData> img;
    public List<ImageIntentData> getImages() {
        return img;
    }

    private String loadId;
    public String getLoadId() {
        return loadId;
    }

    /**
     * Only the type is set: imageIndex stays 0 and the image list stays null, so a reader of this
     * form gets no images.
     */
    public GlobalShopImageViewerIntentData(int _imageViewerType) {
        imageViewerType = _imageViewerType;
        loadId = null;
    }

    /**
     * Same as the four-argument form, but loadId is left null.
     */
    public GlobalShopImageViewerIntentData(int _imageViewerType, int _imageIndex, List<ImageIntentData> _img) {
        imageViewerType = _imageViewerType;
        imageIndex = _imageIndex;
        img = _img;
        loadId = null;
    }

    public GlobalShopImageViewerIntentData(int _imageViewerType, int _imageIndex, List<ImageIntentData> _img, String _loadId) {
        imageViewerType = _imageViewerType;
        imageIndex = _imageIndex;
        img = _img;
        loadId = _loadId;
    }
}
