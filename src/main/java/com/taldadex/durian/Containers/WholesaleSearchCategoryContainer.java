/*
 * Hosts the wholesale search-category screen. It builds a toolbar titled from the intent data,
 * embeds a WholesaleSearchCategoryFragment below it, and closes the hosting activity with a result
 * code. newInstance must be used so the intent data is set before onActivityCreated reads it. The
 * container listens to both the toolbar and the fragment, so back presses, the toolbar back button
 * and the fragment's onGoBack all end in exitActivity. Selection changes on the container are
 * passed straight to the embedded fragment.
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
import com.taldadex.durian.Fragments.WholesaleSearchCategoryFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WholesaleSearchCategoryContainer extends GenericContainer
        implements ComponentToolbarView.ComponentToolbarViewListener, WholesaleSearchCategoryFragment.SearchCategoryFragmentListener
{
    /*
     * Fragments
     */
    private GenericFragment attachedFragment = null;

    /*
     * Views
     */
    private View mainView = null;	// Main View of the container

    /*
     * Intent Data
     */
    private SearchCategoryIntentData searchCategoryIntentData = null;

    /*
     * Container Listener
     */
    private SearchCategoryContainerListener searchCategoryContainerListener = null;

    /*
     * Static function
     */
    public static WholesaleSearchCategoryContainer newInstance(SearchCategoryIntentData orderInfoIntentData, SearchCategoryContainerListener listener)
    {
        // The fields are set directly after construction rather than through a Bundle of
        // arguments, and the listener is stored as given, null included.
        WholesaleSearchCategoryContainer f = new WholesaleSearchCategoryContainer();
        f.searchCategoryIntentData = orderInfoIntentData;
        f.searchCategoryContainerListener = listener;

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
        // The inflated view is kept in mainView and returned on later calls, so the layout is
        // inflated once per container instance. mContext is taken at the same time and later used
        // to build the toolbar; getActivity() must be non-null here.
        if (mainView == null)
        {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_search_category, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Relies on mainView having been set by onCreateView.
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_search_category_toolbar);

        // The intent data is used without a null check, so it must have been supplied through
        // newInstance.
        String searchCategoryTitle = searchCategoryIntentData.getSearchCategoryTitle();
        int viewId = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_CATEGORY;

        // Zero margins and paddings, with the same numbers and color string the other containers
        // in this package use.
        CommonComponentData common = new CommonComponentData(0, 56, "#FFFFFF"
                , new MarginDataType(0, 0, 0, 0)
                , new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData toolbarViewData = new ComponentToolbarViewData(viewId, common, searchCategoryTitle);

        // Passing this makes the container the toolbar's listener, so button clicks arrive in
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeSearchCategory toolbarView = new ComponentToolbarViewTypeSearchCategory(mContext, "SearchCategoryToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarViewData, this);
        frameLayout.addView(toolbarView);

        // The fragment also gets this container as its listener, which is how onGoBack reaches
        // exitActivity.
        attachedFragment = WholesaleSearchCategoryFragment.newInstance(new FragmentViewItem("SearchCategory", "SearchCategory"), true, searchCategoryIntentData, this);
        if (attachedFragment != null)
        {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction	fragmentTransaction = fragmentManager.beginTransaction();

            // replace removes any fragment already in that view before adding this one, so a
            // repeat run swaps rather than stacks fragments. commit only schedules the
            // transaction, so the fragment is not yet attached when this method returns.
            fragmentTransaction.replace(R.id.container_search_category_view, attachedFragment);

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
        // The fragment hears about the back press first, but the activity is then finished with
        // the NONE code whatever the fragment did.
        if (attachedFragment != null)
            attachedFragment.onBackPressed();

        MMUtil.log("MessageBoxContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected()
    {
        // Selection is forwarded unchanged, and nothing happens before the fragment exists.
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
        // The result carries an empty Intent, so only the code tells the caller how the screen
        // ended. The container must still be attached for getActivity() to return the activity.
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
        // Only BACK_BUTTON is handled and any other name is ignored; strButtonName must be
        // non-null because equals is called on it.
        if (strButtonName.equals("BACK_BUTTON"))       { exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE); }
    }

    /*****************************************************************************
     * onGoBack interface function implementation
     ****************************************************************************/
    @Override
    public void onGoBack(WholesaleSearchCategoryFragment searchCategoryFragment, int resultCode)
    {
        // The fragment's result code becomes the activity result unchanged.
        exitActivity(resultCode);
    }

    /*****************************************************************************
     * Interfaces
     ****************************************************************************/
    public interface SearchCategoryContainerListener { }
}
