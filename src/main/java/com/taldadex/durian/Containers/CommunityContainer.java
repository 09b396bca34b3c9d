/*
 * Hosts a two-page community screen: a pager with a global-shop fragment at position 0 and a
 * luxury fragment at position 1, plus a custom toolbar, a tab strip, a cart badge and a header
 * advertisement banner. onActivityCreated wires the views. onPageSelected records the current
 * position, which the back, search, scroll and container-selection callbacks all read. The page
 * fragments report their banner lists through listener callbacks; these lists are cached by page
 * key and redrawn on page change. The cart badge count comes from Realm for the signed-in user,
 * and a static reference exposes the live instance between onActivityCreated and onDestroy.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dh.badgeview.Badge;
import com.dh.badgeview.BadgeView;
import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.CustomTabLayout;
import com.dh.util.ViewPagerFragmentAdapter;
import com.taldadex.durian.Activities.CartViewActivity;
import com.taldadex.durian.Activities.GlobalShopSearchViewActivity;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.LuxurySearchViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.realm.CartData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.Advertisement.MapAdverItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeCommunity;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CommunityLiveFragment;
import com.taldadex.durian.Fragments.CommunityVideoFragment;
import com.taldadex.durian.Fragments.FragmentPagerFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GlobalShopFragment;
import com.taldadex.durian.Fragments.ShopLuxuryDirectFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.DefaultCloseUpAlgorithm;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * @brief 커뮤니티 컨테이너 클래스
 */
