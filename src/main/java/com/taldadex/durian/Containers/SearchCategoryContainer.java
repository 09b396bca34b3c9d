/*
 * Shows a category search screen as a toolbar over a SearchCategoryFragment and finishes the host
 * activity with a result code when the user leaves. The toolbar title comes from the intent data,
 * and that same data goes on to the child fragment. The system back key and the toolbar back
 * button both finish with the NONE code for this screen, while the fragment's onGoBack callback
 * supplies its own code. The toolbar is a local variable in onActivityCreated, so after being
 * added to its frame it is reached only through its click callback.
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
import com.taldadex.durian.Fragments.SearchCategoryFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class SearchCategoryContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, SearchCategoryFragment.SearchCategoryFragmentListener {

    /**
     * Cached on the first onCreateView so the layout is inflated once per instance.
     */
    private View mainView = null;
    /**
     * Set only by newInstance; gives the toolbar title and is passed on to the child fragment.
     */
    private SearchCategoryIntentData searchCategoryIntentData      = null;

    private GenericFragment attachedFragment = null;
    private SearchCategoryContainerListener searchCategoryContainerListener = null;

    public interface SearchCategoryContainerListener {
    }

    /**
     * Stores the intent data and listener on a new container; the intent data must be non-null
     * because onActivityCreated reads its title.
     */
    public static SearchCategoryContainer newInstance(SearchCategoryIntentData searchCategoryIntentData, SearchCategoryContainerListener listener ) {

        SearchCategoryContainer container = new SearchCategoryContainer();
        container.searchCategoryIntentData = searchCategoryIntentData;
        container.searchCategoryContainerListener = listener;

        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls reuse the cached view; mContext is the application context.
        if( mainView == null ) {

            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_search_category, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_search_category_toolbar);

        // The title is taken straight from the intent data; no fallback is applied here.
        String title = searchCategoryIntentData.getSearchCategoryTitle();

        MarginDataType margin = new MarginDataType(0, 0, 0, 0);
        PaddingDataType padding = new PaddingDataType(0, 0, 0, 0);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", margin, padding);
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_CATEGORY, commonComponentData, title);

        // This container listens for the toolbar's clicks, which arrive in
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeSearchCategory componentToolbarView = new ComponentToolbarViewTypeSearchCategory(mContext, "SearchCategoryToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);

        // Passing this as the fragment's listener sends its onGoBack calls here.
        attachedFragment = SearchCategoryFragment.newInstance(new FragmentViewItem("SearchCategory", "SearchCategory"), true, searchCategoryIntentData, this);

        if( attachedFragment != null ) {

            // The child manager scopes the fragment to this container; replace clears the frame,
            // and commit schedules the change.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_search_category_view, attachedFragment);
            transaction.commit();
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

    /**
     * The fragment handles back first, then the activity finishes with the NONE code regardless.
     */
    @Override
    public void onBackPressed() {

        if( attachedFragment != null ) attachedFragment.onBackPressed();

        MMUtil.log( "MessageBoxContainer - onBackPressed()" );

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {

        if( attachedFragment != null ) attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {

        if( attachedFragment != null ) attachedFragment.onFragmentDeselected();
    }

    /**
     * An Intent with no extras goes back as the result data, so the caller gets only the code.
     */
    private void exitActivity( int resultCode ) {

        Intent intent = new Intent();
        getActivity().setResult( resultCode, intent);
        getActivity().finish();
    }

    /**
     * Only "BACK_BUTTON" is acted on, with the same NONE code as the system back key.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String action) {

        if( action.equals("BACK_BUTTON") ) {

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);
        }
    }

    /**
     * The fragment's exit status is used directly as the result code.
     */
    @Override
    public void onGoBack(SearchCategoryFragment fragment, int exitStatus) {

        exitActivity(exitStatus);
    }

}
