package com.taldadex.durian.DataModule;

/**
 * One page of the NFT wallet list: the rows under "list", the paging summary and the total NFT
 * count, handed to onResultNFTList as a DataItemTypeNFTInfo.
 */
public class ListNFTDataItemType<ITEM> {
    private ITEM list;
    private int total;
    private int limit;
    private int page;
    private int pages;
    private int total_cnt;

    public ITEM getList() { return list; }
    public int getTotal() { return total; }
    public int getLimit() { return limit; }
    public int getPage() { return page; }
    public int getPages() { return pages; }
    public int getTotal_cnt() { return total_cnt; }
}
