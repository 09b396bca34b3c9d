/*
 * Hosts an FAQ detail screen. A cached layout gets a toolbar in one slot and a
 * FaqDetailViewFragment in the other, with this container registered as listener on both. It uses
 * the same layout, toolbar class, toolbar type, title resource and result code as
 * FaqViewContainer; only the fragment placed in the content slot differs. All exits pass through
 * exitActivity, which sets a result on the host activity and finishes it; back press and the
 * toolbar back button send the FAQ NONE code, while the fragment's onGoBack sends its own code.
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

import com.taldadex.durian.Activities.IntentData.FaqDetailViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeFaqView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FaqDetailViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * 용  도 : FAQ 상세조회 화면 클래스
 */
public class FaqDetailViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, FaqDetailViewFragment.FaqViewFragmentListener
{
    /**
     * Has no methods, so the only thing the host activity receives from this container is the
     * result code set in exitActivity.
     */
    public interface FaqDetailViewContainerListener
    {
    }

    // Activity listener
    private FaqDetailViewContainerListener faqDetailViewContainerListener = null;

    /**
     * Assigned in onActivityCreated; the null checks in the forwarding methods cover calls that
     * arrive before that.
     */
    private GenericFragment attachedFragment;

    // My container view
    private View mainView;

    // Fragment intent data
    private FaqDetailViewIntentData faqViewIntentData = null;

    /**
     * Writes the intent data and listener straight into fields of the new instance. The intent
     * data must be non-null because onActivityCreated reads its FAQ view type.
     */
    public static FaqDetailViewContainer newInstance(FaqDetailViewIntentData faqDetailViewIntentData, FaqDetailViewContainerListener faqDetailViewContainerListener)
    {
        FaqDetailViewContainer container = new FaqDetailViewContainer();
        container.faqViewIntentData = faqDetailViewIntentData;
        container.faqDetailViewContainerListener = faqDetailViewContainerListener;

        return container;
    }

    /**
     * The fragment framework instantiates fragments through this public no-argument constructor;
     * callers go through newInstance instead so the fields are filled.
     */
    public FaqDetailViewContainer()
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
        // The layout is inflated once and the same view is returned on every later call.
        // attachToRoot is false since the fragment manager attaches it.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_faq_view, container, false);
            // The application context stored here is what onActivityCreated passes to the toolbar,
            // so view creation must come first.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Depends on the view cached by onCreateView.
        FrameLayout toolbarFrame = mainView.findViewById(R.id.container_faq_view_toolbar);

        // Component toolbar type
        int componentToolbarViewType = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_FAQ_VIEW;

        // Component toolbar title
        String componentToolbarViewTitle = "";

        // Only FAQ_VIEW_TYPE_MY_MENU gets a title; for any other type the toolbar title remains
        // the empty string.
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

        // With this container as the toolbar's listener, its clicks are delivered to
        // onClickComponentToolbarButton.
        toolbarFrame.addView(componentToolbarView);

        // 2. 메인 편집(보기) 화면
        attachedFragment = FaqDetailViewFragment.newInstance(new FragmentViewItem("FaqView", "FaqView"), true, faqViewIntentData, this);
        // The fragment is created with this container as its FaqViewFragmentListener, so its
        // onGoBack calls land here.
        if(attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Any fragment already in the content slot is replaced, so one fragment remains there.
            fragmentTransaction.replace(R.id.container_faq_view_view, attachedFragment);
            // The transaction is scheduled rather than run at once; the fragment's view appears
            // when the fragment manager executes it.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After the container's own teardown, the fragment is told to tear down its view too.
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
            // The fragment hears about the back press first, but the container exits regardless of
            // what it does.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("FaqViewContainer - onBackPressed()");

        // A back press never reports anything but the NONE code; other codes come only from
        // onGoBack.
        int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_NONE;

        exitActivity(resultCode);
    }

    /**
     * Selection and deselection are relayed to the fragment once it exists and ignored before
     * that.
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
        // An empty Intent is returned with the code, so no extras reach the caller.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        // Requires the container to be attached, because getActivity returns null after detaching.
        getActivity().finish();
    }

    // PROJ : Listener for ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag)
    {
        // Any tag other than BACK_BUTTON is ignored; the tag must be non-null since equals is
        // called on it.
        if(tag.equals("BACK_BUTTON"))
        {
            int resultCode = ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY_NONE;
            exitActivity(resultCode);
        }
    }

    // PROJ : Listener for FaqDetailViewFragment.FaqViewFragmentListener
    @Override
    public void onGoBack(FaqDetailViewFragment faqDetailViewFragment, int resultCode)
    {
        // Forwards whatever code the fragment chose, whereas back press always sends NONE.
        exitActivity(resultCode);
    }
}
