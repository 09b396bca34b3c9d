/*
 * Shows a system message, parsed as HTML, in the single TextView of one of two row layouts.
 * newInstance picks the layout from the view type, and the constructor looks up the TextView.
 * setBindViewHolder decides whether setViewHolder runs again for a reused row. setViewHolder
 * stores the bound item in holderItem, which onClick later hands to the listener. Both
 * setViewHolder's callers and onClick rely on mContext being the MainApplication instance.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class VtrSystemRecyclerViewHolder extends GenericViewHolder<DataSocketIoTypeSystemMessage> implements View.OnClickListener{

    private TextView vtr_system_recycler_view_holder_message_area_message_textview;

    public static VtrSystemRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, int viewType, GenericViewHolderListener genericViewHolderListener) {

        View itemView = null;

        // Both view types use this same class and differ only in layout, so each layout has to
        // contain the message TextView id that initRecyclerViewHolder looks up.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_SYSTEM_TYPE) {
            itemView = LayoutInflater.from(context).inflate(R.layout.vtr_system_type_recycler_view_holder, parent, false);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_TRANSACTION_TYPE) {
            itemView = LayoutInflater.from(context).inflate(R.layout.vtr_transaction_type_recycler_view_holder, parent, false);
        }



        VtrSystemRecyclerViewHolder vtrSystemRecyclerViewHolder = new VtrSystemRecyclerViewHolder(itemView,context,isStaticViewHolder);

        vtrSystemRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;

        return vtrSystemRecyclerViewHolder;
    }


    public VtrSystemRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        vtr_system_recycler_view_holder_message_area_message_textview = (TextView) itemView.findViewById(R.id.vtr_system_recycler_view_holder_message_area_message_textview);
    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeSystemMessage data, boolean isFocus) {
        // A non-static holder rebinds on every call. A static one binds once, because
        // setViewHolder sets isWorkSetViewHolder to true and later calls skip it.
        if (!this.isStaticViewHolder) {
            setViewHolder(data,  isFocus);
        } else {
            if (!this.isWorkSetViewHolder) {
                setViewHolder(data,  isFocus);
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeSystemMessage data, boolean isFocus) {
        this.holderItem = data;


        StringBuilder text = new StringBuilder();
        text.append(data.getText());

        // API 24 and later take the flags argument, while older releases only have the
        // one-argument fromHtml. A null text is appended as the four letters "null".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vtr_system_recycler_view_holder_message_area_message_textview.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            vtr_system_recycler_view_holder_message_area_message_textview.setText(Html.fromHtml(text.toString()));
        }

        this.isWorkSetViewHolder = true;
        if (isFocus) {
            this.onSelectedViewHolder();
        }
    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onSelectedViewHolder() {

    }

    /**
     * The last-click time lives in MainApplication, so a tap on any row blocks taps on every row
     * until the interval passes. With a 600 ms interval, a tap at 10,300 ms after one at 10,000 ms
     * gives 300, which is less, so the method returns without updating the stored time.
     */
    @Override
    public void onClick(View view) {
        // Preventing multiple clicks, using threshold of 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());


        // Position is always reported as 0, so the listener gets the item but no row index from
        // here.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this,this.holderItem, 0);
        }
    }
}
