/*
 * Hosts the FAQ list screen inside an activity. onCreateView builds and caches a layout with a
 * toolbar slot and a content slot. onActivityCreated fills them with an FAQ toolbar and a
 * FaqViewFragment, registering this container as listener for both so that toolbar clicks and the
 * fragment's onGoBack are handled here. Leaving always goes through exitActivity: a back press or
 * the toolbar back button sets the FAQ NONE code, while onGoBack uses whatever code the fragment
 * supplies.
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

import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeFaqView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FaqViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * 용  도 : FAQ 조회 화면 클래스
 */
public class FaqViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, FaqViewFragment.FaqViewFragmentListener
{
    /**
     * Declares nothing, so the host activity sees only the result code from exitActivity.
     */
    public interface FaqViewContainerListener
    {
    }

    // Activity listener
    private FaqViewContainerListener faqViewContainerListener = null;

    /**
     * Stays null until onActivityCreated runs; the forwarding methods guard against that with null
     * checks.
     */
    private GenericFragment attachedFragment;

    // My container view
    private View mainView;

    // Fragment intent data
    private FaqViewIntentData faqViewIntentData = null;

    /**
     * The intent data and listener are placed directly into fields. The intent data has to be
     * non-null, as onActivityCreated reads its view type.
     */
    public static FaqViewContainer newInstance(FaqViewIntentData faqViewIntentData, FaqViewContainerListener faqViewContainerListener)
    {
        FaqViewContainer container = new FaqViewContainer();
        container.faqViewIntentData = faqViewIntentData;
        container.faqViewContainerListener = faqViewContainerListener;

        return container;
    }

    /**
     * Needed by the Android fragment framework, which creates fragments through a public
     * no-argument constructor; use newInstance so the fields are set.
     */
    public FaqViewContainer()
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
        // Inflation happens only once; later calls hand back the cached view. attachToRoot is
        // false because attaching is left to the fragment manager.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_faq_view, container, false);
            // onActivityCreated builds the toolbar with this application context, which is why
            // view creation must run before it.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Finds the toolbar slot in the view cached by onCreateView.
        FrameLayout toolbarFrame = mainView.findViewById(R.id.container_faq_view_toolbar);

        // Component toolbar type
        int componentToolbarViewType = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FAQ_VIEW;

        // Component toolbar title
        String componentToolbarViewTitle = "";

        // A title is set only for FAQ_VIEW_TYPE_MY_MENU; every other view type leaves it as the
        // empty string.
        if(faqViewIntentData.getFaqViewType() == ApplicationCommonData.FAQ_VIEW_TYPE_MY_MENU)
        {
            // 1. 메인 화면
            componentToolbarViewTitle = getString(R.string.faq_view_toolbar_title);
        }

        // Component toolbar common data
        CommonComponentData commonData = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

        // Component toolbar data
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(componentToolbarViewType, commonData, componentToolbarViewTitle);

        // 2.1. 툴바
        ComponentToolbarView componentToolbarView = new ComponentToolbarViewTypeFaqView(mContext, "FaqViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,
                componentToolbarViewData, this);

        // The toolbar was given this container as its listener, so clicks on it reach
        // onClickComponentToolbarButton.
        toolbarFrame.addView(componentToolbarView);

        // 2. 메인 편집(보기) 화면
        attachedFragment = FaqViewFragment.newInstance(new FragmentViewItem("FaqView", "FaqView"), true, faqViewIntentData, this);
        // Created with this container as its listener, the fragment reports onGoBack back here.
        if(attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace removes any fragment already in the content slot before adding this one.
            fragmentTransaction.replace(R.id.container_faq_view_view, attachedFragment);
            // Commits asynchronously; the fragment is added when the fragment manager processes
            // the transaction.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The fragment's view teardown is triggered after the container's own.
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
            // The fragment is told about the back press, yet the exit below is not affected by its
            // handling.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("FaqViewContainer - onBackPressed()");

        // Back press sends only the NONE code; a different code can come only from onGoBack.
        int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_NONE;

        exitActivity(resultCode);
    }

    /**
     * Selection state is forwarded to the fragment; with no fragment yet, the call does nothing.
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
        // The returned Intent is empty, so only the code is delivered.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        // Works only while attached, since getActivity is null once the fragment is detached.
        getActivity().finish();
    }

    // PROJ : Listener for ComponentToolbarView.ComponentToolbarViewListener - onClickComponentToolbarButton
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag)
    {
        // Tags other than BACK_BUTTON do nothing here; a null tag would throw because equals is
        // called on it.
        if(tag.equals("BACK_BUTTON"))
        {
            int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_NONE;
            exitActivity(resultCode);
        }
    }

    // PROJ : Listener for FaqViewFragment.FaqViewFragmentListener - onGoBack
    @Override
    public void onGoBack(FaqViewFragment faqViewFragment, int resultCode)
    {
        // The fragment's result code is passed through as given, unlike back press, which always
        // sends NONE.
        exitActivity(resultCode);
    }
}
