/*
 * Passes a viewer type, the index of the image to show first, a list of images and an optional
 * load id to the image viewer as a Serializable value.
 */
package com.taldadex.durian.Activities.IntentData;

import java.io.Serializable;
import java.util.List;

//이미지 뷰어 데이터
public class ImageViewerIntentData implements Serializable {
    private int imageViewerType;
    public int getImageViewerType() {
        return imageViewerType;
    }

    private int imageIndex;
    public int getImageIndex() {
        return imageIndex;
    }

    /**
     * The list is stored by reference as passed, and imageIndex is not checked against its size.
     */
    private List<ImageIntentData> img;
    public List<ImageIntentData> getImages() {
        return img;
    }

    private String loadId;
    public String getLoadId() {
        return loadId;
    }

    /**
     * Same as the four-argument form, but loadId is left null.
     */
    public ImageViewerIntentData(int _imageViewerType, int _imageIndex, List<ImageIntentData> _img) {
        imageViewerType = _imageViewerType;
        imageIndex = _imageIndex;
        img = _img;
        loadId = null;
    }

    public ImageViewerIntentData(int _imageViewerType, int _imageIndex, List<ImageIntentData> _img, String _loadId) {
        imageViewerType = _imageViewerType;
        imageIndex = _imageIndex;
        img = _img;
        loadId = _loadId;
    }
}
