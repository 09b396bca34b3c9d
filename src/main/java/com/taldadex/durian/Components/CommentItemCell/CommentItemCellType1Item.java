/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.taldadex.durian.Components.CommentItemCell;

public class CommentItemCellType1Item {
}
