/*
 * Hosts the dispute detail screen inside its activity. It puts a toolbar in the top frame and a
 * DisputeDetailFragment in the body frame. Toolbar taps, back presses and fragment callbacks
 * become a result code, after which the hosting activity is finished. The toolbar and the fragment
 * reach each other only through this class: edit and delete taps go down to the fragment, and the
 * fragment sends option-button visibility back up to the toolbar. Selection changes of the
 * container are passed on to the fragment.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.DisputeDetailIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeDisputeDetail;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.DisputeDetailFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class DisputeDetailContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
        DisputeDetailFragment.DisputeDetailFragmentListener {
    public static interface DisputeDetailContainerListener {
    }

    private DisputeDetailContainerListener disputeDetailContainerListener;
    /**
     * Body fragment created in onActivityCreated; toolbar edit and delete taps cast it to
     * DisputeDetailFragment, which holds because only that type is ever assigned here.
     */
    private GenericFragment attachedFragment;
    private View mainView;
    /**
     * Kept as a field, unlike the local toolbars of the other dispute containers, so the fragment
     * can change its option buttons later through onToolbarViewOptionButtons.
     */
    private ComponentToolbarViewTypeDisputeDetail componentToolbarView;

    //Intent Data
    private DisputeDetailIntentData disputeDetailIntentData;

    /**
     * Use this factory rather than the bare constructor: onActivityCreated reads the intent data
     * without a null check, and the constructor leaves it unset.
     */
    public static DisputeDetailContainer newInstance(DisputeDetailIntentData disputeDetailIntentData, DisputeDetailContainerListener disputeDetailContainerListener) {

        DisputeDetailContainer disputeDetailContainer = new DisputeDetailContainer();
        disputeDetailContainer.disputeDetailIntentData = disputeDetailIntentData;
        disputeDetailContainer.disputeDetailContainerListener = disputeDetailContainerListener;

        return disputeDetailContainer;
    }

    public DisputeDetailContainer() {
        disputeDetailContainerListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a repeat onCreateView on the same instance returns the
        // same view and leaves mContext as first set.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_dispute_detail, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout componentToolbarContainer = (FrameLayout) mainView.findViewById(R.id.container_dispute_detail_toolbar);

        String titleText = "";
        // Only the dispute-view type gets a title; any other type keeps the empty title.
        switch (disputeDetailIntentData.getDisputeDetailType()) {
            case ApplicationCommonData.DISPUTE_DETAIL_TYPE_DISPUTE_VIEW:
                titleText = getString(R.string.dispute_detail_toolbar_title);
                break;
            default:
                break;
        }

        // Toolbar styling with zero margins and zero padding on every side and a white colour
        // string, the same values each dispute container passes.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0,
                        0, 0),
                new PaddingDataType(0, 0,
                        0, 0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_DETAIL,
                commonComponentData,
                titleText);

        componentToolbarView = new ComponentToolbarViewTypeDisputeDetail(
                mContext,
                "DisputeDetailToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this
        );
        // The toolbar is attached before the fragment transaction is committed, and commit runs
        // later, so componentToolbarView is already set when the fragment reports option buttons.
        componentToolbarContainer.addView(componentToolbarView);

        attachedFragment = DisputeDetailFragment.newInstance(new FragmentViewItem("DisputeDetail",
                        "DisputeDetail"),
                true, disputeDetailIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace swaps out any fragment already in the body frame instead of stacking a
            // second one.
            transaction.replace(R.id.container_dispute_detail_view, attachedFragment);
            transaction.commit();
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
        // The fragment sees the back press first, but the activity is finished with the NONE code
        // afterwards whatever the fragment does.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("DisputeDetailContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if (attachedFragment != null) {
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
     * endPoint becomes the activity's result code, so the caller's onActivityResult receives it as
     * resultCode; the result intent carries no extras.
     */
    private void exitActivity(int endPoint) {
        Intent resultIntent = new Intent();
        getActivity().setResult(endPoint, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View buttonInstanceView, String id) {
        // Buttons are matched by string id; an id other than these three does nothing.
        if (id.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_NONE);
        }
        else if (id.equals("EDIT_BUTTON")) {
            ((DisputeDetailFragment) attachedFragment).doEdit();
        }
        else if (id.equals("DELETE_BUTTON")) {
            ((DisputeDetailFragment) attachedFragment).doDelete();
        }
    }

    // FragmentListener
    @Override
    public void onToolbarViewOptionButtons(DisputeDetailFragment disputeDetailFragment,
                                           int editButtonVisibilitySetting, int deleteButtonVisibilitySetting) {
        // The fragment decides which option buttons show; this only relays its two visibility
        // settings to the toolbar.
        componentToolbarView.setOptionButtons(editButtonVisibilitySetting, deleteButtonVisibilitySetting);
    }

    @Override
    public void onGoBack(DisputeDetailFragment disputeDetailFragment, int endPoint) {
        // Lets the fragment choose the result code, unlike back, which always uses the NONE code.
        exitActivity(endPoint);
    }
}
