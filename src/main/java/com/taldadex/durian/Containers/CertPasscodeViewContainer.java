/*
 * Hosts one passcode fragment under a notice-style toolbar whose title depends on the view type in
 * the intent data, and ends the hosting activity with a result code when the user leaves.
 * newInstance stores the listener and the intent data; onCreateView inflates and caches the root
 * view; onActivityCreated reads the data to pick the title, builds the toolbar and commits the
 * fragment, giving it the same data. Unlike the other screens, the fragment can also retitle the
 * toolbar later through onSetTitle, and every exit path ends in setResult and finish.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.CertPasscodeViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CertPasscodeViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Serves as listener for the toolbar and the passcode fragment, so both the title changes and the
 * exit requests come back here.
 */
public class CertPasscodeViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, CertPasscodeViewFragment.CertPasscodeViewFragmentListener {

    private CertPasscodeViewContainerListener certPasscodeViewContainerListener             = null;
    private View mainView                                         = null;
    private GenericFragment attachedFragment                      = null;

    private ComponentToolbarViewTypeNoticeView componentToolbarView = null;

    private int viewStep                                          = 0;

    /**
     * Set only by newInstance and read in onActivityCreated, both to pick the title and to hand on
     * to the fragment.
     */
    private CertPasscodeViewIntentData certPasscodeViewIntentData = null;

    public CertPasscodeViewContainer() {
        // Required empty public constructor
    }

    /**
     * The intent data must not be null, since onActivityCreated reads its view type without a
     * check.
     */
    public static CertPasscodeViewContainer newInstance(CertPasscodeViewIntentData certPasscodeViewIntentData, CertPasscodeViewContainerListener certPasscodeViewContainerListener) {
        CertPasscodeViewContainer fragment = new CertPasscodeViewContainer();
        fragment.certPasscodeViewContainerListener = certPasscodeViewContainerListener;
        fragment.certPasscodeViewIntentData = certPasscodeViewIntentData;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates once and returns the cached view on later calls, and sets mContext to the
     * application context on that first pass only.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_cert_view, viewGroup, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Toolbar
        FrameLayout toolbarContainer = (FrameLayout)mainView.findViewById(R.id.container_cert_view_toolbar);

        // Runs after onCreateView, because the toolbar slot is found in mainView, and before the
        // fragment exists, so the first title comes from the intent data alone.
        String title;

        // View type 7610 shows the passcode input title, every other type the certification title
        if(certPasscodeViewIntentData.getCertPasscodeViewType() == 7610) {
            title = getString(R.string.str_passcode_input_title);
        }
        else {
            title = getString(R.string.str_passcode_cert_title);
        }

        CommonComponentData commonComponentData = new CommonComponentData(0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, commonComponentData,
                title);

        // Kept in a field because onSetTitle changes its text after setup.
        componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        toolbarContainer.addView(componentToolbarView);
        // View
        attachedFragment = CertPasscodeViewFragment.newInstance(new FragmentViewItem("NoticeView", "NoticeView"), true, certPasscodeViewIntentData, this);
        // The fragment gets the same intent data and this as its listener; replace keeps a single
        // fragment in the slot, and commit runs the change later.
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_cert_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The fragment handles the back press first, then the screen finishes with 6312 whatever the
     * fragment did.
     */
    @Override
    public void onBackPressed()
    {
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("NoticeViewContainer - onBackPressed()" );
        exitActivity(6312);
    }

    /**
     * Forwards selection to the fragment, or does nothing if onActivityCreated has not attached it
     * yet.
     */
    @Override
    public void onContainerSelected()
    {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected()
    {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    // MARK - Util
    private void exitActivity(int processResult)
    {
        // Sends the code with an empty Intent and finishes; getActivity must be non-null here, so
        // the container has to be attached.
        Intent destIntent = new Intent();
        getActivity().setResult(processResult, destIntent);
        getActivity().finish();
    }

    // MARK - ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String buttonTag)
    {
        // Only BACK_BUTTON acts, giving the same 6312 as the system back key; any other tag is
        // ignored.
        if(buttonTag.equals("BACK_BUTTON")) {
            exitActivity(6312);
        }
    }

    // MARK - CertPasscodeViewFragmentListener
    @Override
    public void onGoBack(CertPasscodeViewFragment certPasscodeViewFragment, int processResult)
    {
        // The code chosen by the fragment goes to the activity as it is.
        exitActivity(processResult);
    }

    /**
     * Lets the fragment replace the toolbar title chosen in onActivityCreated; it relies on
     * componentToolbarView already existing, which holds once onActivityCreated has run.
     */
    @Override
    public void onSetTitle(CertPasscodeViewFragment certPasscodeViewFragment, String title) { componentToolbarView.setTitleText(title); }

    @Override
    public void onGoCompleteBack()
    {
        // Sets 9021 without a data Intent, unlike exitActivity, then finishes.
        getActivity().setResult(9021);
        getActivity().finish();
    }

    // MARK - CertPasscodeViewContainerListener
    public interface CertPasscodeViewContainerListener {
    }
}
