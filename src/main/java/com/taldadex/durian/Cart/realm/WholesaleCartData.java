/*
 * Realm-persisted record for one wholesale cart line. It has the same fields, accessors and
 * constructors as CartData but is a separate class, so Realm keeps its rows apart from the regular
 * cart's. All values are Strings, and the owning user, item quantity and id are left for the
 * setters after construction.
 */
package com.taldadex.durian.Cart.realm;

import io.realm.RealmObject;

public class WholesaleCartData extends RealmObject{
    public String getCartJsonOption() {
        return cartJsonOption;
    }

    public void setCartJsonOption(String cartJsonOption) {
        this.cartJsonOption = cartJsonOption;
    }

    public String getCartUserid() {
        return cartUserid;
    }

    public void setCartUserid(String cartUserid) {
        this.cartUserid = cartUserid;
    }

    public String getCartItemQuantity() {
        return cartItemQuantity;
    }

    public void setCartItemQuantity(String cartItemQuantity) {
        this.cartItemQuantity = cartItemQuantity;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartSiteType() {
        return cartSiteType;
    }

    public void setCartSiteType(String cartSiteType) {
        this.cartSiteType = cartSiteType;
    }

    public String getCartCurrencyType() {
        return cartCurrencyType;
    }

    public void setCartCurrencyType(String cartCurrencyType) {
        this.cartCurrencyType = cartCurrencyType;
    }

    public String getCartTitle() {
        return cartTitle;
    }

    public void setCartTitle(String cartTitle) {
        this.cartTitle = cartTitle;
    }

    public String getCartContent() {
        return cartContent;
    }

    public void setCartContent(String cartContent) {
        this.cartContent = cartContent;
    }

    public String getCartThumbnailUrl() {
        return cartThumbnailUrl;
    }

    public void setCartThumbnailUrl(String cartThumbnailUrl) {
        this.cartThumbnailUrl = cartThumbnailUrl;
    }

    public String getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(String cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public String getCartOption() {
        return cartOption;
    }

    public void setCartOption(String cartOption) {
        this.cartOption = cartOption;
    }

    public String getCartPrice() {
        return cartPrice;
    }

    public void setCartPrice(String cartPrice) {
        this.cartPrice = cartPrice;
    }

    /**
     * Each of these fields is persisted by Realm, and on a managed object it can only be changed
     * inside a write transaction.
     */
    String cartTitle;
    String cartContent;
    String cartThumbnailUrl;
    /**
     * Quantity and price stay text: no parsing or range check happens here, so an empty or
     * malformed value is kept as is.
     */
    String cartQuantity;
    String cartOption;
    String cartJsonOption;
    String cartPrice;
    String cartSiteType;
    String cartCurrencyType;
    String cartId;
    String cartUserid;
    String cartItemQuantity;

    /**
     * Realm uses this empty constructor when it loads rows; every field starts null and id starts
     * at 0.
     */
    public WholesaleCartData(){}
    /**
     * Arguments are positional Strings in the order title, content, thumbnail URL, quantity,
     * option, JSON option, price, site type, currency type, cart id. A mix-up is not caught. The
     * user id and item quantity stay null.
     */
    public WholesaleCartData(String cartTitle, String cartContent, String cartThumbnailUrl, String cartQuantity
            , String cartOption, String cartJsonOption, String cartPrice, String cartSiteType
            , String cartCurrencyType, String cartId){
        this.cartTitle = cartTitle;
        this.cartContent = cartContent;
        this.cartThumbnailUrl = cartThumbnailUrl;
        this.cartQuantity = cartQuantity;
        this.cartOption = cartOption;
        this.cartPrice = cartPrice;
        this.cartJsonOption = cartJsonOption;
        this.cartSiteType = cartSiteType;
        this.cartCurrencyType = cartCurrencyType;
        this.cartId = cartId;
    }

    /**
     * Starts at 0 with nothing here enforcing uniqueness, so two unsaved instances share the same
     * id until setId is called.
     */
    int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
