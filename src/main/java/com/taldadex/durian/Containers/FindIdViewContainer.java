/*
 * Hosts the find-ID screen. A cached layout receives a find-ID toolbar in its toolbar slot and a
 * FindIdViewFragment in its content slot, and this container listens to both. Toolbar clicks are
 * split by tag: BACK_BUTTON exits with the find-ID NONE code, while MAIN_VIEW is not an exit and
 * is passed to the fragment as a toolbar-main event. Exits go through exitActivity, which sets the
 * result on the host activity and finishes it; onGoBack forwards the fragment's own code, and back
 * press always sends NONE.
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

import com.taldadex.durian.Activities.IntentData.FindIdViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeFindIdView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FindIdViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * 용  도 : ID 찾기 화면 클래스
 */
public class FindIdViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, FindIdViewFragment.FindIdViewFragmentListener
{
    /**
     * Contains no callbacks; the host activity gets only the result code set in exitActivity.
     */
    public interface FindIdViewContainerListener
    {
    }

    // Activity listener
    private FindIdViewContainerListener findIdViewContainerListener = null;

    /**
     * Null until onActivityCreated; the null checks before each use cover calls made before then,
     * including MAIN_VIEW clicks.
     */
    private GenericFragment attachedFragment;

    // My container view
    private View mainView;

    // Fragment intent data
    private FindIdViewIntentData findIdViewIntentData = null;

    /**
     * Assigns the intent data and listener directly to fields of the new instance. The intent data
     * must be non-null, because onActivityCreated reads its find-ID view type.
     */
    public static FindIdViewContainer newInstance(FindIdViewIntentData findIdViewIntentData, FindIdViewContainerListener findIdViewContainerListener)
    {
        FindIdViewContainer container = new FindIdViewContainer();
        container.findIdViewIntentData = findIdViewIntentData;
        container.findIdViewContainerListener = findIdViewContainerListener;

        return container;
    }

    /**
     * The fragment framework needs this public no-argument constructor; newInstance is the path
     * that sets the fields.
     */
    public FindIdViewContainer()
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
        // Inflates on the first call only and returns the cached view afterwards. attachToRoot is
        // false because the fragment manager attaches the view.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_find_id_view, container, false);
            // The application context saved here is passed to the toolbar in onActivityCreated, so
            // this call has to come first.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Uses the view that onCreateView inflated and cached.
        FrameLayout toolbarFrame = mainView.findViewById(R.id.container_find_id_view_toolbar);

        // Component toolbar type
        int componentToolbarViewType = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FIND_ID_VIEW;

        // Component toolbar title
        String componentToolbarViewTitle = "";

        // Only FIND_ID_VIEW_TYPE_SIGNIN_VIEW gets a title; with any other type the title is the
        // empty string.
        if(findIdViewIntentData.getFindIdViewType() == ApplicationCommonData.FIND_ID_VIEW_TYPE_SIGNIN_VIEW)
        {
            // 1. 메인 화면
            componentToolbarViewTitle = getString(R.string.find_id_view_toolbar_title);
        }

        // Component toolbar common data
        CommonComponentData commonData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

        // Component toolbar data
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(componentToolbarViewType, commonData, componentToolbarViewTitle);

        // 2.1. 툴바
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeFindIdView(mContext, "FindIdViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData, this);

        // Since the toolbar's listener is this container, both its back and main-view clicks come
        // to onClickComponentToolbarButton.
        toolbarFrame.addView(componentToolbarView);

        // 2. 메인 편집(보기) 화면
        attachedFragment = FindIdViewFragment.newInstance(new FragmentViewItem("FindIdView", "FindIdView"), true, findIdViewIntentData, this);
        // The fragment is given this container as its listener, so its onGoBack ends up in
        // exitActivity.
        if(attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Whatever fragment occupied the content slot is replaced, leaving just this one.
            fragmentTransaction.replace(R.id.container_find_id_view_view, attachedFragment);
            // The commit is queued; the fragment is actually added when the fragment manager
            // executes the transaction.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Passes the view teardown to the fragment once the container has done its own.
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
            // The fragment is informed first, but the container exits regardless.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("FindIdViewContainer - onBackPressed()");

        // A back press always reports NONE; other codes reach the caller only via onGoBack.
        int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY_NONE;

        exitActivity(resultCode);
    }

    /**
     * Forwards selection to the fragment, or does nothing if it has not been created.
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
        // The result Intent has no extras; the caller receives just the code.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        // getActivity returns null once detached, so this must run while the container is
        // attached.
        getActivity().finish();
    }

    // PROJ : Listener for FindIdViewFragment.FindIdViewFragmentListener
    @Override
    public void onGoBack(FindIdViewFragment findIdViewFragment, int resultCode)
    {
        // The fragment decides the result code, and it is passed on unchanged.
        exitActivity(resultCode);
    }

    // PROJ : Listener for ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag)
    {
        // BACK_BUTTON ends the activity, MAIN_VIEW is sent to the fragment, and any other tag is
        // ignored; the tag must be non-null because equals is called on it.
        if(tag.equals("BACK_BUTTON"))
        {
            int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FIND_ID_VIEW_ACTIVITY_NONE;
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
