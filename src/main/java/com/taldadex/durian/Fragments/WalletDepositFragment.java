/*
 * Lets the user pick an amount to deposit into a wallet, shows the fee taken from it and the net
 * amount that will land, and adds that net amount to the shown balance when they confirm.
 * onActivityCreated copies the wallet's type, currency, balance and fee rate from the intent data,
 * binds the views and draws the first state. After that, setDepositAmount is the single place that
 * turns a gross input into a fee and a net amount and refreshes the calculation views. The number
 * bottom sheet feeds that method, and the complete button and onRefresh both fold an amount into
 * the balance and reset the input to zero. Every label goes through Html.fromHtml, using the flag
 * overload from API 24 up.
 */
package com.taldadex.durian.Fragments;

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

import androidx.core.content.ContextCompat;

import com.taldadex.durian.Activities.IntentData.WalletDepositIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType1BottomSheetData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;

/**
 * The fragment listens to its own two buttons and to the result of the number input sheet it
 * opens.
 */
public class WalletDepositFragment extends GenericFragment implements View.OnClickListener, NumberInputType1BottomSheet.NumberInputType1BottomSheetListener {
    
    private View mainView;
    private WalletDepositFragmentListener walletDepositFragmentListener = null;
    private WalletDepositIntentData walletDepositIntentData;
    
    private int itemCurrencyWalletType;
    private String itemCurrencyType;
    private String itemCurrencyName;
    /**
     * Balance shown to the user; only this fragment's confirm and refresh paths change it, by
     * adding deposited amounts locally.
     */
    private double itemCurrencyAmount;
    /**
     * Fee rate as a percentage, so 2.5 means 2.5 percent of the gross input.
     */
    private double itemCurrencyFee;
    
    private TextView fragment_wallet_deposit_balance_textview;
    private TextView fragment_wallet_deposit_fee_textview;
    private TextView fragment_wallet_deposit_amount_textview;
    private LinearLayout fragment_wallet_deposit_calculation_area;
    private TextView fragment_wallet_deposit_calculation_fee_titleview;
    private TextView fragment_wallet_deposit_calculation_fee_textview;
    private TextView fragment_wallet_deposit_calculation_amount_textview;
    private FrameLayout fragment_wallet_deposit_complete_button;

    /**
     * Gross amount the user entered, before the fee is taken.
     */
    private double currentInputAmount;
    /**
     * Net amount after the fee, which is the amount that will be deposited. setDepositAmount keeps
     * it in step with currentInputAmount, and it is zero whenever the input is zero or less.
     */
    private double calculationInputAmount;
    
