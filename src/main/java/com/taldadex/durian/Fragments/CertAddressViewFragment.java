/*
 * Shows the signed-in user's residence certification status and lets the user enter or pick a
 * postal code, street address and detail line, then submit them. Once the activity is created, the
 * error view shows its loading state and loadData fetches the user detail record. That record's
 * address certification field picks the status text. When the user is certified, getAddressInfo
 * fetches the stored address and fills the three fields. Taps either validate the fields and
 * submit them through addressAdd, whose success runs loadData again, or open the postcode search
 * or address selection screen, whose results come back through onActivityResult and overwrite the
 * fields. A last-click time kept on the application object throttles taps across both click
 * handlers.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AddressViewActivity;
import com.taldadex.durian.Activities.IntentData.AddressEditIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.PostCodeViewIntentData;
import com.taldadex.durian.Activities.PostCodeViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAddressAddData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the three tappable frames and as the error view's listener.
 * The host hears about back requests only through certAddressViewFragmentListener.
 */
public class CertAddressViewFragment extends GenericFragment
	implements CommonErrorView.CommonErrorViewListener, View.OnClickListener {

	/**
	 * These fields are filled by ButterKnife.bind in onCreateView from mainView, so they are null
	 * before that call and are set to null again by the generated binding's unbind.
	 */
	@BindView(R.id.fragment_cert_view_bottom) FrameLayout fragment_cert_view_bottom;
	@BindView(R.id.fragment_cert_view_container_postcode_edittext) EditText fragment_cert_view_container_postcode_edittext;
	@BindView(R.id.fragment_cert_view_container_address_edittext) EditText fragment_cert_view_container_address_edittext;
	@BindView(R.id.fragment_cert_view_containeraddress_detail_edittext) EditText fragment_cert_view_containeraddress_detail_edittext;
	@BindView(R.id.fragment_cert_view_container_postcode_certification_button) FrameLayout fragment_cert_view_container_postcode_certification_button;
	@BindView(R.id.fragment_signin_selector_address_button) FrameLayout fragment_signin_selector_address_button;
	@BindView(R.id.fragment_signin_selector_address_button_textview) TextView fragment_signin_selector_address_button_textview;
	@BindView(R.id.xml_cert_status_txt) TextView xml_cert_status_txt;

	/**
	 * Looked up by hand in onActivityCreated rather than bound, so it can only be used after that
	 * callback; the loadData callbacks switch its state.
	 */
	private CommonErrorView         fragment_cert_view_error_view;

	/**
	 * Holds the user detail record from the latest successful loadData.
	 */
	private DataItemTypeUserDetailData receiveUserInfoData;

	// Container View
	private View mainView;

	// Listener
	private CertAddressViewFragmentListener certAddressViewFragmentListener = null;

	// Overrides #1. ONLY Necessary Methods
	public static CertAddressViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, CertAddressViewFragmentListener listener) {
		// The three values are assigned straight to fields rather than passed as arguments. The
		// listener may be null, which the back-button path checks for.
		CertAddressViewFragment certAddressViewFragment = new CertAddressViewFragment();
		certAddressViewFragment.fragmentViewItem = fragmentViewItem;
		certAddressViewFragment.isFirstView = isFirstView;
		certAddressViewFragment.certAddressViewFragmentListener = listener;

		return certAddressViewFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only once and reuses mainView on later calls, so field text stays while this
		// instance lives. mContext is the application context, which the click and progress code
		// casts to MainApplication.
		if (mainView == null)
		{
			mainView = inflater.inflate(R.layout.fragment_cert_address_view, container, false);
			mContext = getActivity().getApplicationContext();
		}

		// Binding runs on every call, including when mainView is reused, so the bound fields
		// always point into the current mainView.
		ButterKnife.bind(this,mainView);

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Needs mainView, so this must run after onCreateView.
		fragment_cert_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_cert_view_error_view);
		// Show loading state
		fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
		// ORs in the underline flag so the text view's existing paint flags are kept.
		fragment_signin_selector_address_button_textview.setPaintFlags(fragment_signin_selector_address_button_textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// All three views route to onClick, which tells them apart by their view tag, so each must
		// carry a non-null tag, since onClick calls equals on it.
		fragment_cert_view_bottom.setOnClickListener(this);
		fragment_cert_view_container_postcode_certification_button.setOnClickListener(this);
		fragment_signin_selector_address_button.setOnClickListener(this);

		// Runs after the error view is set up, because the loadData callbacks update that view.
		loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		MMUtil.log("NoticeViewFragment - onBackPressed()");
	}

	@Override
	public void onFragmentSelected() {
		MMUtil.log("NoticeViewFragment - onFragmentSelected()");
	}

	@Override
	public void onFragmentDeselected() {

	}

	@Override
	public void onFragmentEvent(int msg_what) {}
	// Overrides #2. Optional Methods
	@Override
	public void onClickErrorViewButton(CommonErrorView errorView, View view, String errorButtonTag) {

		// Prevent double or triple click
		if((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL ) 	return;
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// Action #1.
		if(errorButtonTag.equals("ERROR_RETRY_BUTTON"))
		{

		}
		else if(errorButtonTag.equals("ERROR_BACK_BUTTON"))
		{
			// Of the three button tags, only the back button acts here. It hands this fragment and
			// the given code to the host when a listener is set.
			if(certAddressViewFragmentListener != null) certAddressViewFragmentListener.onGoBack(this, 6311);
		}
		else if(errorButtonTag.equals("ERROR_SIGNIN_BUTTON"))
		{

		}
	}

	// Overrides #3. Other Methods
	@Override
	public void onClick(View v) {

		// Prevent double or triple click
		if((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL ) 	return;
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// Check tag
		if(v.getTag().equals("CERT_ENTER_BUTTON"))
		{
			// The checks run in the order postcode, address, then detail. The first empty field
			// shows its toast and returns, so one tap gives at most one message. Only an exactly
			// empty string fails; a field holding only spaces passes.
			String strPostCode = fragment_cert_view_container_postcode_edittext.getText().toString();
			String strAddress = fragment_cert_view_container_address_edittext.getText().toString();
			String strAddressDetail = fragment_cert_view_containeraddress_detail_edittext.getText().toString();

			if(strPostCode == null || strPostCode.equals("")) {
				Toast.makeText(mContext, getString(R.string.str_address_cert_content_07), Toast.LENGTH_LONG).show();
				return;
			}

			if(strAddress == null || strAddress.equals("")) {
				Toast.makeText(mContext, getString(R.string.str_address_cert_content_08), Toast.LENGTH_LONG).show();
				return;
			}

			if(strAddressDetail == null || strAddressDetail.equals("")) {
				Toast.makeText(mContext, getString(R.string.str_address_cert_content_09), Toast.LENGTH_LONG).show();
				return;
			}

			// The untrimmed field text goes into the request object that addressAdd serializes.
			TxItemTypeAddressAddData txItemTypeAddressAddData = new TxItemTypeAddressAddData(strPostCode, strAddress, strAddressDetail);
			addressAdd(txItemTypeAddressAddData);
		}
		else if(v.getTag().equals("ADDRESS_SEARCH_BUTTON"))
		{
			// The postcode search result arrives in onActivityResult under the postcode request
			// code.
			goPostCodeViewActivity();
		}
		else if(v.getTag().equals("ADDRESS_SELECT_BUTTON"))
		{
			// Address selection view type
			int nAddressViewType = ApplicationCommonData.ADDRESS_VIEW_TYPE_ADDRESS_ADD;

			// The view type travels as the "AddressViewData" extra, and the chosen address returns
			// under the address-add request code.
			final AddressViewIntentData addressViewIntentData = new AddressViewIntentData(nAddressViewType);

			Intent intent = new Intent(mContext, AddressViewActivity.class);
			intent.putExtra("AddressViewData", addressViewIntentData);
			startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY);
		}
	}


	private void goPostCodeViewActivity() {
		// Post code search view type
		int nStructureType = 1011;

		// onActivityResult checks the returned data for this same value, so a result is applied
		// only if its view type comes back as 1011.
		final PostCodeViewIntentData postCodeViewIntentData = new PostCodeViewIntentData(nStructureType);

		Intent intent = new Intent(mContext, PostCodeViewActivity.class);
		intent.putExtra("PostCodeViewData", postCodeViewIntentData);
		startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code acts only on its COMPLETE result; a RETURN result or any other code
		// leaves the fields as they are.
		switch(requestCode)
		{
			// This request code is accepted and ignored.
			case 6940:
				break;

			// Address selection result
			case ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY:
				if(resultCode != ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY_RETURN)
				{
					if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_ADD_ACTIVITY_COMPLETE) {
						// data is read without a null check, so a COMPLETE result must come with
						// an intent.
						AddressEditIntentData addressRegistrationIntentData = (AddressEditIntentData) data.getSerializableExtra("AddressRegistrationData");
						if(addressRegistrationIntentData != null)
						{
							String strAddressView = fragment_cert_view_container_address_edittext.getText().toString().trim();

							// Fields are overwritten only when the chosen street address differs
							// from the trimmed current address text. For example, picking the
							// address already shown leaves the postcode and detail fields
							// untouched as well. The comparison trims getStreetAddress, so it
							// needs a non-null value here.
							if(strAddressView != null && !strAddressView.trim().equals(addressRegistrationIntentData.getStreetAddress().trim()))
							{
								// Each part is written only when present, so a missing part keeps
								// its old text.
								if(addressRegistrationIntentData.getPostalCode() != null) {
									fragment_cert_view_container_postcode_edittext.setText(addressRegistrationIntentData.getPostalCode().trim());
								}

								if(addressRegistrationIntentData.getStreetAddress() != null) {
									fragment_cert_view_container_address_edittext.setText(addressRegistrationIntentData.getStreetAddress().trim());
								}

								if(addressRegistrationIntentData.getStreetAddressOptional() != null) {
									fragment_cert_view_containeraddress_detail_edittext.setText(addressRegistrationIntentData.getStreetAddressOptional().trim());
								}
							}
						}
					}
				}
				break;

			// Post code search result
			case ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY:
				if(resultCode != ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_RETURN) {
					if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_POST_CODE_VIEW_ACTIVITY_COMPLETE) {
						// Read from the "ReturnPostCodeViewData" extra, which must be present with
						// view type 1011 to be applied.
						PostCodeViewIntentData postCodeViewIntentData = (PostCodeViewIntentData)data.getSerializableExtra("ReturnPostCodeViewData");

						if(postCodeViewIntentData != null && postCodeViewIntentData.getPostCodeViewType() == 1011)
						{
							MMUtil.log("AddressRegistrationFragment - Return : " + postCodeViewIntentData.getReturnPostCodeData() + " ... " + postCodeViewIntentData.getReturnAddressData());
							String strAddressView = fragment_cert_view_container_address_edittext.getText().toString().trim();

							// Same rule as the address path: nothing changes when the returned
							// address equals the trimmed current text. When a building name is
							// returned, it fills the detail field.
							if(strAddressView != null && !strAddressView.trim().equals(postCodeViewIntentData.getReturnAddressData().trim()))
							{
								if(postCodeViewIntentData.getReturnPostCodeData() != null) {
									fragment_cert_view_container_postcode_edittext.setText(postCodeViewIntentData.getReturnPostCodeData().trim());
								}

								if(postCodeViewIntentData.getReturnAddressData() != null) {
									fragment_cert_view_container_address_edittext.setText(postCodeViewIntentData.getReturnAddressData().trim());
								}

								if(postCodeViewIntentData.getReturnBuildingNameData() != null) {
									fragment_cert_view_containeraddress_detail_edittext.setText(postCodeViewIntentData.getReturnBuildingNameData().trim());
								}
							}
						}
					}
				}
				break;
		}
	}
	// Overrides #5. User defined Methods

	private void loadData() {
		((MainApplication)mContext).progressON(getActivity());
		// Show Progress loading
		StringBuilder strBufParams = new StringBuilder();
		// The request body is the empty JSON object "{}".
		strBufParams.append("{").append("}");
		// Fetches the user detail record; both callbacks first turn off the progress turned on
		// just above.
		DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, strBufParams.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
			@Override
			public void onResult(int trCode, DataItemTypeUserDetailData dataItemTypeUserDetailData) {
				((MainApplication)mContext).progressOFF(getActivity());
				// Only a success code with a record updates the screen. A success code with a null
				// record switches the error view to its back state.
				if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS == trCode) {
					if(dataItemTypeUserDetailData != null)
					{
						receiveUserInfoData = dataItemTypeUserDetailData;

						UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();
						// When the record's address certification equals the code registered for
						// "NONE", the empty status is shown and no address is fetched. Otherwise
						// the complete status is shown and getAddressInfo loads the stored address
						// for the signed-in user's id.
						if(dataItemTypeUserDetailData.getCertificationAddress() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_ADDRESS, "NONE")) {
							set_certification_view(false);
						} else {
							set_certification_view(true);
							getAddressInfo(((MainApplication)mContext).getUserInfoData().getUserId());
						}
						// Hides the error overlay once the record has been applied.
						fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
					}
					else
					{
						fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
					}
				}
			}

			@Override
			public void onFailure(int errCode, String errMessage) {
				((MainApplication)mContext).progressOFF(getActivity());
				// Maps failure codes to error view types. A plain response failure and the
				// status-failure and error codes offer retry, and the back code offers back. The
				// packet and sign-in codes first reset the stored user info and then ask for
				// sign-in. Any other code leaves the view as it was.
				if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE == errCode) {
					fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errMessage);
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK == errCode) {
					fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errMessage);
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET == errCode) {
					((MainApplication)mContext).getUserInfoData().init();
					fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN == errCode) {
					((MainApplication)mContext).getUserInfoData().init();
					fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE == errCode) {
					fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR == errCode) {
					fragment_cert_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
				}
			}
		});
	}

	/**
	 * true shows the complete status text, false the empty one.
	 */
	private void set_certification_view(boolean isCertification) {
		if(isCertification == true) {
			xml_cert_status_txt.setText(getString(R.string.str_cert_status_complete));
		} else {
			xml_cert_status_txt.setText(getString(R.string.str_cert_status_empty));
		}
	}

	/**
	 * Sends the user id in a "user_info" header and, on completion, reads the "data" object of the
	 * JSON reply into the three fields. ready, isRunning and error do nothing, so a failed request
	 * leaves the fields as they were.
	 */
	public void getAddressInfo(String strUserId) {
		String[] headerNames 	= { "user_info" };
		String[] headerValues 	= { strUserId };

		WebUtilsVer2 webUtils = new WebUtilsVer2(getActivity());
		webUtils.setReqeustCommentStr("거주지인증 내역 조회")
			.enablePrintLog()
			.enablePrintLogDetail()
			.enableForceExcuteIsRunning()
			.setReqeustUrlStr("https://api.example/user/address")
			.addHeaders(headerNames, headerValues)
			.setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
				@Override public void ready(String[] headerNames) {
				}

				@Override public void isRunning() {
				}

				@Override public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog mDialog) {
					//커스텀해서 프로그래스다이얼로그 만들기. 안쓰면 null
					return null;
				}

				@Override public void complete(String[] headerNames, String resultJSON) {
					try {
						MMUtil.e_log("resultStr :: "+resultJSON);
						// org.json getString throws on a missing key, so a missing "data" object
						// or a missing post_code, address or address_sub is caught here and only
						// printed. In that case the fields keep their earlier text.
						JSONObject jsonObject = new JSONObject(resultJSON).getJSONObject("data");

						setAddressView(jsonObject.getString("post_code"), jsonObject.getString("address"), jsonObject.getString("address_sub"));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override public void error(int errCode, String errMessage) {
				}
			}).request();

	}

	/**
	 * Sets the three fields directly, with no trimming or comparison, unlike the result handling
	 * in onActivityResult.
	 */
	private void setAddressView(String strPostCode, String strAreas, String strAdressDetail) {
		fragment_cert_view_container_postcode_edittext.setText(strPostCode);
		fragment_cert_view_container_address_edittext.setText(strAreas);
		fragment_cert_view_containeraddress_detail_edittext.setText(strAdressDetail);
	}


	private void addressAdd(TxItemTypeAddressAddData txItemTypeAddressAddData) {

		((MainApplication) mContext).progressON(getActivity());

		// Gson turns the request object into the JSON body; the date pattern only affects date
		// fields, if the object has any.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strParams = gson.toJson(txItemTypeAddressAddData);

		// On success with a body, a confirmation toast is shown and loadData runs again, so the
		// status text and address fields refresh from the server.
		DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_ADD, strParams, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
			@Override
			public void onResult(int trCode, DataItemTypeBaseData dataItemTypeBaseData) {
				((MainApplication)mContext).progressOFF(getActivity());
				if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS == trCode) {
					if(dataItemTypeBaseData != null)
					{
						Toast.makeText(CertAddressViewFragment.this.mContext, getString(R.string.str_address_cert_content_12), Toast.LENGTH_LONG).show();

						loadData();
					}
					else
					{
						((MainApplication)mContext).progressOFF(getActivity());
						// A success code with no body shows the generic data error instead.
						Toast.makeText(CertAddressViewFragment.this.mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(int errCode, String errMessage) {
				((MainApplication)mContext).progressOFF(getActivity());
				// The plain response failure shows the server's message. The packet,
				// status-failure and error codes share the sign-up error text. Other codes, such
				// as back or sign-in failure, only hide progress.
				if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE == errCode) {
					Toast.makeText(CertAddressViewFragment.this.mContext, errMessage, Toast.LENGTH_LONG).show();
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET == errCode) {
					Toast.makeText(CertAddressViewFragment.this.mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE == errCode) {
					Toast.makeText(CertAddressViewFragment.this.mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
				} else if(ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR == errCode) {
					Toast.makeText(CertAddressViewFragment.this.mContext, getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	// Listener Interface
	public interface CertAddressViewFragmentListener extends GenericFragmentListener {

		/**
		 * Called with this fragment and the code given by the error view's back button.
		 */
		void onGoBack(CertAddressViewFragment certAddressViewFragment, int provider);

		void onGoCompleteBack();
	}
}