public class CommunityContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
                                                                    ViewPager.OnPageChangeListener,
                                                                    CommunityLiveFragment.CommunityLiveFragmentListener,
                                                                    CommunityVideoFragment.CommunityVideoFragmentListener,
                                                                    GlobalShopFragment.GlobalShopFragmentListener,
                                                                    ShopLuxuryDirectFragment.ShopLuxuryDirectFragmentListener, View.OnClickListener {

    /**
     * Inflated once in onCreateView and kept across view recreation, so every findViewById in
     * onActivityCreated runs against the same tree.
     */
    private View mainView = null;
    private CommunityContainerListener communityContainerListener = null;
    private CustomTabLayout container_tab_layout;
    private CustomHorizontalViewPager containerViewPager;
    private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter;
    private ScrollableLayout scrollableLayout;
    /**
     * Index of the selected page, 0 for the global shop and 1 for luxury. It is written only in
     * onPageSelected and read by back handling, search routing, the scroll delegate and container
     * selection.
     */
    private int _currentViewPagerPosition = 0;  //현재 선택된 view pager
    private ComponentToolbarViewTypeCommunity componentToolbarView;
    private FrameLayout component_toolbar_cart_button;
    private FrameLayout component_toolbar_search_button;
    /**
     * Current cart badge bound to the cart button, or null while the badge is hidden on the luxury
     * page.
     */
    private Badge main_cart_badge_View;

    /**
     * Set in onActivityCreated and cleared in onDestroy, so callers get null before the views are
     * wired and after the fragment is destroyed.
     */
    private static @Nullable CommunityContainer instance = null;
    public static @Nullable CommunityContainer getInstance() {
        return instance;
    }

    public interface CommunityContainerListener {
    }

    /**
     * Builds the container and assigns the item and listener straight to fields rather than
     * through an arguments bundle.
     */
    public static CommunityContainer newInstance(ContainerViewItem containerViewItem, CommunityContainerListener communityContainerListener) {
        CommunityContainer containerFragment = new CommunityContainer();

        containerFragment.containerViewItem = containerViewItem;
        containerFragment.communityContainerListener = communityContainerListener;

        return containerFragment;
    }

    public CommunityContainer() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call and returns the same view on later calls. mContext is
        // taken from the activity's application context only at that first inflate, which is why
        // later code can cast it to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_community, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /**
     * Latest banner list per page, keyed "GlobalShop" or "Luxury". The page fragments' callbacks
     * fill it, and onPageSelected reads it back.
     */
    private HashMap<String, MapAdverItem>  adverListData = new HashMap<>();
    private String _currentAdverPosition         = "";
    /**
     * Size of the banner view now on screen. setAdvertisementBannerView compares the requested
     * size against it to choose between updating the list and rebuilding the view.
     */
    private int _currentAdverWidth         = 0;
    private int _currentAdverHeight        = 0;
    private LinearLayout inner_view_header_advertisement_area;
    private FrameLayout  inner_view_header_advertisement_contents;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        instance = this;

        FrameLayout component_container_toolbar = (FrameLayout) mainView.findViewById(R.id.container_community_toolbar);

        // Toolbar data with width 0, height 56, a white background and no margin or padding.
        CommonComponentData commonComponentData = new CommonComponentData(
                0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_COMMUNITY, commonComponentData);

        // The container itself is the toolbar listener, so toolbar taps arrive in
        // onClickComponentToolbarButton with a tag string.
        componentToolbarView = new ComponentToolbarViewTypeCommunity(mContext, "CommunityToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        component_container_toolbar.addView(componentToolbarView);

        inner_view_header_advertisement_area = (LinearLayout) mainView.findViewById(R.id.inner_view_header_advertisement_area);
        inner_view_header_advertisement_contents = (FrameLayout) mainView.findViewById(R.id.inner_view_header_advertisement_contents);

        scrollableLayout = (ScrollableLayout) mainView.findViewById(R.id.scrollable_layout);

        containerViewPager = (CustomHorizontalViewPager) mainView.findViewById(R.id.container_community_viewpager);

        containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        // Adapter order fixes the page indices used everywhere else: global shop at 0, luxury at
        // 1. Only the first fragment is created with its flag set to true.
        containerViewPagerFragmentAdapter.addFragment(GlobalShopFragment.newInstance(new FragmentViewItem("globalshop", getString(R.string.common_tab_global_title)), true ,this));
        containerViewPagerFragmentAdapter.addFragment(ShopLuxuryDirectFragment.newInstance(new FragmentViewItem("luxury", getString(R.string.common_tab_luxury_direct_title)), false, this));

        containerViewPager.addOnPageChangeListener(this);
        containerViewPager.setAdapter(containerViewPagerFragmentAdapter);

        container_tab_layout = (CustomTabLayout) mainView.findViewById(R.id.container_community_tablayout);
        container_tab_layout.setVisibility(View.VISIBLE);

        container_tab_layout.setTabNumbers(containerViewPagerFragmentAdapter.getCount() + 2);
        container_tab_layout.setTabRippleColor(null);
        container_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#ffb13c"));
        container_tab_layout.setTabTextColors(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));

        container_tab_layout.setupWithViewPager(containerViewPager);
        container_tab_layout.wrapTabIndicatorToTitle(container_tab_layout, 0, 0);

        containerViewPager.setPagingEnabled(true);
        scrollableLayout.setDraggableView(container_tab_layout);

        scrollableLayout.setSelfUpdateScroll(false);
        scrollableLayout.setCloseUpAlgorithm(new DefaultCloseUpAlgorithm());
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Asks the fragment on the current page, cast to FragmentPagerFragment, whether it
                // can scroll in the given direction; with no fragment the answer is false.
                FragmentPagerFragment fragment = (FragmentPagerFragment)containerViewPagerFragmentAdapter.getItem(_currentViewPagerPosition);

                if (fragment != null) {
                    return fragment.canScrollVertically(direction);
                } else {
                    return false;
                }
            }
        });
        // Keeps the tab strip at translation 0 while y is below maxY and moves it down by the
        // overshoot once y reaches maxY. For example, y = 350 with maxY = 300 gives a translation
        // of 50.
        scrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                float tabsTranslationY;

                if (y < maxY){
                    tabsTranslationY = 0;
                } else {
                    tabsTranslationY = y - maxY;
                }
                container_tab_layout.setTranslationY(tabsTranslationY);
            }
        });

        // Looked up before showCartBadge runs below, since the badge binds to this view as its
        // target.
        component_toolbar_cart_button = (FrameLayout) mainView.findViewById(R.id.component_toolbar_cart_button);

        component_toolbar_search_button = (FrameLayout) mainView.findViewById(R.id.component_community_search_button);
        component_toolbar_search_button.setOnClickListener(this);
        // The search button sends its clicks to onClick but starts hidden.
        component_toolbar_search_button.setVisibility(View.GONE);

        FrameLayout container_community_tablayout_bottom_line = (FrameLayout) mainView.findViewById(R.id.container_community_tablayout_bottom_line);
        container_community_tablayout_bottom_line.setBackgroundColor(Color.parseColor("#e6e6e3"));

        // Page 0 is the starting page, so the cart badge is built up front with the current count.
        showCartBadge(true);

        // Jumps to the stored position without animation; with the default of 0 this is the
        // global-shop page.
        containerViewPager.setCurrentItem(_currentViewPagerPosition, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static reference so getInstance stops returning a destroyed container.
        instance = null;
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the fragment on the current page through the adapter.
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        viewPagerFragmentAdapter.onSelectedFragmentBackPressed(_currentViewPagerPosition);

        MMUtil.log("CommunityContainer - onBackPressed()");
    }

    @Override
    public void onContainerSelected() {
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        // Selection is forwarded for the current page only, while deselection below is sent to
        // every page.
        viewPagerFragmentAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    @Override
    public void onContainerDeselected() {
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        viewPagerFragmentAdapter.onAllDeselectedFragment();
    }

    @Override
    public boolean isBackFinish() {
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        // Returns false only when the current page is a CommunityVideoFragment whose isWebviewBack
        // reports true; every other case returns true.
        Fragment fragment = viewPagerFragmentAdapter.getItem(_currentViewPagerPosition);

        if (fragment instanceof CommunityVideoFragment) {

            if (((CommunityVideoFragment)fragment).isWebviewBack()) {
                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The new position is stored first, since the badge, the banner and later search and back
        // handling all depend on it.
        _currentViewPagerPosition = position;
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        viewPagerFragmentAdapter.onSelectedFragment(_currentViewPagerPosition);

        // 0 - 글로벌샵 1 - 럭셔리 다이렉트

        if (position == 1) {
            // The luxury page hides the cart button and drops its badge; any other page shows the
            // button and rebuilds the badge with a fresh count.
            component_toolbar_cart_button.setVisibility(View.GONE);
            showCartBadge(false);

        } else {
            component_toolbar_cart_button.setVisibility(View.VISIBLE);
            showCartBadge(true);
        }

        // Redraws the banner from the cached list for the new page. If no list has arrived for
        // that page yet, the map returns null; the exception is caught and printed, and the banner
        // stays as it was.
        try {
            if(position == 0) {
                MapAdverItem adverData = adverListData.get("GlobalShop");
                setAdvertisementBannerView(adverData.getList(), adverData.getWidth(), adverData.getHeight(), "GlobalShop");
            } else if(position == 1) {
                MapAdverItem adverData = adverListData.get("Luxury");
                setAdvertisementBannerView(adverData.getList(), adverData.getWidth(), adverData.getHeight(), "Luxury");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /* 툴바 버튼 클릭 */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String buttonTag) {
        // Search routes by the current page, 0 to global-shop search and 1 to luxury search. The
        // cart tag opens the cart, or sign-in when no user is signed in.
        if (buttonTag.equals("SEARCH_BUTTON")) {
            if(_currentViewPagerPosition == 0) {
                goSearchGlobalShopViewActivity();
            } else if(_currentViewPagerPosition == 1) {
                goSearchLuxuryViewActivity();
            }
        } else if (buttonTag.equals("CART_BUTTON")) {
            goCartViewActivity();
        }
    }

    /**
     * When showing over an existing badge, the old one gets hide(false) and a new one is built, so
     * the number reflects the count read now. Hiding clears the reference, so the next show builds
     * a fresh badge.
     */
    public void showCartBadge(boolean show) {
        if(show) {
            if(main_cart_badge_View == null) {
                main_cart_badge_View = addBadgeAt();
            } else {
                main_cart_badge_View.bindTarget(component_toolbar_cart_button).hide(false);
                main_cart_badge_View = addBadgeAt();
            }
        } else {
            if(main_cart_badge_View != null) {
                main_cart_badge_View.bindTarget(component_toolbar_cart_button).hide(false);
                main_cart_badge_View = null;
            }
        }
    }

    /**
     * Counts CartData rows whose cartUserid equals the trimmed user id and builds a badge bound to
     * the cart button with that number. Any exception while reading leaves the count at 0, and the
     * badge is still built with 0.
     */
    private Badge addBadgeAt() {
        int cartCnt = 0;

        try {
            MMUtil.e_log("뱃지 개수 가져오기 :: 1" );
            String userID = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
            // Closed right after the count, since each Realm.getDefaultInstance call has to be
            // matched by a close.
            Realm mRealm = Realm.getDefaultInstance();
            cartCnt = mRealm.where(CartData.class).equalTo("cartUserid", userID).findAll().size();
            mRealm.close();

            MMUtil.e_log("뱃지 개수 가져오기 cartCnt :: " + cartCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BadgeView(mContext)
                .setBadgeNumber(cartCnt)
                .setGravityOffset(0, 0, true)
                .bindTarget(component_toolbar_cart_button)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    private void goSearchGlobalShopViewActivity() {
        // Both search screens get the same SearchViewIntentData and the same request code, so
        // results from either return under one code.
        SearchViewIntentData searchViewData = new SearchViewIntentData(1011);
        Intent intent = new Intent(mContext, GlobalShopSearchViewActivity.class);
        intent.putExtra("SearchViewData", searchViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    private void goCartViewActivity() {
        // An empty trimmed user id is treated as not signed in, and the sign-in selector opens
        // with the SIGNIN_SELECTOR_TYPE_RETURN_CART_VIEW entry type.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_CART_VIEW);

        } else {
            Intent intent = new Intent(mContext, CartViewActivity.class);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY);
        }
    }

    private void goSigninSelectorActivity(int entryType) {
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(entryType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goSearchLuxuryViewActivity() {
        SearchViewIntentData searchViewData = new SearchViewIntentData(1011);
        Intent intent = new Intent(mContext, LuxurySearchViewActivity.class);
        intent.putExtra("SearchViewData", searchViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that come sooner than MIN_CLICK_INTERVAL after the last recorded click.
        // The timestamp lives on MainApplication, so it is shared by any code reading it there.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if ((elapsedRealtime - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        MMUtil.e_log("view.getTag():: " + view.getTag());
        // Only the search tag is handled, routed by page in the same way as the toolbar search.
        if (view.getTag().equals("SEARCH_BUTTON")) {
            if(_currentViewPagerPosition == 0) {
                goSearchGlobalShopViewActivity();
            } else if(_currentViewPagerPosition == 1) {
                goSearchLuxuryViewActivity();
            }
        }
    }

    /**
     * Shows a banner for the given list and size. When the list is null or empty, it clears the
     * contents, destroys any banner and hides the area instead.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoList, int width, int height, String page) {
        if(advertisementInfoList != null && advertisementInfoList.size() > 0) {
            inner_view_header_advertisement_area.setVisibility(View.VISIBLE);
        } else {
            inner_view_header_advertisement_contents.removeAllViews();
            if(componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            inner_view_header_advertisement_area.setVisibility(View.GONE);
            return;
        }

        _currentAdverPosition = page;

        /* 광고 배너 뷰가 있고, 사이즈가 동일한 경우는 다시 그리지 않고 데이터만 갱신한다 */
        if(componentAdvertisementBannerView != null && _currentAdverWidth == width && _currentAdverHeight == height) {
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
            componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoList);
        } else {

            // A first banner or a changed size rebuilds the view: the contents are cleared and the
            // old banner destroyed before the new one is added.
            inner_view_header_advertisement_contents.removeAllViews();

            //기존 광고 배너 뷰 제거
            if(componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            // The banner uses the requested width and height, a light grey background and no
            // margin or padding.
            CommonComponentData commonComponentData = new CommonComponentData(
                    width, height, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

            ComponentAdvertisementViewData componentAdvertisementViewData =
                    new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

            componentAdvertisementBannerView = new ComponentAdvertisementBannerView(
                    mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, new ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener() {
                @Override
                public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView selectedAdvertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
                    String advertisementLinkUrl;

                    // A null item is ignored. The link type is compared with app codes looked up
                    // by name: WEB-VIEW opens the URL in WebViewActivity, BROWSER hands it to an
                    // external ACTION_VIEW intent, and APP-LINK does nothing. A null or blank URL
                    // opens nothing.
                    if (advertisementInfoItem != null) {
                        if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(
                                ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                            if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                                advertisementLinkUrl = advertisementInfoItem.getAdvertisementLinkUrl();

                                WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + advertisementLinkUrl);
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("WebViewData", webViewIntentData);
                                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                            }
                        } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(
                                ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                            if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                                startActivity(intent);
                            }
                        } else if (advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(
                                ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
                            // 앱 링크는 처리하지 않음
                        }
                    }
                }
            });
            inner_view_header_advertisement_contents.addView(componentAdvertisementBannerView);
            // The size is recorded after the new view is added, so the next call with the same
            // size takes the update-only path.
            _currentAdverWidth = width;
            _currentAdverHeight = height;
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
            componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoList);
        }
    }

    @Override
    public void onShopGlobalAdverList(List<AdvertisementInfoItem> adverList, int width, int height) {
        // The first list for the global shop is drawn at once only if page 0 is showing. Later
        // lists only replace the cached entry and appear the next time page 0 is selected.
        if(adverListData.get("GlobalShop") == null && _currentViewPagerPosition == 0) {
            setAdvertisementBannerView(adverList, width, height, "GlobalShop");
        }
        MapAdverItem adverItem = new MapAdverItem(adverList, width, height);
        adverListData.put("GlobalShop", adverItem);
    }

    @Override
    public void onShopLuxuryAdverList(List<AdvertisementInfoItem> adverList, int width, int height) {
        // Same rule for luxury: keyed "Luxury" and drawn at once only while page 1 is showing.
        if(adverListData.get("Luxury") == null && _currentViewPagerPosition == 1) {
            setAdvertisementBannerView(adverList, width, height, "Luxury");
        }
        MapAdverItem adverItem = new MapAdverItem(adverList, width, height);
        adverListData.put("Luxury", adverItem);
    }


}
