/*
 * Hosts a category search screen, with a toolbar titled from the SearchCategoryIntentData given to
 * newInstance and a GlobalSearchCategoryFragment below that receives the same data. The toolbar
 * back button and the system back key both finish the activity with the NONE result code. The
 * system key first passes the press to the fragment. The fragment can end the screen with a result
 * code of its own through onGoBack.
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
import com.taldadex.durian.Fragments.GlobalSearchCategoryFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class GlobalSearchCategoryContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener,
        GlobalSearchCategoryFragment.SearchCategoryFragmentListener {

    private View                mainView;

    private GenericFragment attachedFragment;

    /**
     * Set only by newInstance. onActivityCreated reads its title and passes it to the fragment
     * without a null check, so it must not be null.
     */
    private SearchCategoryIntentData searchCategoryIntentData;

    // > Activity Listener & Interface
    public interface SearchCategoryContainerListener {

    }
    private SearchCategoryContainerListener searchCategoryContainerListener = null;
    // < Activity Listener & Interface


    // > Initialize Method
    public static GlobalSearchCategoryContainer newInstance(SearchCategoryIntentData searchCategoryData, SearchCategoryContainerListener listener) {
        GlobalSearchCategoryContainer fragment = new GlobalSearchCategoryContainer();
        fragment.searchCategoryIntentData = searchCategoryData;
        fragment.searchCategoryContainerListener = listener;
        return fragment;
    }
    // < Initialize Method


    // > Override Method & Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // Inflated only on the first call; later onCreateView calls return the cached view.
            mainView = inflater.inflate(R.layout.container_search_category, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // > Toolbar
        FrameLayout toolbarView = (FrameLayout) mainView.findViewById(R.id.container_search_category_toolbar);
        // The title is taken from the caller's data rather than from a fixed string resource, as
        // the other containers do.
        String compoTitle = searchCategoryIntentData.getSearchCategoryTitle();

        CommonComponentData commonComponentData = new CommonComponentData(0, 56,
                "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_CATEGORY,
                                                                                commonComponentData, compoTitle);


        // The toolbar is not kept in a field, because nothing here changes it after creation.
        toolbarView.addView(new ComponentToolbarViewTypeSearchCategory(mContext, "SearchCategoryToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentData, this));
        // < Toolbar

        attachedFragment = GlobalSearchCategoryFragment.newInstance(new FragmentViewItem("SearchCategory", "SearchCategory"), true, searchCategoryIntentData, this);
        // Swaps a new fragment, carrying the same intent data, into the child container and
        // registers this container for its callbacks.
        if (attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_search_category_view, attachedFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Forwards the view teardown to the child fragment. attachedFragment is only assigned in
        // onActivityCreated, so this relies on that having run first.
        attachedFragment.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(attachedFragment != null)
            attachedFragment.onBackPressed();

        MMUtil.log("MessageBoxContainer - onBackPressed()");

        // After the fragment sees the press, the activity always finishes with the NONE code, the
        // same code as the toolbar back button.
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null)
            attachedFragment.onFragmentSelected();
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null)
            attachedFragment.onFragmentDeselected();
    }
    // < Override Method & Life Cycle

    // > Activity Move & Interface Method
    private void exitActivity(int resultCode) {
        // The result Intent carries no extras, so the caller receives only the result code.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }
    // < Activity Move & Interface Method

    // > Listener & Event Method
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String tag) {
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_NONE);

        }
    }
    // < Listener & Event Method


    // > Fragment Callback
    @Override
    public void onGoBack(GlobalSearchCategoryFragment fragment, int resultCode) {
        // Passes the fragment's own code through unchanged, so the result can differ from the NONE
        // code used by both back paths.
        exitActivity(resultCode);
    }
    // < Fragment Callback

}
