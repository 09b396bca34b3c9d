/*
 * Hosts the address registration screen: onActivityCreated puts an address registration toolbar in
 * one slot and an AddressRegistrationFragment in the other, with this container as the listener
 * for both. Toolbar buttons either finish the activity, ask the fragment to delete the address, or
 * send it a main-view event. The fragment in turn can change which option buttons the toolbar
 * shows, through onToolbarViewOptionButtons, and can end the screen with its own result code
 * through onGoBack. System back is forwarded to the fragment first and then finishes the activity
 * with the NONE code.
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

import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAddressRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AddressRegistrationFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AddressRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AddressRegistrationFragment.AddressRegistrationFragmentListener {
    private AddressRegistrationContainerListener addressRegistrationContainerListener = null;
    private View mainView = null;
    /**
     * Registration type and data from the caller; set only in newInstance and read in
     * onActivityCreated to choose the title.
     */
    private AddressRegistrationIntentData addressRegistrationIntentData = null;
    /**
     * Assigned only in onActivityCreated, always with an AddressRegistrationFragment, which is
     * what the cast in the delete branch relies on.
     */
    private GenericFragment attachedFragment = null;
    /**
     * Kept so the fragment can update the toolbar's option buttons later; it is assigned before
     * the fragment is created, so the fragment's callbacks find it set.
     */
    private ComponentToolbarViewTypeAddressRegistration componentToolbarView = null;

    public AddressRegistrationContainer() {
    }

    /**
     * Values go into fields directly rather than into fragment arguments, so they exist only on
     * this instance.
     */
    public static AddressRegistrationContainer newInstance(AddressRegistrationIntentData data, AddressRegistrationContainerListener listener) {
        AddressRegistrationContainer addressRegistrationContainer = new AddressRegistrationContainer();
        addressRegistrationContainer.addressRegistrationIntentData = data;
        addressRegistrationContainer.addressRegistrationContainerListener = listener;
        return addressRegistrationContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused on later calls; the inherited mContext is set to the
        // application context at the same time.
        if (null == mainView) {
            mainView = inflater.inflate(R.layout.container_address_registration, container, false);
            mContext = this.getActivity().getApplicationContext();

        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout frameLayout = mainView.findViewById(R.id.container_address_registration_toolbar);
        int addressRegistrationType = addressRegistrationIntentData.getAddressRegistrationType();
        String toolbarTitle = "";

        // Four registration types set a title; any other type leaves it empty.
        if (addressRegistrationType == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER) {
            toolbarTitle = getString(R.string.address_registration_toolbar_title);
        } else if (addressRegistrationType == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_ADDRESS_VIEW) {
            toolbarTitle = getString(R.string.address_registration_toolbar_title);
        } else if (addressRegistrationType == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT) {
            toolbarTitle = getString(R.string.address_registration_toolbar_title);
        } else if (addressRegistrationType == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_TRANSACTION_PURCHASE) {
            toolbarTitle = getString(R.string.address_registration_toolbar_title);
        }

        CommonComponentData commonData = new CommonComponentData(
                0, 56
                , "#FFFFFF", new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ADDRESS_REGISTRATION, commonData, toolbarTitle);

        // The assignment inside addView stores the toolbar in componentToolbarView while adding
        // it, and this container becomes its click listener.
        frameLayout.addView(componentToolbarView = new ComponentToolbarViewTypeAddressRegistration(mContext, "AddressRegistrationToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarData, this));

        // The fragment gets the intent data and this container as listener, which is how
        // onToolbarViewOptionButtons and onGoBack get called.
        attachedFragment = AddressRegistrationFragment.newInstance(new FragmentViewItem("AddressRegistration", "AddressRegistration"), true, addressRegistrationIntentData, this);
        if (null != attachedFragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace clears whatever is already in the content slot, so repeated calls do not
            // stack fragments.
            ft.replace(R.id.container_address_registration_view, attachedFragment);
            ft.commit();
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

    @Override
    public void onBackPressed() {
        // The fragment sees back before the activity is finished, so any back handling it does
        // runs first.
        if (null != attachedFragment) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("AddressRegistrationContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if (null != attachedFragment) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (null != attachedFragment) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Finishes the host activity with the given code and an intent carrying no extras.
     */
    private void exitActivity(int resultCode) {
        Intent resultIntent = new Intent();

        getActivity().setResult(resultCode, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String buttonType) {
        // "BACK_BUTTON" leaves with the NONE code, "DELETE_BUTTON" asks the fragment to delete the
        // address, and "MAIN_VIEW" is passed on as a toolbar-main event; other types are ignored.
        if (buttonType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_NONE);
        } else if (buttonType.equals("DELETE_BUTTON")) {
            ((AddressRegistrationFragment)attachedFragment).deleteAddress();
        } else if (buttonType.equals("MAIN_VIEW")) {
            if (null != attachedFragment) {
                attachedFragment.onFragmentEvent(ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN);
            }

        }
    }

    @Override
    public void onToolbarViewOptionButtons(AddressRegistrationFragment fragment, int showOptionButton) {
        componentToolbarView.setOptionButtons(showOptionButton);
    }

    @Override
    public void onGoBack(AddressRegistrationFragment fragment, int addressRegistrationResultType) {
        exitActivity(addressRegistrationResultType);
    }

    public interface AddressRegistrationContainerListener {

    }
}
