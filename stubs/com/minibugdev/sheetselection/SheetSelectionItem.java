// Stand-in for SheetSelection (com.minibugdev.sheetselection), which no registry here serves: one
// row of a SheetSelection, with its key, its text and its icon. Written from the use in
// WalletDuriPayFragment and MyWalletViewDialog.
package com.minibugdev.sheetselection;

public class SheetSelectionItem {

    private final String key;
    private final String value;
    private final int icon;

    public SheetSelectionItem(String key, String value, int icon) {
        this.key = key;
        this.value = value;
        this.icon = icon;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }
}
