/*
 * Hosts the message box screen. On activity creation it builds a message-box toolbar whose title
 * depends on the box type in the intent data, adds it to the toolbar frame, and swaps a
 * MessageBoxFragment, given the same intent data, into the content frame through the child
 * fragment manager. The container is the listener for both: the toolbar back button and the
 * fragment's onGoBack finish the host activity through exitActivity with a result code. Selection,
 * deselection, back presses and view teardown are passed down to the attached fragment.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MessageBoxIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeMessageBox;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.MessageBoxFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class MessageBoxContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
                                                                     MessageBoxFragment.MessageBoxFragmentListener {

    /**
     * Inflated once and reused, so onActivityCreated always searches the first tree.
     */
    private View mainView;
    /**
     * Set in onActivityCreated; the selection and back handlers check it for null.
     */
    private GenericFragment attachedFragment;
    private MessageBoxIntentData messageBoxIntentData;
    private MessageBoxContainerListener messageBoxContainerListener = null;

    public MessageBoxContainer() {
    }

    public interface MessageBoxContainerListener {
    }

    /**
     * The intent data and listener are stored straight into fields rather than an arguments
     * Bundle.
     */
    public static MessageBoxContainer newInstance(MessageBoxIntentData paramMessageBoxIntentData,
                                                  MessageBoxContainerListener paramMessageBoxContainerListener) {
        MessageBoxContainer fragment = new MessageBoxContainer();
        fragment.messageBoxIntentData = paramMessageBoxIntentData;
        fragment.messageBoxContainerListener = paramMessageBoxContainerListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.container_message_box, container, false);
            // mContext is the application context, assigned together with the first inflation.
            mContext = getActivity().getApplicationContext();
        }
        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout messageBoxToolbar = (FrameLayout) mainView.findViewById(R.id.container_message_box_toolbar);

        // messageBoxIntentData must be set through newInstance, since its type is read here.
        int messageBoxType = messageBoxIntentData.getMessageBoxType();
        String messageBoxToolbarTitle = "";
        // Both the shop and my-menu types use the same title resource; any other type keeps the
        // empty title set above.
        if(messageBoxType == ApplicationCommonData.MESSAGE_BOX_TYPE_SHOP) {
            messageBoxToolbarTitle = getString(R.string.message_box_toolbar_title);
        } else if(messageBoxType == ApplicationCommonData.MESSAGE_BOX_TYPE_MY_MENU) {
            messageBoxToolbarTitle = getString(R.string.message_box_toolbar_title);
        }

        CommonComponentData toolbarCommonData = new CommonComponentData(0,
                56, "#FFFFFF",
                new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MESSAGE_BOX,toolbarCommonData,messageBoxToolbarTitle);
        // Typed as the base toolbar and cast back for addView; this receives its button clicks.
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeMessageBox(mContext,"MessageBoxToolbarView",ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,toolbarData,this);
        messageBoxToolbar.addView((ComponentToolbarViewTypeMessageBox) componentToolbarView);

        // The fragment gets the same intent data and this container as its listener.
        attachedFragment = MessageBoxFragment.newInstance(new FragmentViewItem("MessageBox","MessageBox"),true,messageBoxIntentData,this);
        if(attachedFragment != null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.replace(R.id.container_message_box_view, attachedFragment);
            trans.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Forwards the view teardown to the attached fragment after the container's own.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // The fragment is told first, then the activity always finishes with the NONE result code.
        if(attachedFragment!=null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("MessageBoxContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment!=null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment!=null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Only mode reaches the caller, as the result code; the Intent has no extras.
     */
    private void exitActivity(int mode) {
        Intent _messageBoxResultIntent = new Intent();
        getActivity().setResult(mode, _messageBoxResultIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String clickedViewType) {
        // Only "BACK_BUTTON" is handled, closing the screen without notifying the fragment.
        if(clickedViewType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MESSAGE_BOX_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(MessageBoxFragment messageBoxFragment, int mode) {
        // The fragment's chosen mode becomes the activity's result code.
        exitActivity(mode);
    }

}
