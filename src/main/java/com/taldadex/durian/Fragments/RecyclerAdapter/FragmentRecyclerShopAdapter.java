/*
 * Builds the row views for a shop listing that mixes many row kinds, including used sell and buy,
 * luxury direct, global, OTC, mall and buy-now, plus a header, a footer and an empty-state row.
 * The view type selects the holder class. Several types share one holder, and because no holder
 * here is given the type, the paired cases produce identical calls. The adapter passes itself to
 * every holder. Clicks then return through onClickRecyclerViewHolder, which forwards them to the
 * listener supplied at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MallShopBuyNowRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.SearchLuxuryDirectRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopBuyNowRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopGlobalRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopLuxuryDirectRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopMallRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopOTCRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopUsedBuyRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopUsedNewSellRecyclerViewHolder;
import com.taldadex.durian.Holders.ShopUsedSellRecyclerViewHolder;

public class FragmentRecyclerShopAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerShopAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The chain is tested top to bottom and stops at the first equal constant. If two constants
     * ever held the same value, the earlier branch would win. Types absent from the chain return
     * null.
     */
    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            // Header and footer share InnerRecyclerViewHolder and are the only rows created with
            // true for the boolean flag.
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE) {
            // The three used-goods kinds, sell, new sell and buy, each have their own holder
            // class.
            return ShopUsedSellRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_NEW_SELL_TYPE) {
            return ShopUsedNewSellRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE) {
            return ShopUsedBuyRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_LUXURY_DIRECT_TYPE) {
            return ShopLuxuryDirectRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_GLOBAL_TYPE) {
            return ShopGlobalRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_LUXURY_SHOP_TYPE) {
            // The search luxury type is served by SearchLuxuryDirectRecyclerViewHolder, a
            // different class from the ShopLuxuryDirectRecyclerViewHolder built for the shop
            // luxury direct type above.
            return SearchLuxuryDirectRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_OTC_SELL_TYPE) {
            // OTC sell and OTC buy make the same call to ShopOTCRecyclerViewHolder.newInstance
            // with no type argument, so both types get holders built identically.
            return ShopOTCRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_OTC_BUY_TYPE) {
            return ShopOTCRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_MALL_SELL_TYPE) {
            // Mall sell and mall buy also share one identical call, to ShopMallRecyclerViewHolder.
            return ShopMallRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_MALL_BUY_TYPE) {
            return ShopMallRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_BUY_NOW_TYPE) {
            // Buy-now rows have two holders: ShopBuyNowRecyclerViewHolder for the shop buy-now
            // type and MallShopBuyNowRecyclerViewHolder for the mall buy-now type.
            return ShopBuyNowRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MALL_SHOP_BUY_NOW_TYPE) {
            return MallShopBuyNowRecyclerViewHolder.newInstance(parent, mContext, false, this);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // A click is only passed on when the inherited listener field is set. The adapter then
        // sends itself along with the holder, the clicked object and the type.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
