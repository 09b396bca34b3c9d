/*
 * Shows a notice screen: a toolbar built in code sits above a NoticeViewFragment attached through
 * the child fragment manager. Both are set up in onActivityCreated from the NoticeViewIntentData
 * given to newInstance, and the layout is inflated once and kept in mainView. System back, the
 * toolbar back button and the fragment's onGoBack all go through exitActivity. exitActivity sets a
 * result code with an empty Intent and finishes the host activity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.NoticeViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class NoticeViewContainer extends GenericContainer
        implements ComponentToolbarView.ComponentToolbarViewListener, NoticeViewFragment.NoticeViewFragmentListener {
    private View mainView;
    /**
     * This is set only by newInstance. onActivityCreated reads its type and hands it to the
     * fragment, so it must be non-null by then.
     */
    private NoticeViewIntentData noticeViewIntentData;

    private GenericFragment attachedFragment;

    private NoticeViewContainerListener noticeViewContainerListener = null;
    public interface NoticeViewContainerListener {

    }

    public static NoticeViewContainer newInstance(NoticeViewIntentData intent, NoticeViewContainerListener listener) {
        NoticeViewContainer fragment = new NoticeViewContainer();
        fragment.noticeViewIntentData = intent;
        fragment.noticeViewContainerListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and reused on later calls, and the application context is
        // captured only at that first inflation.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_notice_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout containerBanner = mainView.findViewById(R.id.container_notice_view_toolbar);

        String title = "";
        // The title is set only for NOTICE_VIEW_TYPE_MY_MENU. Any other type leaves the title
        // empty, so the toolbar shows no title text.
        if (noticeViewIntentData.getNoticeViewType() == ApplicationCommonData.NOTICE_VIEW_TYPE_MY_MENU) {
            title = getString(R.string.notice_view_toolbar_title);
        }

        MarginDataType marginDataType = new MarginDataType(0, 0, 0, 0);
        PaddingDataType paddingDataType = new PaddingDataType(0, 0, 0, 0);
        // Zero margin and zero padding on every side, with a white colour string for the toolbar.
        CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                "#FFFFFF", marginDataType, paddingDataType);

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW,
                commonComponentData, title);
        // The toolbar is kept only as a local because nothing else here needs it later; its button
        // taps return through onClickComponentToolbarButton.
        ComponentToolbarViewTypeNoticeView componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        containerBanner.addView(componentToolbarView);

        FragmentViewItem attachFragmentViewItem = new FragmentViewItem("NoticeView", "NoticeView");

        // The fragment receives the same intent data and this container as listener, so its
        // onGoBack lands in this class.
        attachedFragment = NoticeViewFragment.newInstance(attachFragmentViewItem, true, noticeViewIntentData, this);
        if (attachedFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace clears whatever fragment already sits in that frame, leaving only this
            // notice fragment.
            ft.replace(R.id.container_notice_view_view, attachedFragment);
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

        MMUtil.log("NoticeViewContainer - onBackPressed()");

        // After forwarding, the host activity always finishes with the NONE result code, whatever
        // the fragment did with the press.
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // The null check covers a selection event that comes before onActivityCreated has attached
        // the fragment.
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
     * Sends back only a result code, in an Intent without extras, then finishes; this needs the
     * fragment to still be attached to its activity.
     */
    private void exitActivity(int resultCode) {
        Intent returnIntent = new Intent();
        getActivity().setResult(resultCode, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View targetView, String tag) {
        // Only the BACK_BUTTON tag closes the screen, with the NONE code; any other non-null tag
        // does nothing.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(NoticeViewFragment fragment, int resultCode) {
        // The fragment's chosen result code is forwarded unchanged to the calling activity.
        exitActivity(resultCode);
    }
}
