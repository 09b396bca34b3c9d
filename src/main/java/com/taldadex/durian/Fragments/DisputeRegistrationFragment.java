/*
 * Shows a transaction's product summary, collects a dispute title and description through a
 * separate text-input screen, and posts them as a dispute registration through the shared
 * DataModule. When the fragment is first selected, onRefresh sends a signed-out user to the
 * sign-in selector and otherwise fetches the user's details. Only a confirmed email certification
 * switches the error view off; any other value opens an information dialog that can lead to an
 * auth request and an auth web view. Results from the text-input, sign-in and auth screens come
 * back through onActivityResult, which either updates the stored strings or reruns onRefresh. The
 * host hears the outcome only through the listener given to newInstance, and all taps share one
 * debounce clock kept in MainApplication.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeDisputeRegistrationData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Implements three listener interfaces so that the error view's buttons, the three form buttons
 * and the information dialog all call back into this one object. It routes them by view tag,
 * button index or dialog type.
 */
public class DisputeRegistrationFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, InformationDialog.InformationDialogListener{

    /**
     * Inflated once and then reused, so every later onCreateView returns the same view tree and
     * onActivityCreated binds against it.
     */
    private View mainView;
    
    /**
     * Status view whose state drives the screen. It is ready while loading and none once the
     * user's email certification is confirmed. After a failed user-info request it shows retry,
     * back or sign-in.
     */
    private CommonErrorView fragment_dispute_registration_error_view;

    private LinearLayout fragment_dispute_registration_transaction_info_container;
    private TextView fragment_dispute_registration_transaction_info_container_product_info_product_title_textview;
    private LinearLayout fragment_dispute_registration_transaction_info_container_product_info_product_imageView_area;
    private ImageView fragment_dispute_registration_transaction_info_container_product_info_product_imageView;
    private TextView fragment_dispute_registration_transaction_info_container_product_info_total_price_textview;

    private FrameLayout fragment_dispute_registration_dispute_title_input_button;
    private TextView fragment_dispute_registration_dispute_title_input_button_titleview;

    private FrameLayout fragment_dispute_registration_dispute_description_input_button;
    private TextView fragment_dispute_registration_dispute_description_input_button_titleview;

    private FrameLayout fragment_dispute_registration_dispute_complete_button;

    /**
     * Current dispute text as last returned from the text-input screen. It is reset to empty in
     * onActivityCreated and checked in doRegistration before anything is sent.
     */
    private String disputeTitle;
    private String disputeDescription;

    /**
     * Host-supplied transaction data. It gives the product image, title, price and currency for
     * display, and the transaction id and step used both in the request and to choose which
     * listener callback fires after success.
     */
    private DisputeRegistrationIntentData disputeRegistrationIntentData;

    /**
     * Host callbacks for leaving the screen. onGoCompleteBack is used only after a successful
     * registration on the two step codes checked in uploadData; onGoBack is used for every other
     * exit.
     */
    public interface DisputeRegistrationFragmentListener extends GenericFragmentListener{
        void onGoBack(DisputeRegistrationFragment disputeRegistrationFragment, int resultCode);
        void onGoCompleteBack(DisputeRegistrationFragment disputeRegistrationFragment, String completeOption, int resultCode);
    }

    /**
     * Null unless given to newInstance. Every call site checks for null, so without a listener the
     * fragment simply stays where it is.
     */
    private DisputeRegistrationFragmentListener disputeRegistrationFragmentListener = null;

