/*
 * Binds an image chat message from the socket into a list row. newInstance inflates the mine, host
 * or others layout from the view type, the constructor keeps that type as viewMode and looks up
 * the child views, and setViewHolder fills them. For others and host rows the sender's first
 * profile image is loaded as a circle and the user tag is shown, while mine rows hide both. The
 * message text is parsed as a JSON list of image entries and the first entry's path is loaded into
 * the message image, with the logo drawable as the fallback. Taps on the message container pass a
 * debounce kept on the application object and then reach the listener with index 1.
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
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.lang.reflect.Type;
import java.util.List;

/**
 * holderItem, mContext, genericViewHolderListener, isStaticViewHolder and isWorkSetViewHolder are
 * inherited rather than declared here; this class reads and writes them as shared state between
 * binding and clicks.
 */
public class AuctionChatMessageImageRecyclerViewHolder  extends GenericViewHolder<DataSocketIoTypeReceiveMessage> implements View.OnClickListener  {

    // Layout Item
    private ImageView auction_chat_message_image_recycler_view_holder_area_message_container_imageView;
    /**
     * Nickname wrapper; its visibility is only set in the others, host and mine branches, so any
     * other mode keeps whatever the layout or a previous bind left.
     */
    private FrameLayout auction_chat_message_image_recycler_view_holder_area_message_container_nickname;
    private TextView auction_chat_message_image_recycler_view_holder_area_message_container_nickname_textview;
    private RelativeLayout auction_chat_message_image_recycler_view_holder_area_message_container_message;
    private ImageView auction_chat_message_image_recycler_view_holder_area_message_container_message_imageView;
    private TextView auction_chat_message_image_recycler_view_holder_area_time_container_time_textview;

    /**
     * Clickable message area and the only view this class registers as a click source, under the
     * tag "IMAGE".
     */
    private LinearLayout auction_chat_message_image_recycler_view_holder_area_message_container;
    // Layout Item

    private int viewMode = 0;

    /**
     * The view type from newInstance is stored as viewMode, which later picks the branch of the
     * switch in setViewHolder.
     */
    public AuctionChatMessageImageRecyclerViewHolder(View itemView, Context context, boolean isSelected, int viewMode) {
        super(itemView, context, isSelected);
        this.viewMode = viewMode;
        this.initRecyclerViewHolder(itemView);
    }

