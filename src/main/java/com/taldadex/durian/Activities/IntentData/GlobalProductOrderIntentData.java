/*
 * Carries an order request between Android components as a Parcelable: order type, product id,
 * purchase quantity, mall_id and option value. Because a Parcel holds no field names,
 * writeToParcel and readFromParcel must handle the fields in the same order: int, String, int,
 * String, String. CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.taldadex.durian.Activities.IntentData;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalProductOrderIntentData implements Parcelable {
    private int productOrderType;
    public int getProductOrderType() {
        return productOrderType;
    }

    private String productId;
    public String getProductId() {
        return productId;
    }

    private int productPurchaseQuantity;
    public int getProductPurchaseQuantity() {
        return productPurchaseQuantity;
    }

    private String mall_id;
    public String getMall_id() {
        return mall_id;
    }

    private String optionValue;
    public String getOptionValue() {
        return optionValue;
    }

    public GlobalProductOrderIntentData(int _productOrderType, String _productId, int _productPurchaseQuantity, String _mall_id, String _optionValue) {
        productOrderType = _productOrderType;
        productId = _productId;
        productPurchaseQuantity = _productPurchaseQuantity;
        mall_id = _mall_id;
        optionValue = _optionValue;
    }

    /**
     * Leaves every field at its default value: 0 for the ints and null for the Strings.
     */
    public GlobalProductOrderIntentData() {
    }

    public GlobalProductOrderIntentData(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(productOrderType);
        dest.writeString(productId);
        dest.writeInt(productPurchaseQuantity);
        dest.writeString(mall_id);
        dest.writeString(optionValue);
    }

    /**
     * Reads the fields back in exactly the order they were written; adding or moving a field in
     * one method but not the other shifts every later value.
     */
    private void readFromParcel(Parcel in) {
        productOrderType = in.readInt();
        productId = in.readString();
        productPurchaseQuantity = in.readInt();
        mall_id = in.readString();
        optionValue = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        public GlobalProductOrderIntentData createFromParcel(Parcel in) {
            return new GlobalProductOrderIntentData(in);
        }

        public GlobalProductOrderIntentData[] newArray(int size) {
            return new GlobalProductOrderIntentData[size];
        }
    };
}
