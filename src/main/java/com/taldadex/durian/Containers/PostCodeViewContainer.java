/*
 * Hosts a postcode lookup screen: a toolbar built in code sits above a PostCodeViewFragment
 * attached through the child fragment manager. Both are configured in onActivityCreated from the
 * PostCodeViewIntentData given to newInstance, and the layout is inflated once into mainView.
 * System back, the toolbar back button and the fragment's onGoBack leave through exitActivity with
 * a bare result code. onGoCompleteBack goes through doneActivity, which returns the chosen
 * postcode, address and detail address with the COMPLETE code.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.PostCodeViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypePostCodeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.PostCodeViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class PostCodeViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, PostCodeViewFragment.PostCodeViewFragmentListener {
    private View mainView;
    /**
     * This is set only in newInstance and must be non-null when onActivityCreated and doneActivity
     * read its view type.
     */
    private PostCodeViewIntentData postCodeViewIntentData;

    private GenericFragment attachedFragment;

    private PostCodeViewContainerListener postCodeViewContainerListener = null;
    public interface PostCodeViewContainerListener {

    }

    public static PostCodeViewContainer newInstance(PostCodeViewIntentData intent, PostCodeViewContainerListener listener) {
        PostCodeViewContainer fragment = new PostCodeViewContainer();
        fragment.postCodeViewIntentData = intent;
        fragment.postCodeViewContainerListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            // Inflation and capture of the application context happen only on the first call, and
            // later calls reuse the cached view.
            mainView = inflater.inflate(R.layout.container_post_code_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout containerBanner = mainView.findViewById(R.id.container_post_code_view_toolbar);

        String title = "";
        // Only POST_CODE_VIEW_TYPE_ADDRESS_REGISTRATION gets a title; every other type shows an
        // empty toolbar title.
        if (postCodeViewIntentData.getPostCodeViewType() == ApplicationCommonData.POST_CODE_VIEW_TYPE_ADDRESS_REGISTRATION) {
            title = getString(R.string.post_code_view_toolbar_title);
        }

        MarginDataType marginDataType = new MarginDataType(0, 0, 0, 0);
        PaddingDataType paddingDataType = new PaddingDataType(0, 0, 0, 0);
        // The toolbar gets zero margin and padding on every side and a white colour string.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", marginDataType, paddingDataType);

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_POST_CODE_VIEW, commonComponentData, title);
        ComponentToolbarViewTypePostCodeView componentToolbarView = new ComponentToolbarViewTypePostCodeView(mContext, "PostCodeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, 
                                                                                              componentToolbarViewData, this);
        containerBanner.addView(componentToolbarView);

        FragmentViewItem attachFragmentViewItem = new FragmentViewItem("PostCodeView", "PostCodeView");

        // The fragment gets the same intent data and reports back here through onGoBack and
        // onGoCompleteBack.
        attachedFragment = PostCodeViewFragment.newInstance(attachFragmentViewItem, true, postCodeViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace removes any earlier fragment in that frame before this one is added.
            ft.replace(R.id.container_post_code_view_view, attachedFragment);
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

        MMUtil.log("PostCodeViewContainer - onBackPressed()");

        // After the fragment sees the press, the activity always finishes with the NONE code and
        // no address data.
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // The null check guards a selection that arrives before onActivityCreated has run.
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
     * Returns only the code, in an Intent with no extras, and finishes the host activity;
     * getActivity() must be non-null here.
     */
    private void exitActivity(int resultCode) {
        Intent returnIntent = new Intent();
        getActivity().setResult(resultCode, returnIntent);
        getActivity().finish();
    }

    /**
     * Copies the original view type and adds the three address strings, stored under
     * ReturnPostCodeViewData with INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_COMPLETE. A caller
     * can thus tell a completed lookup from a NONE exit. For example, an ADDRESS_REGISTRATION
     * screen returning postcode p, address a and detail d sends back that type with p, a and d.
     */
    private void doneActivity(String postCode, String address, String detailAddress) {
        PostCodeViewIntentData returnIntentData = new PostCodeViewIntentData(postCodeViewIntentData.getPostCodeViewType(), postCode, address, detailAddress);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ReturnPostCodeViewData", returnIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_COMPLETE, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View targetView, String tag) {
        // Only the BACK_BUTTON tag closes the screen, with the NONE code; other tags are ignored,
        // and a null tag is not allowed.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(PostCodeViewFragment fragment, int resultCode) {
        // The fragment's result code reaches the caller unchanged.
        exitActivity(resultCode);
    }

    @Override
    public void onGoCompleteBack(PostCodeViewFragment fragment, String postCode, String address, String detailAddress) {
        // The three address strings go to doneActivity in the same order they arrive.
        doneActivity(postCode, address, detailAddress);
    }
}
