/*
 * Builds the rows of a live chat list. Header, footer and no-data rows are handled as in the other
 * list adapters. Text messages, image messages and system messages each have their own holder
 * class. Unlike the single-type adapters, the chat holders also receive the view type, so one
 * holder class covers several message types. This adapter is the listener for every holder and
 * forwards clicks to the listener given at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.LiveChatMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.LiveChatMessageRecyclerViewHolder;
import com.taldadex.durian.Holders.LiveChatSystemRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Implements both holder listener interfaces so that it can pass itself to every holder factory
 * below.
 */
public class FragmentRecyclerLiveChatAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * Stores nothing itself; the superclass keeps the context, the header and footer data and the
     * listener.
     */
    public FragmentRecyclerLiveChatAdapter(Context mContext,
                                           InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                           InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                           GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer both map to InnerRecyclerViewHolder with the flag set to true.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The no-data holder, like the chat holders, takes the flag false and no view type.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_INPUT_TYPE ||
                viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_MINE_TYPE) {
            // The input and mine types share the text message holder, and viewType is passed on so
            // that the holder receives which of the two it is.
            return LiveChatMessageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_OTHERS_TYPE ||
                viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_HOST_TYPE) {
            // The others and host types make the same factory call as the branch above, so only
            // the viewType argument tells the four text types apart.
            return LiveChatMessageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_INPUT_TYPE ||
                viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_MINE_TYPE) {
            // The image input and image mine types share the image message holder and receive
            // their own view type.
            return LiveChatMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_OTHERS_TYPE ||
                viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_HOST_TYPE) {
            // The image others and image host types make the same call as the branch above, so
            // only viewType separates them.
            return LiveChatMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_SYSTEM_TYPE) {
            // System messages have a single type, but the view type is still passed on, as it is
            // for the other chat holders.
            return LiveChatSystemRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else {
            // Any other view type, including one the chat code adds without adding a branch here,
            // returns null.
            return null;
        }
    }

    /**
     * Adds this adapter to the holder, data and position before handing the click on.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // When no listener is set, chat row clicks are dropped.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
