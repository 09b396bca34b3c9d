/*
 * Hosts one password-certification fragment under a notice-style toolbar, and converts each exit
 * from the screen into a result code on the hosting activity followed by finish. The calls must
 * come in order: newInstance records the listener, onCreateView inflates and caches the root view,
 * and onActivityCreated attaches the toolbar and then commits the fragment into the same view with
 * the child fragment manager. The system back key, the toolbar back button and the fragment's
 * callbacks are the exit routes.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CertPasswordViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Passes itself as listener to both the toolbar and the fragment, so their events arrive at the
 * methods of this class.
 */
public class CertPasswordViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, CertPasswordViewFragment.CertPasswordViewFragmentListener {

    private CertPasswordViewContainerListener certPasswordViewContainerListener             = null;
    private View mainView                                         = null;
    /**
     * Null until onActivityCreated, which is why the back and selection handlers guard against it.
     */
    private GenericFragment attachedFragment                      = null;

    private ComponentToolbarViewTypeNoticeView componentToolbarView = null;

    private int viewStep                                          = 0;

    public CertPasswordViewContainer() {
        // Required empty public constructor
    }

    public static CertPasswordViewContainer newInstance(CertPasswordViewContainerListener certPasswordViewContainerListener) {
        CertPasswordViewContainer fragment = new CertPasswordViewContainer();
        fragment.certPasswordViewContainerListener = certPasswordViewContainerListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates and stores the root view and the application context only when mainView is still
     * null, and returns the cached view after that.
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

    /**
     * Expects onCreateView to have filled mainView, since both the toolbar container and the
     * fragment slot are looked up in it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Toolbar
        FrameLayout toolbarContainer = (FrameLayout)mainView.findViewById(R.id.container_cert_view_toolbar);

        String title = getString(R.string.str_password_cert_title);

        CommonComponentData commonComponentData = new CommonComponentData(0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, commonComponentData,
                title);

        // Toolbar button taps reach onClickComponentToolbarButton because this is the listener.
        componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        toolbarContainer.addView(componentToolbarView);
        // View
        attachedFragment = CertPasswordViewFragment.newInstance(new FragmentViewItem("NoticeView", "NoticeView"), true, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The fragment was created with this as its listener; replace leaves only this
            // fragment in the slot, and commit schedules the change rather than applying it at
            // once.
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
     * The fragment reacts to the back press first, and then the screen always finishes with 6312.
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

    @Override
    public void onContainerSelected()
    {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    /**
     * Tells the fragment it was deselected; this does nothing before a fragment is attached.
     */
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
        // Puts an empty Intent with the code and finishes; getActivity must be non-null, so this
        // only works while attached.
        Intent destIntent = new Intent();
        getActivity().setResult(processResult, destIntent);
        getActivity().finish();
    }

    // MARK - ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String buttonTag)
    {
        // Reacts only to BACK_BUTTON and then uses 6312 like the system back key, so both give the
        // caller the same code; other tags are ignored.
        if(buttonTag.equals("BACK_BUTTON")) {
            exitActivity(6312);
        }
    }

    // MARK - CertPasswordViewFragmentListener
    @Override
    public void onGoBack(CertPasswordViewFragment certPasswordViewFragment, int processResult)
    {
        // Hands the fragment's code to the activity unchanged.
        exitActivity(processResult);
    }

    @Override
    public void onGoCompleteBack()
    {
        // Sets 9021 with no data Intent, unlike exitActivity, then finishes.
        getActivity().setResult(9021);
        getActivity().finish();
    }

    // MARK - CertPasswordViewContainerListener
    public interface CertPasswordViewContainerListener {
    }
}
