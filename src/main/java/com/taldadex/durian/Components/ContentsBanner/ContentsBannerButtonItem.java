/*
 * Immutable value holder for one banner button: the constructor sets all seven fields and only
 * getters read them back. ContentsBannerViewButton uses the button type to choose its layout, then
 * fills that layout from the title and image URL.
 */
package com.taldadex.durian.Components.ContentsBanner;

public class ContentsBannerButtonItem
{
    private String contentsBannerButtonId;
    public String getContentsBannerButtonId() {
        return contentsBannerButtonId;
    }

    /**
     * Compared against the ApplicationCommonData CONTENTS_BANNER_VIEW_BUTTON_* constants, and only
     * the TYPE1 value makes the button inflate and fill a layout.
     */
    private int contentsBannerButtonType;
    public int getContentsBannerButtonType() { return contentsBannerButtonType; }

    private String contentsBannerButtonTitle;
    public String getContentsBannerButtonTitle() { return contentsBannerButtonTitle; }

    /**
     * A null, empty or whitespace-only value, such as "  ", makes the button clear its image view
     * instead of loading one.
     */
    private String contentsBannerButtonImageUrl;
    public String getContentsBannerButtonImageUrl() { return contentsBannerButtonImageUrl; }

    private int contentsBannerButtonLinkType;
    public int getContentsBannerButtonLinkType() { return contentsBannerButtonLinkType; }

    private String contentsBannerButtonLinkTarget;
    public String getContentsBannerButtonLinkTarget() { return contentsBannerButtonLinkTarget; }

    private String contentsBannerButtonLinkUrl;
    public String getContentsBannerButtonLinkUrl() { return contentsBannerButtonLinkUrl; }

    /**
     * Stores each argument by reference as given, with no validation, so any null passes straight
     * through to the view code.
     */
    public ContentsBannerButtonItem(String contentsBannerButtonId, int contentsBannerButtonType, String contentsBannerButtonTitle, String contentsBannerButtonImageUrl,
                          int contentsBannerButtonLinkType, String contentsBannerButtonLinkTarget, String contentsBannerButtonLinkUrl)
    {
        super();
        this.contentsBannerButtonId = contentsBannerButtonId;
        this.contentsBannerButtonType = contentsBannerButtonType;
        this.contentsBannerButtonTitle = contentsBannerButtonTitle;
        this.contentsBannerButtonImageUrl = contentsBannerButtonImageUrl;
        this.contentsBannerButtonLinkType = contentsBannerButtonLinkType;
        this.contentsBannerButtonLinkTarget = contentsBannerButtonLinkTarget;
        this.contentsBannerButtonLinkUrl = contentsBannerButtonLinkUrl;
    }
}
