/*
 * Holds the auction-room state and life code tables and resolves lookups in whichever one a
 * subgroup constant names, through the shared AppBaseCodeData searches. Unlike most code classes
 * here it also exposes the life list directly, with a setter that swaps the whole list.
 */
package com.taldadex.durian.Data.AppCode;

import com.taldadex.durian.ApplicationCommonData;
import java.util.List;

public class AuctionRoomCodeData extends AppBaseCodeData {
    private List<AppCodeDataItem> state;
    private List<AppCodeDataItem> life;

    public List<AppCodeDataItem> getLife() {
        return life;
    }

    /**
     * Replacing life takes effect on the next lookup, since every method reads the field afresh;
     * the state list has no such setter.
     */
    public void setLife(List<AppCodeDataItem> life) {
        this.life = life;
    }

    public int getCode(int subGroup, String codeName) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.AUCTION_ROOM_STATE)
            list = state;
        else if (subGroup == ApplicationCommonData.AUCTION_ROOM_LIFE)
            list = life;
        return super.getCode(list, codeName);
    }

    /**
     * An unknown subgroup and an unmatched code both return "", so callers cannot tell the two
     * apart.
     */
    public String getCodeName(int subGroup, int code) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.AUCTION_ROOM_STATE)
            list = state;
        else if (subGroup == ApplicationCommonData.AUCTION_ROOM_LIFE)
            list = life;
        return super.getCodeName(list, code);
    }

    public String getLocalName(int subGroup, int code, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.AUCTION_ROOM_STATE)
            list = state;
        else if (subGroup == ApplicationCommonData.AUCTION_ROOM_LIFE)
            list = life;
        return super.getLocalName(list, code, lang);
    }

    public String getLocalName(int subGroup, String codeName, String lang) {
        List<AppCodeDataItem> list = null;
        if (subGroup == ApplicationCommonData.AUCTION_ROOM_STATE)
            list = state;
        else if (subGroup == ApplicationCommonData.AUCTION_ROOM_LIFE)
            list = life;
        return super.getLocalName(list, codeName, lang);
    }
}
