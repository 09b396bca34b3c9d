/*
 * Builds a shop home screen as a vertical stack of component views, fills them with hard-coded
 * banner, product and list data, and turns taps on them into log lines or product screens.
 * onCreateView inflates the root view once and caches it. onActivityCreated then creates every
 * component, adds it to the container and records it in componentViewList. onRefresh loads the
 * data: it finds each component by the string view id it was built with and hands it its list.
 * onFragmentSelected and onFragmentDeselected start and stop all components once
 * completeOnActivityCreated is set, and onDestroyView clears the container and both flags so the
 * next onActivityCreated builds everything again.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.CarouselBanner.CarouselBannerInfoItem;
import com.taldadex.durian.Components.CarouselBanner.CarouselBannerView;
import com.taldadex.durian.Components.CarouselBanner.CarouselBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentCarouselBannerView;
import com.taldadex.durian.Components.ComponentContentsBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentCarouselBannerViewData;
import com.taldadex.durian.Components.ComponentData.ComponentContentsBannerViewData;
import com.taldadex.durian.Components.ComponentData.ComponentDivideViewData;
import com.taldadex.durian.Components.ComponentData.ComponentListItemLinearViewData;
import com.taldadex.durian.Components.ComponentData.ComponentRecyclerViewHorizontalSnapViewData;
import com.taldadex.durian.Components.ComponentData.ComponentRecyclerViewHorizontalSnapViewOptionData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentListItemLinearView;
import com.taldadex.durian.Components.ComponentRecyclerViewHorizontalSnapView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerButtonItem;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerInfoItem;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerView;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerViewButton;
import com.taldadex.durian.Components.ContentsBanner.ContentsBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.GenericComponentView;
import com.taldadex.durian.Components.ListItemCell.GenericListItemCell;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellType1Item;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewCellType2Item;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.GenericRecyclerViewHorizontalSnapViewHolder;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewAdapter;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderOptionItem;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderType1Item;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderType2Item;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every component is built with ShopHomeFragment.this as its listener, so all component click
 * callbacks below arrive in this one class. The class is also the OnRefreshListener that
 * onActivityCreated registers on the swipe layout. A new component type only reaches this fragment
 * if its listener interface is added to this list and its callback is implemented here.
 */
