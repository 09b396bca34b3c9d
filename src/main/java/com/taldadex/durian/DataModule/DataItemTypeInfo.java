package com.taldadex.durian.DataModule;

/**
 * Paging summary of one list reply, stored exactly as passed.
 */
public class DataItemTypeInfo {
    private int total;  // 총 행수
    private int limit;  // 페이지 출력 행수
    private int page;   // 현재 페이지
    private int pages;  // 총 페이지 수

    public int getTotal() { return total; }   // 총 행수
    public int getPages() { return pages; }   // 총 페이지 수

    public DataItemTypeInfo(int total, int limit, int page, int pages) {
        this.total = total;
        this.limit = limit;
        this.page = page;
        this.pages = pages;
    }
}
