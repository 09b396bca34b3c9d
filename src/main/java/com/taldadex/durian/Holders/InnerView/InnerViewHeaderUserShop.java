/*
 * Builds the header of a user's shop screen: a profile photo, a nickname, certification medals,
 * like/report/ignore controls, a section title and a two-button SELL/BUY selector. The constructor
 * stores the host's listener and then calls initView, which inflates the layout, wires the three
 * buttons to that listener and builds the selector as a ComponentMenuView. After that, the host
 * fills the header through the public setters. Taps on the selector come back through
 * onClickMenuCell and are passed on to the same listener with this view attached. The Context
 * given to the constructor is cast to MainApplication to read the current language and the code
 * tables, so it must be that application object.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class InnerViewHeaderUserShop extends GenericInnerView implements ComponentMenuView.ComponentMenuViewListener {

    /**
     * Callbacks the host implements: the first three fire from the like, report and ignore buttons
     * wired in initView, and onClickMenuCell receives the selector taps this view forwards.
     */
    public interface InnerViewHeaderUserShopListener {
        void onClickShopLike();

        void onClickShopReport();

        void onCLickShopIgnore();

        // ComponentMenuView Listener
        void onClickMenuCell(GenericInnerView innerView, ComponentMenuView menuView, GenericMenuCell cell, MenuCellButtonType2Item buttonItem);
    }

    /**
     * Set once in the constructor; the click handlers read it at tap time rather than capturing
     * it.
     */
    private InnerViewHeaderUserShopListener innerViewHeaderUserShopListener = null;

    public InnerViewHeaderUserShop(Context context, InnerViewHeaderUserShopListener listener) {
        super(context);

        // The field is still null when the constructor runs, so the listener passed in is always
        // stored here.
        if (null == innerViewHeaderUserShopListener) {
            innerViewHeaderUserShopListener = listener;
        }

        // Runs from the constructor so every view field below is bound before any setter can be
        // called on this header.
        initView();
    }

    private ImageView inner_view_header_user_shop_contents_profile_user_imageView;
    private TextView inner_view_header_user_shop_contents_user_nickname_textView;
    private LinearLayout inner_view_header_user_shop_contents_certification_identity_area;
    private LinearLayout inner_view_header_user_shop_contents_certification_email_area;
    private FrameLayout inner_view_header_user_shop_contents_certification_phone_area;
    private LinearLayout inner_view_header_user_shop_contents_certification_account_area;
    private ImageView inner_view_header_user_shop_contents_certification_identity_img;
    private ImageView inner_view_header_user_shop_contents_certification_email_img;
    private ImageView inner_view_header_user_shop_contents_certification_account_img;
    /**
     * The like, report, ignore and line views are public so the host can change their state and
     * visibility directly; no method here writes the like image or count.
     */
    public LinearLayout inner_view_header_user_shop_contents_like_area;
    public ImageView inner_view_header_user_shop_contents_like_img;
    public TextView inner_view_header_user_shop_contents_like_cnt;
    private FrameLayout inner_view_header_user_shop_contents_certification_no_area;
    public LinearLayout inner_view_header_user_shop_contents_report_btn;
    public LinearLayout inner_view_header_user_shop_contents_ignore_btn;
    public FrameLayout inner_view_header_user_shop_contents_btn_line;

    private TextView inner_view_header_user_shop_info_title_textview;

    /**
     * Created in initView and kept so setMenuViewTransactionType can change its selection later.
     */
    private ComponentMenuView compoentMenuViewTransactionType;

    @Override
    protected void initView() {
        // Inflating with this as parent and attachToRoot true adds the layout as this view's
        // child, so findViewById on the returned view finds its children.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /************ Layout addView ************/
        View view = inflater.inflate(R.layout.inner_view_header_user_shop, this, true);

        inner_view_header_user_shop_contents_profile_user_imageView = view.findViewById(R.id.inner_view_header_user_shop_contents_profile_user_imageView);
        inner_view_header_user_shop_contents_user_nickname_textView = view.findViewById(R.id.inner_view_header_user_shop_contents_user_nickname_textView);
        inner_view_header_user_shop_contents_certification_identity_area = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_identity_area);
        inner_view_header_user_shop_contents_certification_email_area = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_email_area);
        inner_view_header_user_shop_contents_certification_phone_area = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_phone_area);
        inner_view_header_user_shop_contents_certification_account_area = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_account_area);
        inner_view_header_user_shop_contents_certification_identity_img = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_identity_img);
        inner_view_header_user_shop_contents_certification_email_img = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_email_img);
        inner_view_header_user_shop_contents_certification_account_img = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_account_img);
        inner_view_header_user_shop_contents_like_area = view.findViewById(R.id.inner_view_header_user_shop_contents_like_area);
        inner_view_header_user_shop_contents_like_img = view.findViewById(R.id.inner_view_header_user_shop_contents_like_img);
        inner_view_header_user_shop_contents_like_cnt = view.findViewById(R.id.inner_view_header_user_shop_contents_like_cnt);
        // Tapping the like area only notifies the listener; the like image and count are left for
        // the host to update.
        inner_view_header_user_shop_contents_like_area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                innerViewHeaderUserShopListener.onClickShopLike();
            }
        });
        inner_view_header_user_shop_contents_certification_no_area = view.findViewById(R.id.inner_view_header_user_shop_contents_certification_no_area);
        inner_view_header_user_shop_contents_report_btn = view.findViewById(R.id.inner_view_header_user_shop_contents_report_btn);
        inner_view_header_user_shop_contents_ignore_btn = view.findViewById(R.id.inner_view_header_user_shop_contents_ignore_btn);
        inner_view_header_user_shop_contents_btn_line = view.findViewById(R.id.inner_view_header_user_shop_contents_btn_line);

        inner_view_header_user_shop_contents_report_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                innerViewHeaderUserShopListener.onClickShopReport();
            }
        });

        inner_view_header_user_shop_contents_ignore_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                innerViewHeaderUserShopListener.onCLickShopIgnore();
            }
        });

        //일반 TransactionType Option 설정
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        // Both lookups cast mContext to MainApplication, which throws ClassCastException if the
        // constructor was given any other Context.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        FrameLayout option_area = view.findViewById(R.id.inner_view_header_user_shop_option_area);
        List<Object> importCellList = new ArrayList<>();

        // The SELL cell takes its code and its label in the current language from the product code
        // table under the PRODUCT_TRADE_TYPE key; the BUY cell below is built the same way with
        // "BUY" and uses the same button and border drawables.
        MenuCellButtonType2Item importUnselectItem = new MenuCellButtonType2Item(
                "SELL",
                ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.ripple_round_button_type_1008_2,
                R.drawable.round_border_type_2_2,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL", currentLanguage),
                ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        MenuCellButtonType2Item exportUnselectItem = new MenuCellButtonType2Item(
                "BUY",
                ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_1,
                R.drawable.ripple_round_button_type_1008_2,
                R.drawable.round_border_type_2_2,
                productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"),
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY", currentLanguage),
                ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");

        // Cells are added SELL first and BUY second, so SELL is position 0 and BUY is position 1
        // in the list handed to the menu view.
        importCellList.add(importUnselectItem);
        importCellList.add(exportUnselectItem);

        // The selector strip gets a #F6F6F6 background, zero margins and padding of 20, 10, 20,
        // 10.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(20, 10, 20, 10));

        // Only the type, the common styling and the two cells are given; the three middle
        // arguments are passed as null.
        ComponentMenuViewData menuViewDataTransactionType = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE2,
                commonComponentData,
                null,
                null,
                null, importCellList);

        // Passing this as the menu listener routes cell taps into onClickMenuCell below.
        compoentMenuViewTransactionType = new ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, menuViewDataTransactionType, this);
        option_area.addView(compoentMenuViewTransactionType);
        inner_view_header_user_shop_info_title_textview = view.findViewById(R.id.inner_view_header_user_shop_info_title_textview);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderUserShop - startView()");
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderUserShop - stopView()");
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderUserShop - destroyView()");
    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderUserShop - reloadView()");
    }

    /**
     * Only the first image in the list is used. A null or empty list, a null first item, or a null
     * or blank path all fall back to the default profile drawable. Every branch loads at 96dp
     * square, center-crops and then circle-crops, so the photo and the placeholder look alike.
     */
    public void setUserProfileImageView(List<DataItemTypeImageData> profileImages) {
        Integer resourceId = R.drawable.defult_profile_image;
        if (profileImages != null && profileImages.size() > 0) {
            DataItemTypeImageData dataItemTypeImageData = profileImages.get(0);

            // A path of only spaces trims to "" and counts as missing.
            if (dataItemTypeImageData != null && dataItemTypeImageData.getPath() != null && !dataItemTypeImageData.getPath().trim().equals("")) {
                Glide.with(mContext).load(dataItemTypeImageData.getPath())
                        .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(inner_view_header_user_shop_contents_profile_user_imageView);
            } else {
                Glide.with(mContext).load(resourceId)
                        .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(inner_view_header_user_shop_contents_profile_user_imageView);
            }
        } else {
            Glide.with(mContext).load(resourceId)
                    .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                    .centerCrop()
                    .apply(new RequestOptions().circleCrop())
                    .into(inner_view_header_user_shop_contents_profile_user_imageView);
        }
    }

    /**
     * The nickname is parsed as HTML, so any tags in it are rendered and entities are decoded. A
     * null nickname is appended by StringBuilder as the text "null".
     */
    public void setNickNameTextView(String nickname) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(nickname);

        // The HTML mode flag is only available from API 24 (N); older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inner_view_header_user_shop_contents_user_nickname_textView.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            inner_view_header_user_shop_contents_user_nickname_textView.setText(Html.fromHtml(buffer.toString()));
        }
    }

    /**
     * The phone status only takes part in the all-NONE test; there is no phone medal image to
     * change.
     */
    public void setCertificationView(int emailStatus, int phoneStatus, int identityStatus, int accountStatus) {
        // Each status is compared with the "NONE" code for its own certification type. Only when
        // all four match do the identity, email and account medals switch to the disabled icon.
        if (emailStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_EMAIL, "NONE")
                && phoneStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_PHONE, "NONE")
                && identityStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")
                && accountStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_ACCOUNT, "NONE")) {
            inner_view_header_user_shop_contents_certification_identity_img.setImageResource(R.mipmap.ic_medal_disabled);
            inner_view_header_user_shop_contents_certification_email_img.setImageResource(R.mipmap.ic_medal_disabled);
            inner_view_header_user_shop_contents_certification_account_img.setImageResource(R.mipmap.ic_medal_disabled);
        } else {
            // Otherwise each of email, identity and account gets the full medal only if its status
            // equals that type's "CONFIRM" code; a medal that does not match keeps whatever image
            // it already had.
            if (emailStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_EMAIL, "CONFIRM")) {
                inner_view_header_user_shop_contents_certification_email_img.setImageResource(R.mipmap.ic_medal);
            }
            if (identityStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "CONFIRM")) {
                inner_view_header_user_shop_contents_certification_identity_img.setImageResource(R.mipmap.ic_medal);
            }
            if (accountStatus == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_ACCOUNT, "CONFIRM")) {
                inner_view_header_user_shop_contents_certification_account_img.setImageResource(R.mipmap.ic_medal);
            }
        }
    }

    /**
     * The title is wrapped in big and bold tags before parsing, so "Info" becomes
     * <big><b>Info</b></big>; markup inside the title is rendered as well.
     */
    public void setInformationTitleTextView(String title) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("<big><b>");
        buffer.append(title);
        buffer.append("</b></big>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            inner_view_header_user_shop_info_title_textview.setText(Html.fromHtml(buffer.toString(), Html.FROM_HTML_MODE_LEGACY));
        else
            inner_view_header_user_shop_info_title_textview.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * The index is passed unchanged to the menu view, whose cells were added as SELL at position 0
     * and BUY at position 1.
     */
    public void setMenuViewTransactionType(int selectIndex) {
        compoentMenuViewTransactionType.setMenuView(selectIndex);
    }

    /**
     * Only MenuCellButtonType2Item payloads are forwarded, along with this header so the host can
     * tell which inner view the tap came from; other payload types, and any tap while no listener
     * is set, are dropped.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView menuView, GenericMenuCell cell, Object object) {
        if (object instanceof MenuCellButtonType2Item) {
            MenuCellButtonType2Item item = (MenuCellButtonType2Item) object;

            if (null != innerViewHeaderUserShopListener) {
                innerViewHeaderUserShopListener.onClickMenuCell(InnerViewHeaderUserShop.this, menuView, cell, item);
            }
        }
    }
}