public class ShopHomeFragment extends GenericFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentCarouselBannerView.ComponentCarouselBannerViewListener,
        ComponentContentsBannerView.ComponentContentsBannerViewListener,
        ComponentDivideView.ComponentDivideViewListener,
        ComponentTitleLinkView.ComponentTitleLinkViewListener,
        ComponentRecyclerViewHorizontalSnapView.ComponentRecyclerViewHorizontalSnapViewListener,
        ComponentListItemLinearView.ComponentListItemLinearViewListener
{

    /**
     * Root view inflated on the first onCreateView and kept for the life of this fragment
     * instance. onDestroyView never nulls it, so a later onCreateView returns this same object,
     * and onActivityCreated looks the swipe layout and container up inside it again.
     */
    private View mainView;
    /**
     * Assigned only in onActivityCreated. onRefresh calls setRefreshing(false) on it
     * unconditionally, so onRefresh must not run before the first build has looked it up.
     */
    private CustomSwipeToRefresh swipeLayout;

    //리니어 레이아웃 내부에 추가되는 형태로 구성된다.
    //컴포넌트에 필요한 데이터를 생성 및 콜백 등록하여 리니어 레이아웃에 추가한다.
    private LinearLayout fragment_shop_home_container;
    /**
     * Holds the components in the order they were added to the container. The select and deselect
     * methods walk it to start or stop each one, and onRefresh walks it to find components by view
     * id. A new list is created on each build, so components from a destroyed view go with the old
     * list.
     */
    private List<GenericComponentView> componentViewList;

    /**
     * Filled only by newInstance; no method shown here reads it.
     */
    private ShopHomeFragmentListener shopHomeFragmentListener = null;

    /**
     * Declares no methods of its own, so a host only has to implement the GenericFragmentListener
     * callbacks it inherits.
     */
    public interface ShopHomeFragmentListener extends GenericFragmentListener {

    }

    /**
     * Creates the fragment and writes the inherited fragmentViewItem and isFirstView fields, plus
     * the listener, straight onto the new instance rather than into an arguments Bundle.
     * isFirstView is read once the view has been built in onActivityCreated. There it decides
     * whether the new components are started and loaded through onFragmentSelected or stopped
     * through onFragmentDeselected.
     */
    public static ShopHomeFragment newInstance(FragmentViewItem _fragmentViewItem,
                                               boolean _isFirstView,
                                               ShopHomeFragmentListener _shopHomeFragmentListener) {

        ShopHomeFragment fragment = new ShopHomeFragment();
        // Stored on the inherited field, where the GenericFragment side of the class can read it.
        fragment.fragmentViewItem = _fragmentViewItem;
        fragment.isFirstView = _isFirstView;
        fragment.shopHomeFragmentListener = _shopHomeFragmentListener;
        return fragment;
    }

    /**
     * Adds nothing to the superclass; all view and component set-up waits for onCreateView and
     * onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflation runs only while mainView is null. Any later onCreateView on the same instance,
        // for example after onDestroyView, returns the view already built, with its container
        // emptied by onDestroyView.
        if (mainView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself. Passing container still lets the layout's root parameters be
            // resolved against that parent.
            mainView = inflater.inflate(R.layout.fragment_shop_home, container, false);

            //fragment에서는 getContext() 함수사용보다 getActivity().getApplicationContext()로 대체하라.
            mContext = getActivity().getApplicationContext();
        }

        // Whichever branch ran, the same cached root view is returned, so the fragment always
        // shows the one view tree that onActivityCreated fills.
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so mainView is already set when the lookups below use it.
        super.onActivityCreated(savedInstanceState);

        // The null check makes the whole build run once per view lifetime. The container is null
        // on first creation, and again only after onDestroyView sets it to null, so components are
        // never added to a container twice.
        if (fragment_shop_home_container == null) {

            //스와이프 초기화 처리
            swipeLayout = mainView.findViewById(R.id.fragment_shop_home_swipe_container);
            // A pull-down gesture now calls onRefresh. onRefresh rebuilds every data list and then
            // turns the spinner off itself, so no other code has to end the refresh.
            swipeLayout.setOnRefreshListener(this);
            // Configure the refreshing colors
            swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                    getResources().getColor(android.R.color.holo_green_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_red_light));

            //컨텐츠 컨테이너 생성
            fragment_shop_home_container = mainView.findViewById(R.id.fragment_shop_home_container);

            // Components are appended to the container and to this list in one order, which is
            // also their top-to-bottom order on screen. There are fifteen: carousel banner,
            // contents banner, divider, then title link, snap list and linear list for the USED
            // section. Next come a divider, advertisement banner, divider, title link and snap
            // list for OTC, and a divider. The stack ends with title link and linear list for game
            // items and a closing divider. Reordering the blocks below reorders the screen.
            componentViewList = new ArrayList<>();

            //컴포넌트를 생성하고 데이터를 정의하여 컨테이너에 삽입하는 코드
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            //7. 컴포넌트를 동적으로 생성한다. - @Component~~View
            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.

            // Main Carousel Banner View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData = new CommonComponentData(
                    720,
                    380,
                    "#F6F6F6",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentCarouselBannerViewData componentCarouselBannerViewData = new ComponentCarouselBannerViewData(ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentCarouselBannerView
            ComponentCarouselBannerView mainCarouselBannerView = new ComponentCarouselBannerView(mContext, "MainCarouselBannerView", ApplicationCommonData.COMPONENT_CAROUSEL_BANNER_VIEW, componentCarouselBannerViewData, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainCarouselBannerView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainCarouselBannerView);
            // Main Carousel Banner View - END

            // Main Contents Banner View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData2 = new CommonComponentData(
                    0,
                    200,
                    "#F6F6F6",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentContentsBannerViewData componentContentsBannerViewData = new ComponentContentsBannerViewData(ApplicationCommonData.COMPONENT_CONTENTS_BANNER_VIEW_DEFAULT,commonComponentData2);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentContentsBannerView
            ComponentContentsBannerView mainContentsBannerView = new ComponentContentsBannerView(mContext, "MainContentsBannerView", ApplicationCommonData.COMPONENT_CONTENTS_BANNER_VIEW, componentContentsBannerViewData, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainContentsBannerView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainContentsBannerView);
            // Main Contents Banner View - END


            // Main Divide View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData3 = new CommonComponentData(
                    0,
                    10,
                    "#E6E6E3",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentDivideViewData componentDivideViewData = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT,commonComponentData3);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentDivideView
            ComponentDivideView mainDivideViewDivide1 = new ComponentDivideView(mContext, "MainDivideView1",ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainDivideViewDivide1);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainDivideViewDivide1);
            // Main Divide View - END

            // Main Title Link View (USED) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData4 = new CommonComponentData(
                    0,
                    56,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentTitleLinkViewData componentTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE1, commonComponentData4, "<small>안전거래! 마켓마하</<small> <big><b>중고거래</b></big>");

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentTitleLinkView
            ComponentTitleLinkView mainUsedTitleLinkView = new ComponentTitleLinkView(mContext, "MainUsedTitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainUsedTitleLinkView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainUsedTitleLinkView);
            // Main Title Link View (USED) - END

            // Main Recycler View Horizontal Snap View (USED) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData5 = new CommonComponentData(
                    0,
                    220,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentRecyclerViewHorizontalSnapViewData componentRecyclerViewHorizontalSnapViewData = new ComponentRecyclerViewHorizontalSnapViewData(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1,
                    commonComponentData5,
                    new MarginDataType(20,0,0,0),
                    new PaddingDataType(0,0,0,0));

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentRecyclerViewHorizontalSnapView
            ComponentRecyclerViewHorizontalSnapView mainUsedReyclerViewHorizontalSnapView = new ComponentRecyclerViewHorizontalSnapView(mContext, "MainUsedRecyclerViewHorizontalSnapView", ApplicationCommonData.COMPONENT_RECYLCER_VIEW_HORIZONTAL_SNAP_VIEW, componentRecyclerViewHorizontalSnapViewData, ShopHomeFragment.this);
            //7-1. 필요 시 option data 설정경우 설정한다.
            ComponentRecyclerViewHorizontalSnapViewOptionData moreButtonOption = new ComponentRecyclerViewHorizontalSnapViewOptionData(
                    ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_MORE,
                    70,
                    200,
                    android.R.color.transparent,
                    new MarginDataType(4,4,4,4),
                    new PaddingDataType(0,0,0,0)
            );
            // The option data is set on the component before it is added to the container. Taps
            // that the component reports with a RecyclerViewHorizontalSnapViewHolderOptionItem
            // land in onClickRecyclerViewHorizontalSnapViewHolder. Both snap lists pass the same
            // option type there, so that handler tells them apart only by the component's view id.
            mainUsedReyclerViewHorizontalSnapView.setComponentRecyclerViewHorizontalSnapViewOptionData(moreButtonOption);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainUsedReyclerViewHorizontalSnapView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainUsedReyclerViewHorizontalSnapView);
            // Main Recycler View Horizontal Snap View (USED) - END

            // Main List Item Linear View (USED) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData6 = new CommonComponentData(
                    0,
                    330,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentListItemLinearViewData componentListItemLinearViewData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_TYPE1,
                    commonComponentData6);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentListItemLinearView
            ComponentListItemLinearView mainListItemLinearViewUsed = new ComponentListItemLinearView(mContext, "MainListItemLinearViewUsed", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, componentListItemLinearViewData, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainListItemLinearViewUsed);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainListItemLinearViewUsed);
            // Main List Item Linear View (USED) - END

            // Main Divide View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData7 = new CommonComponentData(
                    0,
                    10,
                    "#E6E6E3",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentDivideViewData componentDivideViewData3 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT,commonComponentData7);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentDivideView
            ComponentDivideView mainDivideView2 = new ComponentDivideView(mContext, "MainDivideView2",ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData3, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainDivideView2);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainDivideView2);
            // Main Divide View - END

            // Main AdvertisementBanner View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData8 = new CommonComponentData(
                    720,
                    140,
                    "#F6F6F6",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData8, 3000);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentAdvertisementBannerView
            ComponentAdvertisementBannerView mainAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MainAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainAdvertisementBannerView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainAdvertisementBannerView);
            // Main AdvertisementBanner View - END

            // Main Divide View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData9 = new CommonComponentData(
                    0,
                    10,
                    "#E6E6E3",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentDivideViewData componentDivideViewData4 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT,commonComponentData9);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentDivideView
            ComponentDivideView mainDivideView3 = new ComponentDivideView(mContext, "MainDivideView3",ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData4, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainDivideView3);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainDivideView3);
            // Main Divide View - END

            // Main Title Link View (OTC) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData10 = new CommonComponentData(
                    0,
                    56,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentTitleLinkViewData componentTitleLinkViewData2 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE1, commonComponentData10, "<small>암호화폐 장외거래,</<small> <big><b>OTC</b></big>");

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentTitleLinkView
            ComponentTitleLinkView mainOTCTitleLinkView = new ComponentTitleLinkView(mContext, "MainOTCTitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData2, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainOTCTitleLinkView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainOTCTitleLinkView);
            // Main Title Link View (OTC) - END

            // Main Recycler View Horizontal Snap View (OTC) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData11 = new CommonComponentData(
                    0,
                    190,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentRecyclerViewHorizontalSnapViewData componentRecyclerViewHorizontalSnapViewData2 = new ComponentRecyclerViewHorizontalSnapViewData(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1,
                    commonComponentData11,
                    new MarginDataType(20,0,0,0),
                    new PaddingDataType(0,0,0,0));

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentRecyclerViewHorizontalSnapView
            ComponentRecyclerViewHorizontalSnapView mainOTCRecyclerViewHorizontalSnapView = new ComponentRecyclerViewHorizontalSnapView(mContext, "MainOTCRecyclerViewHorizontalSnapView", ApplicationCommonData.COMPONENT_RECYLCER_VIEW_HORIZONTAL_SNAP_VIEW, componentRecyclerViewHorizontalSnapViewData2, ShopHomeFragment.this);
            //7-1. 필요 시 option data 설정경우 설정한다.
            ComponentRecyclerViewHorizontalSnapViewOptionData moreButtonOption2 = new ComponentRecyclerViewHorizontalSnapViewOptionData(
                    ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_MORE,
                    70,
                    155,
                    android.R.color.transparent,
                    new MarginDataType(4,4,4,4),
                    new PaddingDataType(0,0,0,0)
            );
            // Mirrors the USED snap list's option set-up, with 155 where that one passes 200. This
            // component's own CommonComponentData likewise passes 190 where the USED list passes
            // 220.
            mainOTCRecyclerViewHorizontalSnapView.setComponentRecyclerViewHorizontalSnapViewOptionData(moreButtonOption2);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainOTCRecyclerViewHorizontalSnapView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainOTCRecyclerViewHorizontalSnapView);
            // Main Recycler View Horizontal Snap View (OTC) - END

            // Main Divide View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData12 = new CommonComponentData(
                    0,
                    10,
                    "#E6E6E3",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentDivideViewData componentDivideViewData5 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT,commonComponentData12);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentDivideView
            ComponentDivideView mainDivideView4 = new ComponentDivideView(mContext, "MainDivideView4",ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData5, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainDivideView4);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainDivideView4);
            // Main Divide View - END

            // Main Title Link View (Game Item) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData13 = new CommonComponentData(
                    0,
                    56,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );

            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentTitleLinkViewData componentTitleLinkViewData3 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_TYPE1, commonComponentData13, "<small>최신 아이템 <font color='#FF5722'>PICK</font>,</<small> <big><b>게임아이템</b></big>");

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentTitleLinkView
            ComponentTitleLinkView mainGameItemTitleLinkView = new ComponentTitleLinkView(mContext, "MainGameItemTitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData3, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainGameItemTitleLinkView);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainGameItemTitleLinkView);
            // Main Title Link View (Game Item) - END

            // Main List Item Linear View (Game Item) - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData14 = new CommonComponentData(
                    0,
                    500,
                    "#FFFFFF",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentListItemLinearViewData componentListItemLinearViewData3 = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_TYPE1,
                    commonComponentData14);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentListItemLinearView
            ComponentListItemLinearView mainListItemLinearViewGameItem = new ComponentListItemLinearView(mContext, "MainListItemLinearViewGameItem", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, componentListItemLinearViewData3, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainListItemLinearViewGameItem);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainListItemLinearViewGameItem);
            // Main List Item Linear View (Game Item) - END

            // Main Divide View - START
            //1. 컴포넌트 데이터를 선언한다. - @CommonComponentData
            CommonComponentData commonComponentData15 = new CommonComponentData(
                    0,
                    10,
                    "#E6E6E3",
                    new MarginDataType(0,0,0,0),
                    new PaddingDataType(0,0,0,0)
            );
            //2. 컴포넌트별 필요한 객체를 생성한다. - @Component~~ViewData
            ComponentDivideViewData componentDivideViewData6 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT,commonComponentData15);

            //7. 컴포넌트를 동적으로 생성한다. - @ComponentDivideView
            ComponentDivideView mainDivideView5 = new ComponentDivideView(mContext, "MainDivideView4",ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideViewData6, ShopHomeFragment.this);

            //8. 동적 컴포넌트를 컨테이너에 삽입한다.
            fragment_shop_home_container.addView(mainDivideView5);

            //9. 동적 컴포넌트를 컴포넌트뷰리스트에 삽입한다.
            componentViewList.add(mainDivideView5);
            // Main Divide View - END

            //초기화 완료 처리가 되지 않은 경우에만 실행한다.
            if (!completeOnActivityCreated) {
                // The flag is set before calling onFragmentSelected. That method ignores calls
                // while the flag is false, so the order matters. onDestroyView resets the flag, so
                // a rebuild after it runs this select/deselect step again.
                completeOnActivityCreated = true;

                //첫번째 화면일 경우 선택된 것으로 갱신한다.
                if (isFirstView) {
                    // With the flag now true, onFragmentSelected is no longer ignored. It starts
                    // all fifteen components and, because isInitLoadedContents is still false on a
                    // fresh build, calls onRefresh, so the first visible screen gets its data
                    // during this same call.
                    onFragmentSelected();
                }
                //첫번째 화면이 아닌 경우
                else {
                    // A fragment that is not the first view stops its components right after
                    // building them. Its data is loaded only when onFragmentSelected is later
                    // called for it, because isInitLoadedContents stays false until then.
                    onFragmentDeselected();
                }
            }
        }
    }

    /**
     * Releases the component views but keeps mainView and the old componentViewList. Resetting
     * both flags below is what makes the next onActivityCreated build again and the next selection
     * reload data.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Writes a fixed log line each time the view is destroyed; nothing else depends on it.
        MMUtil.log("ShopHomeFragment - onDestroyView() - 요거 보이면 onDestroyView 체계 다시 봐야함, 사용중엔 요거 안뜬다고 생각!");

        //뷰 자원 해제
        if (fragment_shop_home_container != null) {
            // Removing the children empties the retained mainView, so a reused root view starts
            // with an empty container before the rebuild adds fresh components.
            fragment_shop_home_container.removeAllViews();
            // Nulling the container re-arms the build guard in onActivityCreated; without it a
            // recreated view would stay empty.
            fragment_shop_home_container = null;
            // With the flag false, onFragmentSelected and onFragmentDeselected ignore calls until
            // the rebuild sets it again. This keeps them off the components that were just removed
            // but are still held in componentViewList.
            completeOnActivityCreated = false;
            // Cleared so that the first onFragmentSelected after a rebuild calls onRefresh and
            // fills the new, empty components.
            isInitLoadedContents = false;
        }
    }

    /**
     * Adds nothing to the superclass; all teardown of components happens in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs the press. The method returns void, so it cannot report the press as consumed to
     * whatever calls it.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("ShopHomeFragment - onBackPressed()");
    }

    /**
     * Called by onActivityCreated for the first view and, presumably, by the host when this
     * fragment becomes the shown one. The shown code has no call from the host.
     */
    @Override
    public void onFragmentSelected() {
        // Calls that arrive before onActivityCreated has finished, or after onDestroyView, are
        // ignored. At those times componentViewList is null, still being filled, or holding
        // removed components.
        if (completeOnActivityCreated) {
            MMUtil.log("ShopHomeFragment - onFragmentSelected()");

            //컴포넌트 시작처리추가
            for (int i = 0; i < componentViewList.size(); i++) {
                // startView runs on each component in container order. Dividers and title links
                // are started too, since the loop does not check the component type.
                componentViewList.get(i).startView();
            }

            //최초 방문으로 데이터 요청처리 진행해야하는 경우 참
            if (!isInitLoadedContents) {
                // isInitLoadedContents is set at the end of onRefresh, so only the first selection
                // after a build loads data. For example, the sequence select, deselect, select
                // calls onRefresh once; the second select only restarts components, which keep the
                // lists they already hold.
                onRefresh();
            }
        }
    }

    /**
     * Counterpart of onFragmentSelected. It stops components while another view is shown but keeps
     * their data, so a later selection restarts them without reloading.
     */
    @Override
    public void onFragmentDeselected() {
        // Same guard as onFragmentSelected: calls made before the build finished, or after
        // onDestroyView, do nothing.
        if (completeOnActivityCreated) {
            //컴포넌트 중단처리추가
            for (int i = 0; i < componentViewList.size(); i++) {
                componentViewList.get(i).stopView();
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {
        // Only EVENT_TYPE_PRODUCT_REGISTRATION has a case, and there is no default, so any other
        // event type passes through without effect or log.
        switch (eventType) {
            //물품등록화면으로 이동
            case ApplicationCommonData.EVENT_TYPE_PRODUCT_REGISTRATION:
                MMUtil.log("ShopHomeFragment - onFragmentEvent() : EVENT_TYPE_PRODUCT_REGISTRATION");

                ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_HOME);
                Intent productRegistrationIntent = new Intent(mContext, ProductRegistrationActivity.class);
                // Intent.putExtra accepts an arbitrary object only through its Serializable or
                // Parcelable overloads, so ProductRegistrationIntentData must be one of those. It
                // travels under the key "ProductRegistrationData".
                productRegistrationIntent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY. There,
                // only the matching return code triggers onRefresh.
                startActivityForResult(productRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);

                break;
        }

    }

    /**
     * Builds every component's content from literals on each call and pushes it into the matching
     * components. No data is requested here, so the refresh completes synchronously before the
     * spinner is turned off. It has three callers: the swipe gesture, the first onFragmentSelected
     * after a build, and onActivityResult on a matching return code. It relies on swipeLayout and
     * componentViewList having been set by onActivityCreated.
     */
    @Override
    public void onRefresh() {

        // 광고배너 정보 객체 생성
        List<AdvertisementInfoItem> advertisementList = new ArrayList<>();

        // Main Carousel Banner View - START
        // carousel info 객체 생성
        List<CarouselBannerInfoItem> carouselInfoList = new ArrayList<>();

        // carousel info 데이터를 추가한다 - START

        //MARKET MACH01 배너
        CarouselBannerInfoItem carouselBannerInfoItem = new CarouselBannerInfoItem(
                "p2p_home_carousel_banner_1",
                ApplicationCommonData.CAROUSEL_BANNER_VIEW_TYPE1,
                720,
                405,
                "http://assets.example/marketmach/ad_image/main_banner_mob_11.png",
                11211,
                "",
                "http://www.naver.com"
        );
        // ArrayList keeps insertion order, so the carousel component receives its four items in
        // the order they are added here. A refresh always hands over newly built lists rather than
        // changing the previous ones.
        carouselInfoList.add(carouselBannerInfoItem);

        //MARKET MACH02 배너
        CarouselBannerInfoItem carouselBannerInfoItem2 = new CarouselBannerInfoItem(
                "p2p_home_carousel_banner_2",
                ApplicationCommonData.CAROUSEL_BANNER_VIEW_TYPE1,
                720,
                405,
                "http://assets.example/marketmach/ad_image/main_banner_mob_12.png",
                11211,
                "",
                "http://www.daum.net"
        );
        carouselInfoList.add(carouselBannerInfoItem2);

        //MARKET MACH03 배너
        CarouselBannerInfoItem carouselBannerInfoItem3 = new CarouselBannerInfoItem(
                "p2p_home_carousel_banner_3",
                ApplicationCommonData.CAROUSEL_BANNER_VIEW_TYPE1,
                720,
                405,
                "http://assets.example/marketmach/ad_image/main_banner_mob_13.png",
                11211,
                "",
                "http://www.naver.com"
        );
        carouselInfoList.add(carouselBannerInfoItem3);

        //MARKET MACH02 배너
        CarouselBannerInfoItem carouselBannerInfoItem4 = new CarouselBannerInfoItem(
                "p2p_home_carousel_banner_4",
                ApplicationCommonData.CAROUSEL_BANNER_VIEW_TYPE1,
                720,
                405,
                "http://assets.example/marketmach/ad_image/main_banner_mob_12.png",
                11211,
                "",
                "http://www.naver.com"
        );
        // carouselInfoList is complete with four items. The dispatch loop hands it over only after
        // calling stopNextCarouselBannerView on the carousel component.
        carouselInfoList.add(carouselBannerInfoItem4);
        // carousel info 데이터를 추가한다 - END

        // Main Carousel Banner View - END

        // Main Contents Banner View - START
        // contents info 객체 생성
        List<ContentsBannerInfoItem> contentsInfoList = new ArrayList<>();

        // contents info 데이터를 추가한다 - START. '동영상으로 알아보는 마켓마하' 비디오 배너 정보
        List<ContentsBannerButtonItem> contentsButtonList = new ArrayList<>();

        //비디오 1번
        ContentsBannerButtonItem contentsButtonItem = new ContentsBannerButtonItem(
                "1",
                ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE1,
                "마켓마하(Market MACH)!! 암호화폐로 거래할 수 있다고?!",
                "http://assets.example/marketmach/app_image/main_contents_video_1.jpg",
                12111,
                "",
                "https://www.youtube.com/embed/9H1FE8xyvME"
        );
        // Button ids "1" and "2" in this list restart in contentsButtonList2. A button id is
        // therefore distinct only within its own banner's list, and the click callback identifies
        // a button by its link URL rather than its id.
        contentsButtonList.add(contentsButtonItem);

        //비디오 2번
        ContentsBannerButtonItem contentsButtonItem2 = new ContentsBannerButtonItem(
                "2",
                ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE1,
                "마켓마하(Market MACH) 소개",
                "http://assets.example/marketmach/app_image/main_contents_video_2.jpg",
                12111,
                "",
                "https://www.youtube.com/embed/Ar_lo_ItLf0"
        );
        contentsButtonList.add(contentsButtonItem2);

        // Each ContentsBannerInfoItem takes its own button list as the last argument. The title
        // string carries small, big and b tags and is passed to the component as given.
        ContentsBannerInfoItem contentsBannerInfoItem = new ContentsBannerInfoItem(
                "1",
                ApplicationCommonData.CONTENTS_BANNER_VIEW_TYPE1,
                "<small>동영상으로 알아보는</<small> <big><b>마켓마하!</b></big>",
                contentsButtonList);
        // The first of two contents banners; contentsInfoList keeps them in the order added, and
        // both go to the component with id "MainContentsBannerView".
        contentsInfoList.add(contentsBannerInfoItem);
        // contents info 데이터를 추가한다 - END. '동영상으로 알아보는 마켓마하' 비디오 배너 정보

        // contents info 데이터를 추가한다 - START. 'VTR 이용안내' 컨텐츠 버튼 배너 정보
        List<ContentsBannerButtonItem> contentsButtonList2 = new ArrayList<>();
        ContentsBannerButtonItem contentsButtonItem3 = new ContentsBannerButtonItem(
                "1",
                ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE1,
                "<b>구매자 사용법</b>",
                "http://assets.example/marketmach/app_image/main_contents_vtr_info_buyer.jpg",
                11211,
                "",
                ""
        );
        contentsButtonList2.add(contentsButtonItem3);

        ContentsBannerButtonItem contentsButtonItem4 = new ContentsBannerButtonItem(
                "2",
                ApplicationCommonData.CONTENTS_BANNER_VIEW_BUTTON_TYPE1,
                "<b>판매자 사용법</b>",
                "http://assets.example/marketmach/app_image/main_contents_vtr_info_seller.jpg",
                11211,
                "",
                ""
        );
        contentsButtonList2.add(contentsButtonItem4);

        ContentsBannerInfoItem contentsBannerInfoItem2 = new ContentsBannerInfoItem(
                "2",
                ApplicationCommonData.CONTENTS_BANNER_VIEW_TYPE1,
                "<small>안전거래를 위한 첫걸음,</<small> <big><b>VTR 이용안내</b></big>",
                contentsButtonList2
        );
        // contentsInfoList now holds two banners of two buttons each, and is handed over in the
        // dispatch loop without any stop call.
        contentsInfoList.add(contentsBannerInfoItem2);
        // contents info 데이터를 추가한다 - END. 'VTR 이용안내' 컨텐츠 버튼 배너 정보

        // Main Contents Banner View - END

        //일반 데이터항목 -상품
        List recyclerViewHorizontalSnapViewHolderItemList = new ArrayList<>();

        // Nine Type1 items for the USED snap list, with ids "1" to "9". Only the first passes a
        // non-empty final argument. Tapping any Type1 item opens the product view screen with that
        // item's getItemId().
        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item1 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "1",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g",
                "MACH",
                301238.2392,
                3,
                11111,
                "",
                "5d16ba89e4fbaf1202d882b6"
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item2 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "2",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 워싱턴 생체리 500g",
                "BTC",
                60.0,
                11,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item3 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "3",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "[주말특가]미국산 워싱턴 생체리 500g",
                "ETH",
                60.0,
                0,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item4 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "4",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 ",
                "MACH",
                60.0,
                2,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item5 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "5",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "[주말특가]미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                5,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item6 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "6",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                0,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item7 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "7",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 ",
                "MACH",
                60.0,
                0,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item8 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "8",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                2,
                11111,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType1Item genericRecyclerViewHorizontalSnapViewHolderType1Item9 = new RecyclerViewHorizontalSnapViewHolderType1Item(
                "9",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1,
                "sell",
                "free_delivery",
                "https://images.example/items/1561770633739",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                4,
                11111,
                "",
                ""
        );

        // The list is a raw List, so the compiler does not check what it holds. The USED snap list
        // gets Type1 items here and the OTC list gets Type2 items, and the click handler uses
        // instanceof to tell them apart. The items are added in id order.
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item1);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item2);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item3);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item4);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item5);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item6);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item7);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item8);
        recyclerViewHorizontalSnapViewHolderItemList.add(genericRecyclerViewHorizontalSnapViewHolderType1Item9);

        //일반 데이터항목 -상품
        List recyclerViewHorizontalSnapViewHolderItemList2 = new ArrayList<>();

        // Nine Type2 items for the OTC snap list. Compared with Type1 they add a currency string
        // and a second amount: 100000001.0 in this first item, down to 500.0 in the third. Two of
        // the nine pass "buy" where the rest pass "sell".
        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item1 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "1",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g",
                "MACH",
                301238.2392,
                "KRW",
                100000001.0,
                101,
                11112,
                "",
                "5d16ba89e4fbaf1202d882b6"
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item2 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "2",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "[주말특가]미국산 ",
                "BTC",
                60.0,
                "KRW",
                60000.0,
                99,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item3 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "3",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "buy",
                "",
                "미국산 워싱턴 생체리 500g",
                "ETH",
                60.0,
                "KRW",
                500.0,
                1,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item4 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "4",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                "KRW",
                1285467.0,
                5,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item5 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "5",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "미국산 ",
                "MACH",
                60.0,
                "KRW",
                1523.0,
                21,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item6 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "6",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                "KRW",
                1000.0,
                1,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item7 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "7",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                "KRW",
                6000.0,
                5,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item8 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "8",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "buy",
                "",
                "미국산 ",
                "MACH",
                60.0,
                "KRW",
                700.0,
                3,
                11112,
                "",
                ""
        );

        RecyclerViewHorizontalSnapViewHolderType2Item genericRecyclerViewHorizontalSnapViewHolderType2Item9 = new RecyclerViewHorizontalSnapViewHolderType2Item(
                "9",
                ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2,
                "sell",
                "",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                "KRW",
                45000.0,
                0,
                11112,
                "",
                ""
        );

        // Filled in id order and handed to the component with id
        // "MainOTCRecyclerViewHorizontalSnapView"; taps on these items only log.
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item1);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item2);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item3);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item4);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item5);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item6);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item7);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item8);
        recyclerViewHorizontalSnapViewHolderItemList2.add(genericRecyclerViewHorizontalSnapViewHolderType2Item9);

        //일반 데이터항목 -상품
        List listItemArea1 = new ArrayList<>();

        // Five Type1 cells for the USED linear list. All pass "buy", and only the first has a
        // non-empty final argument.
        ListItemLinearViewCellType1Item listItemLinearViewCellType1Item1 = new ListItemLinearViewCellType1Item(
                "1",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE1,
                "buy",
                "free_delivery",
                "",
                "미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g",
                "MACH",
                301238.2392,
                3,
                11112,
                "",
                "5d16ba89e4fbaf1202d882b6"
        );

        ListItemLinearViewCellType1Item listItemLinearViewCellType1Item2 = new ListItemLinearViewCellType1Item(
                "2",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE1,
                "buy",
                "free_delivery",
                "",
                "미국산 워싱턴 생체리 500g",
                "BTC",
                60.0,
                99,
                11112,
                "",
                ""
        );

        ListItemLinearViewCellType1Item listItemLinearViewCellType1Item3 = new ListItemLinearViewCellType1Item(
                "3",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE1,
                "buy",
                "free_delivery",
                "",
                "[주말특가]미국산 워싱턴 생체리 500g",
                "ETH",
                60.0,
                0,
                11112,
                "",
                ""
        );

        ListItemLinearViewCellType1Item listItemLinearViewCellType1Item4 = new ListItemLinearViewCellType1Item(
                "4",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE1,
                "buy",
                "free_delivery",
                "",
                "미국산 ",
                "MACH",
                60.0,
                104,
                11112,
                "",
                ""
        );

        ListItemLinearViewCellType1Item listItemLinearViewCellType1Item5 = new ListItemLinearViewCellType1Item(
                "5",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE1,
                "buy",
                "free_delivery",
                "",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                5,
                11112,
                "",
                ""
        );

        // listItemArea1 goes to the component with id "MainListItemLinearViewUsed"; its cells are
        // added in id order.
        listItemArea1.add(listItemLinearViewCellType1Item1);
        listItemArea1.add(listItemLinearViewCellType1Item2);
        listItemArea1.add(listItemLinearViewCellType1Item3);
        listItemArea1.add(listItemLinearViewCellType1Item4);
        listItemArea1.add(listItemLinearViewCellType1Item5);

        //일반 데이터항목 -상품
        List listItemArea2 = new ArrayList<>();

        // Five Type2 cells for the game item linear list. Compared with Type1 cells they take
        // three more strings after the image argument, such as "gameMoney", "gameItem" or "etc"
        // followed by two names.
        ListItemLinearViewCellType2Item listItemLinearViewCellType2Item1 = new ListItemLinearViewCellType2Item(
                "1",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE2,
                "buy",
                "",
                "gameMoney",
                "마비노기영웅전",
                "프리미어",
                "미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g 미국산 워싱턴 생체리 500g",
                "MACH",
                301238.2392,
                3,
                11113,
                "",
                "5d16ba89e4fbaf1202d882b6"
        );

        ListItemLinearViewCellType2Item listItemLinearViewCellType2Item2 = new ListItemLinearViewCellType2Item(
                "2",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE2,
                "sell",
                "https://images.example/items/1561770633739",
                "gameMoney",
                "마비노기영웅전",
                "프리미어",
                "미국산 워싱턴 생체리 500g",
                "BTC",
                60.0,
                99,
                11111,
                "",
                ""
        );

        ListItemLinearViewCellType2Item listItemLinearViewCellType2Item3 = new ListItemLinearViewCellType2Item(
                "3",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE2,
                "sell",
                "",
                "gameMoney",
                "마비노기영웅전",
                "프리미어",
                "[주말특가]미국산 워싱턴 생체리 500g",
                "ETH",
                60.0,
                0,
                11111,
                "",
                ""
        );

        ListItemLinearViewCellType2Item listItemLinearViewCellType2Item4 = new ListItemLinearViewCellType2Item(
                "4",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE2,
                "buy",
                "https://images.example/items/1561770633739",
                "gameItem",
                "마비노기영웅전",
                "프리미어",
                "미국산 ",
                "MACH",
                60.0,
                104,
                11111,
                "",
                ""
        );

        ListItemLinearViewCellType2Item listItemLinearViewCellType2Item5 = new ListItemLinearViewCellType2Item(
                "5",
                ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_TYPE2,
                "sell",
                "https://images.example/items/1561770633739",
                "etc",
                "마비노기영웅전",
                "프리미어",
                "미국산 워싱턴 생체리 500g",
                "MACH",
                60.0,
                5,
                11111,
                "",
                ""
        );

        // listItemArea2 goes to the component with id "MainListItemLinearViewGameItem", in id
        // order.
        listItemArea2.add(listItemLinearViewCellType2Item1);
        listItemArea2.add(listItemLinearViewCellType2Item2);
        listItemArea2.add(listItemLinearViewCellType2Item3);
        listItemArea2.add(listItemLinearViewCellType2Item4);
        listItemArea2.add(listItemLinearViewCellType2Item5);


        // Routes each list to its component by comparing getViewId() with the ids given in
        // onActivityCreated. The else-if chain runs at most one branch per component. Components
        // whose id matches nothing, such as dividers and title links, are left as they are. A
        // renamed id in onActivityCreated silently stops that component receiving data.
        for (int i = 0; i < componentViewList.size(); i++) {

            GenericComponentView componentView = componentViewList.get(i);

            // Each cast holds only because the id was given to a component of that class in
            // onActivityCreated. Giving one of these ids to a component of another class would
            // throw ClassCastException here.
            if (componentView.getViewId().equals("MainAdvertisementBannerView")) {
                ((ComponentAdvertisementBannerView) componentView).stopNextAdvertisementBannerView();
                //광고 베너 리스트 설정을 진행한다.
                ((ComponentAdvertisementBannerView) componentView).setAdvertisementBannerList(advertisementList);
            } else if (componentView.getViewId().equals("MainCarouselBannerView")) {
                ((ComponentCarouselBannerView) componentView).stopNextCarouselBannerView();
                //캐러셀 베너 리스트 설정을 진행한다.
                ((ComponentCarouselBannerView) componentView).setCarouselBannerList(carouselInfoList);
            } else if (componentView.getViewId().equals("MainContentsBannerView")) {
                //컨텐츠 베너 리스트 설정을 진행한다.
                ((ComponentContentsBannerView) componentView).setContentsBannerList(contentsInfoList);
            } else if (componentView.getViewId().equals("MainUsedRecyclerViewHorizontalSnapView")) {
                //리사이클러 뷰 홀더 항목 설정을 진행한다.
                ((ComponentRecyclerViewHorizontalSnapView) componentView).setRecyclerViewHorizontalSnapViewHolderList(recyclerViewHorizontalSnapViewHolderItemList);
            } else if (componentView.getViewId().equals("MainOTCRecyclerViewHorizontalSnapView")) {
                //리사이클러 뷰 홀더 항목 설정을 진행한다.
                ((ComponentRecyclerViewHorizontalSnapView) componentView).setRecyclerViewHorizontalSnapViewHolderList(recyclerViewHorizontalSnapViewHolderItemList2);
            } else if (componentView.getViewId().equals("MainListItemLinearViewUsed")) {
                //리스트 아이템 영역 설정을 진행한다.
                ((ComponentListItemLinearView) componentView).setListItemArea(listItemArea1);
            } else if (componentView.getViewId().equals("MainListItemLinearViewGameItem")) {
                //리스트 아이템 영역 설정을 진행한다.
                ((ComponentListItemLinearView) componentView).setListItemArea(listItemArea2);
            }
        }

        // Turns the spinner off on every call, including calls not started by a swipe, where it
        // was not showing.
        swipeLayout.setRefreshing(false);

        // Marks the first load as done. onFragmentSelected checks this so later selections do not
        // reload, and onDestroyView clears it so a rebuilt view loads again.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
        }

    }

    /**
     * Advertisement banner taps are only logged with the banner's id; no screen opens.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerPagerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    /**
     * Carousel taps are only logged with the banner id; no screen opens.
     */
    @Override
    public void onClickComponentCarouselBannerView(ComponentCarouselBannerView componentCarouselBannerView, CarouselBannerViewPagerLoopAdapter adapter, CarouselBannerView carouselBannerView, CarouselBannerInfoItem carouselBannerInfoItem) {
        MMUtil.log("onClickComponentCarouselBannerView : " + carouselBannerInfoItem.getCarouselBannerId());

    }

    /**
     * Contents banner taps log the tapped button's link URL. The adapter, page view and button
     * view arguments are not used.
     */
    @Override
    public void onClickComponentContentsBannerView(ComponentContentsBannerView componentContentsBannerView, ContentsBannerViewPagerLoopAdapter adapter, ContentsBannerView contentsBannerView, ContentsBannerViewButton contentsBannerViewButton, ContentsBannerButtonItem contentsBannerButtonItem) {
        MMUtil.log("onClickComponentContentsBannerView : " + contentsBannerButtonItem.getContentsBannerButtonLinkUrl());
    }

    /**
     * Branches on the runtime class of selectItem, because the snap lists are raw and the
     * component passes items as Object. Only Type1 items, which fill the USED list, open a screen.
     * Type2 items from the OTC list and option cells only log. An item of any other class matches
     * no branch and is ignored.
     */
    @Override
    public void onClickRecyclerViewHorizontalSnapViewHolder(ComponentRecyclerViewHorizontalSnapView componentRecyclerViewHorizontalSnapView, RecyclerViewHorizontalSnapViewAdapter recyclerViewHorizontalSnapViewAdapter, GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object selectItem, int position) {
        if (selectItem instanceof RecyclerViewHorizontalSnapViewHolderType1Item) {
            RecyclerViewHorizontalSnapViewHolderType1Item item = (RecyclerViewHorizontalSnapViewHolderType1Item) selectItem;

            MMUtil.log("onClickRecyclerViewHorizontalSnapViewHolder : " + item.getItemId());

            //물품상세화면으로 이동
            ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, item.getItemId());
            // ProductViewIntentData is built from the literal 10001 and the tapped item's id, then
            // put under the key "ProductViewData". As with the registration intent, it must be
            // Serializable or Parcelable for putExtra to accept it.
            Intent productViewIntent = new Intent(mContext, ProductViewActivity.class);
            productViewIntent.putExtra("ProductViewData", productViewIntentData);
            // The result returns to this fragment's onActivityResult with
            // INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY. Only
            // INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN as the result code refreshes the
            // home data.
            startActivityForResult(productViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);

        } else if (selectItem instanceof RecyclerViewHorizontalSnapViewHolderType2Item) {

            RecyclerViewHorizontalSnapViewHolderType2Item item = (RecyclerViewHorizontalSnapViewHolderType2Item) selectItem;

            MMUtil.log("onClickRecyclerViewHorizontalSnapViewHolder : " + item.getItemId());

        } else if (selectItem instanceof RecyclerViewHorizontalSnapViewHolderOptionItem) {
            RecyclerViewHorizontalSnapViewHolderOptionItem item = (RecyclerViewHorizontalSnapViewHolderOptionItem) selectItem;

            // The view id is logged together with the option type, because both snap lists set the
            // same option type. The id is the only part of the log that shows whether the USED or
            // the OTC list's option was tapped.
            MMUtil.log("onClickRecyclerViewHorizontalSnapViewHolder : " + item.getOptionType() + "  " + componentRecyclerViewHorizontalSnapView.getViewId());
        }
    }

    /**
     * Refreshes only when the request code and that screen's own return code both match. For
     * example, the product view finishing with INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN
     * reloads all lists, while any other result code from it leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        //물품상세화면
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        //물품등록화면
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }
        }

        // Logged for every result, whether or not a refresh ran, so each return from a started
        // screen leaves a trace.
        MMUtil.log("RequestCode > " + requestCode + " / resultCode > " + resultCode);
    }

    /**
     * Taps on any of the three title links arrive here and have no effect.
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int position) {
    }

    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell listItemCell, Object selectItem, int position) {

        // Like the snap handler, this checks the runtime class because the linear lists are raw.
        // Both cell types only log their link URL, and any other class is ignored.
        if (selectItem instanceof ListItemLinearViewCellType1Item) {
            ListItemLinearViewCellType1Item item = (ListItemLinearViewCellType1Item) selectItem;

            MMUtil.log("onClickListItemLinearViewCellType1 : " + item.getItemLinkUrl());

        } else if (selectItem instanceof ListItemLinearViewCellType2Item) {

            ListItemLinearViewCellType2Item item = (ListItemLinearViewCellType2Item) selectItem;

            MMUtil.log("onClickListItemLinearViewCellType1 : " + item.getItemLinkUrl());

        }
    }
}
