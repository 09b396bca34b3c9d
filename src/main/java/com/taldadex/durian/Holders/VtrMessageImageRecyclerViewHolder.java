/*
 * Shows one chat image message as a list row, with a layout for the sender's side chosen when the
 * holder is created. newInstance picks the layout from the mode, and the constructor keeps that
 * mode in viewMode and looks up the child views. setViewHolder uses viewMode to show or hide the
 * sender's avatar and nickname, formats the time, then decodes the message text as a JSON image
 * list and loads the first picture. Taps on the message container are debounced through
 * MainApplication and passed to the listener with code 1.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dh.util.DHUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.lang.reflect.Type;
import java.util.List;

public class VtrMessageImageRecyclerViewHolder extends GenericViewHolder<DataSocketIoTypeReceiveMessage> implements View.OnClickListener {
    private LinearLayout vtr_message_image_recycler_view_holder_area_message_container;
    private ImageView vtr_message_image_recycler_view_holder_area_message_container_imageView;
    private FrameLayout vtr_message_image_recycler_view_holder_area_message_container_nickname;
    private TextView vtr_message_image_recycler_view_holder_area_message_container_nickname_textview;
    private RelativeLayout vtr_message_image_recycler_view_holder_area_message_container_message;
    private ImageView vtr_message_image_recycler_view_holder_area_message_container_message_imageView;
    private TextView vtr_message_image_recycler_view_holder_area_time_container_time_textview;

    /**
     * Holds the mode passed at creation. setViewHolder switches on it, so it has to match the
     * layout chosen in newInstance.
     */
    private int viewMode = 0;

    public static VtrMessageImageRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, int mode, GenericViewHolderListener listener) {
        View view;
        // The input and mine modes share the mine layout. Every other mode value, including others
        // and host, falls through to the others layout.
        switch (mode) {
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_INPUT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.vtr_message_image_type_mine_recycler_view_holder, parent, false);
                break;
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.vtr_message_image_type_mine_recycler_view_holder, parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.vtr_message_image_type_others_recycler_view_holder, parent, false);
                break;
        }
        VtrMessageImageRecyclerViewHolder viewHolder = new VtrMessageImageRecyclerViewHolder(view, context, isStaticViewHolder, mode);
        viewHolder.genericViewHolderListener = listener;
        return viewHolder;
    }
    /**
     * The whole item view gets no tag or click listener here; only the message container does, in
     * initRecyclerViewHolder.
     */
    public VtrMessageImageRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder, int mode) {
        super(itemView, context, isStaticViewHolder);
        this.viewMode = mode;
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        vtr_message_image_recycler_view_holder_area_message_container = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container);
        // onClick compares against the IMAGE tag to report code 1 for taps on this container.
        vtr_message_image_recycler_view_holder_area_message_container.setTag("IMAGE");
        vtr_message_image_recycler_view_holder_area_message_container.setOnClickListener(this);
        vtr_message_image_recycler_view_holder_area_message_container_imageView = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_imageView);
        vtr_message_image_recycler_view_holder_area_message_container_nickname = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_nickname);
        vtr_message_image_recycler_view_holder_area_message_container_nickname_textview = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_nickname_textview);
        vtr_message_image_recycler_view_holder_area_message_container_message = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_message);
        vtr_message_image_recycler_view_holder_area_message_container_message_imageView = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_message_imageView);
        vtr_message_image_recycler_view_holder_area_time_container_time_textview = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_time_container_time_textview);
    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeReceiveMessage dataItemObject, boolean isSelected) {
        // A static holder binds only until setViewHolder has set isWorkSetViewHolder; non-static
        // holders rebind on every call.
        if(!isStaticViewHolder){
            setViewHolder(dataItemObject, isSelected);
        } else {
            if(!isWorkSetViewHolder){
                setViewHolder(dataItemObject, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        this.holderItem = holderItem;


        //썸네일 & 닉네임
        StringBuilder nickname = new StringBuilder();
        // Mine mode hides the avatar and nickname, while others and host modes show them from the
        // sender's user info. Input mode matches no case, so the avatar and nickname keep whatever
        // visibility the layout or a previous bind left.
        switch (viewMode) {
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE:
                vtr_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                vtr_message_image_recycler_view_holder_area_message_container_nickname.setVisibility(View.GONE);
                break;
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_OTHERS_TYPE:
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_HOST_TYPE:
                // Without user info or images, the avatar is hidden and nothing is added to the
                // nickname. The nickname frame keeps its earlier visibility and shows empty text.
                if(holderItem.getUserInfo() != null && holderItem.getUserInfo().getImages() != null && holderItem.getUserInfo().getImages().size()>0) {
                    String imagePath = holderItem.getUserInfo().getImages().get(0).getPath();
                    if(imagePath != null && !imagePath.trim().equals("")) {
                        vtr_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                        // The avatar is decoded at 32 by 32 dp, centre-cropped and then cut to a
                        // circle.
                        Glide.with(mContext)
                                .load(imagePath)
                                .override(DHUtil.convertDp(mContext, 32), DHUtil.convertDp(mContext, 32))
                                .centerCrop()
                                .apply(RequestOptions.circleCropTransform())
                                .into(vtr_message_image_recycler_view_holder_area_message_container_imageView);
                    } else {
                        vtr_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                    }
                    vtr_message_image_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    // The nickname is shown only when the user has at least one image, even if
                    // that image's path is blank.
                    nickname.append(holderItem.getUserInfo().getUserTag());
                } else {
                    vtr_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }
                break;
        }

        //시간
        StringBuilder timeText = new StringBuilder();
        // A null date leaves the time text empty, which also clears the time left by a previous
        // bind.
        if(holderItem.getDate() != null) {
            timeText.append(MMUtil.dateToString(holderItem.getDate(), mContext.getString(R.string.common_date_format_hhmm)));
        }

        // An empty nickname builder sets empty text, so a recycled row does not keep an old
        // nickname.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //닉네임
            vtr_message_image_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(nickname.toString(), Html.FROM_HTML_MODE_LEGACY));
            //시간
            vtr_message_image_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(timeText.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //닉네임
            vtr_message_image_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(nickname.toString()));
            //시간
            vtr_message_image_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(timeText.toString()));
        }

        // The message text holds a JSON array of ImageIntentData, and only the first entry's path
        // is shown. Blank text or an empty array shows the logo instead. Malformed JSON is
        // treated like an empty array.
        if (holderItem.getText() != null && !holderItem.getText().trim().equals("")) {
            Type type = new TypeToken<List<ImageIntentData>>() {}.getType();
            List<ImageIntentData> imageIntentDataList;
            try {
                // A new Gson is built on each bind, and its date pattern applies to any Date
                // fields of ImageIntentData. A JSON null literal returns null and is handled like
                // an empty array.
                imageIntentDataList = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(holderItem.getText(), type);
            } catch (JsonParseException e) {
                // JsonParseException also covers Gson's syntax errors, such as text that is an
                // object rather than an array.
                imageIntentDataList = null;
            }
            if (imageIntentDataList != null && imageIntentDataList.size() > 0) {
                String imagePath = imageIntentDataList.get(0).getPath();
                // The width is requested at 112 dp with the original height, and fitCenter keeps
                // the aspect ratio. The logo shows until the load finishes.
                Glide.with(mContext)
                        .load(imagePath)
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(mContext, 112), Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(vtr_message_image_recycler_view_holder_area_message_container_message_imageView);
            } else {
                // In both fallback cases the logo is set directly, without Glide.
                vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setImageResource(R.drawable.icon_logo_1);
            }
        } else {
            vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setImageResource(R.drawable.icon_logo_1);
        }

        // The flag is set only after all views are updated, so static holders skip later binds.
        isWorkSetViewHolder = true;

        // The selection hooks are empty here, so isSelected has no visible effect.
        if(isSelected)
            onSelectedViewHolder();
    }

    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }

    @Override
    public void onClick(View view) {
        //중복클릭 방지시간 설정(600ms)
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        //클릭이벤트전송
        if (view.getTag().equals("HOLDER")) {
            if(genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
            }
        } else if (view.getTag().equals("IMAGE")) {
            if(genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 1);
            }
        }
    }
}
