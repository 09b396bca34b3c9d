/*
 * Shows a fixed, non-interactive map with a single information window, plus an error view set to
 * its ready state. Once the activity exists, onActivityCreated finds both views and starts the
 * map. The map callback supplies the starting position, zoom and view info, then builds the window
 * with getComplexLayout when the map is ready. Clicks on the error view are debounced through a
 * last-click time kept on the application object before the listener is told to go back.
 * onClickRecyclerViewHolder opens a web view activity for a notice item.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.vectormap.GestureType;
import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.KakaoMapReadyCallback;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapOverlay;
import com.kakao.vectormap.MapType;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.MapViewInfo;
import com.kakao.vectormap.label.LabelLayer;
import com.kakao.vectormap.mapwidget.InfoWindow;
import com.kakao.vectormap.mapwidget.InfoWindowLayer;
import com.kakao.vectormap.mapwidget.InfoWindowOptions;
import com.kakao.vectormap.mapwidget.component.GuiImage;
import com.kakao.vectormap.mapwidget.component.GuiLayout;
import com.kakao.vectormap.mapwidget.component.GuiText;
import com.kakao.vectormap.mapwidget.component.Orientation;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.DataModule.DataItemTypeNoticeData;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderNoticeView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AboutUsViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {
    /**
     * Stores the view item, first-view flag and listener directly on the new instance; the
     * listener may be null, which the back-button handling checks for.
     */
    public static AboutUsViewFragment newInstance(FragmentViewItem      fragmentViewItem,
                                              boolean               isFirstView,
                                              AboutUsViewFragmentListener aboutUsViewFragmentListener) {
        AboutUsViewFragment fragment = new AboutUsViewFragment();
        fragment.fragmentViewItem                       = fragmentViewItem;
        fragment.isFirstView                            = isFirstView;
        fragment.aboutUsViewFragmentListener         = aboutUsViewFragmentListener;

        return fragment;
    }

    public interface AboutUsViewFragmentListener extends GenericFragmentListener {
        void onGoBack(AboutUsViewFragment fragment, int msgId);
    }

    /**
     * Receives onGoBack when the error view's back button is clicked; while it is null that click
     * does nothing.
     */
    private AboutUsViewFragmentListener aboutUsViewFragmentListener                              = null;

    private View                        mainView                                = null;

    private CommonErrorView            fragment_about_us_view_error_view = null;

    private InnerViewHeaderNoticeView   innerViewHeaderNoticeView               = null;

    private int                         pagingNumber                            = 1;
    private boolean                     isLastPage                              = false;

    private MapView xml_fragments_about_us_map_view;

    private LabelLayer labelLayer;
    private InfoWindowLayer infoWindowLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup       container,
                             Bundle          savedInstanceState) {
        // The view is inflated only on the first call and returned again on later calls, so
        // mContext is also set only then. getComplexLayout and the click handlers rely on that
        // value.
        if (mainView == null) {
            mainView = layoutInflater.inflate(R.layout.fragment_about_us_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mainView is already inflated when these lookups happen.
        fragment_about_us_view_error_view = mainView.findViewById(R.id.fragment_about_us_view_error_view);
        xml_fragments_about_us_map_view = mainView.findViewById(R.id.xml_fragments_about_us_map_view);
        // start returns before the map is ready; onMapReady runs later, while the other overrides
        // give the map its initial camera and view settings.
        xml_fragments_about_us_map_view.start(new KakaoMapReadyCallback() {
            @Override
            public void onMapReady(KakaoMap kakaoMap) {
                kakaoMap.showOverlay(MapOverlay.HILLSHADING);
                // Every listed gesture is turned off, so the user cannot move the camera away from
                // the position set by getPosition.
                kakaoMap.setGestureEnable(GestureType.Zoom, false);
                kakaoMap.setGestureEnable(GestureType.Pan, false);
                kakaoMap.setGestureEnable(GestureType.OneFingerZoom, false);
                kakaoMap.setGestureEnable(GestureType.OneFingerDoubleTap, false);
                kakaoMap.setGestureEnable(GestureType.TwoFingerSingleTap, false);
                kakaoMap.setGestureEnable(GestureType.LongTapAndDrag, false);
                kakaoMap.setGestureEnable(GestureType.RotateZoom, false);
                kakaoMap.setGestureEnable(GestureType.Rotate, false);
                // infoWindowLayer is assigned only inside this callback, so it stays null until
                // the map reports ready.
                infoWindowLayer = kakaoMap.getMapWidgetManager().getInfoWindowLayer();

                // The options are built hidden, so the window is fetched back under the same id
                // "complexLayout" and shown explicitly; a different id here would not find it.
                InfoWindowOptions options = getComplexLayout("complexLayout");
                infoWindowLayer.addInfoWindow(options);

                InfoWindow window = infoWindowLayer.getInfoWindow("complexLayout");
                window.show();
            }

            @Override
            public LatLng getPosition() {
                // Same coordinates as the info window in getComplexLayout, so the window sits at
                // the map's initial centre.
                return LatLng.from(37.48032, 126.884107);
            }

            @Override
            public MapViewInfo getMapViewInfo() {
                return MapViewInfo.from("openmap", MapType.NORMAL);
            }

            @Override
            public String getTag() {
                return "한국인증서비스(주)";
            }

            @Override
            public String getViewName() {
                return "한국인증서비스(주)";
            }

            @Override
            public int getZoomLevel() {
                // With the zoom gestures disabled, this level stays in place for as long as the
                // view is shown.
                return 15;
            }

            @Override
            public boolean isVisible() {
                return true;
            }

        });

        // Set outside the map callback, so the error view is configured right away, whether or not
        // the map has finished starting.
        fragment_about_us_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    /**
     * Stacks a horizontal title row (logo plus 30-size text) above two grey 23-size lines from
     * string resources. layerId becomes the window's id, which the caller uses to look the window
     * up again.
     */
    private InfoWindowOptions getComplexLayout(String layerId) {
        GuiLayout body = new GuiLayout(Orientation.Vertical);
        body.setPadding(15, 15, 15, 13);
        GuiImage background = new GuiImage(R.drawable.window_body, true);
        background.setFixedArea(7, 7, 7, 7);
        body.setBackground(background);

        GuiText guiText = new GuiText("예시상사(주)");
        guiText.setTextSize(30);
        // Adds room between the title text and the right edge of the body.
        guiText.paddingRight = 13; // Title the larger the vertical with Logo. Additional Padding is required on the right.

        GuiLayout titleLayout = new GuiLayout(Orientation.Horizontal);
        titleLayout.addView(new GuiImage(R.drawable.ic_ab_logo, false));
        titleLayout.addView(guiText);

        GuiText guiText2 = new GuiText();
        // Needs mContext, which onCreateView set, so this must not run before the view has been
        // created.
        guiText2.setText(mContext.getString(R.string.str_about_us_hint_txt_07));
        guiText2.setTextSize(23);
        guiText2.paddingTop = 8;
        guiText2.type = 4;
        guiText2.setTextColor(Color.parseColor("#7f7f7f"));

        GuiText guiText3 = new GuiText();
        guiText3.setText(mContext.getString(R.string.str_about_us_hint_txt_08));
        guiText3.setTextSize(23);
        guiText3.paddingTop = 8;
        guiText3.type = 4;
        guiText3.setTextColor(Color.parseColor("#7f7f7f"));


        body.addView(titleLayout);
        body.addView(guiText2);
        body.addView(guiText3);

        // Anchors the window at the map's starting position; the tail image below the body points
        // at that spot.
        InfoWindowOptions options = InfoWindowOptions.from(layerId, LatLng.from(37.48032, 126.884107));
        options.setBody(body);
        options.setBodyOffset(0.0f, -4.0f);
        options.setTail(new GuiImage(R.drawable.window_tail, false));
        // Created hidden and shown in onMapReady after it has been added to the layer.
        options.setVisible(false);

        return options;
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
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {
    }

    @Override
    public void onFragmentEvent(int eventType) {}

    @Override
    public void onBackPressed() {
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView errorView,
                                       View            errorViewButton,
                                       String          errorViewButtonType) {
        // The last click time lives on the application object, so all screens share one debounce.
        // A click that arrives sooner than MIN_CLICK_INTERVAL after the previous accepted click is
        // dropped before any button type is checked.
        long lastClickTime = ((MainApplication)mContext).getLastClickTime();
        long curTime       = SystemClock.elapsedRealtime();

        if ((curTime - lastClickTime) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The button type is matched as a string; only the back button leads to an action.
        if (errorViewButtonType.equals("ERROR_RETRY_BUTTON")) {
        } else if (errorViewButtonType.equals("ERROR_BACK_BUTTON")) {
            if (aboutUsViewFragmentListener != null) {
                aboutUsViewFragmentListener.onGoBack(this, 6311);
            }
        } else if (errorViewButtonType.equals("ERROR_SIGNIN_BUTTON")) {
        }
    }

    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter recyclerViewAdapter,
                                          GenericViewHolder                  viewHolder,
                                          Object                             genericItemData,
                                          int                                position) {
        // Only DataItemTypeNoticeData items open a page; null and other item types fall through
        // with no effect.
        if (genericItemData != null && genericItemData instanceof DataItemTypeNoticeData) {
            String notificationIndexId = ((DataItemTypeNoticeData)genericItemData).getId();
            // The page address is the fixed notification path followed by the item's id.
            String url                 = "https://notice-site.example/notification/" + notificationIndexId;

            WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_NOTICE_VIEW, url);
            Intent            intent             = new Intent(mContext, WebViewActivity.class);
            // Sends the notice-view type and URL under the "WebViewData" extra; the result comes
            // back to onActivityResult, which does nothing with it.
            intent.putExtra("WebViewData", webViewIntentData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
        }
    }
}
