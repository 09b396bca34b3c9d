/*
 * Hosts the search screen. On activity creation it places a search-type toolbar into the toolbar
 * frame and swaps a LuxurySearchViewFragment into the content frame through the child fragment
 * manager. Toolbar clicks and search submissions arrive here: the search text is forwarded to the
 * fragment's searchAction, and the back button closes the host activity. The fragment calls back
 * to switch the toolbar's search mode or to close the activity with a result code of its choosing.
 * Selection, deselection and back presses from the enclosing code are passed down to the attached
 * fragment.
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
import com.taldadex.durian.Fragments.LuxurySearchViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class LuxurySearchViewContainer extends GenericContainer implements ComponentToolbarViewTypeSearchView.ComponentToolbarViewTypeSearchViewListener,
                                                                     LuxurySearchViewFragment.SearchViewFragmentListener {

    /**
     * Inflated only on the first onCreateView and returned again afterwards, so later toolbar and
     * child lookups always search this same view tree.
     */
    private View mainView;

    /**
     * Kept as the concrete search type so fragment callbacks can call setSearchMode on it.
     */
    private ComponentToolbarViewTypeSearchView componentToolbarView;
    /**
     * Null until onActivityCreated assigns it, which is why the selection and back handlers check
     * it before forwarding.
     */
    private GenericFragment attachedFragment;
    private SearchViewIntentData searchViewIntentData;
    private String currentInputString;
    private SearchViewContainerListener searchViewContainerListener = null;

    public LuxurySearchViewContainer() {
    }

    /**
     * The intent data and listener are placed directly in fields rather than in an arguments
     * Bundle, so they exist only on this instance.
     */
    public static LuxurySearchViewContainer newInstance(SearchViewIntentData paramSearchViewIntentData,
                                                        SearchViewContainerListener paramSearchViewContainerListener) {
        LuxurySearchViewContainer fragment = new LuxurySearchViewContainer();
        fragment.searchViewIntentData = paramSearchViewIntentData;
        fragment.searchViewContainerListener = paramSearchViewContainerListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.container_search_view, container, false);
            // The application context, not the activity, is kept in mContext; it is set only
            // together with the first inflation.
            mContext = getActivity().getApplicationContext();
        }
        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on mainView from onCreateView, which the framework runs before onActivityCreated.
        FrameLayout searchViewToolbar = (FrameLayout) mainView.findViewById(R.id.container_search_view_toolbar);

        CommonComponentData toolbarCommonData = new CommonComponentData(0,
                                                                        56, "#FFFFFF",
                                                                        new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SEARCH_VIEW,toolbarCommonData);
        // Passing this as listener routes both toolbar button clicks and search submissions back
        // to this container.
        componentToolbarView = new ComponentToolbarViewTypeSearchView(mContext,"SearchViewToolbarView",ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,toolbarData,this);
        searchViewToolbar.addView(componentToolbarView);

        // The fragment receives the same intent data and this container as its
        // SearchViewFragmentListener, then replaces whatever occupies container_search_view_view.
        attachedFragment = LuxurySearchViewFragment.newInstance(new FragmentViewItem("SearchView","SearchView"),true,searchViewIntentData,this);
        if(attachedFragment != null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.replace(R.id.container_search_view_view, attachedFragment);
            trans.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwards the view teardown to the attached fragment after the container's own.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment sees the back press first, but the activity is finished afterwards in every
        // case, so back always closes this screen.
        if(attachedFragment!=null) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("SearchViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment!=null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment!=null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * The result Intent carries no extras; only mode reaches the caller, as the result code,
     * before the activity finishes.
     */
    private void exitActivity(int mode) {
        Intent _searchViewResultIntent = new Intent();
        getActivity().setResult(mode, _searchViewResultIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String clickedViewType) {
        // "BACK_BUTTON" closes the screen without notifying the fragment, "MAIN_VIEW" only hides
        // the soft keyboard, and any other type is ignored.
        if (clickedViewType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
        } else if (clickedViewType.equals("MAIN_VIEW")) {
            ((ComponentToolbarViewTypeSearchView) componentToolbarView).hideSoftKeyboard();
        }
    }

    @Override
    public void onClickSearchButton(ComponentToolbarView componentToolbarView, String editText) {
        MMUtil.log("SearchViewContainer - onClickSearchButton() : "+editText);
        ((LuxurySearchViewFragment)attachedFragment).searchAction(editText);
    }

    @Override
    public void onToolbarViewSearchModeState(LuxurySearchViewFragment searchViewFragment, int viewMode) {
        // Lets the fragment drive the toolbar's mode; componentToolbarView must already exist,
        // which onActivityCreated ensures.
        componentToolbarView.setSearchMode(viewMode);
    }

    @Override
    public void onGoBack(LuxurySearchViewFragment searchViewFragment, int mode) {
        // The mode the fragment chooses becomes the activity's result code.
        exitActivity(mode);
    }

    public interface SearchViewContainerListener {

    }
}
