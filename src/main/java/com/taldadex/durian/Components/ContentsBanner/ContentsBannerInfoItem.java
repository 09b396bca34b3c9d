/*
 * Holds the data for one banner page: an id, a type, an HTML title and the list of buttons it
 * shows. ContentsBannerView reads the type to pick a layout and builds one button per list entry.
 */
package com.taldadex.durian.Components.ContentsBanner;

import java.util.List;

public class ContentsBannerInfoItem
{
    private String bannerViewId;
    public String getBannerViewId() { return bannerViewId; }

    private int bannerViewType;
    public int getBannerViewType() { return bannerViewType; }

    private String titleString;
    public String getTitleString() { return titleString; }

    /**
     * Stored by reference, not copied. For a TYPE1 page it must be non-null because the view
     * iterates it, and an empty list yields a page with a title and no buttons.
     */
    private List<ContentsBannerButtonItem> contentsBannerButtonItemList;
    public List<ContentsBannerButtonItem> getContentsBannerButtonItemList() { return contentsBannerButtonItemList; }

    public ContentsBannerInfoItem(String bannerViewId, int bannerViewType, String titleString, List<ContentsBannerButtonItem> contentsBannerButtonItemList)
    {
        super();
        this.bannerViewId = bannerViewId;
        this.bannerViewType = bannerViewType;
        this.titleString = titleString;
        this.contentsBannerButtonItemList = contentsBannerButtonItemList;
    }
}
