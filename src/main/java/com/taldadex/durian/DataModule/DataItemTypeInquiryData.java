/*
 * An empty type with no fields or methods, so an instance carries no data.
 */
package com.taldadex.durian.DataModule;

public class DataItemTypeInquiryData {
}
