/*
 * Hosts the address list screen and decides how it hands off to sign-in and to address
 * registration. onActivityCreated adds an address view toolbar and an AddressViewFragment, and
 * this container listens to both. The toolbar's new button starts address registration, or sign-in
 * first when the stored user id is blank. When sign-in returns with the address-registration type,
 * the registration step is tried again. A successful registration refreshes the fragment. The
 * fragment ends the screen through onGoBack with its own code, or through onGoCompleteBack, which
 * returns the chosen registration id to the caller.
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

import com.taldadex.durian.Activities.AddressRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAddressView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AddressViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AddressViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AddressViewFragment.AddressViewFragmentListener {
    private AddressViewContainerListener addressViewContainerListener = null;
    private View mainView = null;
    /**
     * View type and data from the caller; set by newInstance and used for the title and for the
     * type echoed back in the completion result.
     */
    private AddressViewIntentData addressViewIntentData = null;
    /**
     * Created in onActivityCreated as an AddressViewFragment, which the refresh in
     * onActivityResult casts it back to.
     */
    private GenericFragment attachedFragment = null;

    public AddressViewContainer() {
    }

    /**
     * Values are placed in fields directly rather than in fragment arguments, so they are held
     * only by this instance.
     */
    public static AddressViewContainer newInstance(AddressViewIntentData data, AddressViewContainerListener listener) {
        AddressViewContainer addressViewContainer = new AddressViewContainer();
        addressViewContainer.addressViewIntentData = data;
        addressViewContainer.addressViewContainerListener = listener;
        return addressViewContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated on the first call only; later calls return the same view, and the inherited
        // mContext is set to the application context here.
        if (null == mainView) {
            mainView = inflater.inflate(R.layout.container_address_view, container, false);
            mContext = this.getActivity().getApplicationContext();

        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout frameLayout = mainView.findViewById(R.id.container_address_view_toolbar);
        int addressViewType = addressViewIntentData.getAddressViewType();
        String toolbarTitle = "";

        // Four view types set a title; any other value leaves the toolbar title empty.
        if (addressViewType == ApplicationCommonData.ADDRESS_VIEW_TYPE_PRODUCT_ORDER) {
            toolbarTitle = getString(R.string.address_view_toolbar_title);
        } else if (addressViewType == ApplicationCommonData.ADDRESS_VIEW_TYPE_MY_MENU) {
            toolbarTitle = getString(R.string.address_view_toolbar_title);
        } else if (addressViewType == ApplicationCommonData.ADDRESS_VIEW_TYPE_TRANSACTION_PURCHASE) {
            toolbarTitle = getString(R.string.address_view_toolbar_title);
        } else if (addressViewType == ApplicationCommonData.ADDRESS_VIEW_TYPE_ADDRESS_ADD) {
            toolbarTitle = getString(R.string.address_view_toolbar_title);
        }

        CommonComponentData commonData = new CommonComponentData(
                0, 56
                , "#FFFFFF", new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0));

        ComponentToolbarViewData toolbarData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ADDRESS_VIEW, commonData, toolbarTitle);

        frameLayout.addView(new ComponentToolbarViewTypeAddressView(mContext, "AddressViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, toolbarData, this));

        // The fragment reports exits and selections to this container through onGoBack and
        // onGoCompleteBack.
        attachedFragment = AddressViewFragment.newInstance(new FragmentViewItem("AddressView", "AddressView"), true, addressViewIntentData, this);
        if (null != attachedFragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes any fragment already in the content slot before adding this one.
            ft.replace(R.id.container_address_view_view, attachedFragment);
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
        // Back reaches the fragment first, and then the activity is finished with the NONE code
        // regardless of what the fragment did.
        if (null != attachedFragment) {
            attachedFragment.onBackPressed();
        }
        MMUtil.log("AddressViewContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_NONE);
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
     * The selector type travels to the sign-in screen under "SigninSelectorData", and
     * onActivityResult reads it back from "SigninSelectorDataReturn" to decide what to resume.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData siginSelectorData = new SigninSelectorIntentData(signinSelectorType);
        Intent addressSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        addressSelectorIntent.putExtra("SigninSelectorData", siginSelectorData);
        // Started from this fragment, so the result comes back to this container's
        // onActivityResult with the sign-in request code.
        startActivityForResult(addressSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goAddressRegistrationViewActivity() {
        // A user id that is empty or only whitespace sends the user to sign-in with the
        // address-registration return type; otherwise registration starts at once.
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_REGISTRATION);
        } else {
            // Registration is opened with the ADDRESS_VIEW type, so that screen knows it was
            // reached from the address list.
            AddressRegistrationIntentData addressSelectorIntentDataSend = new AddressRegistrationIntentData(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_ADDRESS_VIEW);
            Intent addressSelectorIntent = new Intent(mContext, AddressRegistrationActivity.class);
            addressSelectorIntent.putExtra("AddressRegistrationData", addressSelectorIntentDataSend);
            startActivityForResult(addressSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY);
        }
    }

    /**
     * Sets the given result code with an intent that has no extras, then finishes the host
     * activity.
     */
    private void exitActivity(int resultCode) {
        Intent resultIntent = new Intent();

        getActivity().setResult(resultCode, resultIntent);
        getActivity().finish();
    }

    /**
     * The caller receives the original view type together with the chosen registration id, under
     * "ReturnAddressViewData" with the COMPLETE code; choosing id "A12" returns a data object with
     * the same type and id "A12".
     */
    private void doneActivity(String registrationId) {
        AddressViewIntentData addressViewIntentDataReturn = new AddressViewIntentData(addressViewIntentData.getAddressViewType(), registrationId);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ReturnAddressViewData", addressViewIntentDataReturn);

        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View v, String buttonType) {
        // "BACK_BUTTON" leaves with the NONE code, "NEW_BUTTON" starts the add-address flow, and
        // any other type is ignored.
        if (buttonType.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_NONE);
        } else if (buttonType.equals("NEW_BUTTON")) {
            goAddressRegistrationViewActivity();
        }
    }


    @Override
    public void onGoBack(AddressViewFragment fragment, int addressViewResultType) {
        exitActivity(addressViewResultType);
    }

    @Override
    public void onGoCompleteBack(AddressViewFragment fragment, String registrationId) {
        doneActivity(registrationId);
    }

    /**
     * Handles both activities started from this container: a registration that returns the RETURN
     * code refreshes the list, and a sign-in that returns with the address-registration type runs
     * goAddressRegistrationViewActivity again. That second call checks the user id once more, so
     * it opens registration only if sign-in left a non-blank id; otherwise it goes back to
     * sign-in. Any other request or result code only reaches the log line.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN) {
                ((AddressViewFragment)attachedFragment).onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData addressSelectorIntentDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                // If the return data is missing, nothing is resumed after sign-in.
                if (addressSelectorIntentDataReturn != null) {
                    int type = addressSelectorIntentDataReturn.getSigninSelectorType();

                    if (type == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_REGISTRATION) {
                        goAddressRegistrationViewActivity();
                    }
                }

            }
        }

	    MMUtil.log("RequestCode > " + requestCode + " / resultCode > " + resultCode);
	}


    public interface AddressViewContainerListener {

    }
}