    /**
     * Fills the fields directly instead of through an arguments bundle. setProductInfo
     * dereferences the intent data during onActivityCreated, so the intent data passed here must
     * not be null.
     */
    public static DisputeRegistrationFragment newInstance(
            FragmentViewItem fragmentViewItem,
            boolean isFirstView,
            DisputeRegistrationIntentData disputeRegistrationIntentData,
            DisputeRegistrationFragmentListener disputeRegistrationFragmentListener){

        DisputeRegistrationFragment disputeRegistrationFragment = new DisputeRegistrationFragment();
        disputeRegistrationFragment.fragmentViewItem = fragmentViewItem;
        disputeRegistrationFragment.isFirstView = isFirstView;
        disputeRegistrationFragment.disputeRegistrationIntentData = disputeRegistrationIntentData;
        disputeRegistrationFragment.disputeRegistrationFragmentListener = disputeRegistrationFragmentListener;

        return disputeRegistrationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes repeated onCreateView calls reuse the first inflated tree instead
        // of inflating again.
        if(mainView == null){
            // Inflate the layout for this fragment
            mainView = inflater.inflate(R.layout.fragment_dispute_registration, container, false);

            // The application context is kept because the code casts it to MainApplication for the
            // shared progress, user, config and click-time state.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("DisputeRegistrationFragment - onActivityCreated()");

        // Views are bound here rather than in onCreateView. Because the tree is reused, rebinding
        // finds the same views each time.
        fragment_dispute_registration_transaction_info_container = mainView.findViewById(R.id.fragment_dispute_registration_transaction_info_container);
        fragment_dispute_registration_transaction_info_container_product_info_product_title_textview = mainView.findViewById(R.id.fragment_dispute_registration_transaction_info_container_product_info_product_title_textview);
        fragment_dispute_registration_transaction_info_container_product_info_product_imageView_area = mainView.findViewById(R.id.fragment_dispute_registration_transaction_info_container_product_info_product_imageView_area);
        fragment_dispute_registration_transaction_info_container_product_info_product_imageView = mainView.findViewById(R.id.fragment_dispute_registration_transaction_info_container_product_info_product_imageView);
        fragment_dispute_registration_transaction_info_container_product_info_total_price_textview = mainView.findViewById(R.id.fragment_dispute_registration_transaction_info_container_product_info_total_price_textview);

        fragment_dispute_registration_dispute_title_input_button = mainView.findViewById(R.id.fragment_dispute_registration_dispute_title_input_button);
        fragment_dispute_registration_dispute_title_input_button.setOnClickListener(this);
        fragment_dispute_registration_dispute_title_input_button_titleview = mainView.findViewById(R.id.fragment_dispute_registration_dispute_title_input_button_titleview);

        fragment_dispute_registration_dispute_description_input_button = mainView.findViewById(R.id.fragment_dispute_registration_dispute_description_input_button);
        fragment_dispute_registration_dispute_description_input_button.setOnClickListener(this);
        fragment_dispute_registration_dispute_description_input_button_titleview = mainView.findViewById(R.id.fragment_dispute_registration_dispute_description_input_button_titleview);

        fragment_dispute_registration_dispute_complete_button = mainView.findViewById(R.id.fragment_dispute_registration_dispute_complete_button);
        fragment_dispute_registration_dispute_complete_button.setOnClickListener(this);

        fragment_dispute_registration_error_view = mainView.findViewById(R.id.fragment_dispute_registration_error_view);
        fragment_dispute_registration_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_dispute_registration_error_view.setCommonErrorViewListener(this);
        fragment_dispute_registration_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The screen stays in this ready state until myUserInfoData either clears it or replaces
        // it with a failure state.
        fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);      // 로딩 프로그레스

        // Clearing both strings before the two setters run makes the buttons show their
        // placeholder hints in the lighter colour. Any text entered earlier is dropped if this
        // method runs again.
        disputeTitle = "";
        disputeDescription = "";

        setProductInfo();
        setDisputeTitle(disputeTitle);
        setDisputeDescription(disputeDescription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs; back navigation is left to the host.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("DisputeRegistrationFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int fragmentEventCode) {

    }

    /**
     * isInitLoadedContents guards the first load, so the sign-in check and user-info request run
     * on the first selection only. Later reloads come from the error view's buttons and from
     * activity results.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("DisputeRegistrationFragment - onFragmentSelected()");
        if(!isInitLoadedContents){
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("DisputeRegistrationFragment - onFragmentDeselected()");
    }

    /**
     * Sends the JSON built by doRegistration and shows the shared progress indicator until either
     * callback hides it. Result codes other than success that reach onResult only hide the
     * progress.
     */
    private void uploadData(String relJson){
        ((MainApplication)mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_REGISTRATION, relJson, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    // A non-blank id in the response is what counts as a registration. A null,
                    // empty or whitespace-only id shows the registration error toast and keeps the
                    // user on the form.
                    if(data != null && data.getId() != null && !data.getId().trim().equals("")){
                        Toast.makeText(mContext, getString(R.string.common_dispute_registration_complete), Toast.LENGTH_LONG).show();

                        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
                        TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

                        MMUtil.log("DisputeRegistrationFragment - uploadData() : " + disputeRegistrationIntentData.getTransactionStep());
                        // Both step codes are looked up by name in the app's transaction code
                        // table. If the transaction's step matches either, the host gets
                        // onGoCompleteBack with the stored return option and the fixed result code
                        // 6543. Otherwise it gets onGoBack with the dispute-registration return
                        // code.
                        if(disputeRegistrationIntentData.getTransactionStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CONFIRM-DEPOSIT") ||
                                disputeRegistrationIntentData.getTransactionStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "START-DELIVERY")){
                            if(disputeRegistrationFragmentListener != null){
                                disputeRegistrationFragmentListener.onGoCompleteBack(
                                        DisputeRegistrationFragment.this,
                                        disputeRegistrationIntentData.getReturnOptionData(),
                                        6543);
                            }
                        }else{
                            if(disputeRegistrationFragmentListener != null){
                                disputeRegistrationFragmentListener.onGoBack(DisputeRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }
                    }else{
                        Toast.makeText(mContext, getString(R.string.common_dispute_registration_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Failures only toast and leave the entered title and description in place, so the
            // user can tap complete again. The packet and sign-in codes also call init() on the
            // stored user info.
            @Override
            public void onFailure(int resultCode, String errorMessage) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    // General failure and error codes replace the server message with the app's
                    // own registration error text.
                    Toast.makeText(mContext, getString(R.string.common_dispute_registration_error), Toast.LENGTH_LONG).show();
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    Toast.makeText(mContext, getString(R.string.common_dispute_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Requests the signed-in user's details with an empty JSON object as the body. A certification
     * value equal to the CONFIRM code for email certification clears the error view and opens the
     * form. Any other value opens the auth dialog. A null body only shows a toast while the view
     * stays in its ready state.
     */
    private void myUserInfoData(){
        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{")
                .append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData data) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                    // 결과 값을 처리한다.
                    if(data != null){
                        if (data.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_EMAIL, "CONFIRM")){
                            fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        }else{
                            // The dialog type is DIALOG_TYPE_AUTH so that onClickButton can
                            // recognise this dialog and start authRequestData on its confirm
                            // button.
                            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUTH, getString(R.string.dialog_message_auth_title), getString(R.string.dialog_message_auth_contents));
                        }
                    }else{
                        // Data 에러
                        Toast.makeText(mContext, getString(R.string.common_dispute_registration_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Unlike uploadData, failures here go to the error view instead of a toast, so its
            // retry, back and sign-in buttons lead to onClickErrorViewButton. Progress is hidden
            // only after the state is set.
            @Override
            public void onFailure(int resultCode, String errorMessage) {

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication)mContext).getUserInfoData().init();
                    // Packet and sign-in failures both call init() on the stored user info and
                    // show the sign-in state. The button on that state runs onRefresh, which opens
                    // the sign-in selector when the user id is blank.
                    fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    // Local failure and error codes share the network error message with a retry
                    // button.
                    fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_dispute_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Asks the server for auth form data with an empty string as the body. A non-null response
     * goes to doAuth to open the auth web view. A null body or any failure shows the auth error
     * toast and sends the host onGoBack, leaving the screen.
     */
    private void authRequestData(){
        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder stringBuilder = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, stringBuilder.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData data) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    // 결과 값을 처리한다.
                    if(data != null){
                        doAuth(data);
                    }else{
                        // Data 에러
                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();

                        if(disputeRegistrationFragmentListener != null){
                            disputeRegistrationFragmentListener.onGoBack(DisputeRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String errorMessage) {

                ((MainApplication)mContext).progressOFF(getActivity());

                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                if(disputeRegistrationFragmentListener != null){
                    disputeRegistrationFragmentListener.onGoBack(DisputeRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN);
                }
            }
        });
    }

    /**
     * Fills the transaction summary from the intent data. The total is built by
     * MMUtil.amountExpression from the price, the two style constants and the currency's local
     * name for the current language. It is then parsed as HTML like the title.
     */
    private void setProductInfo(){
        ImageIntentData productImageIntentData = disputeRegistrationIntentData.getProductImage();
        // A null image data and a path that is blank after trimming both count as no image. In
        // that case any earlier Glide request on the view is cleared and the area is hidden.
        if(productImageIntentData != null && !productImageIntentData.getPath().trim().equals("")){
            fragment_dispute_registration_transaction_info_container_product_info_product_imageView_area.setVisibility(View.VISIBLE);

            // The image is fetched at 80dp square, converted to pixels for the device, and
            // centre-cropped. A loading placeholder shows until it arrives.
            Glide.with(mContext).load(productImageIntentData.getPath())
                    .placeholder(R.drawable.advertisement_banner_loading_image)
                    .override(DHUtil.convertDp(mContext, 80), DHUtil.convertDp(mContext, 80))
                    .centerCrop()
                    .into(fragment_dispute_registration_transaction_info_container_product_info_product_imageView);
        }else{
            Glide.with(mContext).clear(fragment_dispute_registration_transaction_info_container_product_info_product_imageView);
            fragment_dispute_registration_transaction_info_container_product_info_product_imageView_area.setVisibility(View.GONE);
        }

        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productTitleStringBuilder = new StringBuilder();
        productTitleStringBuilder.append(disputeRegistrationIntentData.getTransactionProductTitle());

        StringBuilder totalPriceStringBuilder = new StringBuilder();
        totalPriceStringBuilder.append(
                MMUtil.amountExpression(
                        disputeRegistrationIntentData.getTransactionTotalPrice(),
                        ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, disputeRegistrationIntentData.getTransactionCurrencyCode(), currentLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                        true));

        // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
        // single-argument form, which behaves like the legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_dispute_registration_transaction_info_container_product_info_product_title_textview.setText(Html.fromHtml(productTitleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_dispute_registration_transaction_info_container_product_info_total_price_textview.setText(Html.fromHtml(totalPriceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_dispute_registration_transaction_info_container_product_info_product_title_textview.setText(Html.fromHtml(productTitleStringBuilder.toString()));
            fragment_dispute_registration_transaction_info_container_product_info_total_price_textview.setText(Html.fromHtml(totalPriceStringBuilder.toString()));
        }
    }

    /**
     * Shows the title on its button: a non-empty title in the darker colour, otherwise the
     * placeholder string in the lighter colour. The parameter shadows the field of the same name,
     * and the text is passed through Html.fromHtml.
     */
    private void setDisputeTitle(String disputeTitle){
        StringBuilder titleStringBuilder = new StringBuilder();

        if(disputeTitle.length() > 0){
            // Line separators become spaces so the title stays on one line; e.g. "Item\nbroken"
            // shows as "Item broken". replaceAll treats the separator as a regex, and "\n" matches
            // itself literally.
            titleStringBuilder.append(disputeTitle.replaceAll(System.getProperty("line.separator"), " "));
            fragment_dispute_registration_dispute_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }else{
            titleStringBuilder.append(getString(R.string.fragment_dispute_registration_dispute_title_input_button_title));
            fragment_dispute_registration_dispute_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_dispute_registration_dispute_title_input_button_titleview.setText(Html.fromHtml(titleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_dispute_registration_dispute_title_input_button_titleview.setText(Html.fromHtml(titleStringBuilder.toString()));
        }
    }

    /**
     * Works like setDisputeTitle, but line separators become <br> so the HTML parse keeps the
     * user's line breaks. For example, "A\nB" renders as two lines.
     */
    private void setDisputeDescription(String disputeDescription){
        StringBuilder descriptionStringBuilder = new StringBuilder();

        if(disputeDescription.length() > 0){
            descriptionStringBuilder.append(disputeDescription.replaceAll(System.getProperty("line.separator"), "<br>"));
            fragment_dispute_registration_dispute_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }else{
            descriptionStringBuilder.append(getString(R.string.fragment_dispute_registration_dispute_description_input_button_title));
            fragment_dispute_registration_dispute_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_dispute_registration_dispute_description_input_button_titleview.setText(Html.fromHtml(descriptionStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_dispute_registration_dispute_description_input_button_titleview.setText(Html.fromHtml(descriptionStringBuilder.toString()));
        }
    }

    /**
     * Runs on the complete button. A blank stored user id sends the user to sign-in. Otherwise the
     * first check that fails shows its own toast and stops: blank title, title longer than the
     * configured product registration title maximum, or blank description. The description has no
     * length limit here.
     */
    private void doRegistration(){
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            if(disputeTitle == null || disputeTitle.trim().equals("")){
                Toast.makeText(mContext, getString(R.string.common_dispute_title_empty), Toast.LENGTH_LONG).show();
            }else if(disputeTitle.length() > ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength()){
                Toast.makeText(mContext, getString(R.string.common_dispute_title_length_error), Toast.LENGTH_LONG).show();
            }else if(disputeDescription == null || disputeDescription.trim().equals("")){
                Toast.makeText(mContext, getString(R.string.common_dispute_description_empty), Toast.LENGTH_LONG).show();
            }else{
                // The request carries the transaction id and step from the intent data plus the
                // two strings as entered. Trimming above is used only for the checks and does not
                // change what is sent.
                TxItemTypeDisputeRegistrationData txItemType = new TxItemTypeDisputeRegistrationData(
                        disputeRegistrationIntentData.getTransactionId(),
                        disputeRegistrationIntentData.getTransactionStep(),
                        disputeTitle,
                        disputeDescription
                );

                // Gson turns the request object's fields into the JSON body. The date format
                // applies only to Date values it meets while serialising.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String relString = gson.toJson(txItemType);

                uploadData(relString);
            }
        }
    }

    /**
     * Passes the server's form data and id to the auth web view together with a fixed auth
     * address.
     */
    private void doAuth(DataItemTypeAuthInfoData data){

        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", data.getFormData(), data.getId());
    }

    /**
     * Launches the sign-in selector with the given type. onActivityResult reruns onRefresh only
     * when the returned selector data carries SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int signinSelectorType){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent it = new Intent(mContext, SigninSelectorActivity.class);
        it.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(it, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Checks the user id again before opening; a blank id goes to sign-in instead. The
     * dispute-registration web view type tags the request so onActivityResult can match the
     * returned data.
     */
    private void goAuthWebViewActivity(String authUrl, String authData, String authId){

        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(ApplicationCommonData.AUTH_WEB_VIEW_TYPE_DISPUTE_REGISTRATION, authUrl, authData, authId);

            Intent it = new Intent(mContext, AuthWebViewActivity.class);
            it.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(it, ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY);
        }
    }

    /**
     * Shown through the child fragment manager with this fragment as listener, so the button press
     * comes back to onClickButton here.
     */
    private void showInformationDialog(int dialogType, String informationTitle, String informationParagraph){
        InformationDialogItem informationDialogItem = new InformationDialogItem(dialogType, informationTitle, informationParagraph);

        InformationDialog dialog = InformationDialog.newInstance(informationDialogItem, this);
        dialog.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Entry point for every reload. A blank user id opens the sign-in selector; otherwise
     * myUserInfoData reruns the certification check. It is called on first selection, from the
     * error view's retry and sign-in buttons, and after the sign-in or auth screens return.
     */
    public void onRefresh(){
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            myUserInfoData();
        }
    }

    /**
     * Shares MainApplication's last-click time with onClick, so a tap within MIN_CLICK_INTERVAL of
     * any earlier tap on either is dropped. If the interval were 1000 ms, taps at 5000 ms and 5600
     * ms would run only the first.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String viewTag) {
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both rerun onRefresh. The sign-in case reaches the selector because
        // onRefresh checks the user id first.
        if(viewTag.equals("ERROR_RETRY_BUTTON")){   // 재시도
            onRefresh();
        }else if(viewTag.equals("ERROR_BACK_BUTTON")){ // 돌아가기
            if(disputeRegistrationFragmentListener != null){
                disputeRegistrationFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN);
            }
        }else if(viewTag.equals("ERROR_SIGNIN_BUTTON")){
            onRefresh();
        }
    }

    /**
     * The buttons are told apart by the view tags set in the layout, not by view id, and use the
     * same debounce clock as the error view.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (v.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
            doRegistration();
        }else if(v.getTag().equals("DISPUTE_TITLE_INPUT_BUTTON")){
            // The current title is passed in so the input screen starts from it. The edited text
            // comes back through onActivityResult under the request code shared with the
            // description.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE, disputeTitle);

            Intent it = new Intent(mContext, TextInputActivity.class);
            it.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(it, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }else if(v.getTag().equals("DISPUTE_DESCRIPTION_INPUT_BUTTON")){
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION, disputeDescription);

            Intent it = new Intent(mContext, TextInputActivity.class);
            it.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(it, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
    }

    /**
     * The dialog is dismissed first. Only the confirm button on an auth-type dialog starts
     * authRequestData; the back button leaves through onGoBack whatever the dialog type.
     */
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int buttonIndex) {
        // buttonIndex 0 -> 돌아가기
        // buttonIndex 1 -> OK
        informationDialog.CancelDialog();

        if (buttonIndex == 1) {
            if(informationDialogItem != null && informationDialogItem.getDialogType() == ApplicationCommonData.DIALOG_TYPE_AUTH){
                authRequestData();
            }
        }else if(buttonIndex == 0){
            if(disputeRegistrationFragmentListener != null){
                disputeRegistrationFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_REGISTRATION_ACTIVITY_RETURN);
            }
        }
    }

    /**
     * Handles results from the three kinds of screen this fragment launches. A result code that
     * none of the branches expects is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN){
                TextInputIntentData textInputIntentData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");

                if(textInputIntentData != null){
                    // Title and description share one request code, so the returned input type
                    // decides which string and button to update.
                    if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE){
                        disputeTitle = textInputIntentData.getTextInputString();
                        setDisputeTitle(disputeTitle);
                    }else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION){
                        disputeDescription = textInputIntentData.getTextInputString();
                        setDisputeDescription(disputeDescription);
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if(signinSelectorIntentData != null){
                    // Only the default return type refreshes; other selector types leave the
                    // screen as it is.
                    if(signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT){
                        onRefresh();
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY){
            // Each of the three handled auth web view result codes ends in onRefresh. It repeats
            // the certification check, so a finished auth can open the form.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_RETURN){
                onRefresh();
            }else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE){
                AuthWebViewIntentData authWebViewIntentData = (AuthWebViewIntentData) data.getSerializableExtra("ReturnAuthWebViewData");

                // The toast depends only on whether the returned user id is non-blank. Returned
                // data of another web view type skips the toast but still refreshes.
                if(authWebViewIntentData != null && authWebViewIntentData.getAuthWebViewType() == ApplicationCommonData.AUTH_WEB_VIEW_TYPE_DISPUTE_REGISTRATION){
                    if(authWebViewIntentData.getReturnUserId() != null && !authWebViewIntentData.getReturnUserId().trim().equals("")){
                        Toast.makeText(mContext, getString(R.string.common_auth_complete), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }

                onRefresh();
            }else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_NONE){
                onRefresh();
            }
        }
    }
}
