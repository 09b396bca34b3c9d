/*
 * Hosts a registration form for an inquiry or a report. It inflates a layout, then picks the
 * toolbar title from the registration type in the intent data. It adds an inquiry registration
 * toolbar and places an InquiryRegistrationFragment, given the same intent data, into the view
 * frame. The back key and the toolbar back button finish the activity with the inquiry
 * registration "none" code. The fragment's onGoBack finishes it with the fragment's own code. The
 * intent data must be set through newInstance before onActivityCreated, because the type is read
 * there.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeInquiryRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.InquiryRegistrationFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Acts as the listener for both its toolbar and its fragment, so their callbacks converge on
 * exitActivity.
 */
public class InquiryRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, InquiryRegistrationFragment.InquiryRegistrationFragmentListener {

    public interface InquiryRegistrationContainerListener {
    }

    private InquiryRegistrationContainerListener inquiryRegistrationContainerListener = null;

    private View mainView;

    /**
     * Supplied by newInstance. onActivityCreated reads its registration type and hands the same
     * object to the fragment.
     */
    private InquiryRegistrationIntentData inquiryRegistrationIntentData;

    private GenericFragment attachedFragment = null;

    /**
     * Factory that stores both arguments on a new container; without it, the intent data stays
     * null and onActivityCreated cannot read a type.
     */
    public static InquiryRegistrationContainer newInstance(InquiryRegistrationIntentData myInquiryRegistrationIntentData,
                                                           InquiryRegistrationContainerListener myInquiryRegistrationContainerListener) {
        InquiryRegistrationContainer inquiryRegistrationContainer = new InquiryRegistrationContainer();
        inquiryRegistrationContainer.inquiryRegistrationIntentData = myInquiryRegistrationIntentData;
        inquiryRegistrationContainer.inquiryRegistrationContainerListener = myInquiryRegistrationContainerListener;
        return inquiryRegistrationContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when mainView is null keeps one view for the container's life. mContext
        // needs a non-null activity at first inflation.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_inquiry_registration, container, false);
            mContext = this.getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout container_inquiry_registration_toolbar = (FrameLayout) mainView.findViewById(R.id.container_inquiry_registration_toolbar);

        // Toolbar title depends on the registration type: inquiry, product report, shop report, comment report
        int currentFragmentId = inquiryRegistrationIntentData.getInquiryRegistrationType();
        String currentFragmentIdString;
        // Example: with the product report type, the first test fails and the second picks the
        // product report title. A type matching none of the four constants falls to the last
        // branch.
        if(currentFragmentId == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_MY_MENU){
            currentFragmentIdString = getString(R.string.inquiry_registration_toolbar_title);
        }else if(currentFragmentId == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT){
            currentFragmentIdString = getString(R.string.product_report_registration_toolbar_title);
        }else if(currentFragmentId == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_SHOP_REPORT){
            currentFragmentIdString = getString(R.string.shop_report_registration_toolbar_title);
        }else if(currentFragmentId == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT){
            currentFragmentIdString = getString(R.string.comment_report_registration_toolbar_title);
        }else{
            // An unmatched type still gets a toolbar, only with an empty title.
            currentFragmentIdString = "";
        }

        int toolbarHeight = 56;
        String toolbarBackgroundColorString = "#FFFFFF";
        MarginDataType toolbarMarginDataType = new MarginDataType(0,0,0,0);
        PaddingDataType toolbarPaddingDataType = new PaddingDataType(0,0,0,0);
        // Fixed toolbar settings: first argument 0, height toolbarHeight, a background colour
        // string, and zero margin and padding.
        CommonComponentData currentCommonComponentData = new CommonComponentData(0,toolbarHeight,toolbarBackgroundColorString, toolbarMarginDataType,toolbarPaddingDataType);

        ComponentToolbarViewData toolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_INQUIRY_REGISTRATION, currentCommonComponentData, currentFragmentIdString);
        // This container is the toolbar's listener, so button presses arrive in
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeInquiryRegistration inquiryRegistrationToolbarView = new ComponentToolbarViewTypeInquiryRegistration(mContext, "InquiryRegistrationToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarViewData, this);
        container_inquiry_registration_toolbar.addView(inquiryRegistrationToolbarView);

        FragmentViewItem fragmentViewItem = new FragmentViewItem("InquiryRegistration", "InquiryRegistration");
        // The fragment receives the intent data and this container as its listener, so its
        // onGoBack calls return here.
        attachedFragment = InquiryRegistrationFragment.newInstance(fragmentViewItem, true, inquiryRegistrationIntentData, this);
        if (attachedFragment != null) {
            FragmentManager myFragmentManager = getChildFragmentManager();
            FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
            // replace swaps out any fragment already in the view frame, and commit schedules the
            // attach for later.
            myFragmentTransaction.replace(R.id.container_inquiry_registration_view, attachedFragment);
            myFragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After the container's own view teardown, the fragment's onDestroyView is called directly
        // as well.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first, then the activity is finished with the "none" code
        // regardless of the fragment's handling.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("InquiryRegistrationContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_NONE);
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

    private void exitActivity(int resultCode) {
        // An empty Intent carries the result code back to the caller, and finish() closes the
        // hosting activity.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarViewString) {
        // Only the BACK_BUTTON string exits; other toolbar strings are ignored.
        if(componentToolbarViewString.equals("BACK_BUTTON")){
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_NONE);
        }
    }

    /**
     * This exit passes on the fragment's chosen result code instead of the "none" code.
     */
    @Override
    public void onGoBack(InquiryRegistrationFragment inquiryRegistrationFragment, int resultCode) {
        // close this fragment/activity
        exitActivity(resultCode);
    }
}
