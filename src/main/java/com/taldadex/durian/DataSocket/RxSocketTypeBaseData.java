/*
 * Generic envelope pairing an int type code with a payload of type ITEM, read through getters
 * only.
 */
package com.taldadex.durian.DataSocket;

public class RxSocketTypeBaseData<ITEM>{
    private int type;
    private ITEM data;

    public int getType() {
        return type;
    }
    public ITEM getData() {
        return data;
    }
}
