/*
 * Declares an empty public class with no fields or methods.
 */
package com.altavo.utils.Library;

public class ControlApp {}