    /**
     * Input and mine types share the mine layout, host gets its own, and any other value falls to
     * the others layout. Because the listener is assigned after construction, it is still null
     * while the constructor runs.
     */
    public static AuctionChatMessageImageRecyclerViewHolder newInstance(ViewGroup viewGroup, Context context, boolean isSelected, int viewType, final GenericViewHolderListener genericViewHolderListener) {

        View view = null;


        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_INPUT_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_image_type_mine_recycler_view_holder, viewGroup, false);
        }
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_image_type_mine_recycler_view_holder, viewGroup, false);
        }
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_HOST_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_image_type_host_recycler_view_holder, viewGroup, false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.auction_chat_message_image_type_others_recycler_view_holder, viewGroup, false);
        }


        AuctionChatMessageImageRecyclerViewHolder auctionChatMessageImageRecyclerViewHolder = new AuctionChatMessageImageRecyclerViewHolder(view, context, isSelected, viewType);
        auctionChatMessageImageRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return auctionChatMessageImageRecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        // recycler holder item

        auction_chat_message_image_recycler_view_holder_area_message_container = (LinearLayout) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_message_container);
        // onClick compares this tag to route taps on the container to the listener with index 1.
        auction_chat_message_image_recycler_view_holder_area_message_container.setTag("IMAGE");
        auction_chat_message_image_recycler_view_holder_area_message_container.setOnClickListener(this);

        auction_chat_message_image_recycler_view_holder_area_message_container_imageView = (ImageView) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_message_container_imageView);
        auction_chat_message_image_recycler_view_holder_area_message_container_nickname = (FrameLayout) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_message_container_nickname);
        auction_chat_message_image_recycler_view_holder_area_message_container_nickname_textview = (TextView) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_message_container_nickname_textview);
        auction_chat_message_image_recycler_view_holder_area_message_container_message = (RelativeLayout) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_message_container_message);
        auction_chat_message_image_recycler_view_holder_area_message_container_message_imageView = (ImageView) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_message_container_message_imageView);

        auction_chat_message_image_recycler_view_holder_area_time_container_time_textview = (TextView) itemView.findViewById(R.id.auction_chat_message_image_recycler_view_holder_area_time_container_time_textview);

    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        // A static holder is bound only once, because setViewHolder sets isWorkSetViewHolder at
        // its end, so later binds with new items keep the old content; a non-static holder is
        // rebound on every call.
        if (!this.isStaticViewHolder) {
            this.setViewHolder(holderItem, isSelected);
        }
        else {
            if (!this.isWorkSetViewHolder) {
                this.setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        // Kept so onClick can hand the currently bound item to the listener.
        this.holderItem = holderItem;

        // Stays empty unless the sender has a non-empty image list, so in every other case the
        // nickname text is cleared to "".
        StringBuilder usertag = new StringBuilder();
        switch (viewMode) {
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_OTHERS_TYPE:
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_HOST_TYPE: {
                // Avatar and nickname both need user info with at least one image; otherwise the
                // avatar is hidden and the nickname container's visibility is left unchanged.
                if (holderItem.getUserInfo() != null && holderItem.getUserInfo().getImages() != null && holderItem.getUserInfo().getImages().size() > 0) {
                    // Only the first image is the avatar. A blank or all-whitespace path hides the
                    // avatar, but the user tag is still appended and the nickname is shown.
                    String imagePath = holderItem.getUserInfo().getImages().get(0).getPath();
                    if (imagePath != null && !imagePath.trim().equals("")) {
                        auction_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                        // The target size is 32 by 32 passed through DHUtil.convertDp with this
                        // context; centerCrop fills that square before circleCrop cuts it round.
                        Glide.with(this.mContext).load(imagePath).override(DHUtil.convertDp(this.mContext, 32), DHUtil.convertDp(this.mContext, 32)).centerCrop().apply(new RequestOptions().circleCrop()).into(auction_chat_message_image_recycler_view_holder_area_message_container_imageView);
                    }
                    else {
                        auction_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                    }

                    auction_chat_message_image_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    // The user tag later goes through Html.fromHtml, so any markup in it is
                    // rendered rather than shown as text.
                    usertag.append(holderItem.getUserInfo().getUserTag());
                }
                else {
                    auction_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }
                break;
            }
            // Own messages show neither avatar nor nickname, and usertag stays empty.
            case ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE: {
                auction_chat_message_image_recycler_view_holder_area_message_container_nickname.setVisibility(View.GONE);
                auction_chat_message_image_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                break;
            }
        }

        // Time Container Time
        StringBuilder dateString = new StringBuilder();

        // A missing date leaves the time text empty rather than formatting a null date.
        if (holderItem.getDate() != null) {
            // The pattern comes from the common_date_format_hhmm string resource, so the shown
            // format follows that resource.
            dateString.append(MMUtil.dateToString(holderItem.getDate(), this.mContext.getString(R.string.common_date_format_hhmm)));
        }

        // nickname.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the one-argument
            // fromHtml, which parses in legacy mode.
            auction_chat_message_image_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(usertag.toString(), Html.FROM_HTML_MODE_LEGACY));
            auction_chat_message_image_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(dateString.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            auction_chat_message_image_recycler_view_holder_area_message_container_nickname_textview.setText(Html.fromHtml(usertag.toString()));
            auction_chat_message_image_recycler_view_holder_area_time_container_time_textview.setText(Html.fromHtml(dateString.toString()));
        }


        // The message text holds a JSON list of images; the first one is shown
        if (holderItem.getText() != null && !holderItem.getText().trim().equals("")) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ImageIntentData objects instead of maps.
            Type listType = new TypeToken<List<ImageIntentData>>() {}.getType();
            // The date pattern applies to any Date fields in the parsed items. Text that is not
            // valid JSON makes fromJson throw JsonSyntaxException, caught here so the logo shows.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            List<ImageIntentData> imageIntentDataList;
            try {
                // Text "[]" parses to an empty list and the literal "null" parses to null; both
                // end in the logo branch below.
                imageIntentDataList = gson.fromJson(holderItem.getText(), listType);
            }
            catch (JsonParseException e) {
                imageIntentDataList = null;
            }

            // With two or more entries only index 0 is displayed; the rest are not used by this
            // row.
            if (imageIntentDataList != null && imageIntentDataList.size() > 0) {
                String content = imageIntentDataList.get(0).getPath();
                // The logo shows while the image loads. Integer.MIN_VALUE is Glide's
                // SIZE_ORIGINAL, so only the width is limited (112 through convertDp), and
                // fitCenter scales the picture inside it while keeping its aspect ratio.
                Glide.with(this.mContext).load(content).placeholder(R.drawable.icon_logo_1).override(DHUtil.convertDp(this.mContext, 112), Integer.MIN_VALUE).fitCenter().into(auction_chat_message_image_recycler_view_holder_area_message_container_message_imageView);
            }
            else {
                // Set explicitly so a recycled row does not keep the previous message's image.
                auction_chat_message_image_recycler_view_holder_area_message_container_message_imageView.setImageResource(R.drawable.icon_logo_1);
            }

        }
        else {
            auction_chat_message_image_recycler_view_holder_area_message_container_message_imageView.setImageResource(R.drawable.icon_logo_1);
        }


        // setBindViewHolder reads this flag to skip static holders on later binds.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder has an empty body in this class, so selection changes nothing
        // visible.
        if (isSelected) {
            this.onSelectedViewHolder();
        }
    }

    // Holder life cycle event method
    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
    // Holder life cycle event method End

    // Holder User interaction event
    @Override
    public void onClick(View v) {

        // mContext must be the MainApplication instance, since it is cast. The last click time
        // lives there and is shared by every holder that uses it. Example: last accepted click at
        // 5000 ms and a tap at 5300 ms gives 300, and the tap is dropped if that is below
        // MIN_CLICK_INTERVAL, without moving the stored time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The tag picks the index sent to the listener: 0 for "HOLDER", 1 for "IMAGE". Any other
        // tag reports nothing, though the click has already updated the last click time.
        if (v.getTag().equals("HOLDER")) {

            if (this.genericViewHolderListener != null) {
                this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
            }

        }
        else if (v.getTag().equals("IMAGE")) {
            if (this.genericViewHolderListener != null) {
                this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 1);
            }
        }
    }
    // Holder User interaction event
}
