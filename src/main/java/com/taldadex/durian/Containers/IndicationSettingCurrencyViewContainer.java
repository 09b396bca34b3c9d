/*
 * Shows the currency indication setting screen. It inflates a layout, adds a notice-view type
 * toolbar titled from str_indecation_setting_currency_title, and places an
 * IndicationSettingCurrencyViewFragment into the view frame through the child fragment manager.
 * Selection and back events are forwarded to that fragment through attachedFragment. The back key
 * and the toolbar back button both finish the activity with the fixed result code 6312. The
 * fragment's onGoBack finishes it with whatever code the fragment supplies.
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
import com.taldadex.durian.Fragments.IndicationSettingCurrencyViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class IndicationSettingCurrencyViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, IndicationSettingCurrencyViewFragment.IndicationSettingCurrencyViewFragmentListener {
    private View mainView;

    // Component Listeners
    private NoticeViewContainerListener noticeViewContainerListener = null;

    private GenericFragment attachedFragment = null;

    /**
     * Factory that stores the given listener on a new container; creating the container with the
     * plain constructor leaves the listener null.
     */
    public static IndicationSettingCurrencyViewContainer newInstance(IndicationSettingCurrencyViewContainer.NoticeViewContainerListener noticeViewContainerListener) {

        IndicationSettingCurrencyViewContainer indicationSettingCurrencyViewContainer = new IndicationSettingCurrencyViewContainer();

        indicationSettingCurrencyViewContainer.noticeViewContainerListener = noticeViewContainerListener;

        return indicationSettingCurrencyViewContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and reused on later calls. mContext comes from the
        // application context, so getActivity() must be non-null here.
        if (mainView == null) {

            mainView = inflater.inflate(R.layout.container_indication_setting_currency_view, container, false);

            mContext = this.getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar frame is only a local here, so nothing else in this class can reach it after
        // this method.
        FrameLayout container_indication_setting_currency_view_toolbar = (FrameLayout) mainView.findViewById(R.id.container_indication_setting_currency_view_toolbar);

        String toolbarTitleString = getString(R.string.str_indecation_setting_currency_title);
        int toolbarHeight = 56;
        String toolbarBackgroundColorString = "#FFFFFF";
        MarginDataType toolbarMarginDataType = new MarginDataType(0,0,0,0);
        PaddingDataType toolbarPaddingDataType = new PaddingDataType(0,0,0,0);
        // Fixed toolbar settings: first argument 0, height toolbarHeight, a background colour
        // string, and zero margin and padding.
        CommonComponentData currentCommonComponentData = new CommonComponentData(0,toolbarHeight,toolbarBackgroundColorString, toolbarMarginDataType,toolbarPaddingDataType);

        ComponentToolbarViewData currentComponentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, currentCommonComponentData, toolbarTitleString);
        // Passing this as the listener sends the toolbar's button presses to
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeNoticeView componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, currentComponentToolbarViewData, this);
        container_indication_setting_currency_view_toolbar.addView(componentToolbarView);

        FragmentViewItem currencyViewFragmentViewItem = new FragmentViewItem("NoticeView", "NoticeView");

        // The fragment gets this container as its listener, so its onGoBack calls reach
        // exitActivity here.
        attachedFragment = IndicationSettingCurrencyViewFragment.newInstance(currencyViewFragmentViewItem, true, this);
        if (attachedFragment != null) {
            FragmentManager myFragmentManager = getChildFragmentManager();
            FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
            // replace clears any earlier fragment in the view frame, and commit schedules the
            // attach to happen after this method returns.
            myFragmentTransaction.replace(R.id.container_indication_setting_currency_view, attachedFragment);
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
        // The fragment sees the back event first, then the activity is finished with 6312,
        // regardless of what the fragment did.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("NoticeViewContainer - onBackPressed()");
        // The toolbar back button exits with the same 6312 code, so the caller cannot tell these
        // two exits apart by the result.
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
        // An empty Intent goes back with the result code. finish() then closes the hosting
        // activity.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarViewString) {
        // Any toolbar string other than BACK_BUTTON is ignored.
        if(componentToolbarViewString.equals("BACK_BUTTON")){
            // close this activity
            exitActivity(6312);
        }
    }

    /**
     * Here the result code chosen by the fragment is passed on unchanged, unlike the fixed 6312 of
     * the other two exits.
     */
    @Override
    public void onGoBack(IndicationSettingCurrencyViewFragment indicationSettingCurrencyViewFragment, int resultCode) {
        // close this fragment/activity
        exitActivity(resultCode);
    }
}
