/*
 * Hosts the comment editing screen as a fragment that shows a toolbar above a child
 * CommentEditFragment and closes its activity with a result code. newInstance stores the intent
 * data and listener, onCreateView inflates and caches the layout, and onActivityCreated builds the
 * toolbar with a title picked from the edit type before attaching the child. Toolbar clicks and
 * child callbacks both come back through this class: text changes toggle the toolbar's OK button,
 * and back or done events end the activity through exitActivity.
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

import com.taldadex.durian.Activities.IntentData.CommentEditIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeCommentEdit;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.CommentEditFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CommentEditContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, CommentEditFragment.CommentEditFragmentListener {
    private static final String VIEW_NAME = "CommentEdit";

    private View mainView;

    /**
     * Set only through newInstance and read in onActivityCreated, so it must be filled before the
     * view is built.
     */
    private CommentEditIntentData commentEditIntentData;

    private ComponentToolbarViewTypeCommentEdit componentToolbarView;

    private CommentEditContainerListener commentEditContainerListener = null;

    /**
     * Always created as a CommentEditFragment, which the EDIT_BUTTON handler relies on when it
     * casts it back.
     */
    private GenericFragment attachedFragment;

    public interface CommentEditContainerListener {

    }


    public CommentEditContainer() {

    }

    /**
     * Use this rather than the empty constructor, because nothing else in this class sets the two
     * fields it fills.
     */
    public static CommentEditContainer newInstance(CommentEditIntentData data, CommentEditContainerListener listener) {
        CommentEditContainer fragment = new CommentEditContainer();
        fragment.commentEditIntentData = data;
        fragment.commentEditContainerListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused on later calls; the application context is
        // captured at the same moment, before onActivityCreated hands it to the toolbar.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.container_comment_edit, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState ) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar
        FrameLayout _toolbarFrame = (FrameLayout) mainView.findViewById(R.id.container_comment_edit_toolbar);
        // Comment mode and reply mode each get their own title string, and any other type keeps
        // the blank default.
        int commentEditType = commentEditIntentData.getCommentEditType();
        String toolbarText = "";
        if( commentEditType == ApplicationCommonData.COMMENT_EDIT_TYPE_COMMENT_MODE ) {
            toolbarText = getString(R.string.comment_edit_toolbar_title_comment);
        } else if( commentEditType == ApplicationCommonData.COMMENT_EDIT_TYPE_REPLY_MODE ) {
            toolbarText = getString(R.string.comment_edit_toolbar_title_reply);
        }
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0,0,0,0),
                new PaddingDataType(0,0,0,0)
        );
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_COMMENT_EDIT,
                commonComponentData,
                toolbarText
        );
        // The toolbar is assigned before the child fragment exists, so onCommentEditString can
        // update its OK button without a null check.
        componentToolbarView = new ComponentToolbarViewTypeCommentEdit(
                mContext,
                VIEW_NAME + "ToolbarView",
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData,
                this
        );
        _toolbarFrame.addView(componentToolbarView);

        attachedFragment = CommentEditFragment.newInstance(new FragmentViewItem("CommentEdit", "CommentEdit"), true, commentEditIntentData, this );

        // The child fragment manager keeps the editor inside this container; replace swaps out
        // anything already in the content frame, and commit schedules the change instead of
        // applying it at once.
        FragmentManager _fragmentManager = getChildFragmentManager();
        if( attachedFragment != null ) {
            FragmentTransaction _fragmentTransaction = _fragmentManager.beginTransaction();
            _fragmentTransaction.replace(R.id.container_comment_edit_view, attachedFragment);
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
        // The child reacts first, but the result is always the no-action code, whatever the child
        // did.
        if( attachedFragment != null ) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("CommentEditContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_NONE);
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

    /**
     * Ends the hosting activity with the given result code and an empty Intent, so the container
     * must still be attached when this runs.
     */
    private void exitActivity(int returnValue) {
        Intent intent = new Intent();
        getActivity().setResult(returnValue, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View component, String componentResourceId) {
        // Back closes with the no-action code, the edit button asks the child to perform the edit,
        // and any other id is ignored.
        if( componentResourceId.equals("BACK_BUTTON") ) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_EDIT_ACTIVITY_NONE);
        } else if( componentResourceId.equals("EDIT_BUTTON") ) {
            CommentEditFragment commentEditFragment = (CommentEditFragment)attachedFragment;
            commentEditFragment.editing();
        }
    }

    @Override
    public void onCommentEditString(String str) {
        // Any non-empty text enables OK, spaces included: " " has length 1 and enables it, while
        // "" disables it.
        if( str.length() > 0 ) {
            componentToolbarView.setOkButton(true);
        } else {
            componentToolbarView.setOkButton(false);
        }
    }

    @Override
    public void onGoBack(CommentEditFragment fragment, int exitType) {
        exitActivity(exitType);
    }
}
