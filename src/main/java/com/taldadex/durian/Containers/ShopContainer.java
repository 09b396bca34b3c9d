/*
 * Hosts the shop section as a container fragment: a four-page pager (wholesale, mall, auction,
 * used) under a shop toolbar, inside a scrollable layout whose header holds one advertisement
 * banner. Each child page reports its own banner list through a listener callback; the lists are
 * cached in adverListData, and onPageSelected swaps in the cached list for the new page while also
 * changing which toolbar buttons and badges are shown. Toolbar buttons open search, message box,
 * transaction and cart screens. All but search first check for a signed-in user and otherwise open
 * the sign-in selector, whose returned type onActivityResult uses to resume the original action.
 * onActivityCreated builds all views and sets the static instance, onDestroy clears it, and
 * onContainerSelected/onContainerDeselected start and stop the banner rotation.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.badgeview.Badge;
import com.dh.badgeview.BadgeView;
import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.CustomTabLayout;
import com.dh.util.ViewPagerFragmentAdapter;
import com.taldadex.durian.Activities.IntentData.MessageBoxIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.LuxurySearchViewActivity;
import com.taldadex.durian.Activities.MessageBoxActivity;
import com.taldadex.durian.Activities.SearchViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.Activities.WholesaleCartViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Cart.realm.WholesaleCartData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.Advertisement.MapAdverItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeShop;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CommunityAuctionFragment;
import com.taldadex.durian.Fragments.CommunityVideoFragment;
import com.taldadex.durian.Fragments.FragmentPagerFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.ShopMallFragment;
import com.taldadex.durian.Fragments.ShopUsedFragment;
import com.taldadex.durian.Fragments.WholesaleShopFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.DefaultCloseUpAlgorithm;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Implements the listener interfaces of its four child fragments, passing itself to each
 * newInstance call so the pages can hand their advertisement lists back to this container.
 */
