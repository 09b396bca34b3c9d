/*
 * Immutable pairing of an integer row type with the GenericInnerView that InnerRecyclerViewHolder
 * places into its container; both values are fixed in the constructor and only read back.
 */
package com.taldadex.durian.Holders;

import com.taldadex.durian.Holders.InnerView.GenericInnerView;

public class InnerRecyclerViewHolderData {
    private int innerRecyclerViewHolderType;
    
    public int getInnerRecyclerViewHolderType() {
        return innerRecyclerViewHolderType;
    }

    private GenericInnerView innerView;

    public GenericInnerView getInnerView() {
        return innerView;
    }

    public InnerRecyclerViewHolderData(int innerRecyclerViewHolderType, GenericInnerView innerView) {
        this.innerRecyclerViewHolderType = innerRecyclerViewHolderType;
        this.innerView = innerView;
    }
}
