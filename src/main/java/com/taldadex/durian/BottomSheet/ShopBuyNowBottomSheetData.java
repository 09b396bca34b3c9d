/*
 * Holds what a buy-now sheet needs: a mode, a list of product details, a list of shopping products
 * and an optional user id.
 */
package com.taldadex.durian.BottomSheet;

import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;

import java.util.List;

/**
 * Both lists are kept as the references passed in, so later changes to those lists show through
 * the getters.
 */
public class ShopBuyNowBottomSheetData {
    private int shopBuyNowBottomSheetMode;
    private List<DataItemTypeProductDetailData> productDataList;
    private List<ShoppingProductListData> shoppingProductList;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it null.
     */
    private String userId;

    public int getShopBuyNowBottomSheetMode() {
        return shopBuyNowBottomSheetMode;
    }

    public List<DataItemTypeProductDetailData> getProductDataList() {
        return productDataList;
    }

    public List<ShoppingProductListData> getShoppingProductList() {
        return shoppingProductList;
    }

    public String getUserId() {
        return userId;
    }

    public ShopBuyNowBottomSheetData(int shopBuyNowBottomSheetMode, List<DataItemTypeProductDetailData> productDataList, List<ShoppingProductListData> shoppingProductList) {
        this.shopBuyNowBottomSheetMode = shopBuyNowBottomSheetMode;
        this.productDataList = productDataList;
        this.shoppingProductList = shoppingProductList;
    }

    // userId 를 추가로 받는 생성자
    public ShopBuyNowBottomSheetData(int shopBuyNowBottomSheetMode, List<DataItemTypeProductDetailData> productDataList, List<ShoppingProductListData> shoppingProductList, String userId) {
        // Gives the same first three fields as the shorter constructor, plus the user id.
        this.shopBuyNowBottomSheetMode = shopBuyNowBottomSheetMode;
        this.productDataList = productDataList;
        this.shoppingProductList = shoppingProductList;
        this.userId = userId;
    }
}
