/*
 * Hosts the event detail screen inside an activity. onCreateView inflates and caches a layout with
 * a toolbar slot and a content slot. onActivityCreated puts an event-view toolbar in the first
 * slot and an EventViewFragment in the second, through the child fragment manager. The container
 * is the listener for both, so toolbar clicks and the fragment's onGoBack come back here. Every
 * exit goes through exitActivity, which sets an activity result and finishes the host; back press
 * and the toolbar back button send the NONE code, while onGoBack passes on the fragment's code.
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

import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeEventView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.EventViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * 용  도 : 이벤트 상세조회 화면 클래스
 */
public class EventViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, EventViewFragment.EventViewFragmentListener
{
    /**
     * Declares no callbacks, so the host activity learns the outcome only from the result code set
     * in exitActivity.
     */
    public interface EventViewContainerListener
    {
    }

    // Activity listener
    private EventViewContainerListener eventViewContainerListener = null;

    /**
     * Null until onActivityCreated creates the fragment; the forwarding methods below check for
     * null, so calling them earlier does nothing.
     */
    private GenericFragment attachedFragment;

    // My container view
    private View mainView;

    // Fragment intent data
    private EventViewIntentData eventViewIntentData = null;

    /**
     * Stores the intent data and listener directly in the new instance's fields. onActivityCreated
     * reads the intent data's view type, so the data passed here must be non-null.
     */
    public static EventViewContainer newInstance(EventViewIntentData eventViewIntentData, EventViewContainerListener eventViewContainerListener)
    {
        EventViewContainer container = new EventViewContainer();
        container.eventViewIntentData = eventViewIntentData;
        container.eventViewContainerListener = eventViewContainerListener;

        return container;
    }

    /**
     * Public no-argument constructor, which the Android fragment framework needs to instantiate
     * fragments; callers use newInstance so the fields get set.
     */
    public EventViewContainer()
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
        // Inflates only on the first call and reuses the cached view afterwards. attachToRoot is
        // false because the fragment manager adds the returned view itself.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_event_view, container, false);
            // Keeps the application context, which onActivityCreated later hands to the toolbar
            // constructor, so this must run first.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Relies on onCreateView having already inflated and cached mainView.
        FrameLayout toolbarFrame = mainView.findViewById(R.id.container_event_view_toolbar);

        // Component toolbar type
        int componentToolbarViewType = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_EVENT_VIEW;

        // Component toolbar title
        String componentToolbarViewTitle = "";

        // The title stays the empty string unless the view type is EVENT_VIEW_TYPE_MY_MENU; any
        // other type gives a toolbar without title text.
        if(eventViewIntentData.getEventViewType() == ApplicationCommonData.EVENT_VIEW_TYPE_MY_MENU)
        {
            // 1. 메인 화면
            componentToolbarViewTitle = getString(R.string.event_view_toolbar_title);
        }

        // Component toolbar common data
        CommonComponentData commonData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

        // Component toolbar data
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(componentToolbarViewType, commonData, componentToolbarViewTitle);

        // 2.1. 툴바
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeEventView(mContext, "EventViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData, this);

        // The toolbar was built with this container as its listener, so its button clicks arrive
        // in onClickComponentToolbarButton.
        toolbarFrame.addView(componentToolbarView);

        // 2. 메인 편집(보기) 화면
        attachedFragment = EventViewFragment.newInstance(new FragmentViewItem("EventView", "EventView"), true, eventViewIntentData, this);
        // The fragment also gets this container as its listener, which is how its onGoBack reaches
        // exitActivity.
        if(attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace drops any fragment already in the content slot, so the slot ends up holding
            // only the new fragment.
            fragmentTransaction.replace(R.id.container_event_view_view, attachedFragment);
            // commit only schedules the transaction; the fragment's views are created when the
            // fragment manager runs it, not by the time this returns.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Passes the view teardown on to the fragment after the container's own teardown.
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
            // The fragment is told first, but whatever it does, the exit below still happens.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("EventViewContainer - onBackPressed()");

        // Back press always reports the NONE code; any other code reaches the activity only
        // through onGoBack.
        int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY_NONE;

        exitActivity(resultCode);
    }

    /**
     * Passes selection changes through to the fragment; nothing happens before the fragment
     * exists.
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
        // The result carries an empty Intent, so the caller gets a code and no extras.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        // Both calls need the container to still be attached, since getActivity returns null once
        // it is detached.
        getActivity().finish();
    }

    // PROJ : Listener for ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag)
    {
        // Only the BACK_BUTTON tag is handled and any other tag is ignored; equals is called on
        // the tag, so it must not be null.
        if(tag.equals("BACK_BUTTON"))
        {
            int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY_NONE;
            exitActivity(resultCode);
        }
    }

    // PROJ : Listener for EventViewFragment.EventViewFragmentListener
    @Override
    public void onGoBack(EventViewFragment EventViewFragment, int resultCode)
    {
        // Unlike back press, the code chosen by the fragment goes to the activity unchanged.
        exitActivity(resultCode);
    }
}
