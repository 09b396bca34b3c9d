/*
 * Shows the live chat room registration screen inside its activity, with a toolbar in one frame
 * and a LiveChatRoomRegistrationFragment in another, both built in onActivityCreated. The intent
 * data given to newInstance sets the toolbar title and is passed on to the fragment, so it must be
 * set before the container reaches onActivityCreated. Every way out finishes the hosting activity
 * with a result code: the toolbar back button and the hardware back button return the NONE code,
 * onGoBack returns whatever code the fragment chooses, and a completed registration returns new
 * intent data under "ReturnLiveChatRoomRegistrationData" with the COMPLETE code. Selection and
 * deselection of the container are passed on to the fragment.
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

import com.taldadex.durian.Activities.IntentData.LiveChatRoomRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeLiveChatRoomRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.LiveChatRoomRegistrationFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Passes itself as the toolbar's listener and as the fragment's listener, so toolbar clicks and
 * fragment results both come back to this instance.
 */
public class LiveChatRoomRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
        , LiveChatRoomRegistrationFragment.LiveChatRoomRegistrationFragmentListener{

    public interface LiveChatRoomRegistrationContainerListener {

    }

    // For Fragments
    private GenericFragment attachedFragment;

    /**
     * Set only through newInstance and read in onActivityCreated and doneActivity; it must be
     * non-null by then, because both call methods on it directly.
     */
    private LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData;

    private LiveChatRoomRegistrationContainerListener liveChatRoomRegistrationContainerListener = null;

    // View
    private View mainView;

    /**
     * The values are stored as fields on the new instance rather than in an arguments Bundle.
     */
    public static LiveChatRoomRegistrationContainer newInstance(LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData, LiveChatRoomRegistrationContainerListener liveChatRoomRegistrationContainerListener) {
        LiveChatRoomRegistrationContainer f = new LiveChatRoomRegistrationContainer();
        f.liveChatRoomRegistrationIntentData = liveChatRoomRegistrationIntentData;
        f.liveChatRoomRegistrationContainerListener = liveChatRoomRegistrationContainerListener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the same cached view,
        // and mContext is taken once from the application context.
        if (mainView == null) {
            // xml View 설정
            mainView = inflater.inflate(R.layout.container_live_chat_room_registration, container, false);

            // Common
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        {
            FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_live_chat_room_registration_toolbar);
            String toolbarTitleText = "";
            // The title is left as the empty string for any registration type other than the
            // community live type, so the toolbar then shows no title.
            int liveChatRoomRegistrationType = liveChatRoomRegistrationIntentData.getLiveChatRoomRegistrationType();
            if(liveChatRoomRegistrationType == ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_COMMUNITY_LIVE) {
                toolbarTitleText = getString(R.string.live_chat_room_registration_toolbar_title);
            }

            CommonComponentData toolbarCommonData = new CommonComponentData(0
                    , 56
                    , "#FFFFFF"
                    , new MarginDataType(0, 0, 0, 0)
                    , new PaddingDataType(0, 0, 0, 0));
            ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_LIVE_CHAT_ROOM_REGISTRATION, toolbarCommonData, toolbarTitleText);
            // Passing this as the listener routes the toolbar's button taps to
            // onClickComponentToolbarButton.
            ComponentToolbarViewTypeLiveChatRoomRegistration componentToolbarViewTypeLiveChatRoomRegistration = new ComponentToolbarViewTypeLiveChatRoomRegistration(mContext, "LiveChatRoomRegistrationToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
            toolbarLayout.addView(componentToolbarViewTypeLiveChatRoomRegistration);
        }

        // The fragment receives the same intent data object and this container as its listener,
        // which is how onGoBack and onGoCompleteBack reach this class.
        attachedFragment = LiveChatRoomRegistrationFragment.newInstance(new FragmentViewItem("LiveChatRoomRegistration", "LiveChatRoomRegistration"), true, liveChatRoomRegistrationIntentData, this);

        if(attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in that frame before adding the new one, so
            // running this again does not stack a second fragment.
            transaction.replace(R.id.container_live_chat_room_registration_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the fragment's onDestroyView directly after the container's own, and relies on
        // onActivityCreated having set attachedFragment.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The fragment reacts first, but the container then finishes the activity with the NONE code
     * whatever the fragment did.
     */
    @Override
    public void onBackPressed() {
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("LiveChatRoomRegistrationContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_NONE);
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

    /**
     * Sends an empty Intent with the given value as the result code, then finishes the hosting
     * activity.
     */
    private void exitActivity(int exitResult) {
        Intent intent = new Intent();
        getActivity().setResult(exitResult, intent);
        getActivity().finish();
    }

    private void doneActivity(String liveChatRoomRegistrationGroupUid, String liveChatRoomRegistrationMessage) {
        // A new intent data object is built that keeps the original registration type and adds the
        // group uid and message reported by the fragment.
        LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData = new LiveChatRoomRegistrationIntentData(this.liveChatRoomRegistrationIntentData.getLiveChatRoomRegistrationType(), liveChatRoomRegistrationGroupUid, liveChatRoomRegistrationMessage);
        Intent intent = new Intent();
        intent.putExtra("ReturnLiveChatRoomRegistrationData", liveChatRoomRegistrationIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    }

    /**
     * ComponentToolbarViewListener
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {
        // Only the "BACK_BUTTON" tag is handled; any other tag does nothing.
        if(tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_NONE);
        }
    }

    /**
     * LiveChatRoomRegistrationFragmentListener
     */
    @Override
    public void onGoBack(LiveChatRoomRegistrationFragment f, int exitResult) {
        // The fragment chooses the result code passed to the activity.
        exitActivity(exitResult);
    }

    @Override
    public void onGoCompleteBack(LiveChatRoomRegistrationFragment f, String liveChatRoomRegistrationGroupUid, String liveChatRoomRegistrationMessage) {
        // The fragment's completion path, which returns the uid and message through doneActivity.
        doneActivity(liveChatRoomRegistrationGroupUid, liveChatRoomRegistrationMessage);
    }
}
