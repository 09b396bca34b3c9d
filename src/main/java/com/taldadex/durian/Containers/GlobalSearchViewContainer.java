/*
 * Runs a search screen: a search toolbar view on top and a GlobalShopSearchViewFragment below,
 * connected through this container. onCreateView inflates and caches the root layout.
 * onActivityCreated then finds the toolbar slot in that root, builds the toolbar with this
 * container as its listener and commits the fragment into the content slot, so it must run after
 * onCreateView. Text from the toolbar's search button goes to the fragment's searchAction, and
 * search-mode states reported by the fragment are pushed back to the toolbar. A back press, the
 * toolbar back button and the fragment's onGoBack each finish the host activity through
 * exitActivity.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.taldadex.durian.Fragments.GlobalShopSearchViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class GlobalSearchViewContainer
        extends GenericContainer
        implements
        ComponentToolbarViewTypeSearchView.ComponentToolbarViewTypeSearchViewListener,
        GlobalShopSearchViewFragment.SearchViewFragmentListener
{

    public interface SearchViewContainerListener
    {
    }

    /**
     * Root view, inflated once and then reused; onActivityCreated looks up the toolbar slot inside
     * it, so it must already be set by then.
     */
    private View mainView;
    private String currentInputString;

    private SearchViewIntentData searchViewIntentData;
    /**
     * The single child fragment, assigned in onActivityCreated; callbacks that arrive before that
     * see null, which the selection and back handlers check for.
     */
    private GenericFragment attachedFragment;
    /**
     * Kept as a field so onToolbarViewSearchModeState can reach the same toolbar instance that was
     * added to the layout.
     */
    private ComponentToolbarViewTypeSearchView componentToolbarView;
    private SearchViewContainerListener searchViewContainerListener = null;

    /**
     * Stores the intent data and listener directly in fields; the intent data is passed on to the
     * fragment later, in onActivityCreated.
     */
    public static GlobalSearchViewContainer newInstance(
            SearchViewIntentData searchViewIntentData, SearchViewContainerListener listener)
    {
        GlobalSearchViewContainer searchViewContainer = new GlobalSearchViewContainer();

        searchViewContainer.searchViewIntentData = searchViewIntentData;
        searchViewContainer.searchViewContainerListener = listener;

        return searchViewContainer;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    } // end onCreate(Bundle savedInstanceState)

    public View onCreateView
            (
                    LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState
            )
    {
        // The layout is inflated only on the first call, and mContext is set to the application
        // context at the same time; this is the context the toolbar is later built with.
        if (mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_search_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        FrameLayout searchViewToolbar = (FrameLayout) mainView.findViewById(R.id.container_search_view_toolbar);

        CommonComponentData componentToolbarViewCommon =
                new CommonComponentData(
                        0
                        , 56
                        , "#FFFFFF"

                        , new MarginDataType(0, 0, 0, 0)
                        , new PaddingDataType(0, 0, 0, 0)
                );

        ComponentToolbarViewData componentSearchViewTypeHomeToolbarView =
                new ComponentToolbarViewData(
                        ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_VIEW
                        , componentToolbarViewCommon
                );

        // Passing this container as the listener routes toolbar clicks to
        // onClickComponentToolbarButton and search submissions to onClickSearchButton.
        componentToolbarView = new ComponentToolbarViewTypeSearchView(
                mContext
                , "SearchViewToolbarView"
                , ApplicationCommonData.COMPONENT_TOOLBAR_VIEW
                , componentSearchViewTypeHomeToolbarView
                , this
        );
        searchViewToolbar.addView(componentToolbarView);

        // The fragment also receives this container as its listener, which is how
        // onToolbarViewSearchModeState and onGoBack get called.
        attachedFragment =
                GlobalShopSearchViewFragment.newInstance(
                        new FragmentViewItem("SearchView", "SearchView")
                        , true
                        ,searchViewIntentData
                        , this
                );

        if (attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace removes any fragment already in the content slot, so the slot holds one
            // fragment; commit schedules the change rather than applying it immediately.
            fragmentTransaction.replace(R.id.container_search_view_view, attachedFragment);
            fragmentTransaction.commit();
        } // end of if (attachedFragment != null)
    } // end of public void onActivityCreated(Bundle savedInstanceState)

    public void onDestroyView()
    {
        super.onDestroyView();
        attachedFragment.onDestroyView();
    } // end of public void onDestroyView()

    public void onDestroy()
    {
        super.onDestroy();
    } // end of public void onDestroy()

    public void onBackPressed()
    {
        // The fragment handles the back press first, then the activity is closed with the NONE
        // code whatever the fragment did.
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onBackPressed();
        } // end of if (focusedFragment != null)

        MMUtil.log("SearchViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
    } // end of public void onBackPressed()

    public void onContainerSelected()
    {
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onFragmentSelected();
        } // end of if (focusedFragment != null)
    } // end of public void onContainerSelected()

    public void onContainerDeselected()
    {
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onFragmentDeselected();
        } // end of if (focusedFragment != null)
    } // end of public void onContainerDeselected()

    private void exitActivity(int resultCode)
    {
        // The result Intent is empty, so the caller gets only the result code, with no extras.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    } // end of private void exitActivity(int resultCode)

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String tag)
    {
        // Only two tags are handled: BACK_BUTTON closes with the NONE code and MAIN_VIEW hides the
        // soft keyboard; any other tag is ignored.
        if(tag.equals("BACK_BUTTON"))
        {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
        } // end of if(tag.equals("BACK_BUTTON"))
        else if(tag.equals("MAIN_VIEW"))
        {
            // This uses the toolbar passed into the callback, which shadows the field of the same
            // name, and casts it to the search type to reach hideSoftKeyboard.
            ComponentToolbarViewTypeSearchView searchView = (ComponentToolbarViewTypeSearchView)componentToolbarView;
            searchView.hideSoftKeyboard();
        } // end of else if(tag.equals("MAIN_VIEW"))
    } // end of public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String tag)

    @Override
    public void onClickSearchButton(ComponentToolbarView componentToolbarView, String searchText)
    {
        MMUtil.log("SearchViewContainer - onClickSearchButton() : " + searchText);

        // The cast holds because onActivityCreated only ever assigns a
        // GlobalShopSearchViewFragment; it depends on onActivityCreated having run first.
        GlobalShopSearchViewFragment fragment =
                (GlobalShopSearchViewFragment)attachedFragment;

        fragment.searchAction(searchText);
    } // end of public void onClickSearchButton(ComponentToolbarView componentToolbarView, String searchText)

    @Override
    public void onToolbarViewSearchModeState(GlobalShopSearchViewFragment targetFragment, int state)
    {
        // The fragment's state value is passed through unchanged; the toolbar is created before
        // the fragment in onActivityCreated, so it exists by the time the fragment can report.
        componentToolbarView.setSearchMode(state);
    } // end of public void onToolbarViewSearchModeState(GlobalShopSearchViewFragment targetFragment, int state)

    @Override
    public void onGoBack(GlobalShopSearchViewFragment targetFragment, int resultCode)
    {
        exitActivity(resultCode);
    } // end of public void onGoBack(GlobalShopSearchViewFragment targetFragment, int resultCode)
}
