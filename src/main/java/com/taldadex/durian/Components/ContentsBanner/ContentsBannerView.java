/*
 * Builds one banner page from a ContentsBannerInfoItem. The constructor stores the item and the
 * listener, then runs initView. For TYPE1 it inflates its layout into itself, renders the title as
 * HTML and adds one ContentsBannerViewButton per button item, passing itself as each button's
 * listener. Button clicks come back through onClickContentsBannerViewButton and are forwarded
 * upward with this page attached. Other types inflate nothing, so the page stays empty.
 */
package com.taldadex.durian.Components.ContentsBanner;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.R;

import java.util.List;

public class ContentsBannerView extends FrameLayout implements ContentsBannerViewButton.ContentsBannerViewButtonListener {
    private Context mContext;
    private ContentsBannerInfoItem contentsBannerInfoItem = null;

    private LinearLayout contents_banner_view_area;

    public interface ContentsBannerViewListener {
        void onClickContentsBannerView(ContentsBannerView view, ContentsBannerViewButton buttonView, ContentsBannerButtonItem contentsBannerButtonItem);
    }

    private ContentsBannerViewListener contentsBannerViewListener = null;

    public ContentsBannerView(Context context, ContentsBannerInfoItem contentsBannerInfoItem, ContentsBannerViewListener listener) {
        super(context);

        mContext = context;
        this.contentsBannerInfoItem = contentsBannerInfoItem;
        // The field starts as null, so this always takes the passed listener; a null listener is
        // allowed because clicks check for it before forwarding.
        if (this.contentsBannerViewListener == null) this.contentsBannerViewListener = listener;

        // Must run after the item is stored, because initView reads it; a null item would fail on
        // the type check.
        initView();
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.contentsBannerInfoItem.getBannerViewType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_TYPE1)
        {
            // With attachToRoot true, inflate returns this view itself, so the lookups below
            // search the freshly attached layout.
            View contentsBannerView = inflate.inflate(R.layout.contents_banner_view_type1, this, true);
            TextView contentsBannerViewTitleView = (TextView)contentsBannerView.findViewById(R.id.contents_banner_view_titleview);

            // API 24 and later use the overload that takes a mode; older releases fall back to the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentsBannerViewTitleView.setText(Html.fromHtml(this.contentsBannerInfoItem.getTitleString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentsBannerViewTitleView.setText(Html.fromHtml(this.contentsBannerInfoItem.getTitleString()));
            }

            this.contents_banner_view_area = (LinearLayout)contentsBannerView.findViewById(R.id.contents_banner_view_area);
            List<ContentsBannerButtonItem> contentsBannerButtonItemList = this.contentsBannerInfoItem.getContentsBannerButtonItemList();
            // Buttons are appended in list order, so the first item appears first in the area.
            for (int i = 0; i < contentsBannerButtonItemList.size(); i++)
            {
                ContentsBannerButtonItem contentsBannerButtonItem = contentsBannerButtonItemList.get(i);
                ContentsBannerViewButton contentsBannerViewButton = new ContentsBannerViewButton(mContext, contentsBannerButtonItem, this);
                this.contents_banner_view_area.addView(contentsBannerViewButton);
            }
        }
        else if (this.contentsBannerInfoItem.getBannerViewType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_TYPE2)
        {

        }
        else if (this.contentsBannerInfoItem.getBannerViewType() == ApplicationCommonData.CONTENTS_BANNER_VIEW_DEFAULT)
        {

        }
    }

    public void destroyView() {
        // The area is only assigned for TYPE1 pages, hence the null check; removing all views
        // detaches every button that was added.
        if (this.contents_banner_view_area != null) this.contents_banner_view_area.removeAllViews();
    }

    // Interface Method
    public void onClickContentsBannerViewButton(ContentsBannerViewButton contentsBannerViewButton, ContentsBannerButtonItem contentsBannerButtonItem) {
        // Adds this page to the button's callback so the listener knows which page the click came
        // from.
        if (this.contentsBannerViewListener != null)
            this.contentsBannerViewListener.onClickContentsBannerView(this, contentsBannerViewButton, contentsBannerButtonItem);
    }

}
