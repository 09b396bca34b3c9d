/*
 * Hosts the wholesale cart screen. It shows a toolbar with the cart title and item count, a
 * WholesaleCartViewFragment holding the cart, and a select-all checkbox row with a delete-all
 * control in the container layout. The row's controls only forward to the fragment through
 * setAllChecked and setAllDelete. The fragment calls back to update the title count, show or hide
 * the row, or finish the activity. onActivityCreated must run before any of these callbacks, since
 * it creates the toolbar and looks up the row views they use.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeCartView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.WholesaleCartViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WholesaleViewContainer extends GenericContainer
    implements ComponentToolbarView.ComponentToolbarViewListener, WholesaleCartViewFragment.CartAddressViewFragmentListener
{
    /*
     * Fragments
     */
    private GenericFragment attachedFragment = null;

    /*
     * Components
     */
    private ComponentToolbarViewTypeCartView componentToolbarView = null;

    /*
     * Views
     */
    private View mainView = null;	// Main View of the container

    /**
     * Looked up from mainView in onActivityCreated; onCartAllCheck switches the visibility of
     * these two layouts together.
     */
    private LinearLayout fragment_cart_view_checkbox_layout;
    private LinearLayout fragment_cart_view_all_delete_layout;

    /**
     * The select-all box and its label; tapping the label toggles the box by hand.
     */
    private CheckBox fragment_cart_view_checkbox_all;
    private TextView fragment_cart_view_checkbox_txt;

    /*
     * Container Listener
     */
    private CartViewContainerListener cartViewContainerListener = null;

    /*
     * Static function
     */
    public static WholesaleViewContainer newInstance(CartViewContainerListener listener)
    {
        // Unlike the search containers there is no intent data, and only the listener is stored.
        WholesaleViewContainer f = new WholesaleViewContainer();
        f.cartViewContainerListener = listener;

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
        // The layout is inflated once and reused on later calls, and mContext is captured for
        // building the toolbar.
        if (mainView == null)
        {
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.container_cart_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Needs mainView from onCreateView.
        FrameLayout frameLayout = (FrameLayout) mainView.findViewById(R.id.container_cart_view_toolbar);

        // The title resource is read here without arguments, and onCartTitle replaces it with a
        // formatted count right after the toolbar is built.
        String strTitle = getString(R.string.cart_view_toolbar_wholesale_cart_title);
        int viewId = ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_CART_VIEW;

        // Zero margins and paddings, with the same fixed values as the other containers in this
        // package.
        CommonComponentData common = new CommonComponentData(0, 56, "#FFFFFF"
                , new MarginDataType(0, 0, 0, 0)
                , new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData toolbarViewData = new ComponentToolbarViewData(viewId, common, strTitle);

        // Kept in a field because onCartTitle writes to its title view. Passing this routes
        // toolbar button clicks to onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeCartView(mContext, "CartViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarViewData, this);
        frameLayout.addView(componentToolbarView);

        // This must come after the toolbar is created, since onCartTitle dereferences
        // componentToolbarView. The title shows a count of 0 until the fragment reports one.
        onCartTitle(0);

        // The fragment gets this container as listener, so its title, checkbox-row and exit
        // callbacks come back here.
        attachedFragment = WholesaleCartViewFragment.newInstance(new FragmentViewItem("CartView", "CartView"), true, this);
        if (attachedFragment != null)
        {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction	fragmentTransaction = fragmentManager.beginTransaction();

            // replace clears any fragment already in the view. commit is scheduled, so the
            // fragment attaches after this method returns.
            fragmentTransaction.replace(R.id.container_cart_view, attachedFragment);

            fragmentTransaction.commit();
        }

        // These are found in the container's own layout, and the fields must be set before the
        // fragment calls onCartAllCheck.
        fragment_cart_view_checkbox_layout = (LinearLayout) mainView.findViewById(R.id.fragment_cart_view_checkbox_layout);
        fragment_cart_view_all_delete_layout = (LinearLayout) mainView.findViewById(R.id.fragment_cart_view_all_delete_layout);

        fragment_cart_view_checkbox_all = (CheckBox) mainView.findViewById(R.id.fragment_cart_view_checkbox_all);
        fragment_cart_view_checkbox_txt = (TextView) mainView.findViewById(R.id.fragment_cart_view_checkbox_txt);

        fragment_cart_view_checkbox_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Flips the box by hand. setChecked also fires the checked-change listener
                // registered below when the state changes, so the fragment gets setAllChecked from
                // that listener as well as from the call after this block, both with the new
                // state.
                if ( fragment_cart_view_checkbox_all.isChecked() == true ) {
                    fragment_cart_view_checkbox_all.setChecked(false);
                } else {
                    fragment_cart_view_checkbox_all.setChecked(true);
                }
                // The instanceof test is also false for a null attachedFragment, so the call is
                // skipped until the fragment exists.
                if ( attachedFragment instanceof WholesaleCartViewFragment )
                    ((WholesaleCartViewFragment) attachedFragment).setAllChecked(fragment_cart_view_checkbox_all.isChecked());
            }
        });

        fragment_cart_view_checkbox_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs for direct taps on the box and for the programmatic setChecked in the label
                // handler.
                if ( attachedFragment instanceof WholesaleCartViewFragment )
                    ((WholesaleCartViewFragment) attachedFragment).setAllChecked(isChecked);
            }
        });

        fragment_cart_view_all_delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete-all is handled entirely by the fragment; the container does nothing else
                // with the click.
                if ( attachedFragment instanceof WholesaleCartViewFragment )
                    ((WholesaleCartViewFragment) attachedFragment).setAllDelete();
            }
        });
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
        // The fragment is told first, then the activity finishes with the cart NONE code
        // regardless.
        if (attachedFragment != null)
            attachedFragment.onBackPressed();

        MMUtil.log("NoticeViewContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected()
    {
        // Selection is forwarded only once the fragment exists.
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
        // Sets the code with an empty Intent and finishes, which needs getActivity() to be
        // non-null.
        Intent intent = new Intent();

        getActivity().setResult(intExitStatus, intent);
        getActivity().finish();
    }

    /*****************************************************************************
     * Implementation of ComponentToolbarViewListener
     ****************************************************************************/
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView toolbarView, View view, String buttonName)
    {
        // Only BACK_BUTTON is handled, and any other button name is ignored.
        if (buttonName.equals("BACK_BUTTON"))       { exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_NONE); }
    }

    /*****************************************************************************
     * onGoBack interface function implementation
     ****************************************************************************/
    @Override
    public void onGoBack(WholesaleCartViewFragment cartViewFragment, int resultCode)
    {
        // The fragment's result code is passed through unchanged.
        exitActivity(resultCode);
    }

    @Override
    public void onGoCompleteBack() {
        // Unlike exitActivity, this sets the COMPLETE code and attaches no Intent, so the caller
        // receives null data.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_CART_VIEW_ACTIVITY_COMPLETE);
        getActivity().finish();
    }

    @Override
    public void onCartTitle(int totalCount) {
        // Formats the title resource with the count; for example, totalCount 3 fills the
        // resource's format argument with 3. The title view is reached as a field of the toolbar.
        componentToolbarView.component_toolbar_cart_view_titleview.setText(getString(R.string.cart_view_toolbar_wholesale_cart_title, totalCount));
    }

    @Override
    public void onCartAllCheck(boolean selected) {
        // true shows both the checkbox row and the delete-all layout. false sets both GONE, so
        // they take no space in the layout.
        if (selected == true) {
            fragment_cart_view_all_delete_layout.setVisibility(View.VISIBLE);
            fragment_cart_view_checkbox_layout.setVisibility(View.VISIBLE);
        } else {
            fragment_cart_view_checkbox_layout.setVisibility(View.GONE);
            fragment_cart_view_all_delete_layout.setVisibility(View.GONE);
        }
    }

    /*****************************************************************************
     * Interfaces
     ****************************************************************************/
    public interface CartViewContainerListener { }
}
