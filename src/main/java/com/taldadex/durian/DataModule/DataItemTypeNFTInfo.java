/*
 * Holds five paging counters, set once by the constructor and read back through getters. No method
 * changes them afterwards, so each instance is fixed once built.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeNFTInfo {
    private int total;
    private int limit;
    private int page;
    private int pages;
    private int total_cnt;

    /**
     * Arguments map one-to-one onto the fields in the same order. No range or consistency check is
     * made, so for example page may exceed pages. Because this is the only constructor, Java
     * provides no no-argument one.
     */
    public DataItemTypeNFTInfo(
            int total,
            int limit,
            int page,
            int pages,
            int total_cnt
    ) {
        this.total = total;
        this.limit = limit;
        this.page = page;
        this.pages = pages;
        this.total_cnt = total_cnt;
    }

    public int getTotal() {
        return total;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal_cnt() {
        return total_cnt;
    }
}
