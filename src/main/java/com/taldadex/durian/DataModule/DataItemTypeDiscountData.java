/*
 * An empty type with no fields or methods; the mall classes hold it as their discount value.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeDiscountData {
}
