/*
 * Shows a single FAQ entry, with title, description, posted date, an optional image and an
 * optional video, all taken from the FaqDetailViewIntentData given to newInstance; no network
 * request is made. onActivityCreated binds the views, sizes the video area to the screen width,
 * attaches a MediaController, then fills the views, hiding the image or video when its path is
 * empty. The error view is set to its ready state, and its back button reports to the listener.
 * Selecting the fragment only sets the initial-load flag.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.taldadex.durian.Activities.IntentData.FaqDetailViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeFaqData;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderFaqView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class FaqDetailViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, InnerViewHeaderFaqView.InnerViewHeaderFaqViewListener {
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    private final static int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Receives onGoBack from the error view's back button; it may be null and is checked first.
     */
    private FaqViewFragmentListener faqViewFragmentListener = null;

    private View mainView = null;

    private CommonErrorView fragment_faq_view_error_view = null;

    /**
     * When this is null, the text, image and video are left unfilled, but the video sizing and
     * controller are still applied.
     */
    private FaqDetailViewIntentData faqViewIntentData = null;

    private TextView fragment_faq_detail_view_date_txt = null;
    private TextView fragment_faq_detail_view_title_txt = null;
    private ImageView fragment_faq_detail_view_img = null;
    private VideoView fragment_faq_detail_view_video = null;
    private TextView fragment_faq_detail_view_content_txt = null;

    /**
     * Values are assigned directly to the instance fields, not placed in an arguments Bundle.
     */
    public static FaqDetailViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, FaqDetailViewIntentData faqViewIntentData, FaqViewFragmentListener faqViewFragmentListener) {
        FaqDetailViewFragment fragment = new FaqDetailViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.faqViewIntentData = faqViewIntentData;
        fragment.faqViewFragmentListener = faqViewFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and cached, so a repeated onCreateView returns the same view tree.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_faq_detail_view, container, false);
            // Later code casts mContext to MainApplication for click timing.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment_faq_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_faq_view_error_view);
        fragment_faq_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));

        fragment_faq_view_error_view.setCommonErrorViewListener(this);
        fragment_faq_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The ready state is set here and not changed anywhere else in this class.
        fragment_faq_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        fragment_faq_detail_view_date_txt = (TextView) mainView.findViewById(R.id.fragment_faq_detail_view_date_txt);
        fragment_faq_detail_view_title_txt = (TextView) mainView.findViewById(R.id.fragment_faq_detail_view_title_txt);
        fragment_faq_detail_view_img = (ImageView) mainView.findViewById(R.id.fragment_faq_detail_view_img);
        fragment_faq_detail_view_video = (VideoView) mainView.findViewById(R.id.fragment_faq_detail_view_video);
        fragment_faq_detail_view_content_txt = (TextView) mainView.findViewById(R.id.fragment_faq_detail_view_content_txt);

        // square video area, full screen width
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // This evaluates to 1.0, so the height equals the width. On a screen 1080 pixels wide the
        // video area is 1080 by 1080.
        float videoProportion = 1/1;
        ViewGroup.LayoutParams lp = fragment_faq_detail_view_video.getLayoutParams();
        lp.width = width;
        lp.height = (int)(width / videoProportion);
        fragment_faq_detail_view_video.setLayoutParams(lp);

        // The MediaController is built from the activity and anchored to the video so its playback
        // controls attach there.
        if(isAdded()) {
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(fragment_faq_detail_view_video);
            fragment_faq_detail_view_video.setMediaController(mediaController);
        }

        if(faqViewIntentData != null) {
            fragment_faq_detail_view_title_txt.setText(faqViewIntentData.getTitle());
            fragment_faq_detail_view_content_txt.setText(faqViewIntentData.getDescription());
            // Date text comes from MMUtil.diffOfTodayToString, which gets the posted date and
            // three resource strings for the date format, the time format and the day difference.
            fragment_faq_detail_view_date_txt.setText(MMUtil.diffOfTodayToString(faqViewIntentData.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));

            // The image path must not be null, since length() is called on it. Glide loads the
            // image at its original size with fitCenter; with an empty path the image view is set
            // to GONE and takes no space.
            if(faqViewIntentData.getImgPath().length() > 0) {
                String userProfileImg = faqViewIntentData.getImgPath();
                Glide.with(mContext).load(userProfileImg).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).fitCenter().into(fragment_faq_detail_view_img);
            }
            else {
                fragment_faq_detail_view_img.setVisibility(View.GONE);
            }
            MMUtil.e_log("faqViewIntentData.getVideoPath() :: " + faqViewIntentData.getVideoPath());
            // With a non-empty path the video is made visible and starts playing at once. With an
            // empty path it is GONE.
            if(faqViewIntentData.getVideoPath().length() > 0) {
                fragment_faq_detail_view_video.setVisibility(View.VISIBLE);
                fragment_faq_detail_view_video.setVideoPath(faqViewIntentData.getVideoPath());
                fragment_faq_detail_view_video.start();
            }
            else {
                fragment_faq_detail_view_video.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("FaqViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("FaqViewFragment - onFragmentSelected()");

        // The content is already filled in onActivityCreated, so selection loads nothing and only
        // records the flag.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {
    }

    @Override
    public void onFragmentEvent(int eventType) {
    }

    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String action) {
        // ignore repeated clicks within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // The last click time is stored on MainApplication, not in this fragment.
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (action.equals("ERROR_RETRY_BUTTON")) {
        } else if (action.equals("ERROR_BACK_BUTTON")) {
            if (faqViewFragmentListener != null) {
                // The back action is forwarded to the listener with a fixed event type.
                faqViewFragmentListener.onGoBack(this, 6321);
            }
        } else if (action.equals("ERROR_SIGNIN_BUTTON")) {
        }
    }

    /**
     * Only FAQ data items respond. The item id is appended to the FAQ page address and
     * WebViewActivity is started for a result under the key "WebViewData".
     */
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, Object dataItem, int viewGroupId) {
        if(dataItem != null && dataItem instanceof DataItemTypeFaqData) {
            String url_id = ((DataItemTypeFaqData) dataItem).getId();

            WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_FAQ_VIEW, "https://app-host.example/faq/" + url_id);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("WebViewData", webViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);

        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter bannerViewPageLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementItem) {
        // A banner click is only logged with its advertisement id.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementItem.getAdvertisementId());
    }

    @Override
    public void onClickMenuCell(GenericInnerView innerView, ComponentMenuView componentTop, GenericMenuCell componentMenuCell, MenuCellButtonType2Item menuItem) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Adds onGoBack to the generic fragment listener for the back action from the error view.
     */
    public interface FaqViewFragmentListener extends GenericFragmentListener {
        public void onGoBack(FaqDetailViewFragment faqViewFragment, int eventType);
    }


}
