/*
 * Shows a category search screen inside its activity, with a toolbar whose title comes from the
 * SearchCategoryIntentData given to newInstance, above a LuxurySearchCategoryFragment that
 * receives the same data. onCreateView inflates and caches the layout, and onActivityCreated
 * builds the toolbar and swaps the fragment into the content frame. The toolbar back button and
 * the hardware back button both finish the activity with the SEARCH_CATEGORY_VIEW NONE code, while
 * onGoBack lets the fragment choose the code. Selection and deselection are passed on to the
 * fragment.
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

import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeSearchCategory;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.LuxurySearchCategoryFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Registers itself with both the toolbar and the fragment as their listener, so back taps and
 * fragment exits come back here.
 */
public class LuxurySearchCategoryContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
        , LuxurySearchCategoryFragment.SearchCategoryFragmentListener {

    public interface SearchCategoryContainerListener {

    }

    // For Fragments
    private GenericFragment attachedFragment;
    // View
    private View mainView;
    /**
     * Must be set through newInstance before onActivityCreated, which reads its title and passes
     * it to the fragment.
     */
    private SearchCategoryIntentData searchCategoryIntentData;
    private SearchCategoryContainerListener searchCategoryContainerListener = null;

    public static LuxurySearchCategoryContainer newInstance(SearchCategoryIntentData searchCategoryIntentData, SearchCategoryContainerListener searchCategoryContainerListener) {
        LuxurySearchCategoryContainer f = new LuxurySearchCategoryContainer();
        f.searchCategoryIntentData = searchCategoryIntentData;
        f.searchCategoryContainerListener = searchCategoryContainerListener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and returns the cached view after that; mContext is
        // taken once from the application context.
        if (mainView == null) {
            // xml View 설정
            mainView = inflater.inflate(R.layout.container_search_category, container, false);

            // Common
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        {
            FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_search_category_toolbar);

            // Data 설정
            String searchCategoryTitle = searchCategoryIntentData.getSearchCategoryTitle();

            CommonComponentData toolbarCommonData = new CommonComponentData(0
                    , 56
                    , "#FFFFFF"
                    , new MarginDataType(0, 0, 0, 0)
                    , new PaddingDataType(0, 0, 0, 0));
            // The toolbar title is whatever the intent data holds, so the caller decides it.
            ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_CATEGORY, toolbarCommonData, searchCategoryTitle);

            // Passing this as the listener sends the toolbar's button tags to
            // onClickComponentToolbarButton.
            ComponentToolbarViewTypeSearchCategory componentToolbarViewTypeSearchCategory = new ComponentToolbarViewTypeSearchCategory(mContext, "SearchCategoryToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
            toolbarLayout.addView(componentToolbarViewTypeSearchCategory);
        }

        attachedFragment = LuxurySearchCategoryFragment.newInstance(new FragmentViewItem("SearchCategory", "SearchCategory"), true, searchCategoryIntentData, this);
        if(attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in that frame before adding the new one.
            transaction.replace(R.id.container_search_category_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onActivityCreated having set attachedFragment before the view is destroyed.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment reacts first, and the container then finishes with the NONE code whatever
        // the fragment did.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("MessageBoxContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);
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
     * Sends an empty Intent with the given value as the result code, then finishes the activity.
     */
    private void exitActivity(int exitResult) {
        Intent intent = new Intent();
        getActivity().setResult(exitResult, intent);
        getActivity().finish();
    }

    /**
     * ComponentToolbarViewListener
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String tag) {
        // Only the "BACK_BUTTON" tag is handled; other tags do nothing.
        if(tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);
        }

    }


    /**
     * SearchCategoryFragmentListener
     */

    @Override
    public void onGoBack(LuxurySearchCategoryFragment fragment, int exitResult) {
        // The fragment picks the result code for this exit.
        exitActivity(exitResult);
    }

}
