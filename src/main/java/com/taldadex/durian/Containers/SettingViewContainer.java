/*
 * Hosts a SettingViewFragment under a settings toolbar and finishes the activity with a result
 * code when the user leaves. onCreateView inflates mainView, then onActivityCreated builds the
 * toolbar into its frame and places the fragment in the content frame, passing this as listener to
 * both. refreshMode is the shared state: the fragment's onRefresh may raise it to the return code.
 * System back, the toolbar back button and onGoBack with result 0 all exit with its current value,
 * so a refresh requested earlier is reported whichever of these exits follows.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.SettingViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeSettingView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.SettingViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class SettingViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, SettingViewFragment.SettingViewFragmentListener {
    /**
     * Declares no methods; newInstance still stores an implementation in
     * settingViewContainerListener.
     */
    public abstract interface SettingViewContainerListener {

    }

    // Containees
    private GenericFragment attachedFragment;

    // Data
    private SettingViewIntentData settingViewIntentData;

    // View
    private View mainView;
    /**
     * Assigned only in onActivityCreated, so it is null until then.
     */
    private ComponentToolbarViewTypeSettingView componentToolbarView;

    private SettingViewContainerListener settingViewContainerListener = null;

    // Result code returned when the activity exits; switched to 4211 once a refresh is requested
    private int refreshMode = ApplicationCommonData.INTENT_REQUEST_CODE_SETTING_VIEW_ACTIVITY_NONE;

    /**
     * The factory sets plain fields rather than fragment arguments, so an instance made through
     * this constructor alone has null intent data and listener.
     */
    public SettingViewContainer() {

    }

    /**
     * Stores the intent data that onActivityCreated later hands to SettingViewFragment.
     */
    public static SettingViewContainer newInstance(SettingViewIntentData settingViewIntentData, SettingViewContainerListener settingViewContainerListener) {
        SettingViewContainer instance = new SettingViewContainer();
        instance.settingViewIntentData = settingViewIntentData;
        instance.settingViewContainerListener = settingViewContainerListener;

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the mContext assignment happen once per instance; a later call, such as
        // after onDestroyView, returns the same mainView object.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_setting_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Depends on onCreateView having already set mainView.
        FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_setting_view_toolbar);

        String toolbarTitleString = getString(R.string.setting_view_toolbar_title);
        CommonComponentData componentToolbarViewCommonData = new CommonComponentData(
                0,
                56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SETTING_VIEW, componentToolbarViewCommonData, toolbarTitleString);
        // Passing this makes the toolbar's clicks arrive in onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeSettingView(mContext, "SettingViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);


        // Passing this routes the fragment's onRefresh and onGoBack calls back to this container.
        attachedFragment = SettingViewFragment.newInstance(new FragmentViewItem("SettingView", "SettingView"), true, settingViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace rather than add, so a repeated onActivityCreated leaves one fragment in the
            // frame instead of stacking another.
            transaction.replace(R.id.container_setting_view_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Assumes onActivityCreated has already assigned attachedFragment.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (attachedFragment != null) {
            // The fragment handles back first, but the container exits afterwards whatever the
            // fragment did.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("SettingViewContainer - onBackPressed()");

        exitActivity(refreshMode);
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

    // private
    private void exitActivity(int exitCode) {
        // The result Intent carries no extras; the caller learns only the code.
        Intent intent = new Intent();

        // setResult must come before finish for the code to reach the calling activity.
        getActivity().setResult(exitCode, intent);
        getActivity().finish();
    }

    // Callbacks
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {
        // Any tag other than BACK_BUTTON is ignored.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(refreshMode);
        }
    }

    // Callbacks from SettingViewFragment
    @Override
    public void onRefresh(SettingViewFragment settingViewFragment, int settingMode) {
        // Only mode 1 changes refreshMode, and nothing resets it, so once raised every later exit
        // that uses refreshMode reports the return code.
        if (settingMode == 1) {
            refreshMode = ApplicationCommonData.INTENT_REQUEST_CODE_SETTING_VIEW_ACTIVITY_RETURN;
        }
    }

    @Override
    public void onGoBack(SettingViewFragment settingViewFragment, int result) {
        // Result 0 defers to refreshMode: onRefresh with mode 1 followed by onGoBack with 0 exits
        // with the return code, while onGoBack with 5 exits with 5 whether or not a refresh was
        // requested.
        if (result == 0) {
            exitActivity(refreshMode);
        } else {
            exitActivity(result);
        }
    }
}
