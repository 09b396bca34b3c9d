/*
 * Renders one live-chat message whose text is a JSON list of images, and shows the first image as
 * a thumbnail. The factory picks one of three layouts from viewMode, with the input and mine modes
 * sharing one. The constructor keeps viewMode for binding, where it decides whether a circular
 * profile picture and a nickname are shown. Binding stores the message, fills the nickname and
 * formatted time, decodes the image list with Gson and loads images with Glide, falling back to a
 * logo drawable when there is nothing to show. Taps on the message container are throttled through
 * the application-wide last-click time and reported to the listener.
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
import com.google.gson.Gson;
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

public class LiveChatMessageImageRecyclerViewHolder  extends GenericViewHolder<DataSocketIoTypeReceiveMessage> implements View.OnClickListener {

    private LinearLayout live_chat_message_image_recycler_view_holder_area_message_container;
    private ImageView live_chat_message_image_recycler_view_holder_area_message_container_imageView;
    private FrameLayout live_chat_message_image_recycler_view_holder_area_message_container_nickname;
    private TextView live_chat_message_image_recycler_view_holder_area_message_container_nickname_textview;
    private RelativeLayout live_chat_message_image_recycler_view_holder_area_message_container_message;
    private ImageView live_chat_message_image_recycler_view_holder_area_message_container_message_imageView;
    private TextView live_chat_message_image_recycler_view_holder_area_time_container_time_textview;

    /**
     * Set from the constructor argument and read by setViewHolder to choose which header views are
     * shown.
     */
    private int viewMode = 0;

    @Override
    protected void initRecyclerViewHolder(View view) {
        live_chat_message_image_recycler_view_holder_area_message_container = (LinearLayout)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_message_container);
        // onClick checks the IMAGE tag to report action code 1. In this class, only this container
        // gets the holder as its click listener.
        live_chat_message_image_recycler_view_holder_area_message_container.setTag("IMAGE");
        live_chat_message_image_recycler_view_holder_area_message_container.setOnClickListener(this);
        live_chat_message_image_recycler_view_holder_area_message_container_imageView = (ImageView)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_message_container_imageView);
        live_chat_message_image_recycler_view_holder_area_message_container_nickname = (FrameLayout)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_message_container_nickname);
        live_chat_message_image_recycler_view_holder_area_message_container_nickname_textview = (TextView)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_message_container_nickname_textview);
        live_chat_message_image_recycler_view_holder_area_message_container_message = (RelativeLayout)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_message_container_message);
        live_chat_message_image_recycler_view_holder_area_message_container_message_imageView = (ImageView)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_message_container_message_imageView);
        live_chat_message_image_recycler_view_holder_area_time_container_time_textview = (TextView)view.findViewById(R.id.live_chat_message_image_recycler_view_holder_area_time_container_time_textview);
    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelectedViewHolder) {
        // Non-static holders rebind on every call. Static ones load only on the first call and
        // then keep showing that message.
        if(!isStaticViewHolder) {
            setViewHolder(holderItem, isSelectedViewHolder);
        } else {
            if(!isWorkSetViewHolder) {
                // 최초 한번 만 loading
                setViewHolder(holderItem, isSelectedViewHolder);
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelectedViewHolder) {
        this.holderItem = holderItem;

        // Stays empty in mine mode and whenever user info or its image list is missing, so the
        // nickname text view is cleared rather than keeping a recycled row's name.
        StringBuilder nicknameStringBuilder = new StringBuilder();
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_OTHERS_TYPE ||
                viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_HOST_TYPE) {
            // 프로필 이미지와 닉네임을 표시하는 모드
            if(holderItem.getUserInfo() != null &&
                holderItem.getUserInfo().getImages() != null &&
                holderItem.getUserInfo().getImages().size() > 0) {
                // Only the first image in the user's list is used as the profile picture.
                DataItemTypeImageData userProfileImageData = holderItem.getUserInfo().getImages().get(0);
                String userProfileImageUrl = userProfileImageData.getPath();
                // A null or whitespace-only path hides the avatar instead of loading it, yet the
                // nickname is still shown.
                if(userProfileImageUrl != null &&
                        !userProfileImageUrl.trim().equals("")) {
                    live_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);

                    RequestOptions options = new RequestOptions()
                            .circleCrop();


                    // Loads the avatar at 32dp by 32dp, converted to pixels by DHUtil.convertDp,
                    // with the circle-crop options applied.
                    Glide.with(mContext)
                            .load(userProfileImageUrl)
                            .override(DHUtil.convertDp(mContext, 32), DHUtil.convertDp(mContext, 32))
                            .centerCrop()
                            .apply(options)
                            .into(live_chat_message_image_recycler_view_holder_area_message_container_imageView);
                } else {
                    live_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }

                live_chat_message_image_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());
            } else {
                // Missing user info or an empty image list hides the avatar, while the nickname
                // container keeps whatever visibility it already had.
                live_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
            }
        } else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_MINE_TYPE) {
            // Own messages hide both the nickname and the avatar. The input mode matches none of
            // these branches, so its views keep the visibility set by the layout.
            live_chat_message_image_recycler_view_holder_area_message_container_nickname.setVisibility(View.GONE);
            live_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
        }

        StringBuilder timeStringBuilder = new StringBuilder();
        if(holderItem.getDate() != null) {
            // The pattern comes from a string resource. A null date leaves the time text empty.
            String date = MMUtil.dateToString(holderItem.getDate(), mContext.getString(R.string.common_date_format_hhmm));
            timeStringBuilder.append(date);
        }

        // Html.fromHtml with a flags argument exists from API 24 (N), and older versions use the
        // single-argument form. Either way, the nickname and time are read as HTML markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            live_chat_message_image_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(nicknameStringBuilder.toString(), 0));
            live_chat_message_image_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(timeStringBuilder.toString(), 0));
        }else{

            live_chat_message_image_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(nicknameStringBuilder.toString()));
            live_chat_message_image_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(timeStringBuilder.toString()));
        }

        // A null or blank text skips parsing and shows the logo drawable.
        if(holderItem.getText() != null &&
                !holderItem.getText().trim().equals("")) {
            // 메시지 텍스트는 이미지 목록 JSON
            Type type = new TypeToken<List<ImageIntentData>>() {
            }.getType();

            // The date pattern only applies when Gson maps JSON strings onto Date fields of
            // ImageIntentData.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();

            List<ImageIntentData> imageListItems;
            try {
                // Text that is not valid JSON for a list throws JsonParseException
                // (JsonSyntaxException is a subclass). That is mapped to null, so the logo is
                // shown instead of the bind failing.
                imageListItems = gson.fromJson(holderItem.getText(), type);
            } catch (JsonParseException e) {
                imageListItems = null;
            }

            // Only the first entry is displayed: a message carrying three images shows just the
            // first one's path.
            if(imageListItems != null && imageListItems.size() > 0) {
                ImageIntentData imageIntentData = imageListItems.get(0);

                String path = imageIntentData.getPath();

                // Requests a 112dp width and the original height, scaled with fitCenter to keep
                // the aspect ratio. The logo shows while the image loads.
                Glide.with(mContext)
                        .load(path)
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(mContext, 112), Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(live_chat_message_image_recycler_view_holder_area_message_container_message_imageView);

            } else {
                // A parsed but empty list, or a null result, also falls back to the logo.
                live_chat_message_image_recycler_view_holder_area_message_container_message_imageView.setImageResource(R.drawable.icon_logo_1);
            }
        } else {
            live_chat_message_image_recycler_view_holder_area_message_container_message_imageView.setImageResource(R.drawable.icon_logo_1);
        }

        // Marks the holder as filled, which stops later binds of a static holder from reloading.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder is empty in this class, so selection has no visible effect.
        if(isSelectedViewHolder) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    public static LiveChatMessageImageRecyclerViewHolder newInstance(ViewGroup parent, Context mContext, boolean isStaticViewHolder, int viewMode, GenericViewHolderListener genericViewHolderListener) {
        View view = null;
        // Input and mine modes inflate the same layout. Any value not matched here, including the
        // others mode, falls through to the others layout.
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_INPUT_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_image_type_mine_recycler_view_holder, parent, false);
        } else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_MINE_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_image_type_mine_recycler_view_holder, parent, false);
        } else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_IMAGE_HOST_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_image_type_host_recycler_view_holder, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_image_type_others_recycler_view_holder, parent, false);
        }

        LiveChatMessageImageRecyclerViewHolder liveChatMessageImageRecyclerViewHolder = new LiveChatMessageImageRecyclerViewHolder(view, mContext, isStaticViewHolder, viewMode);
        // The listener is assigned after construction, so it is still null while the constructor
        // wires up the click listener.
        liveChatMessageImageRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return liveChatMessageImageRecyclerViewHolder;
    }

    public LiveChatMessageImageRecyclerViewHolder(View v, Context mContext, boolean isStaticViewHolder, int viewMode) {
        super(v, mContext, isStaticViewHolder);
        // Kept so that setViewHolder's visibility branches match the layout the factory inflated.
        this.viewMode = viewMode;
        initRecyclerViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        // 연속 클릭 방지
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            // Drops a tap sooner than MIN_CLICK_INTERVAL milliseconds after the last accepted one.
            // The time is read from the MainApplication, which mContext must be.
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());


        // A view tagged HOLDER reports action code 0 and the IMAGE container reports 1. Any other
        // tag records the click time but reports nothing.
        if(v.getTag().equals("HOLDER")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
            }
        } else if(v.getTag().equals("IMAGE")) {
            if (genericViewHolderListener != null) {
                genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 1);
            }
        }
    }
}
