package com.taldadex.durian.DataModule;

/**
 * Paging summary stored exactly as passed. Pages is not recomputed from total and limit, so
 * whoever builds this must keep the three consistent.
 */
public class DataItemGlobalTypeInfo {
    private int total;  // 총 행수
    private int limit;  // 페이지 출력 행수
    private int page;   // 현재 페이지
    private int pages;  // 총 페이지 수
    private String ids; // 전체 인덱스 목록(,로 분리)

    public int getTotal() { return total; }   // 총 행수
    public int getLimit() { return limit; }   // 페이지 출력 행수
    public int getPage() { return page; }     // 현재 페이지
    public int getPages() { return pages; }   // 총 페이지 수
    public String getIds() { return ids; }    // 인덱스 목록

    public DataItemGlobalTypeInfo(int total, int limit, int page, int pages, String ids) {
        this.total = total;
        this.limit = limit;
        this.page = page;
        this.pages = pages;
        this.ids = ids;
    }
}
