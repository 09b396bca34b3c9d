/*
 * Shows a screen for editing an existing dispute: product details from the transaction at the top,
 * then editable title and description rows and a complete button. newInstance stores the intent
 * data and listener on the instance, and onActivityCreated binds the views, copies the title and
 * description into working fields and renders them. Tapping a row opens TextInputActivity, whose
 * result comes back through onActivityResult to replace the matching field and re-render it. The
 * complete button runs doUpdate, which redirects to sign-in when no user id is present, validates
 * the fields and sends them as JSON through updateData. On a successful response the listener is
 * told to go back.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.DisputeEditIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeDisputeEditData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Holds its own working copies of the dispute title and description, separate from the intent
 * data. Those copies are what the rows display, what the text input screen edits and what doUpdate
 * validates and sends.
 */
public class DisputeEditFragment extends GenericFragment implements View.OnClickListener
{
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Variable
/////////////////////////////////////////////////////////////////////////////////////////////////
    private DisputeEditFragmentListener disputeEditFragmentListener = null;

    /**
     * Kept across onCreateView calls so that the layout is inflated only once and the bound views
     * stay valid.
     */
    private View mainView = null;

    private LinearLayout fragment_dispute_edit_transaction_info_container;
    private TextView fragment_dispute_edit_transaction_info_container_product_info_product_title_textview;
    private LinearLayout fragment_dispute_edit_transaction_info_container_product_info_product_imageView_area;
    private ImageView fragment_dispute_edit_transaction_info_container_product_info_product_imageView;
    private TextView fragment_dispute_edit_transaction_info_container_product_info_total_price_textview;

    private FrameLayout fragment_dispute_edit_dispute_title_input_button;
    private TextView fragment_dispute_edit_dispute_title_input_button_titleview;
    private FrameLayout fragment_dispute_edit_dispute_description_input_button;
    private TextView fragment_dispute_edit_dispute_description_input_button_titleview;
    private FrameLayout fragment_dispute_edit_dispute_complete_button;

    /**
     * Read in onActivityCreated and setProductInfo with no null check, so it must be set through
     * newInstance before the fragment is attached.
     */
    private DisputeEditIntentData disputeEditIntentData;

    /**
     * Starts as the intent data's title and is replaced only by TextInputActivity results. The
     * description field below follows the same rule.
     */
    private String disputeTitle;
    private String disputeDescription;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Init
/////////////////////////////////////////////////////////////////////////////////////////////////
    public static DisputeEditFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, DisputeEditIntentData disputeEditIntentData, DisputeEditFragmentListener disputeEditFragmentListener)
    {
        // The arguments are assigned straight to fields rather than placed in a Bundle, so only
        // this factory sets them.
        DisputeEditFragment fragment = new DisputeEditFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.disputeEditIntentData = disputeEditIntentData;
        fragment.disputeEditFragmentListener = disputeEditFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflation happens only on the first call; later calls return the same view. mContext is
        // set to the application context, which the rest of the class casts to MainApplication.
        if( mainView == null )
        {
            mainView = inflater.inflate(R.layout.fragment_dispute_edit, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("DisputeEditFragment - onActivityCreated()");

        //////////////////////////////////////////////////////////////////////////////
        ////전체 layout
        //////////////////////////////////////////////////////////////////////////////
        fragment_dispute_edit_transaction_info_container = (LinearLayout) mainView.findViewById(R.id.fragment_dispute_edit_transaction_info_container);
        fragment_dispute_edit_transaction_info_container_product_info_product_title_textview = mainView.findViewById(R.id.fragment_dispute_edit_transaction_info_container_product_info_product_title_textview);
        fragment_dispute_edit_transaction_info_container_product_info_product_imageView_area = mainView.findViewById(R.id.fragment_dispute_edit_transaction_info_container_product_info_product_imageView_area);
        fragment_dispute_edit_transaction_info_container_product_info_product_imageView = mainView.findViewById(R.id.fragment_dispute_edit_transaction_info_container_product_info_product_imageView);
        fragment_dispute_edit_transaction_info_container_product_info_total_price_textview = mainView.findViewById(R.id.fragment_dispute_edit_transaction_info_container_product_info_total_price_textview);

        //////////////////////////////////////////////////////////////////////////////
        ////분쟁제목 입력
        //////////////////////////////////////////////////////////////////////////////
        fragment_dispute_edit_dispute_title_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_dispute_edit_dispute_title_input_button);
        fragment_dispute_edit_dispute_title_input_button.setOnClickListener(this);
        fragment_dispute_edit_dispute_title_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_dispute_edit_dispute_title_input_button_titleview);

        //////////////////////////////////////////////////////////////////////////////
        ////분쟁설명 입력
        //////////////////////////////////////////////////////////////////////////////
        fragment_dispute_edit_dispute_description_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_dispute_edit_dispute_description_input_button);
        fragment_dispute_edit_dispute_description_input_button.setOnClickListener(this);
        fragment_dispute_edit_dispute_description_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_dispute_edit_dispute_description_input_button_titleview);

        //////////////////////////////////////////////////////////////////////////////
        ////완료
        //////////////////////////////////////////////////////////////////////////////
        fragment_dispute_edit_dispute_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_dispute_edit_dispute_complete_button);
        fragment_dispute_edit_dispute_complete_button.setOnClickListener(this);


        //////////////////////////////////////////////////////////////////////////////
        ////데이터 초기화
        //////////////////////////////////////////////////////////////////////////////
        disputeTitle = disputeEditIntentData.getDisputeTitle();
        disputeDescription = disputeEditIntentData.getDisputeDescription();

        // These calls write to the views, so they must run after all the findViewById bindings
        // above.
        setProductInfo();
        setDisputeTitle(disputeTitle);
        setDisputeDescription(disputeDescription);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Back Event
