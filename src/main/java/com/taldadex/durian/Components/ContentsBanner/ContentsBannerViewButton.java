/*
 * One clickable button inside a banner page. The constructor stores the item, registers the view
 * as its own click listener, keeps the parent listener and then builds its content. Only TYPE1
 * inflates a layout: Glide loads the image at a fixed size with a placeholder, and the title is
 * rendered as HTML. Clicks are throttled against a last-click time kept on MainApplication, and
 * only accepted clicks are forwarded with the item.
 */
package com.taldadex.durian.Components.ContentsBanner;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ContentsBannerViewButton extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private ContentsBannerButtonItem contentsBannerButtonItem = null;

    public interface ContentsBannerViewButtonListener {
        void onClickContentsBannerViewButton(ContentsBannerViewButton buttonView, ContentsBannerButtonItem contentsBannerButtonItem);
    }

    private ContentsBannerViewButtonListener contentsBannerViewButtonListener = null;

    public ContentsBannerViewButton(Context context, ContentsBannerButtonItem contentsBannerButtonItem, ContentsBannerViewButtonListener listener) {
        super(context);

        mContext = context;
        this.contentsBannerButtonItem = contentsBannerButtonItem;

        // The whole FrameLayout receives the clicks, so a tap anywhere on the button counts.
        setOnClickListener(this);

        // The field is always null here, so the passed listener is always taken.
        if (this.contentsBannerViewButtonListener == null) this.contentsBannerViewButtonListener = listener;

        initView();
    }

    protected void initView() {
        LayoutInflater inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stays null unless the type is TYPE1; the second chain below only dereferences it in the
        // TYPE1 branch.
        View baseView = null;

        // 광고용 배너버튼
        if (this.contentsBannerButtonItem.getContentsBannerButtonType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_DEFAULT)
        {

        }
        // 강력한 타이틀용 버튼
        else if (this.contentsBannerButtonItem.getContentsBannerButtonType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE1)
        {
            // Attaching to this means the returned view is this button, which the lookups below
            // search.
            baseView = inflate.inflate(R.layout.contents_banner_view_button_type1, this, true);
        }
        else if (this.contentsBannerButtonItem.getContentsBannerButtonType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE2)
        {

        }

        // 광고용 배너버튼
        if (this.contentsBannerButtonItem.getContentsBannerButtonType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_DEFAULT)
        {

        }
        // 강력한 타이틀용 버튼
        else if (this.contentsBannerButtonItem.getContentsBannerButtonType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE1)
        {
            ImageView imageView = baseView.findViewById(R.id.contents_banner_view_button_imageView);
            // Skipped if the inflated layout lacks this id, so the title can still be set.
            if (imageView != null)
            {
                if (contentsBannerButtonItem.getContentsBannerButtonImageUrl() != null && !contentsBannerButtonItem.getContentsBannerButtonImageUrl().trim().equals("")) {
                    // Glide를 사용한다.
                    Glide.with(mContext)
                            .load(contentsBannerButtonItem.getContentsBannerButtonImageUrl())
                            .placeholder(R.drawable.advertisement_banner_loading_image)
                            .override(DHUtil.convertDp(mContext, 420.0F), DHUtil.convertDp(mContext, 270.0F))
                            .into(imageView);
                } else {
                    // 이미지 없는 경우
                    Glide.with(mContext).clear(imageView);
                }
            }

            TextView titleView = baseView.findViewById(R.id.contents_banner_view_button_titleview);
            if (titleView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    titleView.setText(Html.fromHtml(contentsBannerButtonItem.getContentsBannerButtonTitle(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    titleView.setText(Html.fromHtml(contentsBannerButtonItem.getContentsBannerButtonTitle()));
                }
            }
        }
        else if (this.contentsBannerButtonItem.getContentsBannerButtonType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE2)
        {

        }
    }

    public void destroyView() {
    }

    // Interface Method
    @Override
    public void onClick(View view) {
        // The context must be the MainApplication instance or this cast throws. The last-click
        // time is shared through it, so any recent recorded click also blocks this one. For
        // example, a click 300 ms after the stored time is dropped whenever MIN_CLICK_INTERVAL is
        // above 300.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // prevent double click
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (this.contentsBannerViewButtonListener != null) this.contentsBannerViewButtonListener.onClickContentsBannerViewButton(this, this.contentsBannerButtonItem);
    }

}
