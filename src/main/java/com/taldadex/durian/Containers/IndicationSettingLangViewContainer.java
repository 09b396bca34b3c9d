/*
 * Shows the language indication setting screen. It inflates its own layout, adds a notice-view
 * type toolbar titled from str_indecation_setting_lang_title, and places an
 * IndicationSettingLangViewFragment into the view frame through the child fragment manager.
 * Selection and deselection events reach the fragment through attachedFragment. The back key and
 * the toolbar back button both end with result code 6312, and the fragment's onGoBack ends with
 * the fragment's own code. In each case exitActivity sets the result and finishes the activity.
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

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.IndicationSettingLangViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class IndicationSettingLangViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, IndicationSettingLangViewFragment.IndicationSettingLangViewFragmentListener {
    private View mainView;

    // Component Listeners
    private NoticeViewContainerListener noticeViewContainerListener = null;

    private GenericFragment attachedFragment = null;

    /**
     * Builds the container and stores the listener argument; a container made without this factory
     * keeps a null listener.
     */
    public static IndicationSettingLangViewContainer newInstance(IndicationSettingLangViewContainer.NoticeViewContainerListener noticeViewContainerListener) {

        IndicationSettingLangViewContainer indicationSettingLangViewContainer = new IndicationSettingLangViewContainer();

        indicationSettingLangViewContainer.noticeViewContainerListener = noticeViewContainerListener;

        return indicationSettingLangViewContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call and returned as is afterwards. getActivity()
        // must be non-null when mContext is first taken from it.
        if (mainView == null) {

            mainView = inflater.inflate(R.layout.container_indication_setting_lang_view, container, false);

            mContext = this.getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar frame is kept only as a local, so it is not reachable after setup.
        FrameLayout container_indication_setting_lang_view_toolbar = (FrameLayout) mainView.findViewById(R.id.container_indication_setting_lang_view_toolbar);

        String toolbarTitleString = getString(R.string.str_indecation_setting_lang_title);
        int toolbarHeight = 56;
        String toolbarBackgroundColorString = "#FFFFFF";
        MarginDataType toolbarMarginDataType = new MarginDataType(0,0,0,0);
        PaddingDataType toolbarPaddingDataType = new PaddingDataType(0,0,0,0);
        // Fixed toolbar settings: first argument 0, height toolbarHeight, a background colour
        // string, and zero margin and padding on all sides.
        CommonComponentData currentCommonComponentData = new CommonComponentData(0,toolbarHeight,toolbarBackgroundColorString, toolbarMarginDataType,toolbarPaddingDataType);

        ComponentToolbarViewData currentComponentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, currentCommonComponentData, toolbarTitleString);
        // The toolbar reports its button presses to this container through
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeNoticeView componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, currentComponentToolbarViewData, this);
        container_indication_setting_lang_view_toolbar.addView(componentToolbarView);

        FragmentViewItem langViewFragmentViewItem = new FragmentViewItem("NoticeView", "NoticeView");

        // With this container as the fragment's listener, the fragment's onGoBack comes back here
        // and ends the activity.
        attachedFragment = IndicationSettingLangViewFragment.newInstance(langViewFragmentViewItem, true, this);
        if (attachedFragment != null) {
            FragmentManager myFragmentManager = getChildFragmentManager();
            FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
            // replace puts the fragment in the view frame in place of any earlier one. commit
            // queues the transaction rather than running it at once.
            myFragmentTransaction.replace(R.id.container_indication_setting_lang_view, attachedFragment);
            myFragmentTransaction.commit();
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
        // The fragment handles the back event before the activity is finished with 6312, whatever
        // the fragment did.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("NoticeViewContainer - onBackPressed()");
        // This is the same 6312 code the toolbar back button uses, so the caller sees one result
        // for both exits.
        exitActivity(6312);
    }

    // Interface for the main activity to implement for callbacks
    public interface NoticeViewContainerListener {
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

    // Exit this activity
    private void exitActivity(int resultCode) {
        // The result carries only the code, in an empty Intent, and finish() closes the activity.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarViewString) {
        // Only BACK_BUTTON triggers an exit; other button strings fall through with no effect.
        if(componentToolbarViewString.equals("BACK_BUTTON")){
            // close this activity
            exitActivity(6312);
        }
    }

    /**
     * The fragment's result code is handed to the activity unchanged.
     */
    @Override
    public void onGoBack(IndicationSettingLangViewFragment indicationSettingLangViewFragment, int resultCode) {
        // close this fragment/activity
        exitActivity(resultCode);
    }
}
