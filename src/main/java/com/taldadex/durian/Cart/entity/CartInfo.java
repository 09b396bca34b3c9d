/*
 * Plain data holder for a two-level cart listing: a CartInfo wraps a list of shop groups
 * (DataBean), and each group wraps its list of lines (ItemsBean). No method here computes
 * anything. Every getter returns the stored field and every setter replaces it, so a list handed
 * in or out is the same object the caller holds. Both levels carry their own ischeck flag, and the
 * item level adds counts, prices and state flags. Fields never set keep Java defaults: null for
 * strings and lists, 0 for ints, false for booleans.
 */
package com.taldadex.durian.Cart.entity;

import java.util.List;

/**
 * The cart as the cart screens list it: shops (DataBean) as groups, each with its items
 * (ItemsBean). It is built from the Realm cart rows, and the check flags follow the user's taps.
 */
public class CartInfo {
    /**
     * Null until setData is called. The list is stored and returned as the same reference, so
     * adding or removing groups through getData changes this cart directly.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop group. Its items list is likewise null until setItems and is shared by reference.
     */
    public static class DataBean {
        private String shop_id;
        private String shop_name;
        /**
         * The shop-level check flag is stored apart from the items' own flags and nothing here
         * derives it from them, so a caller that needs the two to agree must update both.
         */
        private boolean ischeck;
        private List<ItemsBean> items;

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One cart line. Prices and quantities are kept as the strings the cart rows hold; num is
         * the count shown and changed by the plus and minus buttons.
         */
        public static class ItemsBean {
            private int itemid;
            private String cartid;
            private String title;
            private String content;
            private String image;
            private String optionJsonData;
            private String quantity;
            private String currencytype;
            private String itemQuantity;
            /**
             * An int, while itemQuantity beside it is a String, so comparing the two means parsing
             * itemQuantity first.
             */
            private int itemMinQuantity;
            private int num;
            /**
             * Held as text, so a total such as price times num needs the reader to parse it; a
             * null or non-numeric string reaches that parse unchanged.
             */
            private String price;
            private String quantityPrice;
            private boolean ischeck;
            /**
             * These three state flags default to false when a line is built without setting them.
             */
            private boolean ISUSED;
            private boolean ISACTIVE;
            private boolean ISOutofStock;

            public int getItemid() {
                return itemid;
            }

            public void setItemid(int itemid) {
                this.itemid = itemid;
            }

            public String getCartid() {
                return cartid;
            }

            public void setCartid(String cartid) {
                this.cartid = cartid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getOptionJsonData() {
                return optionJsonData;
            }

            public void setOptionJsonData(String optionJsonData) {
                this.optionJsonData = optionJsonData;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public void setCurrencytype(String currencytype) {
                this.currencytype = currencytype;
            }

            public String getItemQuantity() {
                return itemQuantity;
            }

            public void setItemQuantity(String itemQuantity) {
                this.itemQuantity = itemQuantity;
            }

            public int getItemMinQuantity() {
                return itemMinQuantity;
            }

            public void setItemMinQuantity(int itemMinQuantity) {
                this.itemMinQuantity = itemMinQuantity;
            }

            public int getNum() {
                return num;
            }

            /**
             * Stores the value as given, with no check here against itemMinQuantity, itemQuantity
             * or a negative count, so any such limit is left to the caller.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getQuantityPrice() {
                return quantityPrice;
            }

            public void setQuantityPrice(String quantityPrice) {
                this.quantityPrice = quantityPrice;
            }

            public boolean ischeck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }

            public boolean isISUSED() {
                return ISUSED;
            }

            public void setISUSED(boolean ISUSED) {
                this.ISUSED = ISUSED;
            }

            public boolean isACTIVE() {
                return ISACTIVE;
            }

            public void setISACTIVE(boolean ISACTIVE) {
                this.ISACTIVE = ISACTIVE;
            }

            public boolean isOutofStock() {
                return ISOutofStock;
            }

            public void setISOutofStock(boolean ISOutofStock) {
                this.ISOutofStock = ISOutofStock;
            }
        }
    }
}
