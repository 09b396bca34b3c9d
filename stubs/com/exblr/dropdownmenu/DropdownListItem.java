// Stand-in for DropdownListItem (com.exblr.dropdownmenu), which no registry here serves: one entry
// of a drop-down menu, a value with its text and whether it is selected. Written from
// ComponentToolbarViewTypeWholesaleSearchView's use.
package com.exblr.dropdownmenu;

public class DropdownListItem {

    private final int value;
    private final String text;
    private boolean selected = false;

    public DropdownListItem(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
