/*
 * Hosts a ShopIgnoreViewFragment beneath a toolbar, reusing the dispute-view layout, frame ids and
 * toolbar type rather than ones of its own. onCreateView inflates mainView; onActivityCreated then
 * fills the toolbar frame and replaces the content frame with the fragment, passing this as
 * listener to both. No result state is kept: system back and the toolbar back button finish the
 * activity with the literal code 6512, while the fragment's onGoBack passes its own result through
 * unchanged.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeDisputeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ShopIgnoreViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class ShopIgnoreViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ShopIgnoreViewFragment.ShopIgnoreViewFragmentListener {
    /**
     * Declares no methods; an implementation is only stored by newInstance.
     */
    public abstract interface ShopIgnoreViewContainerListener {

    }

    // Containees
    private GenericFragment attachedFragment;

    // View
    private View mainView;

    private ShopIgnoreViewContainerListener shopIgnoreViewContainerListener = null;

    /**
     * newInstance sets plain fields, not fragment arguments, so an instance built with this
     * constructor alone has a null listener.
     */
    public ShopIgnoreViewContainer() {

    }

    public static ShopIgnoreViewContainer newInstance(ShopIgnoreViewContainerListener shopIgnoreViewContainerListener) {
        ShopIgnoreViewContainer instance = new ShopIgnoreViewContainer();
        instance.shopIgnoreViewContainerListener = shopIgnoreViewContainerListener;

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and sets mContext only on the first call; later calls return the same mainView.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_dispute_view, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up in mainView, so onCreateView must already have run.
        FrameLayout toolbarLayout = (FrameLayout) mainView.findViewById(R.id.container_dispute_view_toolbar);
        String toolbarTitleString = getString(R.string.shop_ignore_view_toolbar_title);

        CommonComponentData componentToolbarViewCommonData = new CommonComponentData(
                0,
                56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_DISPUTE_VIEW, componentToolbarViewCommonData, toolbarTitleString);
        // Kept only as a local; once added to the frame the container holds no field for it,
        // unlike the other containers.
        ComponentToolbarViewTypeDisputeView componentToolbarView = new ComponentToolbarViewTypeDisputeView(mContext, "DisputeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(componentToolbarView);


        // The fragment gets this as its listener, which is how its onGoBack reaches this
        // container.
        attachedFragment = ShopIgnoreViewFragment.newInstance(new FragmentViewItem("ShopIgnoreView", "DisputeView"), true, this);
        if (attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace keeps a single fragment in the content frame even if onActivityCreated runs
            // again.
            transaction.replace(R.id.container_dispute_view_view, attachedFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Relies on onActivityCreated having assigned attachedFragment first.
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (attachedFragment != null) {
            // The fragment sees the back press first; the container then exits regardless.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("DisputeViewContainer - onBackPressed()");
        // Same fixed code as the toolbar back button, so both ways out report identically to the
        // caller.
        exitActivity(6512);
    }

    @Override
    public void onContainerSelected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    // private
    private void exitActivity(int exitCode) {
        // No extras are attached; only the code informs the caller.
        Intent intent = new Intent();

        getActivity().setResult(exitCode, intent);
        getActivity().finish();
    }

    // Callbacks
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String tag) {
        // Other tags are ignored.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(6512);
        }
    }

    // Callbacks from ShopIgnoreViewFragment
    @Override
    public void onGoBack(ShopIgnoreViewFragment shopIgnoreViewFragment, int result) {
        // Unlike the settings container, no value of result is special-cased; it becomes the
        // activity result as given.
        exitActivity(result);
    }
}
