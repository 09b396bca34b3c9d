/*
 * Carries the mode and the starting category code that the category sheet reads when it builds its
 * grid.
 */
package com.taldadex.durian.BottomSheet;

public class ProductCategoryInputBottomSheetData {
    private int productCategoryInputBottomSheetMode;
    /**
     * When this equals the product NONE code, the sheet preselects the first cell of the mode's
     * grid.
     */
    private int categoryCode;

    public int getProductCategoryInputBottomSheetMode() {
        return productCategoryInputBottomSheetMode;
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    public ProductCategoryInputBottomSheetData(int productCategoryInputBottomSheetMode, int categoryCode) {
        this.productCategoryInputBottomSheetMode = productCategoryInputBottomSheetMode;
        this.categoryCode = categoryCode;
    }
}
