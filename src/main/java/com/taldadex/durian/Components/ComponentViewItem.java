/*
 * Declares an empty class with no declared fields or methods.
 */
package com.taldadex.durian.Components;

public class ComponentViewItem {

}
