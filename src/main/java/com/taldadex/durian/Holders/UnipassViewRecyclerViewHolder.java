/*
 * Shows one saved unipass entry as a RecyclerView row, with its code as the title, the recipient
 * in bold, and a base-info frame for entries whose default flag is not the NONE-DEFAULTED code.
 * The flow matches the product holder: a factory inflates the row, the constructor attaches a
 * whole-row click handler and caches the child views, and setViewHolder fills them. setViewHolder
 * then sets isWorkSetViewHolder so a static holder binds only once. mContext is cast to
 * MainApplication for the code lookup and click timing.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeUnipassData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class UnipassViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeUnipassData> implements View.OnClickListener{

    private FrameLayout address_view_recycler_view_holder_base_info;

    private TextView address_view_recycler_view_holder_address_info_area_recipient;     //수령인
    private TextView address_view_recycler_view_holder_titleview;

    public static UnipassViewRecyclerViewHolder newInstance(ViewGroup parent, Context context,
                                                            boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener){
        View view= LayoutInflater.from(context).inflate(R.layout.unipass_view_recycler_view_holder,parent,false);

        UnipassViewRecyclerViewHolder unipassViewRecyclerViewHolder= new UnipassViewRecyclerViewHolder(view,context,isStaticViewHolder);
        unipassViewRecyclerViewHolder.genericViewHolderListener=genericViewHolderListener;
        return unipassViewRecyclerViewHolder;
    }

    public UnipassViewRecyclerViewHolder(View view, Context context, boolean isStaticViewHolder){
        super(view,context,isStaticViewHolder);
        this.itemView.setTag("HOLDER");
        this.itemView.setOnClickListener(this);
        initRecyclerViewHolder(view);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        address_view_recycler_view_holder_titleview = view.findViewById(R.id.address_view_recycler_view_holder_titleview);

        address_view_recycler_view_holder_base_info = view.findViewById(R.id.address_view_recycler_view_holder_base_info);

        address_view_recycler_view_holder_address_info_area_recipient = view.findViewById(R.id.address_view_recycler_view_holder_address_info_area_recipient);

        // The frame starts hidden, and setViewHolder sets its visibility on every bind, so this
        // only covers the time before the first bind.
        address_view_recycler_view_holder_base_info.setVisibility(View.GONE);
    }

    @Override
    public void setBindViewHolder(DataItemTypeUnipassData data, boolean isSelected) {
        // A static holder fills its views only once, and new data passed after the first bind is
        // ignored.
        if(!isStaticViewHolder){
            setViewHolder(data,isSelected);
        }else{
            if(!isWorkSetViewHolder){
                setViewHolder(data,isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeUnipassData data,  boolean isSelected) {
        holderItem=data;

        // The frame is shown for any default value other than the NONE-DEFAULTED code, so an
        // unrecognized code also shows it.
        if(data.getDefaultUnipass()==((MainApplication)mContext).getAppCodeData().getUnipass().getCode(ApplicationCommonData.ADDRESS_DEFAULT_UNIPASS,"NONE-DEFAULTED")){
            address_view_recycler_view_holder_base_info.setVisibility(View.GONE);
        }else{
            address_view_recycler_view_holder_base_info.setVisibility(View.VISIBLE);
        }

        StringBuilder unipassCode=new StringBuilder();
        unipassCode.append(data.getUnipassCode());

        StringBuilder recipient=new StringBuilder();
        // A null or blank recipient leaves the builder empty, so the recipient view gets empty
        // text rather than keeping stale text from a recycled row.
        if(data.getRecipient()!=null && !data.getRecipient().trim().equals("")){
            recipient.append("<b>");
            recipient.append(data.getRecipient());
            recipient.append("</b>");
        }
        // The two-argument fromHtml needs API 24 (N); older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            address_view_recycler_view_holder_titleview.setText(Html.fromHtml(unipassCode.toString(), Html.FROM_HTML_MODE_LEGACY));
            address_view_recycler_view_holder_address_info_area_recipient.setText(Html.fromHtml(recipient.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            address_view_recycler_view_holder_titleview.setText(Html.fromHtml(unipassCode.toString()));
            address_view_recycler_view_holder_address_info_area_recipient.setText(Html.fromHtml(recipient.toString()));
        }

        isWorkSetViewHolder=true;
        if(isSelected){
            onSelectedViewHolder();
        }
    }

    /**
     * Throttles through the application-wide last click time, then reports position 0 with the
     * bound item to the listener if one is set.
     */
    @Override
    public void onClick(View view) {
        // ignore repeated clicks within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        if(genericViewHolderListener!=null){
            genericViewHolderListener.onClickRecyclerViewHolder(this,holderItem,0);
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
}
