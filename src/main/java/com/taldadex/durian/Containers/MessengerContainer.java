/*
 * Builds the messenger screen as two swipeable tabs. On activity creation it adds a plain toolbar,
 * fills a pager adapter with a MessengerVtrFragment at position 0 and a MessengerAuctionFragment
 * at position 1, and links the pager to a styled tab layout. The starting tab is chosen from
 * launch ids held by MainApplication. _currentViewPagerPosition records the visible page, so back
 * presses, container selection and page changes reach the matching fragment through the adapter.
 * Unlike the other containers, nothing here finishes an activity.
 */
package com.taldadex.durian.Containers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.CustomTabLayout;
import com.dh.util.ViewPagerFragmentAdapter;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.MessengerAuctionFragment;
import com.taldadex.durian.Fragments.MessengerVtrFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class MessengerContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
                                                                     ViewPager.OnPageChangeListener,
                                                                     MessengerVtrFragment.MessengerVtrFragmentListener,
                                                                     MessengerAuctionFragment.MessengerAuctionFragmentListener {

    /**
     * Inflated once and reused, so the pager and tab layout are looked up in the same tree.
     */
    private View mainView;
    private CustomHorizontalViewPager containerViewPager;
    private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter;
    private CustomTabLayout container_tab_layout;
    private MessengerContainerListener messengerContainerListener = null;
    /**
     * Index into the adapter: 0 is the VTR fragment and 1 the auction fragment, set by the launch
     * choice and by onPageSelected.
     */
    private int _currentViewPagerPosition = 0;

    public MessengerContainer() {
    }

    public interface MessengerContainerListener {
    }

    /**
     * Stores the item in containerViewItem, a field inherited from GenericContainer, along with
     * the listener.
     */
    public static MessengerContainer newInstance(ContainerViewItem paramContainerViewItem,
                                                 MessengerContainerListener paramMessengerContainerListener) {
        MessengerContainer fragment = new MessengerContainer();
        fragment.containerViewItem = paramContainerViewItem;
        fragment.messengerContainerListener = paramMessengerContainerListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.container_messenger, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout messengerToolbar = (FrameLayout) mainView.findViewById(R.id.container_messenger_toolbar);

        CommonComponentData toolbarCommonData = new CommonComponentData(0,
                56, "#FFFFFF",
                new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MESSENGER,toolbarCommonData);
        // A plain ComponentToolbarView is used; its clicks reach onClickComponentToolbarButton,
        // which ignores them.
        ComponentToolbarView componentToolbarView = new ComponentToolbarView(mContext,"MessengerToolbarView",ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,toolbarData,this);
        messengerToolbar.addView(componentToolbarView);

        containerViewPager = (CustomHorizontalViewPager) mainView.findViewById(R.id.container_messenger_viewpager);
        containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
        // Adding order fixes the page indices that _currentViewPagerPosition and the launch choice
        // rely on.
        containerViewPagerFragmentAdapter.addFragment(MessengerVtrFragment.newInstance(new FragmentViewItem("mVTR",getString(R.string.common_tab_messenger_vtr_title)),false,this));
        containerViewPagerFragmentAdapter.addFragment(MessengerAuctionFragment.newInstance(new FragmentViewItem("mAuction",getString(R.string.common_tab_messenger_auction_title)),false,this));
        containerViewPager.addOnPageChangeListener(this);
        containerViewPager.setAdapter(containerViewPagerFragmentAdapter);

        container_tab_layout = (CustomTabLayout) mainView.findViewById(R.id.container_messenger_tablayout);
        container_tab_layout.setVisibility(View.VISIBLE);
        // With two fragments the tab count passed is 2 + 2 = 4.
        container_tab_layout.setTabNumbers(containerViewPagerFragmentAdapter.getCount() + 2);
        container_tab_layout.setTabGravity(0);
        container_tab_layout.setTabMode(0);
        container_tab_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        container_tab_layout.setTabRippleColor(null);
        container_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#ffb13c"));
        container_tab_layout.setSelectedTabIndicatorHeight(2);
        container_tab_layout.setTabTextColors(Color.parseColor("#656565"), Color.parseColor("#ffb13c"));
        // Linked only after setAdapter so the tab layout can read the adapter's pages.
        container_tab_layout.setupWithViewPager(containerViewPager);
        container_tab_layout.wrapTabIndicatorToTitle(container_tab_layout, 20, 20);
        containerViewPager.setPagingEnabled(true);
        // With a limit of 2 and only two pages, both fragments stay created while the user
        // switches tabs.
        containerViewPager.setOffscreenPageLimit(2);

        FrameLayout container_tablayout_bottom_line = (FrameLayout) mainView.findViewById(R.id.container_messenger_tablayout_bottom_line);
        container_tablayout_bottom_line.setBackgroundColor(Color.parseColor("#e6e6e3"));

        // A non-blank VTR id wins and opens page 0 with event 11; otherwise a non-blank auction
        // room id opens page 1 with event 11; otherwise page 0 gets event 21. An id of "  " trims
        // to empty and counts as absent, so the next check runs.
        if(((MainApplication)mContext).getLaunchVtrViewVtrId()!=null && !((MainApplication)mContext).getLaunchVtrViewVtrId().trim().equals("")) {
            _currentViewPagerPosition = 0;
            // getAdapter returns the base PagerAdapter type, so the cast is needed to reach the
            // adapter's own event methods.
            containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
            containerViewPagerFragmentAdapter.onSelectedFragmentEvent(_currentViewPagerPosition,11);
        } else if(((MainApplication)mContext).getLaunchAuctionChatAuctionRoomId()!=null && !((MainApplication)mContext).getLaunchAuctionChatAuctionRoomId().trim().equals("")) {
            _currentViewPagerPosition = 1;
            containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
            containerViewPagerFragmentAdapter.onSelectedFragmentEvent(_currentViewPagerPosition,11);
        } else {
            _currentViewPagerPosition = 0;
            containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
            containerViewPagerFragmentAdapter.onSelectedFragmentEvent(_currentViewPagerPosition,21);
        }
        // Moves to the chosen page without animation, after the fragment has been notified.
        containerViewPager.setCurrentItem(_currentViewPagerPosition, false);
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
        // Only the visible page's fragment is told about the back press; the container itself does
        // not close anything.
        containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        containerViewPagerFragmentAdapter.onSelectedFragmentBackPressed(_currentViewPagerPosition);
        MMUtil.log("MessengerContainer - onBackPressed()");
    }

    @Override
    public void onContainerSelected() {
        containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        // Reselecting the container notifies only the fragment on the current page.
        containerViewPagerFragmentAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    @Override
    public void onContainerDeselected() {
        containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        // Deselection goes to every fragment through onAllDeselectedFragment, regardless of the
        // current page.
        containerViewPagerFragmentAdapter.onAllDeselectedFragment();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String clickedViewType) {}

    @Override
    public void onPageSelected(int position) {
        // Recorded before notifying so later back presses and reselection target the new page.
        _currentViewPagerPosition = position;
        containerViewPagerFragmentAdapter = (ViewPagerFragmentAdapter) containerViewPager.getAdapter();
        containerViewPagerFragmentAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

}
