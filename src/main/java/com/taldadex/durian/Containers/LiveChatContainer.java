/*
 * Hosts a live chat screen. It inflates a layout, adds a live chat toolbar titled from the intent
 * data, and places a LiveChatFragment, given the same intent data, into the view frame through the
 * child fragment manager. Toolbar presses arrive in onClickComponentToolbarButton: the back button
 * finishes the activity with the live chat "none" code, and the menu button opens the fragment's
 * menu. The back key only forwards to the fragment and logs. The fragment's onGoBack finishes the
 * activity with the fragment's own code.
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

import com.taldadex.durian.Activities.IntentData.LiveChatIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeLiveChat;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.LiveChatFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class LiveChatContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, LiveChatFragment.LiveChatFragmentListener {
    public interface LiveChatContainerListener {
    }

    private LiveChatContainerListener liveChatContainerListener = null;

    private View mainView;

    /**
     * Given by newInstance. onActivityCreated reads the toolbar title from it and passes the same
     * object to the fragment, so it must be non-null by then.
     */
    private LiveChatIntentData liveChatIntentData;
    private GenericFragment attachedFragment = null;

    /**
     * Factory that stores the intent data and listener on a new container.
     */
    public static LiveChatContainer newInstance( LiveChatIntentData myLiveChatIntentData,
                                                             LiveChatContainerListener myLiveChatContainerListener) {
        LiveChatContainer liveChatContainer = new LiveChatContainer();
        liveChatContainer.liveChatIntentData = myLiveChatIntentData;
        liveChatContainer.liveChatContainerListener = myLiveChatContainerListener;
        return liveChatContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused. The first inflation also takes mContext from the
        // activity, which must be non-null then.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_live_chat, container, false);
            mContext = this.getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout container_live_chat_toolbar = (FrameLayout) mainView.findViewById(R.id.container_live_chat_toolbar);

        liveChatIntentData.getLiveChatType();
        String currentFragmentTitleString;

        // The title is used exactly as stored in the intent data.
        currentFragmentTitleString = liveChatIntentData.getTitle();

        int toolbarHeight = 56;
        String toolbarBackgroundColorString = "#FFFFFF";
        MarginDataType toolbarMarginDataType = new MarginDataType(0,0,0,0);
        PaddingDataType toolbarPaddingDataType = new PaddingDataType(0,0,0,0);
        // Fixed toolbar settings: first argument 0, height toolbarHeight, a background colour
        // string, and zero margin and padding.
        CommonComponentData currentCommonComponentData = new CommonComponentData(0,toolbarHeight,toolbarBackgroundColorString, toolbarMarginDataType,toolbarPaddingDataType);

        ComponentToolbarViewData toolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_LIVE_CHAT, currentCommonComponentData, currentFragmentTitleString);
        // With this as the listener, both the back and menu buttons report here.
        ComponentToolbarViewTypeLiveChat liveChatToolbarView = new ComponentToolbarViewTypeLiveChat(mContext, "LiveChatToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarViewData, this);
        container_live_chat_toolbar.addView(liveChatToolbarView);

        FragmentViewItem fragmentViewItem = new FragmentViewItem("LiveChat", "LiveChat");
        // The fragment gets the intent data and this container as its listener, so its onGoBack
        // calls return to exitActivity.
        attachedFragment = LiveChatFragment.newInstance(fragmentViewItem, true, liveChatIntentData, this);
        if (attachedFragment != null) {
            FragmentManager myFragmentManager = getChildFragmentManager();
            FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
            // replace clears any earlier fragment from the view frame, and commit schedules the
            // change.
            myFragmentTransaction.replace(R.id.container_live_chat_view, attachedFragment);
            myFragmentTransaction.commit();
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
        // Unlike the other exits, this method does not finish the activity; it only forwards the
        // back event and logs.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("LiveChatContainer - onBackPressed()");
    }

    @Override
    public void onContainerSelected() {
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

    private void exitActivity(int resultCode) {
        // The result code goes back with an empty Intent, and finish() closes the activity.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarViewString) {
        // BACK_BUTTON finishes with the "none" code. For MENU_BUTTON, the cast to LiveChatFragment
        // matches what onActivityCreated stores, since attachedFragment comes from
        // LiveChatFragment.newInstance.
        if(componentToolbarViewString.equals("BACK_BUTTON")){
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ACTIVITY_NONE);
        }else if(componentToolbarViewString.equals("MENU_BUTTON")){
            ((LiveChatFragment)attachedFragment).openMenu();
        }
    }

    /**
     * Passes the fragment's own result code through when it asks to leave.
     */
    @Override
    public void onGoBack(LiveChatFragment liveChatFragment, int resultCode) {
        // close this fragment/activity
        exitActivity(resultCode);
    }
}
