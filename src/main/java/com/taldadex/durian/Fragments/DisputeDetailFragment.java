/*
 * Shows the detail of one dispute and lets the user edit or delete it. The dispute id from the
 * intent data is loaded through DataModule. The reply fills the product, dispute and answer
 * sections and decides the host toolbar's delete and edit button states through the listener.
 * Every load, edit and delete first checks for a non-empty user id. Without one, the fragment
 * opens SigninSelectorActivity with a return type that onActivityResult uses to resume the same
 * action. Calls must go newInstance, then onCreateView, then onActivityCreated, because the load
 * callbacks write to views bound there. Loading only starts when onFragmentSelected, a retry or a
 * return from another screen calls onRefresh.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.Activities.DisputeEditActivity;
import com.taldadex.durian.Activities.IntentData.DisputeDetailIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeEditIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeDisputeAnswerData;
import com.taldadex.durian.DataModule.DataItemTypeDisputeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * The fragment is its own CommonErrorView listener, so the error view's retry, back and sign-in
 * buttons come back into onClickErrorViewButton.
 */
public class DisputeDetailFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    /**
     * Inflated once and kept. Later onCreateView calls return the same hierarchy, and the view
     * fields bound in onActivityCreated all come from it.
     */
    private View mainView = null;

    /**
     * The product section is hidden as a whole when the dispute has no transaction or the
     * transaction has no current product.
     */
    private LinearLayout fragment_dispute_detail_transaction_info_container;
    private TextView fragment_dispute_detail_transaction_info_container_product_info_product_title_textview;
    private LinearLayout fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area;
    private ImageView fragment_dispute_detail_transaction_info_container_product_info_product_imageView;
    private TextView fragment_dispute_detail_transaction_info_container_product_info_total_price_textview;

    private TextView fragment_dispute_detail_dispute_title_area_titleview;
    private TextView fragment_dispute_detail_dispute_title_area_infoview;
    private TextView fragment_dispute_detail_dispute_description_area_textview;

    /**
     * The answer area is visible only when the loaded dispute carries an answer.
     */
    private LinearLayout fragment_dispute_detail_dispute_answer_area;
    private TextView fragment_dispute_detail_dispute_answer_area_textview;


    /**
     * The error view covers the content and is switched between READY, NONE, RETRY, BACK and
     * SIGNIN states by the load callbacks.
     */
    private CommonErrorView fragment_dispute_detail_error_view;

    /**
     * Supplies the dispute id for both loadData and deleteData. It is set only by newInstance, so
     * it must be passed there before any load or delete runs.
     */
    private DisputeDetailIntentData disputeDetailIntentData;
    /**
     * Optional. Every use is null-checked, so without a listener the fragment still loads, but
     * toolbar updates and back navigation do nothing.
     */
    private DisputeDetailFragmentListener disputeDetailFragmentListener = null;

    /**
     * Holds the last successful load result. goDisputeEditActivity builds the edit screen's data
     * from it, so editing needs at least one successful load. Later failures do not clear it.
     */
    private DataItemTypeDisputeData receiveDisputeData;

    /**
     * Callbacks the hosting screen implements to leave the screen and to drive its toolbar
     * buttons.
     */
    public interface DisputeDetailFragmentListener extends GenericFragmentListener {

        /**
         * Every call site in this fragment passes
         * INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN as the request code.
         */
        public void onGoBack(DisputeDetailFragment disputeDetailFragment, int requestCode);

        /**
         * At every call site the first int is a delete-button state and the second is an
         * edit-button state (GONE, ACTIVE or INACTIVE).
         */
        public void onToolbarViewOptionButtons(DisputeDetailFragment disputeDetailFragment, int topMenu, int option);

    }

    /**
     * Assigns the inherited view-item and first-view fields, the intent data and the listener
     * straight onto the new instance; no argument Bundle is used.
     */
    public static DisputeDetailFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, DisputeDetailIntentData disputeDetailIntentData, DisputeDetailFragment.DisputeDetailFragmentListener disputeDetailFragmentListener) {
        DisputeDetailFragment fragment = new DisputeDetailFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.disputeDetailIntentData = disputeDetailIntentData;
        fragment.disputeDetailFragmentListener = disputeDetailFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call, so a recreated view returns the cached hierarchy and
        // keeps its loaded content.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_dispute_detail, container, false);
            // mContext is the application context. Every later method casts it to MainApplication
            // for progress, user info, language and click time.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("DisputeDetailFragment - onActivityCreated()");

        // The views are bound here, after onCreateView has set mainView. The setters reached from
        // loadData's callbacks depend on these fields being non-null.
        fragment_dispute_detail_transaction_info_container = (LinearLayout) mainView.findViewById(R.id.fragment_dispute_detail_transaction_info_container);
        fragment_dispute_detail_transaction_info_container_product_info_product_title_textview = (TextView) mainView.findViewById(R.id.fragment_dispute_detail_transaction_info_container_product_info_product_title_textview);
        fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area = (LinearLayout) mainView.findViewById(R.id.fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area);
        fragment_dispute_detail_transaction_info_container_product_info_product_imageView = (ImageView) mainView.findViewById(R.id.fragment_dispute_detail_transaction_info_container_product_info_product_imageView);
        fragment_dispute_detail_transaction_info_container_product_info_total_price_textview = (TextView) mainView.findViewById(R.id.fragment_dispute_detail_transaction_info_container_product_info_total_price_textview);

        fragment_dispute_detail_dispute_title_area_titleview = (TextView) mainView.findViewById(R.id.fragment_dispute_detail_dispute_title_area_titleview);
        fragment_dispute_detail_dispute_title_area_infoview = (TextView) mainView.findViewById(R.id.fragment_dispute_detail_dispute_title_area_infoview);
        fragment_dispute_detail_dispute_description_area_textview = (TextView) mainView.findViewById(R.id.fragment_dispute_detail_dispute_description_area_textview);
        fragment_dispute_detail_dispute_answer_area = (LinearLayout) mainView.findViewById(R.id.fragment_dispute_detail_dispute_answer_area);
        fragment_dispute_detail_dispute_answer_area_textview = (TextView) mainView.findViewById(R.id.fragment_dispute_detail_dispute_answer_area_textview);

        fragment_dispute_detail_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_dispute_detail_error_view);

        fragment_dispute_detail_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));


        fragment_dispute_detail_error_view.setCommonErrorViewListener(this);
        fragment_dispute_detail_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state until the first load result replaces it with NONE or an error
        // state.
        fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Both toolbar buttons stay hidden until a loaded dispute lets setDisputeAnswer choose
        // their states.
        if (disputeDetailFragmentListener != null) {
            disputeDetailFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
        }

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
     * Only logs; the host handles back navigation.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("DisputeDetailFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("DisputeDetailFragment - onFragmentSelected()");

        // Only the first selection starts a load. Later selections keep the shown content; reloads
        // come from retry, sign-in or a return from the edit screen.
        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("DisputeDetailFragment - onFragmentDeselected()");
    }

    /**
     * Turns on the progress indicator and requests the dispute detail by id. On success with a
     * payload it fills the product, dispute and answer sections in that order and then hides the
     * error view. A null payload shows a retry state with the generic data error message.
     */
    private void loadData() {

        ((MainApplication) mContext).progressON(getActivity());

        String id = disputeDetailIntentData.getDisputeId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_DETAIL, "" + id, new DataModule.DataModuleListener<DataItemTypeDisputeData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeDisputeData dataItemTypeDisputeData) {

                ((MainApplication) mContext).progressOFF(getActivity());

                // progressOFF runs before the result code is checked, so the indicator ends
                // whatever code arrives.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (dataItemTypeDisputeData != null) {
                        // Stored before rendering so a later edit request has the transaction,
                        // product and text it copies into the edit screen's data.
                        receiveDisputeData = dataItemTypeDisputeData;

                        setProductInfo(dataItemTypeDisputeData.getTransactionId());
                        setDisputeInfo(dataItemTypeDisputeData);
                        setDisputeAnswer(dataItemTypeDisputeData.getAnswer());

                        // The error view is hidden only after all three sections are filled, so
                        // partly filled content is never uncovered.
                        fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    } else {
                        fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_data_message));
                    }

                }
            }

            @Override
            public void onFailure(int resultCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // RESPONSE_FAILURE shows retry with the server message and FAILURE_BACK shows a
                // back button. PACKET and SIGNIN both reset the stored user info and show the
                // sign-in state. FAILURE and ERROR show retry with the generic network message.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    // The sign-in button later calls onRefresh, which checks the user id again
                    // before loading.
                    fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_dispute_detail_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });


    }

    /**
     * Turns on the progress indicator and sends a delete request for the same dispute id that
     * loadData uses. Results are reported by toasts rather than the error view, since the content
     * stays on screen.
     */
    private void deleteData() {

        ((MainApplication) mContext).progressON(getActivity());

        String id = disputeDetailIntentData.getDisputeId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_DELETE, "" + id, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeBaseData) {

                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, getString(R.string.common_dispute_delete_complete), Toast.LENGTH_LONG).show();

                // After a successful delete both buttons are hidden first, so nothing can be
                // tapped while the host leaves the screen.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (disputeDetailFragmentListener != null) {
                        disputeDetailFragmentListener.onToolbarViewOptionButtons(DisputeDetailFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
                        disputeDetailFragmentListener.onGoBack(DisputeDetailFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN);
                    }

                }
            }

            @Override
            public void onFailure(int resultCode, String errorMessage) {

                // Each failure code gets a toast. FAILURE_BACK also leaves the screen, and PACKET
                // and SIGNIN reset the stored user info. FAILURE and ERROR use the generic delete
                // error string instead of the server message.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();

                    if (disputeDetailFragmentListener != null) {
                        disputeDetailFragmentListener.onGoBack(DisputeDetailFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN);
                    }

                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_dispute_delete_error), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_dispute_delete_error), Toast.LENGTH_LONG).show();
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });

    }

    /**
     * Fills the product section from the transaction's current product. Only the first product
     * image is used, and the title and formatted total price are rendered as HTML.
     */
    private void setProductInfo(DataItemTypeTransactionData transaction) {

        if (transaction != null && transaction.getCurrentProduct() != null) {

            fragment_dispute_detail_transaction_info_container.setVisibility(View.VISIBLE);

            List<DataItemTypeImageData> productImages = transaction.getCurrentProduct().getImages();

            if(productImages != null && productImages.size() > 0) {

                DataItemTypeImageData productImage = productImages.get(0);
                // getPath is trimmed, so a path that is only spaces counts as empty and hides the
                // image area.
                if (productImage.getPath().trim().equals("")) {
                    // Clearing cancels any pending Glide load on the view, so an image from an
                    // earlier load cannot reappear in the hidden area.
                    Glide.with(mContext).clear(fragment_dispute_detail_transaction_info_container_product_info_product_imageView);
                    fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area.setVisibility(View.GONE);
                } else {

                    fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area.setVisibility(View.VISIBLE);

                    // The image is decoded at 80 dp square, converted to pixels, and
                    // center-cropped. The loading placeholder shows until the bitmap arrives.
                    Glide.with(mContext)
                            .load(productImage.getPath())
                            .placeholder(R.drawable.advertisement_banner_loading_image)
                            .override(DHUtil.convertDp(mContext, 80), DHUtil.convertDp(mContext, 80))
                            .centerCrop()
                            .into(fragment_dispute_detail_transaction_info_container_product_info_product_imageView);
                }

            }else {
                Glide.with(mContext).clear(fragment_dispute_detail_transaction_info_container_product_info_product_imageView);
                fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area.setVisibility(View.GONE);
            }

            // The current language selects the localized currency name that appears after the
            // amount.
            String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();

            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            ((MainApplication) mContext).getAppCodeData().getTransaction();

            StringBuffer productTitle = new StringBuffer();
            productTitle.append(transaction.getCurrentProduct().getTitle());

            StringBuffer totalPrice = new StringBuffer();
            // MMUtil.amountExpression returns markup with a big bold amount and a small unit. That
            // is why the price text goes through Html.fromHtml below.
            totalPrice.append(MMUtil.amountExpression(transaction.getTotalPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, transaction.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

            // API 24 and later use the flags overload; FROM_HTML_MODE_LEGACY matches the behaviour
            // of the older single-argument call used below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_dispute_detail_transaction_info_container_product_info_product_title_textview.setText(Html.fromHtml(productTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_dispute_detail_transaction_info_container_product_info_total_price_textview.setText(Html.fromHtml(totalPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_dispute_detail_transaction_info_container_product_info_product_title_textview.setText(Html.fromHtml(productTitle.toString()));
                fragment_dispute_detail_transaction_info_container_product_info_total_price_textview.setText(Html.fromHtml(totalPrice.toString()));
            }

        }else {
            // With no transaction or product, the image is cleared and both the image area and the
            // whole section are hidden.
            Glide.with(mContext).clear(fragment_dispute_detail_transaction_info_container_product_info_product_imageView);
            fragment_dispute_detail_transaction_info_container_product_info_product_imageView_area.setVisibility(View.GONE);
            fragment_dispute_detail_transaction_info_container.setVisibility(View.GONE);
        }
    }

    /**
     * A null title, date or description leaves its buffer empty, so that view shows empty text
     * instead of failing.
     */
    private void setDisputeInfo(DataItemTypeDisputeData dispute) {

        StringBuffer titleDisputeTitle = new StringBuffer();
        if(dispute.getTitle() != null){
            // Line separators become spaces so the title stays on one line. For example,
            // "Late\nitem" shows as "Late item".
            titleDisputeTitle.append(dispute.getTitle().replaceAll(System.getProperty("line.separator")," "));
        }

        StringBuffer infoDisputeDate = new StringBuffer();
        if(dispute.getPostedDate() != null){
            // The date is formatted with the year-month-day pattern from string resources, so its
            // layout follows the app's localization.
            infoDisputeDate.append(MMUtil.dateToString(dispute.getPostedDate(), mContext.getString(R.string.common_date_format_yyyymmdd)));
        }

        StringBuffer descriptionDispute = new StringBuffer();
        if(dispute.getDescription() != null){
            // Line separators become <br> because Html.fromHtml collapses raw newlines. For
            // example, "a\nb" becomes "a<br>b" and shows on two lines.
            descriptionDispute.append(dispute.getDescription().replaceAll(System.getProperty("line.separator"), "<br>"));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_dispute_detail_dispute_title_area_titleview.setText(Html.fromHtml(titleDisputeTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_dispute_detail_dispute_title_area_infoview.setText(Html.fromHtml(infoDisputeDate.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_dispute_detail_dispute_description_area_textview.setText(Html.fromHtml(descriptionDispute.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_dispute_detail_dispute_title_area_titleview.setText(Html.fromHtml(titleDisputeTitle.toString()));
            fragment_dispute_detail_dispute_title_area_infoview.setText(Html.fromHtml(infoDisputeDate.toString()));
            fragment_dispute_detail_dispute_description_area_textview.setText(Html.fromHtml(descriptionDispute.toString()));
        }
    }

    /**
     * Shows the answer text and sets the toolbar. Delete is always active once loaded. Edit is
     * inactive when an answer exists and active when it does not, so an answered dispute cannot be
     * edited.
     */
    private void setDisputeAnswer(DataItemTypeDisputeAnswerData answer) {

        if (answer != null) {
            fragment_dispute_detail_dispute_answer_area.setVisibility(View.VISIBLE);

            StringBuffer descriptionAnswer = new StringBuffer();
            if(answer.getDescription() != null){
                // Newlines are turned into <br> here for the same reason as in the dispute
                // description.
                descriptionAnswer.append(answer.getDescription().replaceAll(System.getProperty("line.separator"), "<br>"));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_dispute_detail_dispute_answer_area_textview.setText(Html.fromHtml(descriptionAnswer.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_dispute_detail_dispute_answer_area_textview.setText(Html.fromHtml(descriptionAnswer.toString()));
            }

            if (disputeDetailFragmentListener != null) {
                disputeDetailFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT);
            }

        } else {
            fragment_dispute_detail_dispute_answer_area.setVisibility(View.GONE);
            if (disputeDetailFragmentListener != null) {
                disputeDetailFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT);
            }
        }

    }

    /**
     * Public entry used by the host toolbar and by onActivityResult after sign-in; the sign-in
     * check happens inside goDisputeEditActivity.
     */
    public void doEdit() {
        goDisputeEditActivity();
    }

    /**
     * Without a user id, sign-in opens with the DELETE return type, and onActivityResult calls
     * doDelete again once it returns.
     */
    public void doDelete() {

        // getUserId is trimmed, so it must be non-null; an id of only spaces counts as signed out.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_DELETE);
        } else {
            deleteData();
        }
    }

    /**
     * The return type travels in the intent extra. onActivityResult reads the type back from
     * SigninSelectorDataReturn under this request code to decide which action to resume.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {

        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Requires a signed-in user, a loaded dispute, a transaction and a product id. The first
     * product image is passed only when its path is non-empty; otherwise null is passed. If data
     * is missing, the method shows a toast and leaves the screen.
     */
    private void goDisputeEditActivity() {

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_EDIT);
        } else {
            if (receiveDisputeData != null && receiveDisputeData.getTransactionId() != null && receiveDisputeData.getTransactionId().getProductId() != null) {

                ImageIntentData productImage = null;

                List<DataItemTypeImageData> productImages = receiveDisputeData.getTransactionId().getCurrentProduct().getImages();

                if(productImages != null && productImages.size() > 0) {
                    DataItemTypeImageData imageData = productImages.get(0);
                    if (imageData != null && !imageData.getPath().trim().equals("")) {
                        // The image fields id, path, order, size and posted date are copied one by
                        // one into the intent object.
                        productImage = new ImageIntentData(imageData.getId(), imageData.getPath(), imageData.getOrder(), imageData.getSize(), imageData.getPostedDate());
                    }
                }

                // Packs the dispute id, product title, currency, total price, optional image,
                // dispute title, description and update date. The edit screen opens in the
                // DISPUTE_DETAIL mode.
                DisputeEditIntentData disputeEditData = new DisputeEditIntentData(
                        ApplicationCommonData.DISPUTE_EDIT_TYPE_DISPUTE_DETAIL,
                        receiveDisputeData.getId(),
                        receiveDisputeData.getTransactionId().getCurrentProduct().getTitle(),
                        receiveDisputeData.getTransactionId().getCurrencyCode(),
                        receiveDisputeData.getTransactionId().getTotalPrice(),
                        productImage,
                        receiveDisputeData.getTitle(),
                        receiveDisputeData.getDescription(),
                        receiveDisputeData.getUpdateDate());

                Intent intent = new Intent(mContext, DisputeEditActivity.class);
                intent.putExtra("DisputeEditData", disputeEditData);
                // The edit screen's result comes back in onActivityResult, which reloads only on
                // the edit-return result code.
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY);

            } else {
                // Without a loaded transaction and product, editing cannot continue, so the user
                // is told and the screen is left.
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                if (disputeDetailFragmentListener != null) {
                    disputeDetailFragmentListener.onGoBack(DisputeDetailFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN);
                }
            }
        }
    }

    /**
     * Shared entry for the first load, retry, the sign-in button and returns from other screens.
     * Signed out, it opens sign-in with the DEFAULT type, which maps back here. Signed in, it
     * hides both toolbar buttons during the load and calls loadData.
     */
    public void onRefresh() {

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {

            if (disputeDetailFragmentListener != null) {
                disputeDetailFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
            }

            loadData();
        }
    }

    /**
     * Debounces with a last-click time kept in MainApplication, so the window is shared with
     * anything else using that value. A click less than MIN_CLICK_INTERVAL milliseconds after the
     * recorded one returns without updating the time.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorView, String clickType) {
        // Ignore clicks that follow the previous one too quickly
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The click type strings must match the ones the error view sends; an unmatched type does
        // nothing. Retry and sign-in both go through onRefresh, which checks the user id again.
        if (clickType.equals("ERROR_RETRY_BUTTON")) {

            onRefresh();

        } else if (clickType.equals("ERROR_BACK_BUTTON")) {

            // The back state is shown when the server asked to leave, so the button hands
            // navigation to the host.
            if (disputeDetailFragmentListener != null) {
                disputeDetailFragmentListener.onGoBack(DisputeDetailFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN);
            }

        } else if (clickType.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Routes returns from the edit and sign-in screens. Any other request code or result code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY) {

            // Only the edit screen's return code triggers a reload; other results, such as
            // cancelling, keep the shown content.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY_RETURN) {//글수정 결과
                onRefresh();
            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                // The echoed type picks what resumes: DEFAULT reloads, DISPUTE_EDIT calls doEdit,
                // and DISPUTE_DELETE calls doDelete. Each one checks the user id again, so if it
                // is still empty, sign-in opens again.
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if (returnSigninSelectorIntentData != null) {
                    if (returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    } else if (returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_EDIT) {
                        doEdit();
                    } else if (returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_DELETE) {
                        doDelete();
                    }
                }

            }

        }

    }

    /**
     * This fragment reacts to no fragment events.
     */
    @Override
    public void onFragmentEvent(int event) {
    }
}
