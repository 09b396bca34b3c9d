/*
 * Shows a web page inside an embedded WebView and, on first selection, fetches a list of
 * advertisements to display in a banner area. newInstance stores the listener and first-view flag,
 * and onCreateView inflates the layout once and caches it. onActivityCreated binds the views,
 * starts the page load and, on its first run only, calls onFragmentSelected or
 * onFragmentDeselected. onFragmentSelected requests the ad list through DataModule, whose callback
 * converts the results into AdvertisementInfoItem objects and passes them to
 * setAdvertisementBannerView. Banner taps come back through the banner listener and are routed by
 * each ad's link type.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for the registration button and as the listener for banner taps.
 */
public class CommunityVideoFragment extends GenericFragment implements View.OnClickListener,  ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener{
    public interface CommunityVideoFragmentListener extends GenericFragmentListener{

    }
    /**
     * Assigns the fields directly on the new instance rather than through an arguments Bundle, so
     * the caller must pass every value here.
     */
    public static CommunityVideoFragment newInstance(FragmentViewItem fragmentViewItem, boolean bFirstView, CommunityVideoFragmentListener communityVideoFragmentListener)
    {
        CommunityVideoFragment fragment = new CommunityVideoFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = bFirstView;
        fragment.communityVideoFragmentListener = communityVideoFragmentListener;
        return fragment;
    }

    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance and
     * the same view tree is returned afterwards.
     */
    private View mainView = null;
    private CommunityVideoFragmentListener communityVideoFragmentListener = null;

    private LinearLayout fragment_community_video_advertisement_area = null;
    private FrameLayout fragment_community_video_advertisement_contents = null;

    private WebView webView = null;


