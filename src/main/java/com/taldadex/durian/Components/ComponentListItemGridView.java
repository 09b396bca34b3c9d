/*
 * Declares an empty public class with no fields or methods.
 */
package com.taldadex.durian.Components;

public class ComponentListItemGridView {
}
