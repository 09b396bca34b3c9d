/*
 * Hosts the dispute list screen: a toolbar in the top frame and a DisputeViewFragment in the body
 * frame. The view type in the intent data picks the toolbar title. The registration-sourced type
 * shows the transaction title, while the my-menu type shows the general one. Exits from the
 * toolbar, the system back press or the fragment all go through exitActivity, which sets the
 * result code and finishes the hosting activity. Selection changes of the container are passed to
 * the fragment.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.DisputeViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeDisputeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.DisputeViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class DisputeViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
        DisputeViewFragment.DisputeViewFragmentListener {
    public static interface DisputeViewContainerListener {
    }

    private DisputeViewContainerListener disputeViewContainerListener;
    /**
     * Body fragment set in onActivityCreated and the target of back, selection and deselection
     * calls.
     */
    private GenericFragment attachedFragment;
    private View mainView;

    //Intent Data
    private DisputeViewIntentData disputeViewIntentData;

    /**
     * The factory is where the intent data gets set; onActivityCreated reads it without a check,
     * so the bare constructor alone leaves it unset.
     */
    public static DisputeViewContainer newInstance(DisputeViewIntentData disputeViewIntentData, DisputeViewContainerListener disputeViewContainerListener) {

        DisputeViewContainer disputeViewContainer = new DisputeViewContainer();
        disputeViewContainer.disputeViewIntentData = disputeViewIntentData;
        disputeViewContainer.disputeViewContainerListener = disputeViewContainerListener;

        return disputeViewContainer;
    }

    public DisputeViewContainer() {
        disputeViewContainerListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One inflation per instance; later calls reuse the cached view, and mContext stays the
        // application context from the first call.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_dispute_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout componentToolbarContainer = (FrameLayout) mainView.findViewById(R.id.container_dispute_view_toolbar);

        String titleText = "";
        // Two view types get different titles, and an unknown type leaves the title empty.
        switch (disputeViewIntentData.getDisputeViewType()) {
            case ApplicationCommonData.DISPUTE_VIEW_TYPE_DISPUTE_REGISTRATION:
                titleText = getString(R.string.dispute_view_toolbar_title_transaction);
                break;
            case ApplicationCommonData.DISPUTE_VIEW_TYPE_MY_MENU:
                titleText = getString(R.string.dispute_view_toolbar_title);
                break;
            default:
                break;
        }

        // Zero margins and padding on every side and a white colour string, as in the other
        // dispute containers.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0,
                        0, 0),
                new PaddingDataType(0, 0,
                        0, 0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_VIEW,
                commonComponentData,
                titleText);

        // A local toolbar is enough because nothing changes its buttons after setup; taps come
        // back through onClickComponentToolbarButton.
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeDisputeView(
                mContext,
                "DisputeViewToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this
        );
        componentToolbarContainer.addView(componentToolbarView);

        // The fragment gets the same intent data and this container as listener, which is how
        // onGoBack reaches exitActivity.
        attachedFragment = DisputeViewFragment.newInstance(new FragmentViewItem("DisputeView",
                        "DisputeView"),
                true, disputeViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace keeps a single list fragment in the body frame.
            transaction.replace(R.id.container_dispute_view_view, attachedFragment);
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
        // The fragment is told first, then the activity finishes with the NONE code regardless.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("DisputeViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY_NONE);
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
     * endPoint is passed to setResult as the result code with an empty intent, then the activity
     * finishes.
     */
    private void exitActivity(int endPoint) {
        Intent resultIntent = new Intent();
        getActivity().setResult(endPoint, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View buttonInstanceView, String id) {
        // Only the back button id is handled; other ids do nothing.
        if (id.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY_NONE);
        }
    }

    // FragmentListener
    @Override
    public void onGoBack(DisputeViewFragment disputeViewFragment, int endPoint) {
        // The fragment picks the result code, whereas back always ends with NONE.
        exitActivity(endPoint);
    }
}