    /**
     * Values are handed straight to fields; onActivityCreated reads every wallet field from the
     * intent data, so it must not be null.
     */
    public static WalletDepositFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, WalletDepositIntentData walletDepositIntentData, WalletDepositFragmentListener walletDepositFragmentListener) {
        WalletDepositFragment f = new WalletDepositFragment();
        f.fragmentViewItem = fragmentViewItem;
        f.isFirstView = isFirstView;
        f.walletDepositIntentData = walletDepositIntentData;
        f.walletDepositFragmentListener = walletDepositFragmentListener;
        
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept and returned again if the view is created a second time.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_wallet_deposit, container, false);
            mContext = getActivity().getApplicationContext();
        }
        
        return mainView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    
        itemCurrencyWalletType = walletDepositIntentData.getItemCurrencyWalletType();
        itemCurrencyType = walletDepositIntentData.getItemCurrencyType();
        itemCurrencyName = walletDepositIntentData.getItemCurrencyName();
        itemCurrencyAmount = walletDepositIntentData.getItemCurrencyAmount();
        itemCurrencyFee = walletDepositIntentData.getItemCurrencyFee();
    
        FrameLayout fragment_wallet_deposit_amount_button = mainView.findViewById(R.id.fragment_wallet_deposit_amount_button);
        fragment_wallet_deposit_amount_button.setOnClickListener(this);
    
        fragment_wallet_deposit_complete_button = mainView.findViewById(R.id.fragment_wallet_deposit_complete_button);
        fragment_wallet_deposit_complete_button.setOnClickListener(this);
    
        ImageView frament_wallet_deposit_wallet_info_imageView = mainView.findViewById(R.id.frament_wallet_deposit_wallet_info_imageView);
        
        // Only these two wallet types swap the icon; any other type keeps the image the layout
        // defines.
        if (itemCurrencyWalletType == 10001) { // 빛베리 콘텐츠 지갑
            frament_wallet_deposit_wallet_info_imageView.setImageResource(R.drawable.icon_bitberry_1);
        }
        else if (itemCurrencyWalletType == 10011) { // 빛베리 온토 드롭 지갑
            frament_wallet_deposit_wallet_info_imageView.setImageResource(R.drawable.icon_onto_1);
        }
    
        TextView frament_wallet_deposit_wallet_info_textView = mainView.findViewById(R.id.frament_wallet_deposit_wallet_info_textView);
    
        // Holds a single string resource, but it goes through a builder and Html.fromHtml so that
        // markup inside the resource is rendered.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.fragment_wallet_deposit_wallet_bitberry));
        
        TextView fragment_wallet_deposit_balance_titleview = mainView.findViewById(R.id.fragment_wallet_deposit_balance_titleview);
        TextView fragment_wallet_deposit_fee_titleview = mainView.findViewById(R.id.fragment_wallet_deposit_fee_titleview);
        fragment_wallet_deposit_balance_textview = mainView.findViewById(R.id.fragment_wallet_deposit_balance_textview);
        fragment_wallet_deposit_fee_textview = mainView.findViewById(R.id.fragment_wallet_deposit_fee_textview);
        
        TextView fragment_wallet_deposit_amount_titleview = mainView.findViewById(R.id.fragment_wallet_deposit_amount_titleview);
        fragment_wallet_deposit_amount_textview = mainView.findViewById(R.id.fragment_wallet_deposit_amount_textview);
        
        fragment_wallet_deposit_calculation_area = mainView.findViewById(R.id.fragment_wallet_deposit_calculation_area);
        // Hidden until a positive amount is entered; setDepositAmount shows or hides it from then
        // on.
        fragment_wallet_deposit_calculation_area.setVisibility(View.GONE);
        fragment_wallet_deposit_calculation_fee_titleview = mainView.findViewById(R.id.fragment_wallet_deposit_calculation_fee_titleview);
        fragment_wallet_deposit_calculation_fee_textview = mainView.findViewById(R.id.fragment_wallet_deposit_calculation_fee_textview);
        fragment_wallet_deposit_calculation_amount_textview = mainView.findViewById(R.id.fragment_wallet_deposit_calculation_amount_textview);
        TextView fragment_wallet_deposit_calculation_amount_titleview = mainView.findViewById(R.id.fragment_wallet_deposit_calculation_amount_titleview);
    
        // Stays empty for any wallet type other than these two, which leaves the net amount title
        // blank.
        StringBuilder stringBuilder2 = new StringBuilder();
        if (itemCurrencyWalletType == 10001) { // 빛베리 콘텐츠 지갑
            stringBuilder2.append(getString(R.string.fragment_wallet_deposit_calculation_amount_bitberry_title));
        }
        else if (itemCurrencyWalletType == 10011) { // 빛베리 온토 드롭 지갑
            stringBuilder2.append(getString(R.string.fragment_wallet_deposit_calculation_amount_onto_title));
        }
        
        // Html.fromHtml with a mode flag exists only from API 24; older devices use the
        // single-argument form, and the same split repeats in every setter below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            frament_wallet_deposit_wallet_info_textView.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            
            fragment_wallet_deposit_balance_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_deposit_balance_title), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_deposit_fee_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_deposit_fee_title), Html.FROM_HTML_MODE_LEGACY));
            
            fragment_wallet_deposit_amount_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_deposit_amount_title), Html.FROM_HTML_MODE_LEGACY));
            
            fragment_wallet_deposit_calculation_amount_titleview.setText(Html.fromHtml(stringBuilder2.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            frament_wallet_deposit_wallet_info_textView.setText(Html.fromHtml(stringBuilder.toString()));
            
            fragment_wallet_deposit_balance_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_deposit_balance_title)));
            fragment_wallet_deposit_fee_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_deposit_fee_title)));
    
            fragment_wallet_deposit_amount_titleview.setText(Html.fromHtml(getString(R.string.fragment_wallet_deposit_amount_title)));
            
            fragment_wallet_deposit_calculation_amount_titleview.setText(Html.fromHtml(stringBuilder2.toString()));
        }
    
        // Both amounts start at zero, so the first draw shows a zero input, a disabled complete
        // button and a hidden calculation area.
        currentInputAmount = 0d;
        calculationInputAmount = 0d;
        setDepositInfo(itemCurrencyType, itemCurrencyAmount);
        setFeeInfo(itemCurrencyFee);
        setDepositAmount(itemCurrencyType, currentInputAmount);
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
        MMUtil.log("WalletDepositFragment - onBackPressed()");
    }
    
    @Override
    public void onFragmentEvent(int eventCode) {
    
    }
    
    @Override
    public void onFragmentSelected() {
        MMUtil.log("WalletDepositFragment - onFragmentSelected()");
        
        // Runs the refresh only on the first selection; onRefresh then sets the flag, so later
        // selections do not reset the input.
        if (!isInitLoadedContents) {
            onRefresh();
        }
    }
    
    @Override
    public void onFragmentDeselected() {
        MMUtil.log("WalletDepositFragment - onFragmentDeselected()");
    }
    
    public interface WalletDepositFragmentListener extends GenericFragmentListener {
    }
    
    /**
     * Formats the balance through MMUtil.amountExpression, with the currency type for the unit,
     * and renders the result as HTML.
     */
    public void setDepositInfo(String itemCurrencyType, double itemCurrencyAmount) {
        StringBuilder sb = new StringBuilder();
        sb.append(MMUtil.amountExpression(itemCurrencyAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, itemCurrencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_wallet_deposit_balance_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            fragment_wallet_deposit_balance_textview.setText(Html.fromHtml(sb.toString()));
        }
    }
    
    /**
     * A positive rate is shown as a percentage with at most two decimals, so 2.5 becomes "2.5 %"
     * and 3 becomes "3 %"; zero or a negative rate shows the free-fee text in a different color.
     */
    public void setFeeInfo(double itemCurrencyFee) {
        StringBuilder sb = new StringBuilder();
        
        if (itemCurrencyFee > 0d) {
            sb.append(new DecimalFormat("###.##").format(itemCurrencyFee)).append(" ").append("%");
            
            fragment_wallet_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type1_color));
        }
        else {
            sb.append(getString(R.string.fragment_wallet_deposit_fee_free));
            
            fragment_wallet_deposit_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
        }
    
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_wallet_deposit_fee_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            fragment_wallet_deposit_fee_textview.setText(Html.fromHtml(sb.toString()));
        }
    }
    
    /**
     * Stores the gross amount first, because both branches below read the field instead of the
     * parameter.
     */
    public void setDepositAmount(String itemCurrencyType, double currentInputAmount) {
        this.currentInputAmount = currentInputAmount;
        
        StringBuilder sb = new StringBuilder();
        sb.append(MMUtil.amountExpression(this.currentInputAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, itemCurrencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
    
        StringBuilder stringBuilder2 = new StringBuilder();
        StringBuilder stringBuilder3 = new StringBuilder();
        StringBuilder stringBuilder4 = new StringBuilder();
        // A positive amount enables the complete button, shows the calculation area and computes
        // the fee; zero or less disables the button, hides the area and shows zero for both fee
        // and net.
        if (this.currentInputAmount > 0) {
            fragment_wallet_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type4_color));
            
            fragment_wallet_deposit_complete_button.setClickable(true);
            fragment_wallet_deposit_complete_button.setBackgroundResource(R.drawable.ripple_background_type_4_1);
            
            fragment_wallet_deposit_calculation_area.setVisibility(View.VISIBLE);
    
            double fee;
            stringBuilder2.append(getString(R.string.fragment_wallet_deposit_calculation_fee_title)).append(" (");
            // Worked example: an input of 1000 at a rate of 2.5 gives a fee of 1000 × 0.025 = 25,
            // a fee title ending in "(2.5%)", a fee line of "-25", and a net of 975.
            if (itemCurrencyFee > 0d) {
                stringBuilder2.append(new DecimalFormat("###.##").format(itemCurrencyFee)).append("%");
    
                fee = this.currentInputAmount * (itemCurrencyFee / 100d);
    
                // The minus sign is added only when a fee is charged; a free fee is shown as a
                // plain zero.
                stringBuilder3.append("-");
                fragment_wallet_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type5_color));
            }
            else {
                stringBuilder2.append(getString(R.string.fragment_wallet_deposit_fee_free));
    
                fee = 0d;
    
                fragment_wallet_deposit_calculation_fee_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type6_color));
            }
            stringBuilder2.append(")");
    
            // The sign from the branch above is already in the builder, so the fee is formatted
            // after it.
            stringBuilder3.append(MMUtil.amountExpression(fee, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, itemCurrencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
    
            // 입금될 금액
            calculationInputAmount = this.currentInputAmount - fee;
            stringBuilder4.append(MMUtil.amountExpression(calculationInputAmount, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, itemCurrencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        }
        else {
            fragment_wallet_deposit_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type6_color));
    
            // Disabling clicks is what stops the complete button from adding a zero or negative
            // amount to the balance.
            fragment_wallet_deposit_complete_button.setClickable(false);
            fragment_wallet_deposit_complete_button.setBackgroundResource(R.drawable.rectangle_square_type_2);
    
            fragment_wallet_deposit_calculation_area.setVisibility(View.GONE);
            stringBuilder2.append(getString(R.string.fragment_wallet_deposit_calculation_fee_title));
            stringBuilder3.append(MMUtil.amountExpression(0d, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, itemCurrencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
            
            // 입금될 금액
            calculationInputAmount = 0d;
            stringBuilder4.append(MMUtil.amountExpression(0d, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, itemCurrencyType, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));
        }
    
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_wallet_deposit_amount_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_deposit_calculation_fee_titleview.setText(Html.fromHtml(stringBuilder2.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_deposit_calculation_fee_textview.setText(Html.fromHtml(stringBuilder3.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_wallet_deposit_calculation_amount_textview.setText(Html.fromHtml(stringBuilder4.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            fragment_wallet_deposit_amount_textview.setText(Html.fromHtml(sb.toString()));
            fragment_wallet_deposit_calculation_fee_titleview.setText(Html.fromHtml(stringBuilder2.toString()));
            fragment_wallet_deposit_calculation_fee_textview.setText(Html.fromHtml(stringBuilder3.toString()));
            fragment_wallet_deposit_calculation_amount_textview.setText(Html.fromHtml(stringBuilder4.toString()));
        }
    }
    
    /**
     * Adds the gross currentInputAmount to the balance, unlike the complete button, which adds the
     * net amount after fee. The fee rate is reloaded from the intent data.
     */
    public void onRefresh() {
    
        // Resets the input through setDepositAmount with zero, which also hides the calculation
        // area and disables the complete button.
        itemCurrencyAmount += currentInputAmount;
        itemCurrencyFee = walletDepositIntentData.getItemCurrencyFee();
        currentInputAmount = 0d;
        calculationInputAmount = 0d;
        
        setDepositInfo(itemCurrencyType, itemCurrencyAmount);
        setFeeInfo(itemCurrencyFee);
        setDepositAmount(itemCurrencyType, 0d);
    
        // Marks the first load as done, so onFragmentSelected does not call this method again.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
        }
    }
    
    @Override
    public void onNumberInputType1BottomSheet(NumberInputType1BottomSheet numberInputType1BottomSheet, int requsetCode, int resultCode, double resultAmount) {
        
        // Only results from the deposit mode are used; any other request code, and the result
        // code, are ignored.
        if (requsetCode == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT) {
    
            setDepositAmount(itemCurrencyType, resultAmount);
        }
    }
    
    @Override
    public void onClick(View view) {
        
        // Clicks closer together than MIN_CLICK_INTERVAL, measured against the last click time the
        // application keeps, are dropped, which stops a double tap from opening two sheets or
        // depositing twice.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        
        // Buttons are told apart by their view tag, not by their id.
        if (view.getTag().equals("DEPOSIT_AMOUNT_BUTTON")) {
            
            // The sheet is opened with the current gross input, and its result comes back through
            // onNumberInputType1BottomSheet with the deposit request code.
            NumberInputType1BottomSheet.newInstance(new NumberInputType1BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT,
                    true,
                    1,
                    0d,
                    currentInputAmount), this).show(getChildFragmentManager(), "NumberInputType1BottomSheet");
        }
        else if (view.getTag().equals("COMPLETE_BUTTON")) {
    
            // Only local fields and views change in this branch; the net amount is added to the
            // shown balance, and the input is then cleared the same way onRefresh clears it.
            MMUtil.log("WalletDepositFragment - onClick : " + calculationInputAmount);
            
            itemCurrencyAmount += calculationInputAmount;
            // As in onRefresh, the fee rate is reloaded from the intent data.
            itemCurrencyFee = walletDepositIntentData.getItemCurrencyFee();
            currentInputAmount = 0d;
            calculationInputAmount = 0d;
            
            setDepositInfo(itemCurrencyType, itemCurrencyAmount);
            setFeeInfo(itemCurrencyFee);
            setDepositAmount(itemCurrencyType, 0d);
        }
    }
}
