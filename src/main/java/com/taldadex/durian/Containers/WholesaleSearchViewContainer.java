/*
 * Hosts the wholesale search screen. It builds a search toolbar, embeds a
 * WholesaleShopSearchViewFragment, and relays events between the two. Text searches and category
 * picks from the toolbar go to the fragment's searchAction. The fragment reports its search mode
 * back through onToolbarViewSearchModeState, which the container applies to the toolbar kept in
 * componentToolbarView. Both sides are created in onActivityCreated and must exist before either
 * raises events. Back presses, the back button and onGoBack all finish the activity with a result
 * code through exitActivity.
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
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeWholesaleSearchView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.WholesaleShopSearchViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WholesaleSearchViewContainer extends GenericContainer
        implements ComponentToolbarViewTypeWholesaleSearchView.ComponentToolbarViewTypeSearchViewListener, WholesaleShopSearchViewFragment.SearchViewFragmentListener
{
    /*
     * Fragments
     */
    private GenericFragment attachedFragment = null;

    /*
     * Components
     */
    private ComponentToolbarViewTypeWholesaleSearchView componentToolbarView = null;

    /*
     * Views
     */
    private View mainView = null;	// Main View of the container

    /*
     * Intent Data
     */
    private SearchViewIntentData searchViewIntentData = null;

    /*
     * Data
     */
    private String currentInputString;

    /*
     * Container Listener
     */
    private SearchViewContainerListener searchViewContainerListener = null;

    /*
     * Static function
     */
    public static WholesaleSearchViewContainer newInstance(SearchViewIntentData orderInfoIntentData, SearchViewContainerListener listener)
    {
        // The intent data and listener are assigned straight to the fields after construction, not
        // through a Bundle of arguments.
        WholesaleSearchViewContainer f = new WholesaleSearchViewContainer();
        f.searchViewIntentData = orderInfoIntentData;
        f.searchViewContainerListener = listener;

        return f;
    }

	/*********************************************************************
     * Fragment lifecycle methods
     ********************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated only on the first call and the same view is returned afterwards.
        // mContext is captured here for the toolbar built in onActivityCreated.
        if (mainView == null)
        {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_search_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Needs mainView from onCreateView; the toolbar goes into this FrameLayout.
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_search_view_toolbar);

        int viewId = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WHOLESALE_SEARCH_VIEW;

        // Zero margins and paddings, with the same fixed values the other containers in this
        // package use.
        CommonComponentData common = new CommonComponentData(0, 56, "#FFFFFF"
                , new MarginDataType(0, 0, 0, 0)
                , new PaddingDataType(0, 0, 0, 0));

        // No title is passed here; the toolbar data holds only the view id and these layout
        // values.
        ComponentToolbarViewData toolbarViewData = new ComponentToolbarViewData(viewId, common);

        // Kept in a field because onToolbarViewSearchModeState later calls setSearchMode on it.
        // Passing this makes the container receive both generic button clicks and the search
        // callbacks.
        componentToolbarView = new ComponentToolbarViewTypeWholesaleSearchView(mContext, "SearchViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarViewData, this);
        frameLayout.addView(componentToolbarView);

        // The fragment gets the intent data and this container as listener, so its mode reports
        // and onGoBack come back here.
        attachedFragment = WholesaleShopSearchViewFragment.newInstance(new FragmentViewItem("SearchView", "SearchView"), true, searchViewIntentData, this);
        if (attachedFragment != null)
        {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction	fragmentTransaction = fragmentManager.beginTransaction();

            // replace clears any fragment already in the view before adding this one. commit is
            // scheduled, not immediate, so the fragment is attached after this method returns.
            fragmentTransaction.replace(R.id.container_search_view_view, attachedFragment);

            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /*********************************************************************
     * GenericFragment event methods
     ********************************************************************/
    @Override
    public void onBackPressed()
    {
        // The fragment is told first, but the activity then finishes with the NONE code
        // regardless.
        if (attachedFragment != null)
            attachedFragment.onBackPressed();

        MMUtil.log("SearchViewContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected()
    {
        // Forwarded only once the fragment has been created.
        if (attachedFragment != null)
            attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected()
    {
        if (attachedFragment != null)
            attachedFragment.onFragmentDeselected();
    }

    /*****************************************************************************
     * Private member functions
     ****************************************************************************/
    private void exitActivity(int intExitStatus)
    {
        // Sets the code with an empty Intent and finishes; this needs the container to be attached
        // so getActivity() is non-null.
        Intent intent = new Intent();

        getActivity().setResult(intExitStatus, intent);
        getActivity().finish();
    }

    /*****************************************************************************
     * Implementation of ComponentToolbarViewListener
     ****************************************************************************/
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView toolbarView, View view, String strButtonName)
    {
        // BACK_BUTTON finishes with the NONE code, MAIN_VIEW only hides the soft keyboard, and
        // other names are ignored. The cast assumes the event comes from the search toolbar built
        // in onActivityCreated, the only view this container registers with.
        if (strButtonName.equals("BACK_BUTTON"))                     { exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE); }
        else if (strButtonName.equals("MAIN_VIEW"))           { ((ComponentToolbarViewTypeWholesaleSearchView) toolbarView).hideSoftKeyboard(); }
    }

    /*****************************************************************************
     * Implementation of ComponentToolbarViewTypeSearchViewListener
     ****************************************************************************/
    @Override
    public void onClickSearchButton(ComponentToolbarView toolbarView, String strSearchText)
    {
        // The cast relies on onActivityCreated having stored a WholesaleShopSearchViewFragment; an
        // event arriving earlier would find attachedFragment null.
        MMUtil.log("SearchViewContainer - onClickSearchButton() : " + strSearchText);

        ((WholesaleShopSearchViewFragment) attachedFragment).searchAction(strSearchText);
    }

    @Override
    public void onClickSearchCategory(ComponentToolbarView toolbarView, int nCategory)
    {
        // This is the same hand-off as the text search, with the category number going to the int
        // overload of searchAction.
        MMUtil.log("SearchViewContainer - onClickSearchCategory() : " + nCategory);

        ((WholesaleShopSearchViewFragment) attachedFragment).searchAction(nCategory);
    }

    /*****************************************************************************
     * Implementation of SearchViewFragmentListener
     ****************************************************************************/
    @Override
    public void onToolbarViewSearchModeState(WholesaleShopSearchViewFragment searchViewFragment, int nMode)
    {
        // componentToolbarView is set only in onActivityCreated, so the fragment must not report a
        // mode before the toolbar has been built.
        componentToolbarView.setSearchMode(nMode);
    }

    /*****************************************************************************
     * onGoBack interface function implementation
     ****************************************************************************/
    @Override
    public void onGoBack(WholesaleShopSearchViewFragment searchViewFragment, int resultCode)
    {
        // The fragment's result code is passed through unchanged as the activity result.
        exitActivity(resultCode);
    }

    /*****************************************************************************
     * Interfaces
     ****************************************************************************/
    public interface SearchViewContainerListener { }
}
