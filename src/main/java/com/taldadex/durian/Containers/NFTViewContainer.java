/*
 * Shows a mall screen inside an activity. A toolbar built in code goes in the top frame, and a
 * ShopMallFragment is attached below it through the child fragment manager. The layout is inflated
 * once and cached in mainView, and onActivityCreated builds the toolbar and the fragment. System
 * back, the toolbar back button and the fragment's onGoBack all end in exitActivity, which sets a
 * result and finishes the host activity. The toolbar's search button opens
 * LuxurySearchViewActivity for a result, guarded by a tap debounce whose timestamp lives in
 * MainApplication.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.LuxurySearchViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNFTView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ShopMallFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class NFTViewContainer extends GenericContainer
        implements ComponentToolbarView.ComponentToolbarViewListener, ShopMallFragment.ShopMallFragmentListener, View.OnClickListener {
    private View mainView;

    private GenericFragment attachedFragment;
    private ComponentToolbarViewTypeNFTView componentToolbarView;

    private FrameLayout component_toolbar_search_button;

    private NFTViewContainerListener nftViewContainerListener = null;
    public interface NFTViewContainerListener {

    }

    public static NFTViewContainer newInstance(NFTViewContainerListener listener) {
        NFTViewContainer fragment = new NFTViewContainer();
        fragment.nftViewContainerListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and later calls return the same view
        // tree, so the view survives view recreation of this fragment.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_nft_view, container, false);
            // This is the application context, not the activity, which is why onClick can cast it
            // to MainApplication; it is set only together with the first inflation.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout containerBanner = mainView.findViewById(R.id.container_nft_view_toolbar);

        String title = getString(R.string.common_nft_event_title);

        MarginDataType marginDataType = new MarginDataType(0, 0, 0, 0);
        PaddingDataType paddingDataType = new PaddingDataType(0, 0, 0, 0);
        // Toolbar styling uses zero margin and zero padding on every side and a white colour
        // string.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                "#FFFFFF", marginDataType, paddingDataType);

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NFT_VIEW,
                commonComponentData, title);
        // The toolbar reports its button taps back to this container through
        // ComponentToolbarViewListener.
        componentToolbarView = new ComponentToolbarViewTypeNFTView(mContext, "CartViewToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        containerBanner.addView(componentToolbarView);

        FragmentViewItem attachFragmentViewItem = new FragmentViewItem("mall", "mall");

        // The fragment gets this container as its listener, so its onGoBack and
        // onShopMallAdverList calls arrive here.
        attachedFragment = ShopMallFragment.newInstance(attachFragmentViewItem, true, this);

        // The search button is looked up inside the toolbar view, not in mainView, so this must
        // run after the toolbar has been created.
        component_toolbar_search_button = (FrameLayout) componentToolbarView.findViewById(R.id.component_community_search_button);
        component_toolbar_search_button.setOnClickListener(this);

        if (attachedFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace removes any fragment already in that frame before adding this one, so the
            // frame holds a single mall fragment.
            ft.replace(R.id.container_nft_view, attachedFragment);
            ft.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("NoticeViewContainer - onBackPressed()");

        // After the fragment has seen the press, the host activity always finishes with result
        // code 9312, the same code the toolbar back button sends.
        exitActivity(9312);
    }

    @Override
    public void onContainerSelected() {
        if (attachedFragment != null) {
            // The null check covers selection arriving before onActivityCreated has created the
            // fragment.
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Returns an empty Intent with no extras, so the caller gets only the result code.
     * getActivity() must be non-null, so this works only while the fragment is attached.
     */
    private void exitActivity(int resultCode) {
        Intent returnIntent = new Intent();
        getActivity().setResult(resultCode, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View targetView, String tag) {
        // Only the BACK_BUTTON tag is handled and any other tag is ignored; tag must not be null
        // because equals is called on it.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(9312);
        }
    }

    @Override
    public void onGoBack(ShopMallFragment shopMallFragment, int resultCode) {
        // The fragment chooses the result code, and it is passed on to the caller unchanged.
        exitActivity(resultCode);
    }

    @Override
    public void onShopMallAdverList(List<AdvertisementInfoItem> shopMallAdverList, int current, int total) {

    }

    @Override
    public void onClick(View v) {
        // The last tap time is shared through MainApplication, so a recent tap recorded anywhere
        // else in the app also suppresses this one.
        long lastClickTime = ((MainApplication)mContext).getLastClickTime();
        // The test is strict. With a last tap at 10000 ms, a tap at 10000 + MIN_CLICK_INTERVAL
        // passes, and one a millisecond earlier is dropped without updating the stored time.
        long currentClickTime = SystemClock.elapsedRealtime();
        // Ignore repeated taps within 600 ms
        if (currentClickTime - lastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        MMUtil.e_log("view.getTag():: " + v.getTag());

        // Only a view tagged SEARCH_BUTTON opens the search, and the tag must be set because
        // equals is called on it.
        if (v.getTag().equals("SEARCH_BUTTON")) {
            goSearchLuxuryViewActivity();
        }
    }

    private void goSearchLuxuryViewActivity() {
        // The search screen's data is built from the fixed value 1011 and sent under the extra key
        // SearchViewData.
        SearchViewIntentData searchViewIntentData = new SearchViewIntentData(1011);

        Intent intent = new Intent(mContext, LuxurySearchViewActivity.class);
        intent.putExtra("SearchViewData"
                , searchViewIntentData);
        // The activity is started from the fragment, so its result comes back to this fragment's
        // onActivityResult with INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY as the request code.
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }
}
