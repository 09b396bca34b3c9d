/*
 * Declares an empty shop game item class with no members.
 */
package com.taldadex.durian.Fragments;

public class ShopGameItemFragment {
}
