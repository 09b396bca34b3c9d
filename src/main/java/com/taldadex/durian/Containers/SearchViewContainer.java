/*
 * Shows a search screen whose toolbar holds the search input, with a SearchViewFragment below it
 * showing results, and finishes the host activity when the user leaves. Data moves in both
 * directions: a search-button press in the toolbar is passed to the fragment's searchAction, and
 * the fragment reports its search mode back through onToolbarViewSearchModeState so the toolbar
 * can match it. Both links need onActivityCreated to have run first, since it sets
 * componentToolbarView and attachedFragment. Leaving by back key or toolbar button uses the NONE
 * code, and leaving through the fragment's onGoBack uses the fragment's code.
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

import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeSearchView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.SearchViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class SearchViewContainer extends GenericContainer implements ComponentToolbarViewTypeSearchView.ComponentToolbarViewTypeSearchViewListener, SearchViewFragment.SearchViewFragmentListener {

    /**
     * Cached on the first onCreateView so the layout is inflated once per instance.
     */
    private View mainView = null;
    private SearchViewIntentData searchViewIntentData      = null;

    /**
     * Typed as GenericFragment but always built as a SearchViewFragment, which the cast in
     * onClickSearchButton depends on.
     */
    private GenericFragment attachedFragment = null;

    /**
     * Kept as a field, unlike some sibling containers, because fragment callbacks need it to
     * update the search mode.
     */
    private ComponentToolbarViewTypeSearchView componentToolbarView = null;

    private String currentInputString = null;

    private SearchViewContainerListener searchViewContainerListener = null;

    public interface SearchViewContainerListener {
    }

    /**
     * Stores the intent data and listener on a new container; the intent data is passed on to the
     * fragment.
     */
    public static SearchViewContainer newInstance(SearchViewIntentData searchViewIntentData, SearchViewContainerListener listener ) {

        SearchViewContainer container = new SearchViewContainer();
        container.searchViewIntentData = searchViewIntentData;
        container.searchViewContainerListener = listener;

        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the cached view; mContext is the application context.
        if( mainView == null ) {

            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_search_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        FrameLayout toolbarLayout = (FrameLayout)mainView.findViewById(R.id.container_search_view_toolbar);

        MarginDataType margin = new MarginDataType(0, 0, 0, 0);
        PaddingDataType padding = new PaddingDataType(0, 0, 0, 0);

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", margin, padding);
        // Built without a title argument, unlike the other toolbars, since this toolbar shows the
        // search input.
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_VIEW, commonComponentData);

        // This container is passed as the toolbar's listener and receives both button clicks and
        // search submissions.
        componentToolbarView = new ComponentToolbarViewTypeSearchView(mContext, "SearchViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);

        // With this as the fragment's listener, its mode and go-back callbacks arrive here.
        attachedFragment = SearchViewFragment.newInstance(new FragmentViewItem("SearchView", "SearchView"), true, searchViewIntentData, this);

        if( attachedFragment != null ) {

            // The fragment goes into this container's own frame; replace clears the frame and
            // commit schedules the change.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_search_view_view, attachedFragment);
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
     * After the fragment handles back, the activity finishes with the NONE code.
     */
    @Override
    public void onBackPressed() {

        if( attachedFragment != null ) attachedFragment.onBackPressed();

        MMUtil.log( "SearchViewContainer - onBackPressed()" );

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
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
     * Only the result code reaches the caller, since the Intent carries no extras.
     */
    private void exitActivity( int resultCode ) {

        Intent intent = new Intent();
        getActivity().setResult( resultCode, intent);
        getActivity().finish();
    }

    /**
     * "BACK_BUTTON" exits, and "MAIN_VIEW" hides the soft keyboard through the toolbar passed in,
     * which is cast to the search toolbar type; other actions are ignored.
     */
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String action) {

        if( action.equals("BACK_BUTTON") ) {

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
        } else if( action.equals("MAIN_VIEW") ) {

            ComponentToolbarViewTypeSearchView searchView = (ComponentToolbarViewTypeSearchView)componentToolbarView;
            searchView.hideSoftKeyboard();
        }
    }

    /**
     * Forwards the typed text unchanged to the fragment, which runs the search; the cast relies on
     * attachedFragment being a SearchViewFragment.
     */
    @Override
    public void onClickSearchButton(ComponentToolbarView componentToolbarView, String inputString) {

        MMUtil.log( "SearchViewContainer - onClickSearchButton() : " + inputString );

        SearchViewFragment fragment = (SearchViewFragment)attachedFragment;

        fragment.searchAction(inputString);
    }

    /**
     * Passes the fragment's mode value to the toolbar as is, keeping the two views in the same
     * search state.
     */
    @Override
    public void onToolbarViewSearchModeState(SearchViewFragment fragment, int mode) {

        componentToolbarView.setSearchMode(mode);
    }

    /**
     * The fragment's exit status becomes the result code unchanged.
     */
    @Override
    public void onGoBack(SearchViewFragment fragment, int exitStatus) {

        exitActivity(exitStatus);
    }
}
