/*
 * Shows a withdrawal screen for one wallet currency and sends a withdrawal request to the server.
 * onActivityCreated copies the values from WalletWithdrawalIntentData into fields, looks up the
 * views and draws a first pass. onRefresh, which onFragmentSelected runs while
 * isInitLoadedContents is false, sets the input amount to the available balance and redraws
 * through setWithdrawalInfo, setFeeInfo and setWithdrawalAmount. setWithdrawalAmount decides
 * whether the complete button is enabled and sets calculationInputAmount, the figure that is later
 * sent. onClick either opens a number-input bottom sheet or, once a wallet address is entered,
 * turns the request into JSON with Gson and passes it to DataModule, whose callbacks show toasts
 * and notify the listener.
 */
package com.taldadex.durian.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.WalletWithdrawalIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheetData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeDSPWithdrawalData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;

/**
 * Acts as its own click listener and as the result listener for the number-input bottom sheet, so
 * both kinds of user input come back into this class.
 */
public class WalletWithdrawalFragment extends GenericFragment implements View.OnClickListener, NumberInputType1BottomSheet.NumberInputType1BottomSheetListener {
    private View mainView;
    /**
     * Must be non-null before onActivityCreated runs, because every wallet value is read from it
     * there without a check.
     */
    private WalletWithdrawalIntentData walletWithdrawalIntentData;
    /**
     * May stay null; the success callback checks it before calling onGoBack.
     */
    private WalletWithdrawalFragmentListener walletWithdrawalFragmentListener = null;

    //View
    private TextView fragment_wallet_withdrawal_balance_textview;
    private TextView fragment_wallet_withdrawal_available_textview;
    private TextView fragment_wallet_withdrawal_fee_textview;
    private TextView fragment_wallet_withdrawal_amount_textview;
    private FrameLayout fragment_wallet_withdrawal_complete_button;
    /**
     * The wallet address the user types; onClick reads it and trims it when the complete button is
     * tapped.
     */
    private EditText fragment_account_withdrawal_account_bank_textview;

    /**
     * Hidden in onActivityCreated, and both branches of setWithdrawalAmount set it to GONE again,
     * so its text fields are filled but not shown.
     */
    private LinearLayout fragment_wallet_withdrawal_calculation_area;
    private TextView fragment_wallet_withdrawal_calculation_fee_titleview;
    private TextView fragment_wallet_withdrawal_calculation_fee_textview;
    private TextView fragment_wallet_withdrawal_calculation_amount_textview;

    /**
     * Compared with 10001 and 10011 to choose the calculation amount title.
     */
    private int itemCurrencyWalletType;
    private String itemCurrencyType;
    private String itemCurrencyName;
    /**
     * Total wallet amount, shown only by setWithdrawalInfo.
     */
    private double itemCurrencyAmount;
    /**
     * Available balance. It is the starting input amount in onRefresh, the base of the displayed
     * withdrawable amount, and the upper value passed to the bottom sheet.
     */
    private double itemCurrencyAvailable;
    /**
     * Fee subtracted from the available balance in setWithdrawalAmount and shown by setFeeInfo.
     */
    private double itemCurrencyFee;

    /**
     * Amount the user is withdrawing. It decides whether the complete button is enabled, and it is
     * the current value handed to the bottom sheet.
     */
    private double currentInputAmount;
    /**
     * Amount placed in the withdrawal request. setWithdrawalAmount sets it to currentInputAmount
     * when that is positive, and to 0 otherwise.
     */
    private double calculationInputAmount;

