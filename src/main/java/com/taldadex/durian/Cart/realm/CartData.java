/*
 * Realm-persisted record for one cart line. Every value, including quantities and price, is held
 * as a String, so callers parse and format them. The ten-argument constructor fills the item
 * fields, while the owning user, item quantity and id are filled in afterwards through their
 * setters. Realm stores each non-static field, so adding, renaming or retyping one changes the
 * stored schema.
 */
package com.taldadex.durian.Cart.realm;

import io.realm.RealmObject;

public class CartData extends RealmObject {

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
     * On an object already managed by Realm, these fields may only be changed inside a write
     * transaction.
     */
    String cartTitle;
    String cartContent;
    String cartThumbnailUrl;
    /**
     * Both quantity fields are Strings that are never parsed or checked here, so a non-numeric
     * value is stored exactly as given.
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
     * Realm needs this no-argument constructor to build instances when reading; it leaves every
     * String null and id at 0.
     */
    public CartData(){}

    /**
     * All ten arguments are Strings, so their order matters: option, then JSON option, then price.
     * A swapped pair still compiles and is stored silently. The user id, item quantity and id are
     * not set here.
     */
    public CartData(String cartTitle, String cartContent, String cartThumbnailUrl, String cartQuantity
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
     * A plain int with no annotation here, so it starts at 0 and this class does nothing to keep
     * it unique; callers assign it with setId.
     */
    int id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



}
