/*
 * Shows a multi-step agreement screen inside its activity, with a notice-style toolbar above a
 * LuxuryAgreeViewFragment. The container and fragment share the current step in viewStep: the
 * fragment reports a new step through onAgreeView, and the container stores it and retitles the
 * toolbar through setToolbarView. The toolbar's back button steps back one page, retitles the
 * toolbar and tells the fragment the new step through onFragmentEvent, and at step 0 it finishes
 * the activity with result code 6312 instead. The hardware back button always finishes with 6312
 * after passing the press to the fragment, and onGoCompleteBack finishes it with the COMPLETE
 * code.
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
import com.taldadex.durian.Fragments.LuxuryAgreeViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class LuxuryAgreeViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
                    , LuxuryAgreeViewFragment.LuxuryAgreeViewFragmentListener {
    public interface LuxuryAgreeViewContainerListener {

    }

    // For Fragments
    private GenericFragment attachedFragment;

    private LuxuryAgreeViewContainerListener luxuryAgreeViewContainerListener = null;

    // View
    private View mainView;
    /**
     * Kept as a field so setToolbarView can change its title after creation; it is null until
     * onActivityCreated runs, so setToolbarView must not be called before then.
     */
    private ComponentToolbarViewTypeNoticeView componentToolbarView;

    /**
     * Step 0 is the first page, where toolbar back leaves the activity; steps 1 to 3 each select
     * their own menu title in setToolbarView.
     */
    private int viewStep = 0;

    /**
     * Unlike the other containers here, it takes no intent data, only the listener.
     */
    public static LuxuryAgreeViewContainer newInstance(LuxuryAgreeViewContainerListener noticeViewContainerListener) {
        LuxuryAgreeViewContainer f = new LuxuryAgreeViewContainer();
        f.luxuryAgreeViewContainerListener = noticeViewContainerListener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            // xml View 설정
            mainView = inflater.inflate(R.layout.container_luxury_agree_view, container, false);

            // Common
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        {
            FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_luxury_agree_view_toolbar);
            // This starting title is the same one setToolbarView sets for step 0.
            String toolbarTitleText = getString(R.string.str_luxury_agree_title);
            CommonComponentData toolbarCommonData = new CommonComponentData(0
                    , 56
                    , "#FFFFFF"
                    , new MarginDataType(0, 0, 0, 0)
                    , new PaddingDataType(0, 0, 0, 0));
            ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, toolbarCommonData, toolbarTitleText);
            componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
            toolbarLayout.addView(componentToolbarView);
        }

        // The fragment is built with no intent data and with this container as its listener, so
        // its step changes arrive in onAgreeView.
        attachedFragment = LuxuryAgreeViewFragment.newInstance(new FragmentViewItem("NoticeView", "NoticeView"), true, this);

        if(attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in that frame before adding the new one.
            transaction.replace(R.id.container_luxury_agree_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onActivityCreated having set attachedFragment before the view is destroyed.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hardware back does not step back through pages like the toolbar button does; it exits
        // after the fragment has reacted.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("NoticeViewContainer - onBackPressed()");

        exitActivity(6312);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    private void exitActivity(int exitResult) {
        Intent intent = new Intent();
        getActivity().setResult(exitResult, intent);
        getActivity().finish();
    }

    /**
     *   ComponentToolbarView Listener Start
     */

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag) {
        if(tag.equals("BACK_BUTTON")) {
            // Example: at step 2 a back tap sets step 1, shows the menu_01 title and sends 1 to
            // the fragment; the next tap gives step 0 and the main title; a third tap finishes the
            // activity with 6312.
            if(viewStep == 0) {
                exitActivity(6312);
            } else {
                // A negative step is not lowered further; setToolbarView then leaves the title as
                // it is, and the fragment is still sent that value.
                if(viewStep > 0) {
                    viewStep--;
                }

                setToolbarView(viewStep);

                if(attachedFragment != null) {
                    attachedFragment.onFragmentEvent(viewStep);
                }
            }
        }
    }

    /**
     * LuxuryAgreeViewFragmentListener
     */
    @Override
    public void onGoBack(LuxuryAgreeViewFragment fragment, int exitResult) {
        exitActivity(exitResult);
    }

    @Override
    public void onAgreeView(LuxuryAgreeViewFragment f, int viewStep) {
        // on Agree View event
        this.viewStep = viewStep;
        setToolbarView(viewStep);
    }

    @Override
    public void onGoCompleteBack() {
        // Sets only the result code, with no data Intent, before finishing.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY_COMPLETE);
        getActivity().finish();
    }

    private void setToolbarView(int viewStep) {

        MMUtil.e_log("setToolbarView :: " + viewStep);

        // A step outside 0 to 3 matches no case, so the title stays unchanged.
        switch (viewStep) {
            case 0: {
                componentToolbarView.setTitleText(getString(R.string.str_luxury_agree_title));
            } break;

            case 1: {
                componentToolbarView.setTitleText(getString(R.string.str_luxury_agree_menu_01));
            } break;

            case 2: {
                componentToolbarView.setTitleText(getString(R.string.str_luxury_agree_menu_02));
            } break;

            case 3: {
                componentToolbarView.setTitleText(getString(R.string.str_luxury_agree_menu_03));
            } break;
        }
    }

}
