/*
 * Declares an empty class with no fields or methods.
 */
package com.taldadex.durian;

public class DataBindingInfo
{

}
