/*
 * Hosts the account certification screen. It adds a toolbar built from the notice-view toolbar
 * type with the certification title, then attaches the certification fragment with the intent data
 * given to newInstance. It ends the activity with a result code when the fragment or a back action
 * asks. Back actions use the literal code 6312 and completion uses 9021 with no data, while
 * onGoBack passes the fragment's own code through.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CertAccountViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CertAccountViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, CertAccountViewFragment.CertAccountViewFragmentListener {

    public interface CertAccountViewContainerListener {
    }

    private CertAccountViewContainer.CertAccountViewContainerListener certAccountViewContainerListener = null;

    private CertAccountViewIntentData certAccountViewIntentData;

    /**
     * The fields are set on the instance, not in arguments, so the intent data reaches the
     * fragment only when the container is built here.
     */
    public static CertAccountViewContainer newInstance(CertAccountViewIntentData certAccountViewIntentData, CertAccountViewContainerListener certAccountViewContainerListener) {
        CertAccountViewContainer frag = new CertAccountViewContainer();
        frag.certAccountViewContainerListener = certAccountViewContainerListener;
        frag.certAccountViewIntentData = certAccountViewIntentData;
        return frag;
    }

    private View mainView;

    private int viewStep = 0;

    private ComponentToolbarViewTypeNoticeView componentToolbarView;

    // 붙여진 프레그먼트
    private GenericFragment attachedFragment;

    public CertAccountViewContainer() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(mainView == null) {
            // Inflates only once; later calls return the same view, and the context is captured on
            // the first pass.
            mainView = inflater.inflate(R.layout.container_cert_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 액션바
        FrameLayout toolbar = mainView.findViewById(R.id.container_cert_view_toolbar);
        String titleInfo = getString(R.string.str_account_cert_title);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, commonComponentData, titleInfo);
        // this is the listener, so toolbar clicks arrive at onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        toolbar.addView(componentToolbarView);

        // The fragment gets the intent data and this container as its listener, which routes
        // onGoBack and onGoCompleteBack here.
        attachedFragment = CertAccountViewFragment.newInstance(new FragmentViewItem("NoticeView", "NoticeView"), true, certAccountViewIntentData,this);

        if(attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_cert_view, attachedFragment);
            // The fragment is placed in container_cert_view through the child fragment manager,
            // replacing any fragment there.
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
        // The fragment sees the back press first, then the activity always finishes with the same
        // code the toolbar back button uses.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("NoticeViewContainer - onBackPressed()");
        exitActivity(6312);
    }

    /**
     * Forwards selection state to the fragment, and does nothing when none is attached.
     */
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * 액티비티를 종료한다.
     */
    private void exitActivity(int nResultCode) {
        // An empty Intent goes with the code, so only the code reaches the caller.
        Intent result = new Intent();

        getActivity().setResult(nResultCode, result);

        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarButtonName) {
        // Only "BACK_BUTTON" is handled; other names are ignored.
        if(componentToolbarButtonName.equals("BACK_BUTTON")) {
            exitActivity(6312);
        }
    }

    @Override
    public void onGoBack(CertAccountViewFragment certAccountViewFragment, int code) {
        // The fragment's code becomes the activity result unchanged.
        exitActivity(code);
    }

    @Override
    public void onGoCompleteBack() {
        // Completion sets its code without an Intent, so the caller receives no extras.
        getActivity().setResult(9021);
        getActivity().finish();
    }
}