    private  RelativeLayout fragment_community_video_registration_button;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_community_video, container, false);
            // Holds the application context, which later code casts to MainApplication for click
            // timing and ad code lookups.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("CommunityVideoFragment - onActivityCreated()");

        fragment_community_video_advertisement_area = (LinearLayout) mainView.findViewById(R.id.fragment_community_video_advertisement_area);
        fragment_community_video_advertisement_contents = (FrameLayout) mainView.findViewById(R.id.fragment_community_video_advertisement_contents);

        webView = (WebView)mainView.findViewById(R.id.fragment_community_video_container);
        // Scripts are enabled and the wide viewport is used, so the page lays out against its own
        // viewport width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The custom client below keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClientClass());
        webView.loadUrl("https://webdurian.com/");

        fragment_community_video_registration_button = (RelativeLayout) mainView.findViewById(R.id.fragment_community_video_registration_button);
        // onClick acts only on views whose tag equals "VIDEO_REGISTRATION", so this button's tag
        // must match that string.
        fragment_community_video_registration_button.setOnClickListener(this);


        // 최초 한 번만 실행
        if(!completeOnActivityCreated) {
            // The flag is set before the select or deselect call because both methods return early
            // while it is still false.
            completeOnActivityCreated = true;
            // 최초의 뷰이면
            if(isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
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


    /// 화면이 선택되었을때
    @Override
    public void onFragmentSelected() {
        // A selection that arrives before the views are bound is ignored, and because
        // isInitLoadedContents is still false, the ad request runs on a later selection.
        if(!completeOnActivityCreated) {
            return;
        }
        MMUtil.log("CommunityVideoFragment - onFragmentSelected()");

        // 각종 데이터 불러오기
        if( !isInitLoadedContents) { // 최초 로딩의 경우
            // Set before the request is made, so ads are requested at most once per fragment
            // instance whatever the outcome, since onFailure does nothing.
            isInitLoadedContents = true;

            advertisementData();
        }
    }
    @Override
    public void onFragmentDeselected() {
        if(!completeOnActivityCreated) {
            return;
        }
        // Deselection only logs, so the banner and the web page keep their state while the
        // fragment is hidden.
        MMUtil.log("CommunityVideoFragment - onFragmentDeselected()");

    }
    @Override
    public void onBackPressed() {
        // Back presses are only logged here, and web page history is stepped through with
        // isWebviewBack instead.
        MMUtil.log("CommunityVideoFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }


    /**
     * Returning true after loading the URL in the same view means every link the page follows
     * opens inside this WebView rather than being handed to another app.
     */
    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MMUtil.e_log("shouldOverrideUrlLoading :: " + url);
            view.loadUrl(url);

            return true;
        }

    }

    /**
     * Goes back one page in the WebView history if possible and returns true. A false return tells
     * the caller the history is empty and the back press is not used up.
     */
    public boolean isWebviewBack(){
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }else{
            return false;
        }
    }

    // 광고 관련 ////////////////////////////////////////////////////////////////////////
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        // A non-empty list shows or refreshes the banner, while null or an empty list removes it
        // and hides the area.
        if (advertisementInfoItemList != null && advertisementInfoItemList.size() > 0) {
            fragment_community_video_advertisement_area.setVisibility(View.VISIBLE);

            if (componentAdvertisementBannerView != null) {
                // Auto-advance is stopped before the new list is given to the existing component.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            } else {
                // The banner is built at 720 by 140 with a light grey background and no margin or
                // padding, matching the SUB-BANNER size used in advertisementData.
                CommonComponentData commonComponentData = new CommonComponentData(
                        720,
                        140,
                        "#F6F6F6",
                        new MarginDataType(0, 0, 0, 0),
                        new PaddingDataType(0, 0, 0, 0)
                );
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(
                        ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT,
                        commonComponentData,
                        3000
                );
                // Passing this as the listener sends banner taps to
                // onClickComponentAdvertisementBannerView.
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "CommunityVideoAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData,  this);
                fragment_community_video_advertisement_contents.addView(componentAdvertisementBannerView);

                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        } else {
            // The child views are removed and the component is destroyed and set to null, so the
            // next non-empty list builds a fresh component.
            fragment_community_video_advertisement_contents.removeAllViews();
            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            fragment_community_video_advertisement_area.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // mis-clicking prevention, using threshold of 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (v.getTag().equals("VIDEO_REGISTRATION")) {
            // Opens the page with ACTION_VIEW, which hands it to an external viewer rather than
            // this fragment's WebView.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://webdurian.com/"));
            startActivity(intent);
        }
    }


    @Override
    public void onClickComponentAdvertisementBannerView(
            ComponentAdvertisementBannerView componentAdvertisementBannerView,
            AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter,
            AdvertisementBannerView advertisementBannerView,
            AdvertisementInfoItem advertisementInfoItem) {
        // The link type is compared with codes looked up by name from the app's code data. It can
        // be an in-app web view, an external browser, or an app link.
        if (advertisementInfoItem != null) {
            if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) { // 웹뷰 타입 광고
                // The URL is used only when it is non-null and not blank after trimming, and the
                // trimmed form is used only for this check.
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {

                    String urlString = advertisementInfoItem.getAdvertisementLinkUrl();

                    WebViewIntentData webViewIntentData = new WebViewIntentData(
                            ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT,
                            "" + urlString
                    );

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    // The web view activity is started for a result, but onActivityResult here
                    // ignores it.
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) { // 브라우저 링크 타입 광고
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) { // 앱 내부 링크 타입 광고
                // 준비중
            }
        }
    }

    private void advertisementData() {
        // 광고를 넣는 화면의 타입을 지정
        int uiType = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "VIDEO-ROOM-LIST");

        // The request parameter is JSON built by string concatenation, with the code quoted as a
        // string; for example, a code of 5 gives {"ui":"5"}.
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST,//타입
                "{" +
                        "\"ui\":\"" + uiType +
                        "\"" +
                        "}",// 상세 파라미터
                new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
                    @Override
                    public void onResult(int resultCode, List<DataItemTypeAdvertisementData> advertisementItems) {
                        // Only a successful, non-empty response changes the banner, and any other
                        // result leaves the banner area as it was.
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (advertisementItems != null && advertisementItems.size() > 0) {
                                List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();

                                for (int i = 0; i < advertisementItems.size(); i++) {
                                    DataItemTypeAdvertisementData itemTypeAdvertisementData = advertisementItems.get(i);
                                    // The size stays 0 by 0 for ad types other than MAIN-BANNER
                                    // and SUB-BANNER.
                                    int cWidth = 0;
                                    int cHeight = 0;
                                    if (itemTypeAdvertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                        cWidth = 720;
                                        cHeight = 320;
                                    } else if (itemTypeAdvertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                        cWidth = 720;
                                        cHeight = 140;
                                    }
                                    // Ads without images are skipped, and only the first image
                                    // path of each ad is used.
                                    if (itemTypeAdvertisementData.getImages() != null && itemTypeAdvertisementData.getImages().size() > 0) {
                                        AdvertisementInfoItem advertisementInfoItem = new AdvertisementInfoItem(
                                                itemTypeAdvertisementData.getId(),
                                                cWidth,
                                                cHeight,
                                                itemTypeAdvertisementData.getImages().get(0).getPath(),
                                                itemTypeAdvertisementData.getLinkType(),
                                                itemTypeAdvertisementData.getLink()
                                        );

                                        advertisementInfoItemList.add(advertisementInfoItem);
                                    }
                                }

                                // If every ad was skipped, the list is empty and
                                // setAdvertisementBannerView hides the banner area.
                                setAdvertisementBannerView(advertisementInfoItemList);
                            }
                        }
                    }

                    // Failures are ignored, and because isInitLoadedContents is already set, no
                    // retry happens for this instance.
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
    }


}
