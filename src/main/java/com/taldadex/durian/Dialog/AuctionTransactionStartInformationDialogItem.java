/*
 * Carries the inputs of AuctionTransactionStartInformationDialog: a type, the room detail whose
 * product supplies delivery type, cost and currency, and the bid that supplies price and currency.
 * Values are set only in the constructor and cannot be changed afterward.
 */
package com.taldadex.durian.Dialog;

import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;

public class AuctionTransactionStartInformationDialogItem {

    private int dialogType;
    private DataItemTypeAuctionRoomDetailData auctionRoomData;
    private DataItemTypeAuctionBiddingData auctionBiddingData;

    public int getDialogType() { return dialogType; }
    public DataItemTypeAuctionRoomDetailData getAuctionRoomData() { return auctionRoomData; }
    public DataItemTypeAuctionBiddingData getAuctionBiddingData() { return auctionBiddingData; }

    /* constructor */
    public AuctionTransactionStartInformationDialogItem(int dialogType,
                                            DataItemTypeAuctionRoomDetailData auctionRoomData,
                                            DataItemTypeAuctionBiddingData auctionBiddingData) {
        this.dialogType = dialogType;
        this.auctionRoomData = auctionRoomData;
        this.auctionBiddingData = auctionBiddingData;
    }
}
