/*
 * Hosts the comment list screen as a fragment that shows a toolbar above a child
 * CommentViewFragment and closes its activity with a result code. newInstance stores the intent
 * data and listener, onCreateView inflates and caches the layout, and onActivityCreated builds the
 * toolbar and attaches the child. The child's onRefresh callback records in refreshMode whether a
 * refresh happened, and the system back, the toolbar back and onGoBack with code 0 all report that
 * recorded code when they finish the activity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.CommentViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeCommentView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CommentViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CommentViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, CommentViewFragment.CommentViewFragmentListener {
    private static final String VIEW_NAME = "CommentView";

    private View mainView;

    /**
     * Set only through newInstance and read in onActivityCreated for the view type and for the
     * child fragment.
     */
    private CommentViewIntentData commentViewIntentData;

    private ComponentToolbarViewTypeCommentView componentToolbarView;

    private CommentViewContainerListener commentViewContainerListener = null;

    private GenericFragment attachedFragment;

    /**
     * Starts as the no-action code and switches to the return code once the child reports a
     * refresh; nothing resets it, so one refresh marks the rest of the session.
     */
    private int refreshMode = ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_NONE;

    public interface CommentViewContainerListener {

    }


    public CommentViewContainer() {

    }

    /**
     * Use this rather than the empty constructor, because nothing else in this class sets the two
     * fields it fills.
     */
    public static CommentViewContainer newInstance(CommentViewIntentData data, CommentViewContainerListener listener) {
        CommentViewContainer fragment = new CommentViewContainer();
        fragment.commentViewIntentData = data;
        fragment.commentViewContainerListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused on later calls; the application context is
        // captured at the same time, before the toolbar below is built with it.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.container_comment_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar
        FrameLayout _toolbarFrame = (FrameLayout) mainView.findViewById(R.id.container_comment_view_toolbar);
        String toolbarText = "";
        // Only the three product-related view types get the product title; any other type keeps
        // the blank default.
        int commentViewType = commentViewIntentData.getCommentViewType();
        if( commentViewType == ApplicationCommonData.COMMENT_VIEW_TYPE_PRODUCT_VIEW ||
                commentViewType == ApplicationCommonData.COMMENT_VIEW_TYPE_MY_PRODUCT ||
                commentViewType == ApplicationCommonData.COMMENT_VIEW_TYPE_PRODUCT_VIEW_COMMENT_INPUT_MODE ) {
            toolbarText = getString(R.string.comment_view_toolbar_title_product);
        }
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0,0,0,0),
                new PaddingDataType(0,0,0,0)
        );
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_COMMENT_VIEW,
                commonComponentData,
                toolbarText
        );
        componentToolbarView = new ComponentToolbarViewTypeCommentView(
                mContext,
                VIEW_NAME + "ToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this
        );
        _toolbarFrame.addView(componentToolbarView);

        attachedFragment = CommentViewFragment.newInstance(new FragmentViewItem("CommentView", "CommentView"), true, commentViewIntentData, this );

        // The child fragment manager keeps the list inside this container; replace swaps out
        // anything already in the frame, and commit schedules the change rather than applying it
        // at once.
        FragmentManager _fragmentManager = getChildFragmentManager();
        if( attachedFragment != null ) {
            FragmentTransaction _fragmentTransaction = _fragmentManager.beginTransaction();
            _fragmentTransaction.replace(R.id.container_comment_view_view, attachedFragment);
            _fragmentTransaction.commit();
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
        // The child reacts first, then the exit reports refreshMode, so a refresh made earlier is
        // still reported when the user backs out.
        if( attachedFragment != null ) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("CommentViewContainer - onBackPressed()");
        exitActivity(refreshMode);
    }

    @Override
    public void onContainerSelected() {
        if( attachedFragment != null ) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if( attachedFragment != null ) {
            attachedFragment.onFragmentDeselected();
        }
    }

    private void exitActivity(int returnValue) {
        Intent intent = new Intent();
        getActivity().setResult(returnValue, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View component, String componentResourceId) {
        // Only the back button is handled here, with the same refreshMode result as a system back.
        if( componentResourceId.equals("BACK_BUTTON") ) {
            exitActivity(refreshMode);
        }
    }

    @Override
    public void onRefresh(CommentViewFragment fragment, int refreshType) {
        // Only refreshType 1 changes the result. For example, onRefresh(f, 1) followed by back
        // exits with the return code, while onRefresh(f, 0) leaves the no-action code in place.
        if( refreshType == 1) { // refresh
            refreshMode = ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN;
        }
    }

    @Override
    public void onGoBack(CommentViewFragment fragment, int exitType) {
        // With exitType 0 the exit uses refreshMode; any other value goes straight to setResult
        // and overrides a recorded refresh.
        if( exitType == 0 ) {
            exitActivity(refreshMode);
        } else {
            exitActivity(exitType);
        }
    }
}