    /**
     * Assigns the values straight onto the new instance's fields instead of passing them through
     * an arguments Bundle.
     */
    public static WalletWithdrawalFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                       WalletWithdrawalIntentData walletWithdrawalIntentData,
                                                       WalletWithdrawalFragmentListener walletWithdrawalFragmentListener) {
        WalletWithdrawalFragment walletWithdrawalFragment = new WalletWithdrawalFragment();
        walletWithdrawalFragment.fragmentViewItem = fragmentViewItem;
        walletWithdrawalFragment.isFirstView = isFirstView;
        walletWithdrawalFragment.walletWithdrawalIntentData = walletWithdrawalIntentData;
        walletWithdrawalFragment.walletWithdrawalFragmentListener = walletWithdrawalFragmentListener;
        return walletWithdrawalFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused when onCreateView runs again. mContext is set
        // to the application context here, and later code casts it to MainApplication, so it must
        // be set before any click or redraw.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_wallet_withdrawal, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Copies the intent values into fields so that the redraw methods and onClick can read
        // them without going back to the intent object.
        itemCurrencyWalletType = walletWithdrawalIntentData.getItemCurrencyWalletType();
        itemCurrencyType = walletWithdrawalIntentData.getItemCurrencyType();
        itemCurrencyName = walletWithdrawalIntentData.getItemCurrencyName();
        itemCurrencyAmount = walletWithdrawalIntentData.getItemCurrencyAmount();
        itemCurrencyAvailable = walletWithdrawalIntentData.getItemCurrencyAvailable();
        itemCurrencyFee = walletWithdrawalIntentData.getItemCurrencyFee();

        //Account
        fragment_account_withdrawal_account_bank_textview = (EditText) mainView.findViewById(R.id.fragment_account_withdrawal_account_bank_textview);

        //Complete
        fragment_wallet_withdrawal_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_wallet_withdrawal_complete_button);
        // The click lands in onClick, which tells buttons apart by their view tag rather than by
        // id.
        fragment_wallet_withdrawal_complete_button.setOnClickListener(this);

        //Wallet
        TextView fragment_wallet_withdrawal_balance_titleview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_balance_titleview);
        TextView fragment_wallet_withdrawal_available_titleview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_available_titleview);
        TextView fragment_wallet_withdrawal_fee_titleview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_fee_titleview);

        fragment_wallet_withdrawal_balance_textview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_balance_textview);
        fragment_wallet_withdrawal_available_textview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_available_textview);
        fragment_wallet_withdrawal_fee_textview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_fee_textview);

        TextView fragment_wallet_withdrawal_amount_titleview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_amount_titleview);
        fragment_wallet_withdrawal_amount_textview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_amount_textview);


        //Calculation
        fragment_wallet_withdrawal_calculation_area = (LinearLayout) mainView.findViewById(R.id.fragment_wallet_withdrawal_calculation_area);
        fragment_wallet_withdrawal_calculation_area.setVisibility(View.GONE);

        fragment_wallet_withdrawal_calculation_fee_titleview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_calculation_fee_titleview);
        fragment_wallet_withdrawal_calculation_fee_textview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_calculation_fee_textview);
        fragment_wallet_withdrawal_calculation_amount_textview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_calculation_amount_textview);
        TextView fragment_wallet_withdrawal_calculation_amount_titleview = (TextView) mainView.findViewById(R.id.fragment_wallet_withdrawal_calculation_amount_titleview);
        // Any wallet type other than the two checked below leaves this title empty.
        StringBuilder calculationAmountTitle = new StringBuilder();
        // 10001: Bitberry wallet, 10011: Onto wallet
        if(itemCurrencyWalletType == 10001) {
            calculationAmountTitle.append(getString(R.string.fragment_wallet_withdrawal_calculation_amount_bitberry_title));

        } else if(itemCurrencyWalletType == 10011) {
            calculationAmountTitle.append(getString(R.string.fragment_wallet_withdrawal_calculation_amount_onto_title));

        }

        // On API 24 and up the resource strings are parsed as HTML with the legacy-mode flag;
        // older versions use the one-argument fromHtml. Every text setter in this class follows
        // the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API level 24
            fragment_wallet_withdrawal_balance_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_balance_title), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_available_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_available_title), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_fee_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_fee_title), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_amount_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_amount_title), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_calculation_amount_titleview.setText(Html.fromHtml(calculationAmountTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            fragment_wallet_withdrawal_balance_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_balance_title)));
            fragment_wallet_withdrawal_available_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_available_title)));
            fragment_wallet_withdrawal_fee_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_fee_title)));
            fragment_wallet_withdrawal_amount_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_withdrawal_amount_title)));
            fragment_wallet_withdrawal_calculation_amount_titleview.setText(Html.fromHtml(calculationAmountTitle.toString()));
        }

        // First draw. Unless onRefresh has already run, currentInputAmount still holds its default
        // of 0, so setWithdrawalAmount takes its disabled branch and leaves calculationInputAmount
        // at 0.
        calculationInputAmount = 0;
        setWithdrawalInfo(itemCurrencyType, itemCurrencyAmount, itemCurrencyAvailable);
        setFeeInfo(itemCurrencyFee);
        setWithdrawalAmount(itemCurrencyType, currentInputAmount);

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
        MMUtil.log("WalletWithdrawalFragment - onBackPressed()");

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("WalletWithdrawalFragment - onFragmentSelected()");

        // onRefresh sets isInitLoadedContents to true, so this reload happens only on the first
        // selection.
        if (isInitLoadedContents == false) {
            onRefresh();

        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("WalletWithdrawalFragment - onFragmentDeselected()");
    }



    /**
     * Formats the total amount in normal style and the available balance in bold style, both
     * through MMUtil.amountExpression with currencyType as the unit. The result is parsed as HTML,
     * so the formatter's output may contain markup.
     */
    public void setWithdrawalInfo(String currencyType, double currencyAmount, double currencyBalance) {


        StringBuilder fragmentWalletWithdrawalBalanceBuilder = new StringBuilder();
        fragmentWalletWithdrawalBalanceBuilder.append(MMUtil.amountExpression(currencyAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        StringBuilder fragmentWalletWithdrawalAvailableBuilder = new StringBuilder();
        fragmentWalletWithdrawalAvailableBuilder.append(MMUtil.amountExpression(currencyBalance, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        // A positive balance gets colour type4; zero or a negative balance gets type5.
        if(currencyBalance > 0) {
            fragment_wallet_withdrawal_available_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));

        } else {
            fragment_wallet_withdrawal_available_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type5_color));

        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API level 24
            fragment_wallet_withdrawal_balance_textview.setText(Html.fromHtml(fragmentWalletWithdrawalBalanceBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_available_textview.setText(Html.fromHtml(fragmentWalletWithdrawalAvailableBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            fragment_wallet_withdrawal_balance_textview.setText(Html.fromHtml(fragmentWalletWithdrawalBalanceBuilder.toString()));
            fragment_wallet_withdrawal_available_textview.setText(Html.fromHtml(fragmentWalletWithdrawalAvailableBuilder.toString()));
        }

    }

    /**
     * A positive fee is shown as a plain number with the unit DSP. Zero or a negative fee shows
     * the "free" string instead.
     */
    public void setFeeInfo(double feeAmount) {
        StringBuilder fragmentWalletWithdrawalFeeBuilder = new StringBuilder();
        if(feeAmount > 0) {
            // The pattern groups thousands and keeps up to eight fraction digits, dropping
            // trailing zeros: 1234.5 becomes "1,234.5".
            fragmentWalletWithdrawalFeeBuilder.append(new DecimalFormat("#,###.########").format(feeAmount));
            fragmentWalletWithdrawalFeeBuilder.append(" ");
            // The unit is always the literal DSP, whatever itemCurrencyType holds.
            fragmentWalletWithdrawalFeeBuilder.append("DSP");

            fragment_wallet_withdrawal_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type1_color));

        } else {
            fragmentWalletWithdrawalFeeBuilder.append(getString(R.string.fragment_wallet_withdrawal_fee_free));
            fragment_wallet_withdrawal_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API level 24
            fragment_wallet_withdrawal_fee_textview.setText(Html.fromHtml(fragmentWalletWithdrawalFeeBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            fragment_wallet_withdrawal_fee_textview.setText(Html.fromHtml(fragmentWalletWithdrawalFeeBuilder.toString()));

        }

    }

    /**
     * The large amount view always shows itemCurrencyAvailable minus itemCurrencyFee. The enable
     * state and calculationInputAmount depend on the currentInputAmount field, not on the
     * currencyAmount argument.
     */
    public void setWithdrawalAmount(String currencyType, double currencyAmount) {
        // For example, an available balance of 10 and a fee of 0.5 display 9.5. A fee larger than
        // the balance gives a negative figure.
        double calculationCurrencyAmount = itemCurrencyAvailable - itemCurrencyFee;

        MMUtil.e_log("currentInputAmount :: " + currentInputAmount);


        StringBuilder fragmentWalletWithdrawalAmountBuilder = new StringBuilder();
        fragmentWalletWithdrawalAmountBuilder.append(MMUtil.amountExpression(calculationCurrencyAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));

        StringBuilder fragmentWalletWithdrawalCalculationFeeTitleBuilder = new StringBuilder();
        StringBuilder fragmentWalletWithdrawalCalculationFeeBuilder = new StringBuilder();
        StringBuilder fragmentWalletWithdrawalCalculationAmountBuilder = new StringBuilder();
        // A positive input turns the button on with the ripple background. Zero or a negative
        // input turns it off and gives it the flat rectangle background.
        if(currentInputAmount > 0) {
            fragment_wallet_withdrawal_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));

            fragment_wallet_withdrawal_complete_button.setClickable(true);
            fragment_wallet_withdrawal_complete_button.setBackgroundResource(R.drawable.ripple_background_type_4_1);

            //Calculation
            fragment_wallet_withdrawal_calculation_area.setVisibility(View.GONE);

            fragmentWalletWithdrawalCalculationFeeTitleBuilder.append(")");
            fragmentWalletWithdrawalCalculationFeeBuilder.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

            // After onRefresh with an available balance of 10 and a fee of 0.5, this sets
            // calculationInputAmount to 10, while the amount view shows 9.5.
            calculationInputAmount = currentInputAmount;
            fragmentWalletWithdrawalCalculationAmountBuilder.append(MMUtil.amountExpression(calculationInputAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        } else {
            fragment_wallet_withdrawal_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type6_color));

            fragment_wallet_withdrawal_complete_button.setClickable(false);
            fragment_wallet_withdrawal_complete_button.setBackgroundResource(R.drawable.rectangle_square_type_2);

            //Calculation
            fragment_wallet_withdrawal_calculation_area.setVisibility(View.GONE);

            fragmentWalletWithdrawalCalculationFeeTitleBuilder.append(getString(R.string.fragment_wallet_withdrawal_calculation_fee_title));
            fragmentWalletWithdrawalCalculationFeeBuilder.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

            // Reset to 0 so that a disabled state never leaves an earlier amount ready to be sent.
            calculationInputAmount = 0;
            fragmentWalletWithdrawalCalculationAmountBuilder.append(MMUtil.amountExpression(0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API level 24
            fragment_wallet_withdrawal_amount_textview.setText(Html.fromHtml(fragmentWalletWithdrawalAmountBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

            fragment_wallet_withdrawal_calculation_fee_titleview.setText(Html.fromHtml(fragmentWalletWithdrawalCalculationFeeTitleBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_calculation_fee_textview.setText(Html.fromHtml(fragmentWalletWithdrawalCalculationFeeBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_withdrawal_calculation_amount_textview.setText(Html.fromHtml(fragmentWalletWithdrawalCalculationAmountBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            fragment_wallet_withdrawal_amount_textview.setText(Html.fromHtml(fragmentWalletWithdrawalAmountBuilder.toString()));

            fragment_wallet_withdrawal_calculation_fee_titleview.setText(Html.fromHtml(fragmentWalletWithdrawalCalculationFeeTitleBuilder.toString()));
            fragment_wallet_withdrawal_calculation_fee_textview.setText(Html.fromHtml(fragmentWalletWithdrawalCalculationFeeBuilder.toString()));
            fragment_wallet_withdrawal_calculation_amount_textview.setText(Html.fromHtml(fragmentWalletWithdrawalCalculationAmountBuilder.toString()));
        }
    }



    /**
     * Resets the input amount to the full available balance and redraws all three sections, then
     * marks the contents as loaded so that onFragmentSelected does not repeat it.
     */
    public void onRefresh() {
        // This is what makes the complete button enabled when the available balance is positive.
        currentInputAmount = itemCurrencyAvailable;
        itemCurrencyAmount = itemCurrencyAmount;

        MMUtil.e_log("itemCurrencyAmount :: " + itemCurrencyAmount);
        MMUtil.e_log("currentInputAmount :: " + currentInputAmount);
        MMUtil.e_log("itemCurrencyAvailable :: " + itemCurrencyAvailable);

        // Cleared before the redraw; setWithdrawalAmount sets it again based on
        // currentInputAmount.
        calculationInputAmount = 0;
        setWithdrawalInfo(itemCurrencyType, itemCurrencyAmount, itemCurrencyAvailable);
        setFeeInfo(itemCurrencyFee);
        setWithdrawalAmount(itemCurrencyType, currentInputAmount);

        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;

        }
    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }



    //WalletWithdrawalFragmentListener
    public interface WalletWithdrawalFragmentListener extends GenericFragment.GenericFragmentListener{

        //파라미터의 값의 종류로 이전의 어떤화면으로 돌아온 것인지를 아는 경우가 있는 것이다.
        void onGoBack(WalletWithdrawalFragment walletWithdrawalFragment, final int requestCode);

    }



    //NumberInputType1BottomSheetListener
    @Override
    public void onNumberInputType1BottomSheet(NumberInputType1BottomSheet numberInputType1BottomSheet, int resultCode, int dataCode, double value) {
        // Only results from the withdrawal mode of the sheet are handled; any other result code is
        // dropped.
        if(resultCode == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL) {
            // The returned value becomes the currencyAmount argument. The branch inside
            // setWithdrawalAmount still reads the currentInputAmount field, which this callback
            // does not change.
            setWithdrawalAmount(itemCurrencyType, value);

        }
    }



    //onClick(View)
    @Override
    public void onClick(View view)  {
        // Ignore repeated clicks within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Every view routed here must carry a tag, because getTag() is used without a null check.
        // Tags that match neither string are ignored.
        if(view.getTag().equals("WITHDRAWAL_AMOUNT_BUTTON")) {
            // Opens the sheet in withdrawal mode, with the available balance and the current input
            // as its starting values. Its result returns through onNumberInputType1BottomSheet.
            NumberInputType1BottomSheet numberInputType1BottomSheet = NumberInputType1BottomSheet.newInstance(new NumberInputType1BottomSheetData(
                    ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL,
                    true,
                    1, /*소수점자리*/
                    itemCurrencyAvailable, /*보유값*/
                    currentInputAmount /*주문값*/
            ), this);
            // Shown through the child fragment manager, so the sheet belongs to this fragment, and
            // this fragment receives its result.
            numberInputType1BottomSheet.show(getChildFragmentManager(), "NumberInputType1BottomSheet");

        } else if(view.getTag().equals("COMPLETE_BUTTON")) {
            MMUtil.log("WalletWithdrawalFragment - onClick : " + calculationInputAmount);

            // Surrounding spaces are trimmed, so an address made only of spaces counts as empty.
            String walletAddress = fragment_account_withdrawal_account_bank_textview.getText().toString().trim();
            // With an empty address only a hint toast is shown and no request is built.
            if(walletAddress.length() == 0) {
                Toast.makeText(mContext, getString(R.string.fragment_dsp_withdrawal_wallet_address_holder_hint), Toast.LENGTH_SHORT).show();
            } else {
                //실행후 처리내용 : 서버에 출금실행 요청하는 통신데이터 송신한다.
                TxItemTypeDSPWithdrawalData txItemTypeDSPWithdrawalData = new TxItemTypeDSPWithdrawalData(walletAddress, calculationInputAmount);
                // The date pattern only affects Date fields; the request body is the address and
                // calculationInputAmount.
                Gson gson = new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .create();
                // The JSON string is what DataModule sends for the DSP withdrawal registration
                // type.
                String jsonMessage = gson.toJson(txItemTypeDSPWithdrawalData);

                // Results come back through the anonymous listener. mContext is used for every
                // toast because it is the application context and does not depend on the fragment
                // still being attached.
                DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_DSP_WITHDRAWAL_REGISTRATION, jsonMessage, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int txItemType, DataItemTypeBaseData txItemTypeData) {
                        MMUtil.e_log("resultStatus :: " + txItemType);

                        // Only the success status shows the completion toast and calls the
                        // listener; any other status reaching onResult does nothing.
                        if(txItemType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            Toast.makeText(mContext, mContext.getString(R.string.fragment_dsp_withdrawal_wallet_amount_complete_title), Toast.LENGTH_LONG).show();

                            if(walletWithdrawalFragmentListener != null) {
                                // Passes the fixed request code 3361 so the listener can tell
                                // which screen it returned from.
                                walletWithdrawalFragmentListener.onGoBack(WalletWithdrawalFragment.this, 3361);
                            }
                        }

                    }
                    // Each failure status picks a toast. The progress indicator is switched off
                    // after the chain, whatever the status.
                    @Override
                    public void onFailure(int resultStatus, String resultMessage) {
                        MMUtil.e_log("failureStatus :: " + resultStatus);
                        MMUtil.e_log("resultMessage :: " + resultMessage);

                        // The two response-failure statuses show the server's message as is. The
                        // packet and sign-in failures first reset the stored user info with init()
                        // and then show the message.
                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                        } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                        } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                        } else if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                        } else if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            // Plain failure and error statuses show the shared network-error
                            // string instead of resultMessage.
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                        } else if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();

                        }

                        ((MainApplication)mContext).progressOFF(getActivity());
                    }
                });
            }
        }
    }
}
