/*
 * Hosts the global agreement screen, with a notice-style toolbar on top and a
 * GlobalAgreeViewFragment in the child area, and tracks the shown agreement step in viewStep. The
 * fragment reports step changes through onAgreeView, which stores the step and retitles the
 * toolbar. The toolbar back button walks viewStep back down, retitles the toolbar and tells the
 * fragment through onFragmentEvent, and it finishes the activity only from step 0. Every exit sets
 * a result on the host activity and finishes it, through exitActivity or onGoCompleteBack.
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
import com.taldadex.durian.Fragments.GlobalAgreeViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class GlobalAgreeViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
                                                                      GlobalAgreeViewFragment.globalAgreeViewFragmentListener {

    /**
     * Inflated once in onCreateView and reused on later calls, so onActivityCreated always looks
     * up the toolbar and fragment hosts in the same view.
     */
    private View                mainView;

    private GenericFragment attachedFragment;

    private ComponentToolbarViewTypeNoticeView componentToolbarView;

    /**
     * Current agreement step. 0 is the top-level screen, and 1 to 3 select the menu titles in
     * setToolbarView. The fragment sets it through onAgreeView, and the toolbar back button lowers
     * it.
     */
    private int viewStep = 0;

    // > Activity Listener & Interface
    public interface GlobalAgreeViewContainerListener {

    }
    private GlobalAgreeViewContainerListener GlobalAgreeViewContainerListener = null;
    // < Activity Listener & Interface


    // > Initialize Method
    public static GlobalAgreeViewContainer newInstance(GlobalAgreeViewContainerListener Listener) {
        GlobalAgreeViewContainer fragment = new GlobalAgreeViewContainer();
        fragment.GlobalAgreeViewContainerListener = Listener;
        return fragment;
    }
    // < Initialize Method


    // > Override Method & Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // The null check keeps the first inflated view and the application context across
            // repeated onCreateView calls.
            mainView = inflater.inflate(R.layout.container_global_agree_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // > Toolbar
        FrameLayout toolbarView = (FrameLayout) mainView.findViewById(R.id.container_global_agree_view_toolbar);
        String compoTitle = getString(R.string.str_global_agree_title);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW,
                                                                                commonComponentData, compoTitle);


        // The toolbar is kept in a field so setToolbarView can retitle it later, which means
        // setToolbarView must not run before this assignment.
        componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentData, this);
        toolbarView.addView(componentToolbarView);
        // < Toolbar

        attachedFragment = GlobalAgreeViewFragment.newInstance(new FragmentViewItem("NoticeView", "NoticeView"), true, this);
        // replace swaps out whatever fragment the child container already holds, so running
        // onActivityCreated again does not stack a second fragment. This container is passed to
        // the fragment as its listener.
        if (attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_global_agree_view, attachedFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Forwards the view teardown straight to the child fragment. attachedFragment is only
        // assigned in onActivityCreated, so this relies on that having run first.
        attachedFragment.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(attachedFragment != null)
            attachedFragment.onBackPressed();

        MMUtil.log("NoticeViewContainer - onBackPressed()");

        // Unlike the toolbar back button, the system back key does not step back through viewStep.
        // After the fragment handles the press, the activity is always finished with result code
        // 6312.
        exitActivity(6312);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null)
            attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null)
            attachedFragment.onFragmentDeselected();
    }
    // < Override Method & Life Cycle


    // > Activity Move & Interface Method
    private void exitActivity(int resultCode) {
        Intent intent = new Intent();

        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }
    // < Activity Move & Interface Method

    // > Listener & Event Method
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String tag) {
        if (tag.equals("BACK_BUTTON")) {
            // Example: at viewStep 2, one press lowers the step to 1, shows the menu_01 title and
            // sends 1 to the fragment. A second press goes to 0 and shows the main title. Only a
            // third press, made at 0, finishes the activity with 6312.
            if(viewStep == 0)
                exitActivity(6312);
            else {
                // The decrement applies only to positive steps, so a step below 0 is passed on
                // unchanged.
                if(viewStep > 0) {
                    viewStep--;
                }
                setToolbarView(viewStep);

                // agree single view change event
                if (attachedFragment != null) {
                    attachedFragment.onFragmentEvent(viewStep);
                }
            }
        }
    }
    // < Listener & Event Method


    // > Fragment Callback
    @Override
    public void onGoBack(GlobalAgreeViewFragment fragment, int resultCode) {
        exitActivity(resultCode);
    }

    @Override
    public void onAgreeView(GlobalAgreeViewFragment fragment, int viewType) {
        // The fragment drives the step forward. Whatever viewType it reports becomes the step that
        // the toolbar back button later counts down from.
        viewStep = viewType;
        setToolbarView(viewStep);
    }

    @Override
    public void onGoCompleteBack() {
        // Finishes with the completion code and no result Intent, unlike exitActivity, which
        // attaches an empty Intent.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_GLOBAL_AGREE_VIEW_ACTIVITY_COMPLETE);
        getActivity().finish();
    }
    // < Fragment Callback

    private void setToolbarView(int step) {
        MMUtil.e_log("setToolbarView :: " + step);

        // Steps 0 to 3 each map to one title string. Any other step falls to default and leaves
        // the current title unchanged.
        switch (step) {
            case 0:
                componentToolbarView.setTitleText(getString(R.string.str_global_agree_title));
                break;

            case 1:
                componentToolbarView.setTitleText(getString(R.string.str_global_agree_menu_01));
                break;

            case 2:
                componentToolbarView.setTitleText(getString(R.string.str_global_agree_menu_02));
                break;

            case 3:
                componentToolbarView.setTitleText(getString(R.string.str_global_agree_menu_03));
                break;

            default:
                break;
        }
    }

}
