package com.taldadex.durian.DataModule;

/**
 * One page of a list reply: the rows under "list" and the paging summary that dataCommunication
 * hands to onResultList as a DataItemTypeInfo.
 */
public class ListDataItemType<ITEM> {
    private ITEM list;
    private int total;  // 총 행수
    private int limit;  // 페이지 출력 행수
    private int page;   // 현재 페이지
    private int pages;  // 총 페이지 수

    public ITEM getList() { return list; }
    public int getTotal() { return total; }
    public int getLimit() { return limit; }
    public int getPage() { return page; }
    public int getPages() { return pages; }
}
