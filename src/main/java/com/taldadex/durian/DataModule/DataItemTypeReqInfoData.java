package com.taldadex.durian.DataModule;

/**
 * One requirement row of a product detail: a title and its text.
 */
public class DataItemTypeReqInfoData {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
