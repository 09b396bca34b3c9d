/*
 * Shows four wallet pages in a swipeable pager with a tab strip under a toolbar. onActivityCreated
 * adds the toolbar and fills a ViewPagerFragmentAdapter with the DuriPay, NFT, Point and Payment
 * fragments in that order. It then binds the adapter to the pager and tab layout and shows the
 * stored page. onPageSelected records the current index in _currentViewPagerPosition, and back
 * presses and container selection use that index to reach the adapter's fragment. Toolbar clicks
 * are received but change nothing.
 */
package com.taldadex.durian.Containers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.CustomTabLayout;
import com.dh.util.ViewPagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeWallet;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.WalletDuriPayFragment;
import com.taldadex.durian.Fragments.WalletNFTFragment;
import com.taldadex.durian.Fragments.WalletPaymentFragment;
import com.taldadex.durian.Fragments.WalletPointFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WalletContainer extends GenericContainer implements
        ComponentToolbarView.ComponentToolbarViewListener
        ,ViewPager.OnPageChangeListener
        , WalletDuriPayFragment.WalletDuriPayFragmentListener
        , WalletPointFragment.WalletPointFragmentListener
        , WalletPaymentFragment.WalletPaymentFragmentListener
        , WalletNFTFragment.WalletNFTFragmentListener
{
    /**
     ============================================================
     UI
     ============================================================
     **/
    private View mainView;


    // Current View Pager Position
    private int _currentViewPagerPosition = 0;


    /**
     -------------------------------------------------
     Interface
     -------------------------------------------------
     **/
    // WalletContainer Listener
    public interface WalletContainerListener
    {

    }
    private WalletContainerListener walletContainerListener = null;

    // Constructor
    public static WalletContainer newInstance(ContainerViewItem inputContainerViewItem, WalletContainerListener inputWalletContainerListener)
    {
        // The ContainerViewItem goes into the inherited containerViewItem field, set directly
        // rather than through Bundle arguments.
        WalletContainer newWalletContainer = new WalletContainer();
        newWalletContainer.walletContainerListener = inputWalletContainerListener;
        newWalletContainer.containerViewItem = inputContainerViewItem;

        return newWalletContainer;
    }

    // Lifecycles
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates only on the first call and returns the cached mainView afterwards; mContext is
        // the application context taken on that first call.
        if (null == mainView)
        {
            // Inflate the main view
            mainView = inflater.inflate(R.layout.container_wallet, container, false);

            // Init the elements from the main view
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        /**
         --------------------------------------
         Adding Toolbar
         --------------------------------------
         **/
        FrameLayout container_wallet_toolbar = (FrameLayout)mainView.findViewById(R.id.container_wallet_toolbar);
        ComponentToolbarViewData componentToolbarViewData;
        {
            CommonComponentData commonComponentData = new CommonComponentData(0
                    , 56
                    , "#FFFFFF"
                    , new MarginDataType(0,0,0,0)
                    , new PaddingDataType(0,0,0,0)
            );

            // Toolbar data is built without a title argument, with all-zero margin and padding.
            componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WALLET, commonComponentData);
            // The toolbar view is not kept in a field; this container only receives its clicks.
            container_wallet_toolbar.addView(new ComponentToolbarViewTypeWallet(mContext, "WalletToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this));
        }
        /**
         --------------------------------------
         Common Adding View
         --------------------------------------
         **/


        // Custom View Pager
        containerViewPager = (CustomHorizontalViewPager) mainView.findViewById(R.id.container_wallet_viewpager);

        // ViewPager Fragment Adapter
        containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());

        // DuriPay Fragment
        {
            // The order of addFragment calls fixes page indices, DuriPay 0, NFT 1, Point 2,
            // Payment 3, and the tab order and _currentViewPagerPosition follow them; the adapter
            // uses the child fragment manager, so the pages are nested under this container.
            FragmentViewItem walletDuriPayFragmentViewItem = new FragmentViewItem("DuriPay",getString(R.string.common_tab_duri_pay_title));
            WalletDuriPayFragment walletDuriPayFragment = WalletDuriPayFragment.newInstance(walletDuriPayFragmentViewItem,true,this);
            containerViewPagerFragmentAdapter.addFragment(walletDuriPayFragment);
        }
        //NFT Fragment
        {
            FragmentViewItem walletNFTFragmentViewItem = new FragmentViewItem("NFT",getString(R.string.str_wallet_nft_title));
            WalletNFTFragment walletNFTFragment = WalletNFTFragment.newInstance(walletNFTFragmentViewItem,true,this);
            containerViewPagerFragmentAdapter.addFragment(walletNFTFragment);
        }
        //Point Fragment
        {
            FragmentViewItem pointFragmentViewItem = new FragmentViewItem("Point",getString(R.string.fragment_point_title));
            WalletPointFragment walletPointFragment = WalletPointFragment.newInstance(pointFragmentViewItem,true,this);
            containerViewPagerFragmentAdapter.addFragment(walletPointFragment);
        }
        //Payment Fragment
        {
            //FragmentViewItem: ID,Title
            FragmentViewItem etcPayFragmentViewItem = new FragmentViewItem("Payment", getString(R.string.common_tab_etc_pay_title));
            // Payment is the only page created with false as its second argument; the other three
            // pass true.
            WalletPaymentFragment walletPaymentFragment = WalletPaymentFragment.newInstance(etcPayFragmentViewItem, false, this);
            containerViewPagerFragmentAdapter.addFragment(walletPaymentFragment);
        }

        // ViewPager Setting
        containerViewPager.addOnPageChangeListener(this);
        containerViewPager.setAdapter(containerViewPagerFragmentAdapter);

        // Tap Layout View
        container_tab_layout = (CustomTabLayout) mainView.findViewById(R.id.container_wallet_tablayout);
        container_tab_layout.setVisibility(View.VISIBLE);
        // The tab count passed is the adapter count plus two, so 6 with the four pages added
        // above.
        container_tab_layout.setTabNumbers(containerViewPagerFragmentAdapter.getCount()+2);
        container_tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the tab row run past the screen width and scroll sideways.
        container_tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        container_tab_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // A null ripple colour removes the touch ripple on tabs.
        container_tab_layout.setTabRippleColor(null);
        container_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#ffb13c"));
        container_tab_layout.setSelectedTabIndicatorHeight(2);
        // Unselected tab text is #656565 and the selected tab uses #ffb13c, the same colour as the
        // indicator.
        container_tab_layout.setTabTextColors(Color.parseColor("#656565"), Color.parseColor("#ffb13c"));
        // setupWithViewPager builds one tab per adapter page, replacing any earlier tabs, and
        // keeps tab and page selection in step.
        container_tab_layout.setupWithViewPager(containerViewPager);
        // Called after setupWithViewPager has created the tabs, with 20 and 20 as its two values.
        container_tab_layout.wrapTabIndicatorToTitle(container_tab_layout,20,20);

        containerViewPager.setPagingEnabled(true);  // Enable swipe paging
        // The pager keeps two pages built on each side of the current one, so from page 0 pages 1
        // and 2 stay alive and page 3 is created once the user moves to page 1.
        containerViewPager.setOffscreenPageLimit(2);

        FrameLayout container_tab_layout_bottom_line = (FrameLayout)mainView.findViewById(R.id.container_wallet_tablayout_bottom_line);
        container_tab_layout_bottom_line.setBackgroundColor(Color.parseColor("#e6e6e3"));
        // Shows the stored page without animation; a new instance starts at page 0, and a later
        // run on the same instance returns to the last selected page.
        containerViewPager.setCurrentItem(_currentViewPagerPosition, false);
    }
    /**
     ============================================================
     View Pager Container Member Field
     ============================================================
     **/
    // Custom View Pager
    private CustomHorizontalViewPager containerViewPager;
    /**
     * containerViewPager, this adapter and container_tab_layout stay null until onActivityCreated;
     * onBackPressed, onContainerSelected and onContainerDeselected reach the adapter through the
     * pager, so they need it to have run.
     */
    private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter;
    /**
     -------------------------------------------------
     Tab Layout
     -------------------------------------------------
     **/
    private CustomTabLayout container_tab_layout;


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Back goes only to the fragment at the current page index; the activity is not finished here.
     */
    @Override
    public void onBackPressed()
    {
        ((ViewPagerFragmentAdapter)containerViewPager.getAdapter()).onSelectedFragmentBackPressed(_currentViewPagerPosition);
        
        MMUtil.log("WalletContainer - onBackPressed()");
    }

    /**
     * Only the fragment at _currentViewPagerPosition is notified, not every page.
     */
    @Override
    public void onContainerSelected() {
        // View Pager Adapter Current Fragment
        ((ViewPagerFragmentAdapter) containerViewPager.getAdapter()).onSelectedFragment(_currentViewPagerPosition);
    }
    /**
     * Deselection goes to all pages through onAllDeselectedFragment, not just the current one.
     */
    @Override
    public void onContainerDeselected() {
        // View Pager Adapter Current Fragment
        ((ViewPagerFragmentAdapter) containerViewPager.getAdapter()).onAllDeselectedFragment();
    }

    /**
     ============================================================
     View Pager
     ============================================================
     **/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position)
    {
        {
            // The index is stored before the adapter is notified, so later back presses and
            // reselection use the new page; swiping from DuriPay to NFT sets it to 1.
            _currentViewPagerPosition = position;

            // Current View Pager Position
            ((ViewPagerFragmentAdapter) containerViewPager.getAdapter()).onSelectedFragment(_currentViewPagerPosition);
        }

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     ============================================================
     Component Toolbar Listener
     ============================================================
     **/
    // ComponentToolbarView Listener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView inputComponentToolbarView, View clickedView, String callbackDataString)
    {

    }



}
