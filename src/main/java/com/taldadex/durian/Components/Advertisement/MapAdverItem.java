/*
 * Groups a list of advertisement items with a width and height. The constructor sets these values
 * and nothing changes them; the list is kept by reference, not copied.
 */
package com.taldadex.durian.Components.Advertisement;

import java.util.List;

public class MapAdverItem {

    private int width;             // Advertisement Image Width
    private int height;            // Advertisement Image Height

    private List<AdvertisementInfoItem> list;

    public List<AdvertisementInfoItem> getList() {
        return list;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public MapAdverItem(List<AdvertisementInfoItem> list, int width, int height) {
        this.list = list;
        this.width = width;
        this.height = height;
    }

}
