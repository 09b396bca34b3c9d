/*
 * Shows the reply screen as a toolbar over a ReplyViewFragment and finishes the host activity with
 * a result code when the user leaves. The fragment reports through its listener callbacks:
 * onRefresh can raise refreshMode, and onGoBack asks to leave. The system back key and the toolbar
 * back button both exit with the current refreshMode, so a refresh reported earlier changes the
 * code the caller later receives. For example, after onRefresh(fragment, 1) a back press finishes
 * with the RETURN code instead of the default NONE.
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

import com.taldadex.durian.Activities.IntentData.ReplyViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeReplyView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ReplyViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class ReplyViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ReplyViewFragment.ReplyViewFragmentListener {

    /**
     * Cached on the first onCreateView so the layout is inflated once per instance.
     */
    private View mainView = null;
    /**
     * Set only by newInstance; supplies the reply-view type for the title and is handed to the
     * child fragment.
     */
    private ReplyViewIntentData replyViewIntentData      = null;

    /**
     * Created in onActivityCreated; lifecycle and selection events are forwarded to it.
     */
    private GenericFragment attachedFragment = null;

    private ComponentToolbarViewTypeReplyView componentToolbarView = null;

    private ReplyViewContainerListener replyViewContainerListener = null;

    /**
     * Result code used for ordinary exits. It starts at NONE and moves to RETURN only when
     * onRefresh receives type 1, and nothing in this class resets it.
     */
    private int refreshMode = ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_NONE;

    public interface ReplyViewContainerListener {
    }

    /**
     * Stores the intent data and listener on a new container; the intent data must be non-null
     * because onActivityCreated reads it.
     */
    public static ReplyViewContainer newInstance(ReplyViewIntentData replyViewIntentData, ReplyViewContainerListener listener ) {

        ReplyViewContainer container = new ReplyViewContainer();
        container.replyViewIntentData   = replyViewIntentData;
        container.replyViewContainerListener = listener;

        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the cached view; mContext is taken from the application context.
        if( mainView == null ) {

            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_reply_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_reply_view_toolbar);

        // The product and comment view types share one product title string; any other type leaves
        // the title empty.
        String title = "";

        int replyViewType = replyViewIntentData.getReplyViewType();

        if( replyViewType == ApplicationCommonData.REPLY_VIEW_TYPE_PRODUCT_VIEW || replyViewType == ApplicationCommonData.REPLY_VIEW_TYPE_COMMENT_VIEW ) {

            title = getString(R.string.reply_view_toolbar_title_product);
        }

        MarginDataType margin = new MarginDataType(0, 0, 0, 0);
        PaddingDataType padding = new PaddingDataType(0, 0, 0, 0);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", margin, padding);
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_REPLY_VIEW, commonComponentData, title);

        // This container is the click listener, so toolbar taps come back through
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeReplyView(mContext, "ReplyViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);

        // With this as the fragment's listener, its onRefresh and onGoBack calls arrive here.
        attachedFragment = ReplyViewFragment.newInstance(new FragmentViewItem("ReplyView", "ReplyView"), true, replyViewIntentData, this);

        if( attachedFragment != null ) {

            // The fragment goes into the container's own frame through the child manager; replace
            // clears that frame first and commit schedules the change.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_reply_view_view, attachedFragment);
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

    /**
     * After the fragment handles back, the activity always finishes, with the code held in
     * refreshMode.
     */
    @Override
    public void onBackPressed() {

        if( attachedFragment != null ) attachedFragment.onBackPressed();

        MMUtil.log( "ReplyViewContainer - onBackPressed()" );

        exitActivity(refreshMode);
    }

    @Override
    public void onContainerSelected() {

        if( attachedFragment != null ) attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {

        if( attachedFragment != null ) attachedFragment.onFragmentDeselected();
    }

    /**
     * The empty Intent means the caller gets only the result code before the activity finishes.
     */
    private void exitActivity( int resultCode ) {

        Intent intent = new Intent();
        getActivity().setResult( resultCode, intent);
        getActivity().finish();
    }

    /**
     * The toolbar back button leaves exactly like the system back key, using refreshMode; other
     * actions are ignored.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String action) {

        if( action.equals("BACK_BUTTON") ) {

            exitActivity(refreshMode);
        }
    }

    /**
     * Only refreshType 1 changes anything; other values leave refreshMode as it was, and repeated
     * calls with 1 keep it at RETURN.
     */
    @Override
    public void onRefresh(ReplyViewFragment fragment, int refreshType) {

        if( refreshType == 1 ) {

            refreshMode = ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN;
        }
    }

    /**
     * A status of 0 means "use the tracked mode", so onGoBack(f, 0) after a refresh exits with
     * RETURN; any nonzero status is passed through unchanged.
     */
    @Override
    public void onGoBack(ReplyViewFragment fragment, int exitStatus) {

        if( exitStatus == 0 ) {

            exitActivity(refreshMode);
        } else {

            exitActivity(exitStatus);
        }
    }
}
