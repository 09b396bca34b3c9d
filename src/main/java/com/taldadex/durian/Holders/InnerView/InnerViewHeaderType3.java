/*
 * Builds a header with an advertisement area and a title text view, taken from an inflated layout.
 * A banner component is created lazily by setAdvertisementBannerView, and the outer advertisement
 * area is made visible or gone along with it. Banner clicks come back through the implemented
 * listener interface and are passed on with this header attached. startView and stopView start and
 * stop banner rotation only while a banner exists.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.List;

public class InnerViewHeaderType3 extends GenericInnerView implements ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /* External Interface */
    private InnerViewHeaderType3Listener innerViewHeaderType3Listener = null;

    public interface InnerViewHeaderType3Listener {
        void onClickComponentAdvertisementBannerView(GenericInnerView self, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
    }

    /* Variable Property */
    public LinearLayout inner_view_header_type3_advertisement_area;
    /**
     * This inner frame holds the banner itself, while the outer area is the container whose
     * visibility is switched.
     */
    private FrameLayout inner_view_header_type3_advertisement_contents;
    private TextView inner_view_header_type3_info_title_textview;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private Boolean isDisplayCatogoryArea = false;

    public InnerViewHeaderType3(Context context, InnerViewHeaderType3Listener listener) {
        super(context);
        // The field always starts null, so the given listener is always stored, even when it is
        // null.
        if (null == innerViewHeaderType3Listener) { innerViewHeaderType3Listener = listener; }

        initView();
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout is attached to this view and the lookups below search
        // its children.
        View view = inflater.inflate(R.layout.inner_view_header_type3, this, true);

        inner_view_header_type3_advertisement_area = (LinearLayout) view.findViewById(R.id.inner_view_header_type3_advertisement_area);

        inner_view_header_type3_advertisement_contents = (FrameLayout) view.findViewById(R.id.inner_view_header_type3_advertisement_contents);

        inner_view_header_type3_info_title_textview = (TextView) view.findViewById(R.id.inner_view_header_type3_info_title_textview);
    }

    @Override
    public void startView() {
        MMUtil.log("InnerViewHeaderType3 - startView()");

        // The banner is null until setAdvertisementBannerView receives a non-empty list, so this
        // does nothing before then.
        if (null != componentAdvertisementBannerView) { componentAdvertisementBannerView.startNextAdvertisementBannerView(); }
    }

    @Override
    public void stopView() {
        MMUtil.log("InnerViewHeaderType3 - stopView()");

        if (null != componentAdvertisementBannerView) { componentAdvertisementBannerView.stopNextAdvertisementBannerView(); }
    }

    @Override
    protected void destroyView() {
        MMUtil.log("InnerViewHeaderType3 - destroyView()");

    }

    @Override
    public void reloadView() {
        MMUtil.log("InnerViewHeaderType3 - reloadView()");

    }

    /**
     * A null or empty list removes the banner and hides the whole area. A non-empty list shows the
     * area, then either reuses the existing banner or creates one. Rotation is stopped before each
     * list change and is not restarted here.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        if (null != advertisementBannerList && 0 < advertisementBannerList.size()) {
            // The area is made visible before any content is added, undoing a previous GONE.
            inner_view_header_type3_advertisement_area.setVisibility(View.VISIBLE);

            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
            else {
                // Advertisement Banner Area
                CommonComponentData otcAdvertisementViewCommonData = new CommonComponentData(
                        720,
                        640,
                        "#F6F6F6",
                        new MarginDataType(0, 0, 0, 0),
                        new PaddingDataType(0, 0, 0, 0));
                // This banner uses a 720 by 640 size, with the same color and timing values as the
                // banner data built here.
                ComponentAdvertisementViewData otcAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT,
                        otcAdvertisementViewCommonData,
                        3000);
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, otcAdvertisementViewData, this);
                inner_view_header_type3_advertisement_contents.addView(componentAdvertisementBannerView);

                // Stop-then-set is kept for a new banner too, so it ends up in the same state as a
                // reused one.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
        }
        else {
            // Removing from the inner frame detaches the banner before it is destroyed. Nulling
            // the field afterwards makes later calls treat the banner as absent.
            inner_view_header_type3_advertisement_contents.removeAllViews();
            if (null != componentAdvertisementBannerView) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            // Hiding the outer area also hides any surrounding content in that layout, not just
            // the emptied frame.
            inner_view_header_type3_advertisement_area.setVisibility(View.GONE);
        }
    }

    /**
     * The title is inserted unescaped and wrapped only in big, not bold. For example, "Auction"
     * becomes "<big>Auction</big>", and null shows as "null".
     */
    public void setInformationTitleTextView(String informationTitle) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<big>");
        stringBuilder.append(informationTitle);
        stringBuilder.append("</big>");

        // Html.fromHtml with a mode flag needs API 24 (N); earlier versions use the one-argument
        // call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            inner_view_header_type3_info_title_textview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else { inner_view_header_type3_info_title_textview.setText(Html.fromHtml(stringBuilder.toString())); }
    }

    /* Event Trigger */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementItemData) {
        // Forwarded only when a listener was supplied; this header is passed first so the receiver
        // knows the source view.
        if (null != innerViewHeaderType3Listener) { innerViewHeaderType3Listener.onClickComponentAdvertisementBannerView(InnerViewHeaderType3.this, componentAdvertisementBannerView, bannerViewPagerLoopAdapter, advertisementBannerView, advertisementItemData); }
    }
}
