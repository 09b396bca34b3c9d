/*
 * Declares an empty class that has no fields or methods.
 */
package com.taldadex.durian.Components.Toolbar;

public class ComponentToolbarViewTypeMessenger {
}
