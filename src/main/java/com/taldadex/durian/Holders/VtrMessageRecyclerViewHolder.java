/*
 * Renders one chat message of a transaction conversation as a RecyclerView row, with a layout
 * chosen by viewMode. newInstance inflates the layout for the mode, and the constructor then looks
 * up the shared views plus the buttons and product views that only some modes have.
 * setBindViewHolder decides whether to bind, and setViewHolder fills in the profile picture,
 * nickname, message text and time, and for message types 50051 and 50071 also a product image and
 * price. onClick turns the tag of the tapped view into an integer action code and hands it, with
 * the last bound item, to the listener. Click throttling relies on a last-click timestamp kept in
 * MainApplication, so it is shared with any other code that reads and writes it.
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
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * The holder is its own click listener for the whole row and for every mode-specific button, so
 * one onClick serves all of them and can only tell them apart by view tag.
 */
public class VtrMessageRecyclerViewHolder extends GenericViewHolder<DataSocketIoTypeReceiveMessage> implements View.OnClickListener{

    /**
     * Looked up only in PAYMENT and PRODUCT_EDIT modes and null otherwise. Written only when the
     * message type is 50051 or 50071.
     */
    private TextView vtr_message_recycler_view_holder_area_message_container_price_textview;
    /**
     * Product image. It is looked up and clickable only in PAYMENT and PRODUCT_EDIT modes. Types
     * 50051 and 50071 load the product's first image into it.
     */
    private ImageView vtr_message_image_recycler_view_holder_area_message_container_message_imageView;

    private FrameLayout vtr_message_recycler_view_holder_area_message_container_nickname;
    private TextView vtr_message_recycler_view_holder_area_message_container_nickname_textview;

    private FrameLayout vtr_message_recycler_view_holder_area_message_container_message;
    private TextView vtr_message_recycler_view_holder_area_message_container_message_textview;

    /**
     * The same layout id is read in ADD_COST, PAYMENT, PRODUCT_EDIT, WALLET_VIEW and
     * DELIVERY_INVOICE modes, so this one field holds a different button per layout. The click
     * action comes from that button's tag, not from this field.
     */
    private FrameLayout vtr_message_recycler_view_holder_area_message_add_cost_button;
    /**
     * Looked up only in DELIVERY_INVOICE mode. It is the second button of that layout and is told
     * apart from the first in onClick by its tag.
     */
    private FrameLayout vtr_message_recycler_view_holder_area_message_transaction_statement_button;

    private ImageView vtr_message_recycler_view_holder_area_message_container_imageView;
    private TextView vtr_message_recycler_view_holder_area_time_container_time_textview;

    /**
     * Fixed for the life of the holder. It decides which layout was inflated, which optional views
     * initRecyclerViewHolder looks up, and which branch setViewHolder takes.
     */
    private int viewMode = 0;

    public VtrMessageRecyclerViewHolder(View itemView, Context mContext, boolean isStaticViewHolder, int viewMode) {
        super(itemView, mContext, isStaticViewHolder);
        // onClick matches this tag against no action name, so a tap on the row body reports action
        // code 0.
        itemView.setTag("MESSAGE");
        itemView.setOnClickListener(this);
        // This must come before initRecyclerViewHolder on the next line, because that method reads
        // viewMode to decide which optional views to look up. If the order were swapped, it would
        // see the default 0 instead of the mode.
        this.viewMode = viewMode;
        initRecyclerViewHolder(itemView);
    }

