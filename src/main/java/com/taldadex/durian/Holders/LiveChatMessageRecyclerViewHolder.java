/*
 * Renders one plain-text live-chat message. The factory picks a layout from viewMode, with the
 * input and mine modes sharing one. Binding uses viewMode to decide whether to show a circular
 * profile picture and the sender's nickname, hides both for the user's own messages, and fills in
 * the message and its formatted time. Static holders bind only once, through the inherited
 * isWorkSetViewHolder flag. Taps delivered to onClick are throttled through the application-wide
 * last-click time and reported with action code 0.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class LiveChatMessageRecyclerViewHolder  extends GenericViewHolder<DataSocketIoTypeReceiveMessage> implements View.OnClickListener {

    private ImageView live_chat_message_recycler_view_holder_area_message_container_imageView;
    private FrameLayout live_chat_message_recycler_view_holder_area_message_container_nickname;
    private TextView live_chat_message_recycler_view_holder_area_message_container_nickname_textview;
    private FrameLayout live_chat_message_recycler_view_holder_area_message_container_message;
    private TextView live_chat_message_recycler_view_holder_area_message_container_message_textview;
    private TextView live_chat_message_recycler_view_holder_area_time_container_time_textview;

    /**
     * Set by the constructor to one of the live-chat message constants and read in setViewHolder.
     */
    private int viewMode = 0;

    public static LiveChatMessageRecyclerViewHolder newInstance(ViewGroup parent, Context mContext, boolean isStaticViewHolder, int viewMode, GenericViewHolderListener genericViewHolderListener) {
        View view = null;
        // Input and mine modes share the mine layout. Any unmatched value, including the others
        // mode, inflates the others layout.
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_INPUT_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_type_mine_recycler_view_holder, parent, false);
        } else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_MINE_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_type_mine_recycler_view_holder, parent, false);
        } else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_HOST_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_type_host_recycler_view_holder, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_chat_message_type_others_recycler_view_holder, parent, false);
        }

        LiveChatMessageRecyclerViewHolder liveChatMessageRecyclerViewHolder = new LiveChatMessageRecyclerViewHolder(view, mContext, isStaticViewHolder, viewMode);
        // The listener is set after construction, so it is null while the constructor runs.
        liveChatMessageRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return liveChatMessageRecyclerViewHolder;
    }

    public LiveChatMessageRecyclerViewHolder(View v, Context mContext, boolean isStaticViewHolder, int viewMode) {
        super(v, mContext, isStaticViewHolder);
        // Kept so that setViewHolder's visibility branches match the layout the factory inflated.
        this.viewMode = viewMode;
        initRecyclerViewHolder(v);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        live_chat_message_recycler_view_holder_area_message_container_imageView = (ImageView)view.findViewById(R.id.live_chat_message_recycler_view_holder_area_message_container_imageView);
        live_chat_message_recycler_view_holder_area_message_container_nickname = (FrameLayout)view.findViewById(R.id.live_chat_message_recycler_view_holder_area_message_container_nickname);
        live_chat_message_recycler_view_holder_area_message_container_nickname_textview = (TextView)view.findViewById(R.id.live_chat_message_recycler_view_holder_area_message_container_nickname_textview);
        live_chat_message_recycler_view_holder_area_message_container_message = (FrameLayout)view.findViewById(R.id.live_chat_message_recycler_view_holder_area_message_container_message);
        live_chat_message_recycler_view_holder_area_message_container_message_textview = (TextView)view.findViewById(R.id.live_chat_message_recycler_view_holder_area_message_container_message_textview);
        live_chat_message_recycler_view_holder_area_time_container_time_textview = (TextView)view.findViewById(R.id.live_chat_message_recycler_view_holder_area_time_container_time_textview);
    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelectedViewHolder) {
        // Non-static holders redraw on every bind. Static ones keep the message from their first
        // bind.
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

        // Stays empty unless user info with at least one image exists, so a rebound row's nickname
        // field is cleared instead of keeping the old name.
        StringBuilder nicknameStringBuilder = new StringBuilder();
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_OTHERS_TYPE ||
                viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_HOST_TYPE) {
            // 프로필 이미지와 닉네임을 표시하는 모드
            if(holderItem.getUserInfo() != null &&
                    holderItem.getUserInfo().getImages() != null &&
                    holderItem.getUserInfo().getImages().size() > 0) {
                // Only the first image in the user's list serves as the profile picture.
                DataItemTypeImageData userProfileImageData = holderItem.getUserInfo().getImages().get(0);
                String userProfileImageUrl = userProfileImageData.getPath();
                // A null or blank path hides the avatar, but the nickname is still shown.
                if(userProfileImageUrl != null &&
                        !userProfileImageUrl.trim().equals("")) {
                    live_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);

                    RequestOptions options = new RequestOptions()
                            .circleCrop();


                    // Loads the avatar at 32dp by 32dp, converted to pixels by DHUtil.convertDp,
                    // with the circle-crop options applied.
                    Glide.with(mContext)
                            .load(userProfileImageUrl)
                            .override(DHUtil.convertDp(mContext, 32), DHUtil.convertDp(mContext, 32))
                            .centerCrop()
                            .apply(options)
                            .into(live_chat_message_recycler_view_holder_area_message_container_imageView);
                } else {
                    live_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }

                live_chat_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());
            } else {
                // Without user info or images the avatar is hidden, and the nickname container's
                // visibility is left unchanged.
                live_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
            }
        } else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_LIVE_CHAT_MESSAGE_MINE_TYPE) {
            // Own messages hide both the nickname and the avatar. The input mode matches no branch
            // and keeps the layout's visibility.
            live_chat_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.GONE);
            live_chat_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
        }

        StringBuilder textStringBuilder = new StringBuilder();
        // StringBuilder.append of a null String appends the four characters "null", and that is
        // what the message view would show.
        textStringBuilder.append(holderItem.getText());

        StringBuilder timeStringBuilder = new StringBuilder();
        if(holderItem.getDate() != null) {
            // A null date leaves the time text empty.
            String date = MMUtil.dateToString(holderItem.getDate(), mContext.getString(R.string.common_date_format_hhmm));
            timeStringBuilder.append(date);
        }

        // Html.fromHtml with a flags argument exists from API 24 (N), so older versions use the
        // single-argument form. The nickname and time are parsed as HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            live_chat_message_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(nicknameStringBuilder.toString(), 0));
            live_chat_message_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(timeStringBuilder.toString(), 0));
        }else{

            live_chat_message_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(nicknameStringBuilder.toString()));
            live_chat_message_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(timeStringBuilder.toString()));
        }

        // The message is set as plain text, unlike the nickname and time, so any markup in a
        // message is shown literally.
        live_chat_message_recycler_view_holder_area_message_container_message_textview.setText(textStringBuilder.toString());

        // Marks the holder as filled, so later binds of a static holder skip setViewHolder.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder is empty here, so selection changes nothing on screen.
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


    @Override
    public void onClick(View v) {
        // 연속 클릭 방지
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            // Drops a tap sooner than MIN_CLICK_INTERVAL milliseconds after the last accepted one.
            // The time lives on the MainApplication, which mContext must be, and it is shared with
            // other holders.
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // With no listener the tap is ignored after its time has been recorded. Otherwise the
        // stored message is reported with action code 0.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
