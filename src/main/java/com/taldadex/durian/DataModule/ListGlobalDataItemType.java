package com.taldadex.durian.DataModule;

/**
 * Reply of the global product list: the rows under "list" and the paging summary of
 * DataItemGlobalTypeInfo. No request type reads it yet.
 */
public class ListGlobalDataItemType<ITEM> {
    private ITEM list;
    private int total;
    private int limit;
    private int page;
    private int pages;
    private String ids;
}