/////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onBackPressed()
    {
        // Only logs; no state is changed here.
        MMUtil.log("DisputeEditFragment - onBackPressed()");
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Fragment 란 Activity 에 종속적이다. 그러므로 Lifecycle 도 기본적으로 Activity 에 종속적이라고 할 수 있다.
    // 다만 ViewPager 에서 쓰일 경우 좀더 세세하게 Activity 의 WaterFlow 에 반응할 필요가 있는데 이때 사용하면 된다.
/////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onFragmentEvent(int fragmentEventType)
    {

    }

    @Override
    public void onFragmentSelected()
    {
        MMUtil.log("DisputeEditFragment - onFragmentSelected()");

        // Only flips the flag on first selection; nothing is loaded here.
        if( isInitLoadedContents == false )
        {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected()
    {
        MMUtil.log("DisputeEditFragment - onFragmentDeselected()");
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Network
/////////////////////////////////////////////////////////////////////////////////////////////////
    private void updateData( String updated_id, String params_json )
    {
        ((MainApplication)mContext).progressON(getActivity());

        // Sends the JSON to the dispute update endpoint, keyed by the dispute id. The progress
        // indicator turned on above is turned off at the top of both callbacks, whatever the
        // outcome.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_UPDATE, updated_id, params_json, new DataModule.DataModuleListener<DataItemTypeBaseData>()
        {
            @Override
            public void onResult(int resultStatusCode, DataItemTypeBaseData dataTypeBase)
            {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Only the success status shows the completion toast and returns; any other status
                // reaching onResult just removes the progress indicator and leaves the screen as
                // it is.
                if( resultStatusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS ) //successfully update data
                {
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_dispute_edit_complete), Toast.LENGTH_LONG);
                    toast.show();

                    // With no listener, the toast still shows but the screen stays open.
                    if( disputeEditFragmentListener != null )
                    {
                        disputeEditFragmentListener.onGoBack(DisputeEditFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_EDIT_ACTIVITY_RETURN);
                    }
                }
            }

            @Override
            public void onFailure(int resultStatusCode, String resultMessage)
            {
                ((MainApplication)mContext).progressOFF(getActivity());

                // A server-side failure shows the server's own message. The packet and sign-in
                // failures below also call init() on the user info data before showing their
                // message.
                if( resultStatusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE )
                {
                    Toast toast = Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG);
                    toast.show();
                }
                else if( resultStatusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET )
                {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast toast = Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG);
                    toast.show();
                }
                else if( resultStatusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN )
                {
                    ((MainApplication)mContext).getUserInfoData().init();

                    Toast toast = Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG);
                    toast.show();
                }
                else if (resultStatusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE)
                {
                    // Local failures and errors show the generic edit-error string instead of
                    // resultMessage; status codes not listed here show nothing.
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_dispute_edit_error), Toast.LENGTH_LONG);
                    toast.show();
                }
                else if( resultStatusCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR )
                {
                    Toast toast = Toast.makeText(mContext, getString(R.string.common_dispute_edit_error), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Util
/////////////////////////////////////////////////////////////////////////////////////////////////
    private void setProductInfo()
    {
        ImageIntentData productImage = disputeEditIntentData.getProductImage();
        // The image area is shown only when an image exists and its path is not blank after
        // trimming. Otherwise any pending Glide load on the view is cleared so no earlier image
        // remains, and the area is hidden.
        if (productImage != null && !productImage.getPath().trim().equals("")) {
            fragment_dispute_edit_transaction_info_container_product_info_product_imageView_area.setVisibility(View.VISIBLE);
            // Loaded at an 80 dp square size and center-cropped, with the loading banner drawable
            // shown until the image arrives.
            Glide.with(mContext).load(productImage.getPath())
                    .placeholder(R.drawable.advertisement_banner_loading_image)
                    .override(DHUtil.convertDp(mContext, 80.0F), DHUtil.convertDp(mContext, 80.0F)) //이미지 리사이징 처리
                    .centerCrop()
                    .into(fragment_dispute_edit_transaction_info_container_product_info_product_imageView);
        } else {
            Glide.with(mContext).clear(fragment_dispute_edit_transaction_info_container_product_info_product_imageView);
            fragment_dispute_edit_transaction_info_container_product_info_product_imageView_area.setVisibility(View.GONE);
        }

        // The language code selects the localized currency name used in the price text below.
        String languageCode = ((MainApplication) mContext).getCurrentLanguage();

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        ((MainApplication) mContext).getAppCodeData().getTransaction();

        StringBuilder product_title_string = new StringBuilder();
        product_title_string.append(disputeEditIntentData.getProductTitle());

        StringBuilder total_price_string = new StringBuilder();
        // Builds a price string that includes the big-bold amount styling and the localized
        // currency unit. The result is rendered as HTML below.
        String price = MMUtil.amountExpression(disputeEditIntentData.getTotalPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, disputeEditIntentData.getCurrencyCode(), languageCode), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true);
        total_price_string.append(price);

        // Html.fromHtml with flags exists only from API 24; older devices use the single-argument
        // form. In both branches the product title is parsed as HTML too, so any markup in it is
        // interpreted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_dispute_edit_transaction_info_container_product_info_product_title_textview.setText(Html.fromHtml(product_title_string.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_dispute_edit_transaction_info_container_product_info_total_price_textview.setText(Html.fromHtml(total_price_string.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_dispute_edit_transaction_info_container_product_info_product_title_textview.setText(Html.fromHtml(product_title_string.toString()));

            fragment_dispute_edit_transaction_info_container_product_info_total_price_textview.setText(Html.fromHtml(total_price_string.toString()));
        }
    }

    //분쟁 제목 설정
    private void setDisputeTitle(String title_string)
    {
        StringBuilder strBuf = new StringBuilder();
        // A non-empty title has its line separators replaced by spaces so it fits on one row. For
        // example, "cracked\nscreen" becomes "cracked screen" where the separator is "\n". An
        // empty title shows the hint string in the lighter color type3 instead.
        if( title_string.length() > 0 )
        {
            String replace_string = title_string.replaceAll(System.getProperty("line.separator"), " ");

            strBuf.append(replace_string);
            fragment_dispute_edit_dispute_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }
        else
        {
            strBuf.append(getString(R.string.fragment_dispute_edit_dispute_title_input_hint));
            fragment_dispute_edit_dispute_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
        {
            fragment_dispute_edit_dispute_title_input_button_titleview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            fragment_dispute_edit_dispute_title_input_button_titleview.setText(Html.fromHtml(strBuf.toString()));
        }
    }

    private void setDisputeDescription(String description_string)
    {
        StringBuilder strBuf = new StringBuilder();
        if( description_string.length() > 0 )
        {
            // Line separators become <br> because fromHtml treats raw newlines as spaces. For
            // example, "a\nb" renders on two lines as "a<br>b". An empty description shows the
            // hint in color type3.
            String replace_string = description_string.replaceAll(System.getProperty("line.separator"), "<br>");

            strBuf.append(replace_string);
            fragment_dispute_edit_dispute_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }
        else
        {
            strBuf.append(getString(R.string.fragment_dispute_edit_dispute_description_input_hint));
            fragment_dispute_edit_dispute_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
        {
            fragment_dispute_edit_dispute_description_input_button_titleview.setText(Html.fromHtml(strBuf.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            fragment_dispute_edit_dispute_description_input_button_titleview.setText(Html.fromHtml(strBuf.toString()));
        }
    }

    private void doUpdate()
    {
        // A blank user id sends the user to sign-in. When that screen returns with the default
        // selector type, onActivityResult calls doUpdate again, so the submit resumes without
        // another tap.
        if( ((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("") )
        {
            //go Signin page
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
        else
        {
            // The checks run in order: empty title, then title length, then empty description. The
            // first one that fails shows a toast and stops the submit.
            if( disputeTitle == null || disputeTitle.trim().equals("") )
            {
                Toast toast = Toast.makeText(mContext, getString(R.string.common_dispute_title_empty), Toast.LENGTH_LONG);
                toast.show();

                return;
            }

            // The limit reuses the product registration title maximum from the app config. It
            // compares against the untrimmed length.
            if( disputeTitle.length() > ((MainApplication) mContext).getAppConfigData().getProductRegistrationTitleMaxLength() )
            {
                Toast toast = Toast.makeText(mContext, getString(R.string.common_dispute_title_length_error), Toast.LENGTH_LONG);
                toast.show();

                return;
            }

            if( disputeDescription == null || disputeDescription.trim().equals("") )
            {
                Toast toast = Toast.makeText(mContext, getString(R.string.common_dispute_description_empty), Toast.LENGTH_LONG);
                toast.show();

                return;
            }

            // The payload carries the edited title and description plus the update date taken
            // unchanged from the intent data.
            TxItemTypeDisputeEditData disputeEditData = new TxItemTypeDisputeEditData(disputeTitle, disputeDescription);
            disputeEditData.setUpdateDate(disputeEditIntentData.getUpdateDate());

            // Dates are serialized with milliseconds and a numeric zone offset; any other fields
            // are serialized by Gson's defaults.
            String serialized_params = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(disputeEditData);

            updateData(disputeEditIntentData.getDisputeId(), serialized_params);
        }
    }

    private void goSigninSelectorActivity( int signinSelectorType )
    {
        //실제 가는 Intent Data 를 만든다.
        SigninSelectorIntentData selectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        //실제 구동될 intent 를 생성하고 설정한다.
        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        // The selector type travels under the "SigninSelectorData" key. The activity's result is
        // read back in onActivityResult under a different key, "SigninSelectorDataReturn".
        signinSelectorIntent.putExtra("SigninSelectorData", selectorIntentData);

        //activity 수행
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Event Listener
/////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v)
    {
        // 연속 클릭 방지
        if( SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL )
        {
            // The last-click time is stored on the application object, not on this fragment, and
            // it is updated only for clicks that get past this check. A tap arriving sooner than
            // MIN_CLICK_INTERVAL milliseconds after the last accepted one is ignored.
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Buttons are told apart by the string tags set in the layout, not by view id, so these
        // strings must match the layout's tags.
        if( v.getTag().equals("EDIT_COMPLETE_BUTTON") )
        {
            doUpdate();
        }
        //분쟁 제목
        else if( v.getTag().equals("DISPUTE_TITLE_INPUT_BUTTON") )
        {
            // The current title is passed in as the starting text. The input type travels with it
            // so the returned result can be routed to the right field.
            TextInputIntentData inputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE, disputeTitle);

            //실제 구동될 intent 를 생성하고 설정한다.
            Intent textInputIntent = new Intent(mContext, TextInputActivity.class);
            textInputIntent.putExtra("TextInputData", inputIntentData);

            //activity 수행
            startActivityForResult(textInputIntent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
        //분쟁 설명
        else if( v.getTag().equals("DISPUTE_DESCRIPTION_INPUT_BUTTON") )
        {
            TextInputIntentData inputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION, disputeDescription);

            //실제 구동될 intent 를 생성하고 설정한다.
            Intent textInputIntent = new Intent(mContext, TextInputActivity.class);
            textInputIntent.putExtra("TextInputData", inputIntentData);

            //activity 수행
            startActivityForResult(textInputIntent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Intent Result Callback
/////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both input rows use the same request code, so the returned textInputType decides whether
        // the title or the description is replaced.
        if( requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY )
        {
            if( resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN )
            {
                // Reads the extra from data without checking data itself; only a missing extra is
                // guarded against.
                TextInputIntentData resultData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");
                if( resultData != null )
                {
                    if( resultData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE )
                    {
                        disputeTitle = resultData.getTextInputString();

                        setDisputeTitle(disputeTitle);
                    }
                    else if( resultData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION )
                    {
                        disputeDescription = resultData.getTextInputString();

                        setDisputeDescription(disputeDescription);
                    }
                }
            }
        }
        else if( requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY )
        {
            if( resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN )
            {
                // Only a return with the default selector type re-runs doUpdate, completing a
                // submit that was interrupted to sign in. Other types leave the screen as it is.
                SigninSelectorIntentData resultData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if( resultData != null )
                {
                    if( resultData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT )
                    {
                        //분쟁 수정 실행
                        doUpdate();
                    }
                }
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //Other Class
/////////////////////////////////////////////////////////////////////////////////////////////////
    //Dispute edit listener
    public interface DisputeEditFragmentListener extends GenericFragmentListener
    {
        /**
         * Called only after a successful update, with the dispute edit return request code as the
         * action.
         */
        void onGoBack( DisputeEditFragment fragment, int action );
    }
}
