/*
 * Shows a news page with pull-to-refresh, where a refresh stops the spinner and records that the
 * initial content was loaded. onActivityCreated sets up the refresh layout and then fires the
 * selection callback once, based on isFirstView. Later selections refresh only while
 * isInitLoadedContents is false, and callbacks that arrive before setup are ignored.
 */
package com.taldadex.durian.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CommunityNewsFragment extends GenericFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout fragment_community_news_container;
    private CustomSwipeToRefresh swipeLayout;

    /**
     * Adds no callbacks beyond the generic listener.
     */
    public interface CommunityNewsFragmentListener extends GenericFragmentListener {

    }

    private View mainView;
    private CommunityNewsFragmentListener communityNewsFragmentListener = null;

    /**
     * Sets fields directly on a new instance. isFirstView decides which selection callback setup
     * fires.
     */
    public static CommunityNewsFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                    CommunityNewsFragmentListener communityNewsFragmentListener) {
        CommunityNewsFragment communityNewsFragment = new CommunityNewsFragment();

        communityNewsFragment.fragmentViewItem = fragmentViewItem;
        communityNewsFragment.isFirstView = isFirstView;
        communityNewsFragment.communityNewsFragmentListener = communityNewsFragmentListener;

        return communityNewsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call and returned as is afterwards. mContext
        // holds the application context.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_community_news, container, false);
            mContext = getActivity().getApplicationContext();

        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup is guarded by the container field being null.
        if(fragment_community_news_container == null) {
            swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_community_news_swipe_container);
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                    getResources().getColor(android.R.color.holo_green_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_red_light));


            // The completeOnActivityCreated flag makes this initial report happen once. The first
            // visible page triggers its refresh through onFragmentSelected.
            if(!completeOnActivityCreated) {
                completeOnActivityCreated = true;
                if(isFirstView)
                    onFragmentSelected();
                else
                    onFragmentDeselected();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MMUtil.log("CommunityNewsFragment - onDestroyView() - 요거 보이면 onDestroyView 체계 다시 봐야함, 사용중엔 요거 안뜬다고 생각!");

        // Clears and releases the container only when it was assigned.
        if (fragment_community_news_container != null) {
            fragment_community_news_container.removeAllViews();
            fragment_community_news_container = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("CommunityNewsFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int result) {

    }

    @Override
    public void onFragmentSelected() {
        // Does nothing until setup completes. After that, it refreshes only once, until onRefresh
        // marks the content as loaded.
        if(completeOnActivityCreated) {
            MMUtil.log("CommunityNewsFragment - onFragmentSelected()");
            if(!isInitLoadedContents)
                onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        if(completeOnActivityCreated) {

        }
    }

    @Override
    public void onRefresh() {
        // Ends the refresh animation at once and sets isInitLoadedContents, so later selections
        // skip the refresh.
        swipeLayout.setRefreshing(false);

        if(!isInitLoadedContents) {
            isInitLoadedContents = true;
        }

    }

}