    /**
     * Chooses the row layout from viewMode. INPUT and MINE modes share the mine layout, and any
     * mode not listed, such as OTHERS or HOST, gets the others layout. Each inflate passes
     * attachToRoot false so the RecyclerView attaches the view itself.
     */
    public static VtrMessageRecyclerViewHolder newInstance(ViewGroup viewGroup
            , Context mContext, boolean isStaticViewHolder, int viewMode, GenericViewHolderListener genericViewHolderListener){
        View view = null;
        // Logs the requested mode before inflating.
        MMUtil.e_log("viewMode :: "+viewMode);
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_INPUT_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_mine_recycler_view_holder, viewGroup, false);
        }else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_mine_recycler_view_holder, viewGroup, false);
        }
        else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_add_cost_recycler_view_holder, viewGroup, false);
        }
        else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_payment_recycler_view_holder, viewGroup, false);
        }
        else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PRODUCT_EDIT_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_product_edit_recycler_view_holder, viewGroup, false);
        }
        else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_view_wallet_recycler_view_holder, viewGroup, false);
        }
        else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE){
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_view_delivery_invoice_recycler_view_holder, viewGroup, false);
        }
        else{
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.vtr_message_type_others_recycler_view_holder, viewGroup, false);
        }
        // The constructor looks up views immediately, so the inflated layout must contain every id
        // that initRecyclerViewHolder expects for this mode.
        VtrMessageRecyclerViewHolder vtrMessageRecyclerViewHolder = new VtrMessageRecyclerViewHolder(view,
                mContext, isStaticViewHolder, viewMode);
        // The listener is set after construction. Until then genericViewHolderListener is unset,
        // and onClick's null check drops the click.
        vtrMessageRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;

        return vtrMessageRecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        MMUtil.e_log("viewMode :: "+viewMode);
        // The profile image, nickname, message and time views are looked up in every mode.
        // setViewHolder writes nickname, time and message text unconditionally, so every layout
        // must define those ids.
        vtr_message_recycler_view_holder_area_message_container_imageView = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_imageView);

        //닉네임
        vtr_message_recycler_view_holder_area_message_container_nickname = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_nickname);
        vtr_message_recycler_view_holder_area_message_container_nickname_textview = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_nickname_textview);

        //메시지
        vtr_message_recycler_view_holder_area_message_container_message = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_message);
        vtr_message_recycler_view_holder_area_message_container_message_textview = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_message_textview);

        //시간
        vtr_message_recycler_view_holder_area_time_container_time_textview = view.findViewById(R.id.vtr_message_recycler_view_holder_area_time_container_time_textview);

        //추가부가비용 청구
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE){
            // ADD_COST mode has a single extra button, and it gets the same listener as the row.
            vtr_message_recycler_view_holder_area_message_add_cost_button = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_add_cost_button);
            vtr_message_recycler_view_holder_area_message_add_cost_button.setOnClickListener(this);
        }

        //결제하기
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE){
            // PAYMENT mode needs the price text and product image that types 50051 and 50071 fill,
            // plus a button under the shared add-cost id.
            vtr_message_recycler_view_holder_area_message_container_price_textview = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_price_textview);

            vtr_message_image_recycler_view_holder_area_message_container_message_imageView = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_message_imageView);
            vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setOnClickListener(this);

            vtr_message_recycler_view_holder_area_message_add_cost_button = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_add_cost_button);
            vtr_message_recycler_view_holder_area_message_add_cost_button.setOnClickListener(this);
        }

        //상품 수정
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PRODUCT_EDIT_TYPE){
            // PRODUCT_EDIT mode looks up the same three views as PAYMENT mode, so it can show the
            // same product and price content.
            vtr_message_recycler_view_holder_area_message_container_price_textview = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_container_price_textview);

            vtr_message_image_recycler_view_holder_area_message_container_message_imageView = view.findViewById(R.id.vtr_message_image_recycler_view_holder_area_message_container_message_imageView);
            vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setOnClickListener(this);

            vtr_message_recycler_view_holder_area_message_add_cost_button = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_add_cost_button);
            vtr_message_recycler_view_holder_area_message_add_cost_button.setOnClickListener(this);
        }

        //지갑 보기
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE){
            // WALLET_VIEW mode has only the one button under the shared id.
            vtr_message_recycler_view_holder_area_message_add_cost_button = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_add_cost_button);
            vtr_message_recycler_view_holder_area_message_add_cost_button.setOnClickListener(this);
        }

        //조회하기
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE){
            // DELIVERY_INVOICE mode is the only mode with two buttons. onClick maps the tag
            // STATEMENT to code 8, and the other button's tag decides its own code.
            vtr_message_recycler_view_holder_area_message_add_cost_button = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_add_cost_button);
            vtr_message_recycler_view_holder_area_message_add_cost_button.setOnClickListener(this);

            vtr_message_recycler_view_holder_area_message_transaction_statement_button = view.findViewById(R.id.vtr_message_recycler_view_holder_area_message_transaction_statement_button);
            vtr_message_recycler_view_holder_area_message_transaction_statement_button.setOnClickListener(this);
        }

    }

    @Override
    public void setBindViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        // Non-static holders rebind on every call. A static holder binds only until setViewHolder
        // sets isWorkSetViewHolder, so once bound it keeps showing its first item even if a
        // different item is passed later.
        if(isStaticViewHolder == false){
            //정적이 아니면 무조건 렌더링해주고...
            setViewHolder(holderItem, isSelected);
        }else{
            //정적 인데... 한번다녀가면서 세팅되지않느냐?... 아직 처리가 안된 상태이냐???
            if(isWorkSetViewHolder == false){
                //처리해주고...
                setViewHolder(holderItem, isSelected);
            }else{
                //아 이미 셋팅이 끝났었구나... 그럼 스킵해도 되겠네...
            }
        }
    }

    @Override
    public void setViewHolder(DataSocketIoTypeReceiveMessage holderItem, boolean isSelected) {
        //호출될때마다 데이터를 넣어준다.
        this.holderItem = holderItem;

        // Both builders start empty. When no branch appends to them, the nickname and price views
        // get empty text instead of leftover text from a recycled row.
        StringBuilder nicknameStringBuilder = new StringBuilder();
        StringBuilder priceStringBuilder = new StringBuilder();

        // Logs the mode on every bind.
        MMUtil.e_log("viewMode :: "+viewMode);
        // Modes that show a sender get a profile image and nickname. MINE mode hides both in the
        // branch below. INPUT mode matches neither branch and leaves them as the layout or an
        // earlier bind set them.
        if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE
                || viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_HOST_TYPE
                || viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE
                || viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE
                || viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE
                || viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PRODUCT_EDIT_TYPE
                || viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE
                ) {

            //상태 처리해줌...
            if(holderItem.getUserInfo() != null
                    && holderItem.getUserInfo().getImages() != null
                    && holderItem.getUserInfo().getImages().size() > 0){

                //프로필
                String imageUri = holderItem.getUserInfo().getImages().get(0).getPath();
                // A null or whitespace-only path hides the profile image. Otherwise Glide loads it
                // resized to 32dp and cropped to a circle.
                if(!(imageUri == null || imageUri.trim().equals(""))){
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    // The request is tied to mContext through Glide.with, and the size is
                    // converted from dp to pixels for the current screen density.
                    Glide.with(mContext)
                            .load(imageUri)
                            .override(DHUtil.convertDp(mContext, 32), DHUtil.convertDp(mContext, 32))
                            .centerCrop()
                            .apply(new RequestOptions()
                                    .circleCrop()
                            )
                            .into(vtr_message_recycler_view_holder_area_message_container_imageView);
                }else{
                    // The profile image is hidden here, but the nickname is still shown below.
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }

                //닉네임
                vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                // The user tag is appended as is and parsed as HTML at display time, so markup in
                // a tag is rendered rather than shown literally.
                nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());

                // For type 50041 sent by the signed-in user, the add-cost button is hidden. The
                // check compares the app's current user id with the sender id using equals.
                if(holderItem.getType() == 50041){
                    // Throws ClassCastException if mContext is not a MainApplication. Every
                    // MainApplication cast in this class depends on the context passed into the
                    // holder being that application object.
                    if(((MainApplication) mContext).getUserInfoData().getUserId().equals(holderItem.getUserInfo().getId())){
                        vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                    }
                }
            }else{

                //기본 심플 텍스트는 BOT
                if(holderItem.getType() == 50031){
                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    // Shows a local drawable, so no network load is needed here.
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    // Type 50031 is the only branch that checks user info for null before reading
                    // the tag. With no user info, the nickname area is shown empty.
                    if(holderItem.getUserInfo() != null){
                        nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());
                    }

                }else if(holderItem.getType() == 90009){

                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    // Type 90009 shows the bot icon here, and later also gets its own message
                    // background.
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());
                }
                else if(holderItem.getType() == 50041){

                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    // Type 50041 shows the bot icon, then hides the add-cost button when the
                    // signed-in user is the sender, as in the image branch above.
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());

                    // Logs both ids that the equality check below compares.
                    MMUtil.e_log(" id :: "+((MainApplication) mContext).getUserInfoData().getUserId());
                    MMUtil.e_log(" id :: "+holderItem.getUserInfo().getId());

                    // equals is called on the current user's id, so that id must be non-null here.
                    if(((MainApplication) mContext).getUserInfoData().getUserId().equals(holderItem.getUserInfo().getId())){
                        vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                    }

                }else if(holderItem.getType() == 50051){
                    // The product image is made visible first. The image checks below may then
                    // hide it again when there is no usable path.
                    vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.VISIBLE);
                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());



                    //데이터구성
                    DataItemTypeProductData productData = holderItem.getVtrData().getProductId();
                    String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
                    ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                    // With no transaction, the product's listed price is shown. With one, the
                    // transaction's price is shown. Both use the product's currency code, looked
                    // up by its local name in the app's current language, and are formatted by
                    // MMUtil with a big bold amount and a small bold unit.
                    if(holderItem.getVtrData().getTransactionId() == null){
                        priceStringBuilder.append(
                                MMUtil.amountExpression(
                                        holderItem.getVtrData().getProductId().getPrice()
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
                                        , productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage)
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD
                                        , true
                                )
                        );
                    }else{
                        priceStringBuilder.append(
                                MMUtil.amountExpression(
                                        holderItem.getVtrData().getTransactionId().getPrice()
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
                                        , productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage)
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD
                                        , true
                                )
                        );
                    }

                    // The product's first image decides the picture. A null list, an empty list, a
                    // null first item or a blank path each hide the image view.
                    String productName = holderItem.getVtrData().getProductId().getTitle();
                    List<DataItemTypeImageData> imageList = holderItem.getVtrData().getProductId().getImages();

                    if(imageList != null && imageList.size() > 0){
                        DataItemTypeImageData imageData = imageList.get(0);
                        if(imageData != null){
                            String imageUri = imageData.getPath();
                            if(!(imageUri == null || imageUri.trim().equals(""))) {
                                // The product image is loaded at 80dp and cropped to a circle,
                                // like the 32dp profile image.
                                Glide.with(mContext)
                                        .load(imageUri)
                                        .override(DHUtil.convertDp(mContext, 80), DHUtil.convertDp(mContext, 80))
                                        .centerCrop()
                                        .apply(new RequestOptions()
                                                .circleCrop()
                                        )
                                        .into(vtr_message_image_recycler_view_holder_area_message_container_message_imageView);
                            }else{
                                vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.GONE);
                            }
                        }else{
                            vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.GONE);
                        }
                    }else{
                        vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.GONE);
                    }

                    // As with 50041, the add-cost button is hidden when the signed-in user sent
                    // the message.
                    if(((MainApplication) mContext).getUserInfoData().getUserId().equals(holderItem.getUserInfo().getId())){
                        vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                    }

                }else if(holderItem.getType() == 50061){
                    // Logs entry into this branch.
                    MMUtil.e_log("여기로 들어옴?");
                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());

                    // For type 50061, the button stays visible only when the signed-in user is the
                    // seller. Any exception while reading the seller or user data also hides it,
                    // so incomplete data fails toward hiding.
                    try {
                        if(!((MainApplication) mContext).getUserInfoData().getUserId().equals(holderItem.getVtrData().getSellerId().getId())){
                            MMUtil.e_log("판매자가 본인이 아님");
                            vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        MMUtil.e_log("오류인경우");
                        vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                    }

                }else if(holderItem.getType() == 50071){
                    // Type 50071 repeats the 50051 layout: bot icon, nickname, a price taken from
                    // the transaction when there is one, the product's first image, and the
                    // add-cost button hidden for the sender.
                    vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.VISIBLE);
                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());



                    //데이터구성
                    DataItemTypeProductData productData = holderItem.getVtrData().getProductId();
                    String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
                    ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                    // Example: with a transaction present, the transaction's price is shown in the
                    // product's currency, even if the product's own price differs.
                    if(holderItem.getVtrData().getTransactionId() == null){
                        priceStringBuilder.append(
                                MMUtil.amountExpression(
                                        holderItem.getVtrData().getProductId().getPrice()
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
                                        , productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage)
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD
                                        , true
                                )
                        );
                    }else{
                        priceStringBuilder.append(
                                MMUtil.amountExpression(
                                        holderItem.getVtrData().getTransactionId().getPrice()
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
                                        , productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage)
                                        , ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD
                                        , true
                                )
                        );
                    }

                    String productName = holderItem.getVtrData().getProductId().getTitle();
                    List<DataItemTypeImageData> imageList = holderItem.getVtrData().getProductId().getImages();

                    // Any of the four missing-image cases (null list, empty list, null first item,
                    // blank path) hides the product image view.
                    if(imageList != null && imageList.size() > 0){
                        DataItemTypeImageData imageData = imageList.get(0);
                        if(imageData != null){
                            String imageUri = imageData.getPath();
                            if(!(imageUri == null || imageUri.trim().equals(""))) {
                                Glide.with(mContext)
                                        .load(imageUri)
                                        .override(DHUtil.convertDp(mContext, 80), DHUtil.convertDp(mContext, 80))
                                        .centerCrop()
                                        .apply(new RequestOptions()
                                                .circleCrop()
                                        )
                                        .into(vtr_message_image_recycler_view_holder_area_message_container_message_imageView);
                            }else{
                                vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.GONE);
                            }
                        }else{
                            vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.GONE);
                        }
                    }else{
                        vtr_message_image_recycler_view_holder_area_message_container_message_imageView.setVisibility(View.GONE);
                    }

                    // Hides the add-cost button when the current user id equals the sender id.
                    if(((MainApplication) mContext).getUserInfoData().getUserId().equals(holderItem.getUserInfo().getId())){
                        vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                    }

                }else if(holderItem.getType() == 50081){
                    // Logs entry into this branch.
                    MMUtil.e_log("여기로 들어옴?");
                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.VISIBLE);
                    vtr_message_recycler_view_holder_area_message_container_imageView
                            .setImageResource(R.drawable.icon_vtr_bot_1);

                    //닉네임
                    vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.VISIBLE);
                    nicknameStringBuilder.append(holderItem.getUserInfo().getUserTag());

                    // Type 50081 uses the same seller-only rule as 50061, including hiding the
                    // button when the check throws.
                    try {
                        if(!((MainApplication) mContext).getUserInfoData().getUserId().equals(holderItem.getVtrData().getSellerId().getId())){
                            MMUtil.e_log("판매자가 본인이 아님");
                            vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        MMUtil.e_log("오류인경우");
                        vtr_message_recycler_view_holder_area_message_add_cost_button.setVisibility(View.GONE);
                    }

                }else{
                    //프로필
                    vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
                }
            }

            // Only type 90009 gets the alternate bubble background. Every other type in the sender
            // modes gets the default one, and it is set on each bind so a recycled row does not
            // keep the other style.
            if(holderItem.getType() == 90009){
                vtr_message_recycler_view_holder_area_message_container_message.setBackgroundResource(R.drawable.rectangle_corner_8_type_1401_3);
            }else{
                vtr_message_recycler_view_holder_area_message_container_message.setBackgroundResource(R.drawable.rectangle_corner_8_type_1401_2);
            }

        }else if(viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE)  {

            // Own messages show no profile picture or nickname. The nickname text is still set to
            // an empty string below.
            vtr_message_recycler_view_holder_area_message_container_nickname.setVisibility(View.GONE);
            vtr_message_recycler_view_holder_area_message_container_imageView.setVisibility(View.GONE);
        }

        StringBuilder textStringBuilder = new StringBuilder();
        // If getText returns null, StringBuilder.append adds the four characters null, and that is
        // what the message shows.
        textStringBuilder.append(holderItem.getText());

        StringBuilder dateStringBuilder = new StringBuilder();
        // With no date, the time view gets empty text. Otherwise the date is formatted with the
        // hour-minute pattern from the string resources.
        if(holderItem.getDate() != null){
            dateStringBuilder.append(MMUtil.dateToString(holderItem.getDate(), mContext.getString(R.string.common_date_format_hhmm)));
        }

        // On API 24 and up, the two-argument fromHtml with legacy mode is used. Older versions use
        // the one-argument form. Either way, nickname, time and message are all parsed as HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            vtr_message_recycler_view_holder_area_message_container_nickname_textview
                    .setText(Html.fromHtml(nicknameStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

            vtr_message_recycler_view_holder_area_time_container_time_textview
                    .setText(Html.fromHtml(dateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

            vtr_message_recycler_view_holder_area_message_container_message_textview
                    .setText(Html.fromHtml(textStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            vtr_message_recycler_view_holder_area_message_container_nickname_textview
                    .setText(Html.fromHtml(nicknameStringBuilder.toString()));

            vtr_message_recycler_view_holder_area_time_container_time_textview
                    .setText(Html.fromHtml(dateStringBuilder.toString()));

            vtr_message_recycler_view_holder_area_message_container_message_textview
                    .setText(Html.fromHtml(textStringBuilder.toString()));
        }

        // Only types 50051 and 50071 fill priceStringBuilder, so only they write the price view.
        // That view exists only in PAYMENT and PRODUCT_EDIT layouts.
        if(holderItem.getType() == 50051
                || holderItem.getType() == 50071){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vtr_message_recycler_view_holder_area_message_container_price_textview
                        .setText(Html.fromHtml(priceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            }else{
                vtr_message_recycler_view_holder_area_message_container_price_textview
                        .setText(Html.fromHtml(priceStringBuilder.toString()));
            }
        }

        // Set after all views are filled. setBindViewHolder reads it to skip later binds of static
        // holders.
        isWorkSetViewHolder = true;

        // Selection is applied only when requested. This class's onSelectedViewHolder is empty, so
        // the call has no visible effect here.
        if(isSelected == true) {
            //만약에 selected 되어있을던, 한 경우에 처리를 해주기 위함. 아니면 스킵...
            onSelectedViewHolder();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that comes within MIN_CLICK_INTERVAL of the last accepted click recorded in
        // MainApplication, then stores the new time. elapsedRealtime is monotonic, so changes to
        // the wall clock cannot break the throttle.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) { return; }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Logs the tapped view's tag.
        MMUtil.e_log("view.getTag() :: "+v.getTag());
        // Code 0 is the fallback, for example the row's MESSAGE tag. getTag is dereferenced, so
        // every view given this listener must carry a non-null tag.
        int type = 0;
        // Codes by tag: ADD_COST 2, PAYMENT 3, WALLET 4, PRODUCT_EDIT 5, PRODUCT_VIEW 6,
        // DELIVERY_INVOICE 7, STATEMENT 8. Tags are compared as exact, case-sensitive strings.
        if(v.getTag().equals("ADD_COST")){
            //추가 비용
            type = 2;
        }else if(v.getTag().equals("PAYMENT")){
            //결제
            type = 3;
        }else if(v.getTag().equals("WALLET")){
            //지갑
            type = 4;
        }else if(v.getTag().equals("PRODUCT_EDIT")){
            //수정
            type = 5;
        }else if(v.getTag().equals("PRODUCT_VIEW")){
            //상품보기
            type = 6;
        }else if(v.getTag().equals("DELIVERY_INVOICE")){
            //송장조회
            type = 7;
        }else if(v.getTag().equals("STATEMENT")){
            //거래명세서 조회
            type = 8;
        }

        // The listener gets the holder, the item from the most recent setViewHolder, and the code,
        // and decides what the action does.
        if(genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, type);
        }
    }

    /**
     * Empty, so calling it from setViewHolder changes nothing for this holder.
     */
    @Override
    public void onSelectedViewHolder() {
    }

    /**
     * Empty. Deselecting leaves the row as it is.
     */
    @Override
    public void onDeselectedViewHolder() {
    }
}