public class ShopContainer extends GenericContainer implements View.OnClickListener,
        ComponentToolbarView.ComponentToolbarViewListener, ViewPager.OnPageChangeListener,
        ShopUsedFragment.ShopUsedFragmentListener, CommunityAuctionFragment.CommunityAuctionFragmentListener,
        ShopMallFragment.ShopMallFragmentListener, CommunityVideoFragment.CommunityVideoFragmentListener,
        WholesaleShopFragment.WholesaleShopFragmentListener{

    public interface ShopContainerListener{

    }

    private ShopContainerListener shopContainerListener = null;

    private View mainView = null;

    /**
     * Points at the container whose onActivityCreated ran most recently and is reset to null in
     * onDestroy, so callers of getInstance must handle null before that first call and after
     * destruction.
     */
    private static ShopContainer instance = null;

    private ScrollableLayout scrollableLayout = null;
    private CustomHorizontalViewPager containerViewPager = null;
    private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter = null;
    private CustomTabLayout container_tab_layout = null;

    private FrameLayout component_shop_search_button = null;

    private ComponentToolbarViewTypeShop componentToolbarView = null;

    /**
     * Index of the visible pager page, following the addFragment order: 0 wholesale, 1 mall, 2
     * auction, 3 used. The scroll delegate, the toolbar handlers, the search routing and the ad
     * callbacks all read it.
     */
    public int _currentViewPagerPosition = 0;

    private FrameLayout inner_view_header_advertisement_contents = null;
    private LinearLayout inner_view_header_advertisement_area = null;

    private FrameLayout component_toolbar_shop_messagebox_button = null;
    private FrameLayout component_toolbar_cart_button = null;
    private ImageView component_toolbar_shop_messagebox_button_iconview = null;

    /**
     * Each badge field is null while no badge is shown; showMessengerBadge and showCartBadge set
     * and clear them so that at most one badge object per button is tracked.
     */
    private com.dh.badgeview.Badge main_alarm_badge_View = null;
    private com.dh.badgeview.Badge main_cart_badge_View = null;

    /**
     * Banner lists keyed "Wholesale", "Mall", "Auction" and "ShopUsed", written by the four ad
     * callbacks and read back in onPageSelected when the user switches pages.
     */
    private HashMap<String, MapAdverItem> adverListData = new HashMap<String, MapAdverItem>();

    private String _currentAdverPosition = "";
    /**
     * Size of the banner view currently attached. setAdvertisementBannerView reuses that view only
     * when a new list has the same width and height, and rebuilds it otherwise.
     */
    private int _currentAdverWidth = 0;
    private int _currentAdverHeight = 0;

    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null;

    public static ShopContainer getInstance() {
        return instance;
    }

    /**
     * The item and listener are assigned straight onto the new instance's fields and are not
     * placed in the fragment's arguments.
     */
    public static ShopContainer newInstance(ContainerViewItem _containerViewItem, ShopContainerListener _shopContainerListener) {

        ShopContainer fragment = new ShopContainer();

        fragment.containerViewItem = _containerViewItem;

        fragment.shopContainerListener = _shopContainerListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only once and kept in mainView, so a later onCreateView returns the
        // same view. mContext is the application context, which the click and login code later
        // casts to MainApplication.
        if( mainView == null ){
            mainView = inflater.inflate(R.layout.container_shop, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.e_log("언제생성?");

        // Set here rather than in onCreate, so getInstance returns null until the activity-created
        // step has run.
        instance = this;

        FrameLayout ts = mainView.findViewById(R.id.container_shop_toolbar);

        // Same constructor shape as the banner data further down (width, height, background,
        // margin, padding): a toolbar with zero width, height 56 and no margin or padding.
        CommonComponentData toolbarData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SHOP, toolbarData);

        componentToolbarView = new ComponentToolbarViewTypeShop(mContext, "ShopToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        ts.addView(componentToolbarView);

        scrollableLayout = mainView.findViewById(R.id.scrollable_layout);
        containerViewPager = mainView.findViewById(R.id.container_shop_viewpager);
        // Uses the child fragment manager, so the pager's pages belong to this container fragment
        // and not to the hosting activity.
        containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());

        component_toolbar_shop_messagebox_button_iconview = (ImageView)mainView.findViewById(R.id.component_toolbar_shop_messagebox_button_iconview);

        component_toolbar_shop_messagebox_button = (FrameLayout)mainView.findViewById(R.id.component_toolbar_shop_messagebox_button);
        component_toolbar_cart_button = (FrameLayout)mainView.findViewById(R.id.component_toolbar_cart_button);

        FrameLayout component_toolbar_shop_transaction_button = (FrameLayout)mainView.findViewById(R.id.component_toolbar_shop_transaction_button);

        // The order of these four addFragment calls fixes the page indices that onPageSelected,
        // the search routing and the ad callbacks compare against; reordering them means updating
        // all of those checks.
        containerViewPagerFragmentAdapter.addFragment(WholesaleShopFragment.newInstance(new FragmentViewItem("wholesale", getString(R.string.common_tab_wholesale_title)),true,this));

        containerViewPagerFragmentAdapter.addFragment(ShopMallFragment.newInstance(new FragmentViewItem("mall", getString(R.string.common_tab_nft_title)),true,this));

        containerViewPagerFragmentAdapter.addFragment(CommunityAuctionFragment.newInstance(new FragmentViewItem("Auction", getString(R.string.common_tab_auction_title)),false, this));

        containerViewPagerFragmentAdapter.addFragment(ShopUsedFragment.newInstance(new FragmentViewItem("used", getString(R.string.common_tab_used_title)),true,this));

        // With four pages the limit is 3, which keeps every page alive while the user switches
        // pages. Without this, far pages could be destroyed and recreated as the user moves
        // between them.
        containerViewPager.setOffscreenPageLimit(containerViewPagerFragmentAdapter.getCount() - 1);

        containerViewPager.addOnPageChangeListener(this);
        containerViewPager.setAdapter(containerViewPagerFragmentAdapter);

        container_tab_layout = mainView.findViewById(R.id.container_shop_tablayout);
        container_tab_layout.setVisibility(View.VISIBLE);
        container_tab_layout.setTabNumbers(containerViewPagerFragmentAdapter.getCount() + 2);

        container_tab_layout.setTabRippleColor(null);
        container_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#ffb13c"));
        container_tab_layout.setTabTextColors(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));

        // Links the tabs to the pager, so a tab tap changes the page and a swipe moves the
        // indicator; this must come after setAdapter so the tabs have pages to bind to.
        container_tab_layout.setupWithViewPager(containerViewPager);

        container_tab_layout.wrapTabIndicatorToTitle(container_tab_layout, 0, 0);
        containerViewPager.setPagingEnabled(true);

        // Dragging on the tab strip moves the collapsible header of the scrollable layout.
        scrollableLayout.setDraggableView(container_tab_layout);
        scrollableLayout.setSelfUpdateScroll(false);
        scrollableLayout.setCloseUpAlgorithm(new DefaultCloseUpAlgorithm());

        // the current page's fragment decides whether the content can still scroll
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int i) {

                boolean isCanScroll = false;

                // The cast requires every page added above to extend FragmentPagerFragment. The
                // layout asks the visible page whether its content can still scroll in direction
                // i, and the answer is false when the adapter returns no fragment.
                FragmentPagerFragment currentFragment = (FragmentPagerFragment)containerViewPagerFragmentAdapter.getItem(_currentViewPagerPosition);

                if( currentFragment != null ){
                    isCanScroll = currentFragment.canScrollVertically(i);
                }

                return isCanScroll;
            }
        });

        scrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                // keeps the tabs pinned once the header has scrolled past its maximum

                float tabsTranslation = 0F;

                // Example: with maxY 200 and y 300 the tabs move down by 100, cancelling the extra
                // scroll so they stay at the top edge. Any y up to 200 leaves them in place.
                if( y < maxY ) {
                    tabsTranslation = 0F;
                }else{
                    tabsTranslation = y - maxY;
                }

                container_tab_layout.setTranslationY(tabsTranslation);
            }
        });

        component_shop_search_button = mainView.findViewById(R.id.component_shop_search_button);
        component_shop_search_button.setOnClickListener(this);

        inner_view_header_advertisement_area = mainView.findViewById(R.id.inner_view_header_advertisement_area);
        inner_view_header_advertisement_contents = mainView.findViewById(R.id.inner_view_header_advertisement_contents);

        FrameLayout inner_view_header__advertisement_bottom_space_area = mainView.findViewById(R.id.container_shop_tablayout_bottom_line);
        inner_view_header__advertisement_bottom_space_area.setBackgroundColor(Color.parseColor("#E6E6E3"));

        // Shows the page held in _currentViewPagerPosition without animation, which is page 0 on a
        // fresh instance.
        containerViewPager.setCurrentItem(_currentViewPagerPosition, false);

        // The unread push count is a static in MMUtil. It is reset to zero here so the pending
        // messages turn on the message badge only once, even if this method runs again.
        if( MMUtil.notReadOtherPushMessageCnt != 0 ){
            MMUtil.notReadOtherPushMessageCnt = 0;

            showMessengerBadge(true);
        }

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
        // Back presses are not handled here. They go to the visible page through the adapter,
        // using the stored page index.
        ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        adapter.onSelectedFragmentBackPressed(_currentViewPagerPosition);

        MMUtil.log("ShopContainer - onBackPressed()");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onContainerSelected() {

        // On entering this section only the visible page is told it is selected, and a banner that
        // already exists resumes its automatic rotation.
        ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        adapter.onSelectedFragment(_currentViewPagerPosition);

        MMUtil.e_log("onContainerSelected");

        if( componentAdvertisementBannerView != null ){
            componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }

    }

    @Override
    public void onContainerDeselected() {

        // On leaving, every page is told it is deselected and banner rotation stops, so nothing
        // advances while the section is hidden.
        ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        adapter.onAllDeselectedFragment();

        MMUtil.e_log("onContainerDeselected");

        if( componentAdvertisementBannerView != null ){
            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Stored before anything else, because showCartBadge, the search routing and the ad
        // callbacks that run afterwards compare against the new index.
        _currentViewPagerPosition = position;

        ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        adapter.onSelectedFragment(_currentViewPagerPosition);

        MMUtil.e_log("onPageSelected :: " + position);

        // Mall, auction and used pages show the message and transaction buttons but hide the cart
        // button and remove its badge. The wholesale page also shows the cart button and rebuilds
        // its badge, so the cart count is read again each time page 0 is selected. The search
        // button is hidden on all four pages.
        if( _currentViewPagerPosition == 1 || _currentViewPagerPosition == 2 || _currentViewPagerPosition == 3 ){

            componentToolbarView.component_toolbar_shop_messagebox_button.setVisibility(View.VISIBLE);
            componentToolbarView.component_toolbar_shop_transaction_button.setVisibility(View.VISIBLE);
            componentToolbarView.component_toolbar_cart_button.setVisibility(View.GONE);
            component_shop_search_button.setVisibility(View.GONE);

            showCartBadge(false);

        }else if( _currentViewPagerPosition == 0 ){

            componentToolbarView.component_toolbar_shop_messagebox_button.setVisibility(View.VISIBLE);
            componentToolbarView.component_toolbar_shop_transaction_button.setVisibility(View.VISIBLE);
            componentToolbarView.component_toolbar_cart_button.setVisibility(View.VISIBLE);
            component_shop_search_button.setVisibility(View.GONE);

            showCartBadge(true);
        }

        // Shows the cached banner list for the new page. If that page has not reported a list yet,
        // the map lookup yields null, the resulting exception is caught and printed here, and the
        // banner currently shown stays as it was.
        try{

            if( position == 0 ){

                MapAdverItem adverItem = adverListData.get("Wholesale");

                setAdvertisementBannerView(adverItem.getList(), adverItem.getWidth(), adverItem.getHeight(),"Wholesale");

            }else if( position == 3 ){

                MapAdverItem adverItem = adverListData.get("ShopUsed");
                setAdvertisementBannerView(adverItem.getList(), adverItem.getWidth(), adverItem.getHeight(),"ShopUsed");

            }else if( position == 1 ){

                MapAdverItem adverItem = adverListData.get("Mall");
                setAdvertisementBannerView(adverItem.getList(), adverItem.getWidth(), adverItem.getHeight(),"Mall");

            }else if( position == 2 ){

                MapAdverItem adverItem = adverListData.get("Auction");
                setAdvertisementBannerView(adverItem.getList(), adverItem.getWidth(), adverItem.getHeight(),"Auction");
            }

        }catch(Exception ex ){
            ex.printStackTrace();
        }

    }

    /**
     * The chosen return type goes to the sign-in selector, which sends it back under
     * "SigninSelectorDataReturn"; onActivityResult uses it to resume the action that was
     * interrupted.
     */
    private void goSigninSelectorActivity( int _signinSelectorType) {

        SigninSelectorIntentData viewData = new SigninSelectorIntentData(_signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", viewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    // 거래 등록 바로 띄우지말고 로그인여부 체크함.
    private void goProductRegistrationActivity() {

        // A user id that is empty after trimming counts as not signed in. A signed-in user gets no
        // new screen: the registration event goes through the adapter to the visible page to
        // handle.
        String user_id = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if( user_id.equals("") ) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION);
        }else{
            ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
            adapter.onSelectedFragmentEvent(_currentViewPagerPosition, ApplicationCommonData.EVENT_TYPE_PRODUCT_REGISTRATION);
        }
    }

    /**
     * Opens the general shop search. Both search variants share one request code, so
     * onActivityResult treats their results the same way.
     */
    private void goSearchViewActivity (){
        SearchViewIntentData viewData = new SearchViewIntentData(ApplicationCommonData.SEARCH_VIEW_TYPE_SHOP);

        Intent intent = new Intent(mContext, SearchViewActivity.class);
        intent.putExtra("SearchViewData", viewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    /**
     * Opens the luxury search. The toolbar and click handlers choose it only when the auction page
     * (index 2) is visible.
     */
    private void goSearchLuxuryViewActivity (){
        SearchViewIntentData viewData = new SearchViewIntentData(ApplicationCommonData.SEARCH_VIEW_TYPE_SHOP);

        Intent intent = new Intent(mContext, LuxurySearchViewActivity.class);
        intent.putExtra("SearchViewData", viewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    private void goTransactionViewActivity() {

        // Same login gate as product registration. The transaction screen is opened only for a
        // signed-in user and is told it was opened from the shop.
        String user_id = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if( user_id.equals("") ) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_TRANSACTION_VIEW);
        }else{
            TransactionViewIntentData viewData = new TransactionViewIntentData(ApplicationCommonData.TRANSACTION_VIEW_TYPE_SHOP);

            Intent intent = new Intent(mContext, TransactionViewActivity.class);
            intent.putExtra("TransactionViewData", viewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY);
        }
    }

    private void goCartViewActivity() {

        // The cart screen takes no extras; it is opened only when the trimmed user id is not
        // empty.
        String user_id = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if( user_id.equals("") ) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_CART_VIEW);
        }else{
            Intent intent = new Intent(mContext, WholesaleCartViewActivity.class);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY);
        }
    }

    private void goMessageBoxActivity() {

        String user_id = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if( user_id.equals("") ) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MESSAGE_BOX);
        }else{

            // Removes the message badge before the message box opens, treating the unread messages
            // as seen once the user goes to read them.
            showMessengerBadge(false);

            MessageBoxIntentData viewData = new MessageBoxIntentData(ApplicationCommonData.MESSAGE_BOX_TYPE_SHOP);

            Intent intent = new Intent(mContext, MessageBoxActivity.class);
            intent.putExtra("MessageBoxData", viewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY);
        }
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView _componentToolbarView, View _buttonView, String _buttonCODE) {

        // Button codes come from the shop toolbar view. Search routes by page, as onClick does,
        // and the other three codes go to their login-gated launchers; an unknown code does
        // nothing.
        if (_buttonCODE.equals("SEARCH_BUTTON")) {

            if (_currentViewPagerPosition == 2) {
                goSearchLuxuryViewActivity();
            } else {
                goSearchViewActivity();
            }

        } else if (_buttonCODE.equals("MESSAGE_BOX_BUTTON")) {

            goMessageBoxActivity();

        } else if (_buttonCODE.equals("TRANSACTION_BUTTON")) {

            goTransactionViewActivity();

        } else if (_buttonCODE.equals("CART_BUTTON")) {

            goCartViewActivity();

        }

    }

    @Override
    public void onClick(View v) {

        // Debounces clicks across the whole app, because the last click time lives in
        // MainApplication. With an interval of 1000 ms, for example, a click 400 ms after any
        // earlier recorded click returns here and does not update the stored time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL ) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime( SystemClock.elapsedRealtime() );

        // The clicked view is told apart by its tag. Only the "SEARCH_BUTTON" tag leads to an
        // action, and it uses the luxury search on page 2 and the general search on every other
        // page.
        if (v.getTag().equals("PRODUCT_REGISTRATION")) {

        } else if (v.getTag().equals("SEARCH_BUTTON")) {

            if( _currentViewPagerPosition == 2 ){
                goSearchLuxuryViewActivity();
            }else{
                goSearchViewActivity();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results from search, message box and transaction screens need no follow-up here.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY || requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY || requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY) {

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            // A sign-in result is acted on only when the result code is the selector's own return
            // code and the returned data carries the type. The matching launcher then runs again
            // and checks the user id once more, so if the user is still not signed in the sign-in
            // selector opens again.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                SigninSelectorIntentData viewDataRet = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if( viewDataRet != null ){

                    if( viewDataRet.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION ){
                        goProductRegistrationActivity();
                    }else if( viewDataRet.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_TRANSACTION_VIEW ){
                        goTransactionViewActivity();
                    }else if( viewDataRet.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MESSAGE_BOX ){
                        goMessageBoxActivity();
                    }
                }
            }
        }
    }

    public void showMessengerBadge(boolean _isShow) {

        MMUtil.e_log("showMessengerBadge :: " + _isShow);

        // Showing while a badge already exists does nothing, so repeated calls never stack badges.
        // Hiding hides the badge on the message box button and drops the reference, so the next
        // show creates a new one.
        if (_isShow) {

            if (main_alarm_badge_View == null) {
                main_alarm_badge_View = addBadgeAt();
            }

        } else {

            if (main_alarm_badge_View != null) {
                main_alarm_badge_View.bindTarget(component_toolbar_shop_messagebox_button).hide(true);
                main_alarm_badge_View = null;
            }

        }

    }

    public void showCartBadge(boolean _isShow) {

        MMUtil.e_log("showCartBadge :: " + _isShow);

        // Showing always builds a new badge so the count is read from the database again. Example:
        // the badge reads 2, the user adds an item and comes back to page 0, the old badge is
        // hidden and replaced by one reading 3.
        if (_isShow) {

            if (main_cart_badge_View == null) {
                main_cart_badge_View = addCartBadgeAt();
            } else {
                main_cart_badge_View.bindTarget(component_toolbar_cart_button).hide(false);
                main_cart_badge_View = addCartBadgeAt();
            }

        } else {
            // Hiding when no badge exists does nothing; otherwise the badge is hidden and the
            // field cleared so the next show creates a new one.
            if (main_cart_badge_View != null) {
                main_cart_badge_View.bindTarget(component_toolbar_cart_button).hide(false);
                main_cart_badge_View = null;
            }

        }
    }

    /**
     * Builds the message badge on the message box button with a fixed number of -1 rather than a
     * count; the drag listener is empty.
     */
    private Badge addBadgeAt() {

        return new BadgeView(mContext)
                .setBadgeNumber(-1)
                .setGravityOffset(12, 8, true)
                .bindTarget(component_toolbar_shop_messagebox_button)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    private Badge addCartBadgeAt() {

        int cartCnt = 0;

        try{
            MMUtil.e_log("뱃지 개수 가져오기 :: 1");
            // Counts the wholesale cart rows whose cartUserid matches the trimmed user id. The
            // Realm instance is closed only after size() has been read from the results.
            String wholesaleUserId = ((MainApplication)mContext).getUserInfoData().getUserId().trim();

            Realm realm = Realm.getDefaultInstance();

            RealmResults<WholesaleCartData> wholesaleCartDataList = realm.where(WholesaleCartData.class).equalTo("cartUserid", wholesaleUserId).findAll();
            cartCnt = wholesaleCartDataList.size();

            realm.close();

            MMUtil.e_log("뱃지 개수 가져오기 cartCnt :: " + cartCnt);

        }catch(Exception ex ){
            ex.printStackTrace();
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

    @Override
    public void onShopUsedAdverList(List<AdvertisementInfoItem> _advertisementList, int _originWidth, int _originHeight) {


        // The key is checked before the put below, so a list is displayed straight away only the
        // first time it arrives and only while its page is visible. Later lists for the same key
        // just replace the cached entry, and onPageSelected shows them on the next switch to the
        // page.
        if( adverListData.get("ShopUsed") == null ){

            if( _currentViewPagerPosition == 3 ) {
                setAdvertisementBannerView(_advertisementList, _originWidth, _originHeight, "ShopUsed");
            }

        }

        MapAdverItem adverItem = new MapAdverItem(_advertisementList, _originWidth, _originHeight);

        adverListData.put("ShopUsed", adverItem);

    }

    @Override
    public void onShopMallAdverList(List<AdvertisementInfoItem> _advertisementList, int _originWidth, int _originHeight) {

        // Same first-arrival rule as the used page, for the mall page at index 1.
        if( adverListData.get("Mall") == null ){

            if( _currentViewPagerPosition == 1 ) {
                setAdvertisementBannerView(_advertisementList, _originWidth, _originHeight, "Mall");
            }

        }

        MapAdverItem adverItem = new MapAdverItem(_advertisementList, _originWidth, _originHeight);

        adverListData.put("Mall", adverItem);

    }

    @Override
    public void onShopAuctionAdverList(List<AdvertisementInfoItem> _advertisementList, int _originWidth, int _originHeight) {

        // Same first-arrival rule, for the auction page at index 2.
        if( adverListData.get("Auction") == null ){

            if( _currentViewPagerPosition == 2 ) {
                setAdvertisementBannerView(_advertisementList, _originWidth, _originHeight, "Auction");
            }

        }

        MapAdverItem adverItem = new MapAdverItem(_advertisementList, _originWidth, _originHeight);
        adverListData.put("Auction", adverItem);

    }

    @Override
    public void onGoBack(ShopMallFragment _shopMallFragment, int _position) {

    }

    @Override
    public void onShopWholesaleAdverList(List<AdvertisementInfoItem> _advertisementList, int _originWidth, int _originHeight) {

        // Same first-arrival rule, for the wholesale page at index 0, which is also the page shown
        // on a fresh start.
        if( adverListData.get("Wholesale") == null ){

            if( _currentViewPagerPosition == 0 ) {
                setAdvertisementBannerView(_advertisementList, _originWidth, _originHeight, "Wholesale");
            }

        }

        MapAdverItem adverItem = new MapAdverItem(_advertisementList, _originWidth, _originHeight);
        adverListData.put("Wholesale", adverItem);

    }

    public void setAdvertisementBannerView(List<AdvertisementInfoItem> _advertisementList, int _width, int _height,
                                           String _position){

        // A null or empty list hides the whole header ad area and destroys the banner. A non-empty
        // list shows the area and records which page key is displayed.
        if( _advertisementList != null && _advertisementList.size() > 0 ){

            inner_view_header_advertisement_area.setVisibility(View.VISIBLE);

            _currentAdverPosition = _position;

            // 기존에 존재하던 광고배너뷰와 뷰 크기가 달라졌으면 폐기하고 다시 만들기.
            if( componentAdvertisementBannerView != null && _currentAdverWidth == _width && _currentAdverHeight == _height ){

                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(_advertisementList);

            }else{

                // Clears the container and destroys the old banner before creating the new one, so
                // only one banner is ever attached and the old one's rotation does not keep
                // running.
                inner_view_header_advertisement_contents.removeAllViews();

                if( componentAdvertisementBannerView != null ){
                    componentAdvertisementBannerView.destroyView();
                    componentAdvertisementBannerView = null;
                }

                CommonComponentData contentMainData = new CommonComponentData(_width,_height, "#F6F6F6", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));

                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, contentMainData, 3000);

                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, new ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener() {
                    @Override
                    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView _componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter _bannerAdapter, AdvertisementBannerView _bannerView, AdvertisementInfoItem _advertisementInfo) {

                        // A null ad item is ignored. The link type is compared with codes looked
                        // up by name in the app code data: "WEB-VIEW" opens the URL in the in-app
                        // web view, "BROWSER" hands it to an external viewer, and "APP-LINK" does
                        // nothing. A null or whitespace-only URL is ignored in both handled cases.
                        if( _advertisementInfo != null ){

                            if( _advertisementInfo.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW") ){

                                if( _advertisementInfo.getAdvertisementLinkUrl() != null && ! _advertisementInfo.getAdvertisementLinkUrl().trim().equals("") ){

                                    String url = _advertisementInfo.getAdvertisementLinkUrl();
                                    WebViewIntentData viewData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);

                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("WebViewData", viewData);
                                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);

                                }

                            }else if(_advertisementInfo.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER") ){

                                if( _advertisementInfo.getAdvertisementLinkUrl() != null && ! _advertisementInfo.getAdvertisementLinkUrl().trim().equals("") ){
                                    // Hands the URL to whichever installed app handles an
                                    // ACTION_VIEW intent for it.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_advertisementInfo.getAdvertisementLinkUrl()));
                                    startActivity(intent);
                                }

                            }else if(_advertisementInfo.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK") ){

                                // app links are not handled

                            }

                        }

                    }
                });

                inner_view_header_advertisement_contents.addView(componentAdvertisementBannerView);

                // The size is recorded only when the banner is rebuilt; the reuse branch keeps the
                // size it already matched.
                _currentAdverWidth = _width;
                _currentAdverHeight = _height;

                // Both branches stop rotation before setting the new list, so the list is always
                // replaced while rotation is stopped.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(_advertisementList);
            }

        }else{
            // The empty-list path destroys the banner and clears the container, so the next
            // non-empty list always takes the rebuild branch because no banner exists.
            inner_view_header_advertisement_contents.removeAllViews();
            if( componentAdvertisementBannerView != null ){
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            inner_view_header_advertisement_area.setVisibility(View.GONE);

        }

    }
}
