/*
 * Hosts the find-password screen. onCreateView inflates and caches a layout; onActivityCreated
 * fills its toolbar slot with a find-password toolbar and its content slot with a
 * FindPasswordViewFragment, and registers this container as listener on both. The toolbar handler
 * splits by tag: BACK_BUTTON exits with the find-password NONE code, and MAIN_VIEW stays on screen
 * and sends the fragment a toolbar-main event. Every exit calls exitActivity to set the result and
 * finish the host; onGoBack uses the fragment's code, and back press always uses NONE.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.FindPasswordViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeFindPasswordView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FindPasswordViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * 용  도 : PW 찾기 화면 클래스
 */
public class FindPasswordViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, FindPasswordViewFragment.FindPasswordViewFragmentListener
{
    /**
     * Declares no methods, so the host activity gets only the result code set in exitActivity.
     */
    public interface FindPasswordViewContainerListener
    {
    }

    // Activity listener
    private FindPasswordViewContainerListener findPasswordViewContainerListener = null;

    /**
     * Created in onActivityCreated; until then it is null, which the null checks before each use
     * account for.
     */
    private GenericFragment attachedFragment;

    // My container view
    private View mainView;

    // Fragment intent data
    private FindPasswordViewIntentData findPasswordViewIntentData = null;

    /**
     * Puts the intent data and listener directly into the new instance's fields. The intent data
     * must not be null, since onActivityCreated reads its find-password view type.
     */
    public static FindPasswordViewContainer newInstance(FindPasswordViewIntentData findPasswordViewIntentData, FindPasswordViewContainerListener findPasswordViewContainerListener)
    {
        FindPasswordViewContainer container = new FindPasswordViewContainer();
        container.findPasswordViewIntentData = findPasswordViewIntentData;
        container.findPasswordViewContainerListener = findPasswordViewContainerListener;

        return container;
    }

    /**
     * A public no-argument constructor is what the Android fragment framework uses to create
     * fragments; newInstance is needed to fill the fields.
     */
    public FindPasswordViewContainer()
    {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Only the first call inflates; every later call returns the same cached view.
        // attachToRoot is false because the fragment manager attaches the view.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_find_password_view, container, false);
            // onActivityCreated passes this application context to the toolbar, so this method
            // must already have run.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Reads from the view cached by onCreateView.
        FrameLayout toolbarFrame = mainView.findViewById(R.id.container_find_password_view_toolbar);

        // Component toolbar type
        int componentToolbarViewType = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FIND_PASSWORD_VIEW;

        // Component toolbar title
        String componentToolbarViewTitle = "";

        // The title is filled only for FIND_PASSWORD_VIEW_TYPE_SIGNIN_VIEW; other view types keep
        // the empty string.
        if(findPasswordViewIntentData.getFindPasswordViewType() == ApplicationCommonData.FIND_PASSWORD_VIEW_TYPE_SIGNIN_VIEW)
        {
            // 1. 메인 화면
            componentToolbarViewTitle = getString(R.string.find_password_view_toolbar_title);
        }

        // Component toolbar common data
        CommonComponentData commonData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

        // Component toolbar data
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(componentToolbarViewType, commonData, componentToolbarViewTitle);

        // 2.1. 툴바
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeFindPasswordView(mContext, "FindPasswordViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData, this);

        // The toolbar reports both back and main-view clicks to onClickComponentToolbarButton,
        // because this container is its listener.
        toolbarFrame.addView(componentToolbarView);

        // 2. 메인 편집(보기) 화면
        attachedFragment = FindPasswordViewFragment.newInstance(new FragmentViewItem("FindPasswordView", "FindPasswordView"), true, findPasswordViewIntentData, this);
        // The fragment receives this container as its listener, which routes its onGoBack into
        // exitActivity.
        if(attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace clears any earlier fragment from the content slot, so only the new fragment
            // is left there.
            fragmentTransaction.replace(R.id.container_find_password_view_view, attachedFragment);
            // Only queues the transaction; the fragment manager adds the fragment later, so its
            // views do not exist yet when this returns.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The fragment tears down its view after the container finishes its own teardown.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Inform event to attached fragment
        if(attachedFragment != null)
        {
            // The fragment is notified first, but the exit that follows does not depend on its
            // response.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("FindPasswordViewContainer - onBackPressed()");

        // Back press is fixed to the NONE code; only onGoBack can report another code.
        int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY_NONE;

        exitActivity(resultCode);
    }

    /**
     * Relays selection to the fragment once it exists; before that the call has no effect.
     */
    public void onContainerSelected()
    {
        // Inform event to attached fragment
        if(attachedFragment != null)
        {
            // Inform event to attached fragment
            attachedFragment.onFragmentSelected();
        }
    }

    public void onContainerDeselected()
    {
        // Inform event to attached fragment
        if(attachedFragment != null)
        {
            // Inform event to attached fragment
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Exit from current activity to previous activity with the specified result code.
     * @param resultCode : Result code
     */
    private void exitActivity(int resultCode)
    {
        // An Intent with no extras is returned, so the caller gets only the code.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        // Both calls require attachment, because getActivity returns null after the container is
        // detached.
        getActivity().finish();
    }

    // PROJ : Listener for FindPasswordViewFragment.FindPasswordViewFragmentListener
    @Override
    public void onGoBack(FindPasswordViewFragment findPasswordViewFragment, int resultCode)
    {
        // The fragment's chosen result code reaches the activity unchanged.
        exitActivity(resultCode);
    }

    // PROJ : Listener for ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag)
    {
        // BACK_BUTTON finishes the activity, MAIN_VIEW forwards EVENT_TYPE_CLICK_TOOLBAR_MAIN to
        // the fragment without leaving, and other tags do nothing; calling equals on the tag means
        // it must be non-null.
        if(tag.equals("BACK_BUTTON"))
        {
            int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FIND_PASSWORD_VIEW_ACTIVITY_NONE;
            exitActivity(resultCode);
        }
        else if(tag.equals("MAIN_VIEW"))
        {
            // Inform event to attached fragment
            if(attachedFragment != null)
            {
                // Inform main view event to attached fragment
                attachedFragment.onFragmentEvent(ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN);
            }
        }
    }
}
