/*
 * Shows a bottom-sheet keypad for typing a currency amount: it keeps the typed characters in a
 * text buffer and hands the final number to a listener. newInstance stores the settings and
 * listener; onCreateView then inflates the view once, and initView wires every key, resolves the
 * currency label and seeds the buffer from the starting amount. Each press goes through onClick,
 * which picks an edit routine by the view's tag. Every routine ends in setInputAmount, which
 * redraws the amount and sets the clear and complete buttons' state. Complete parses the buffer to
 * a double, passes it with the mode and currency code to the listener, and closes the sheet.
 */
package com.taldadex.durian.BottomSheet;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;

public class NumberInputType1BottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener {

    public interface NumberInputType1BottomSheetListener {
        void onNumberInputType1BottomSheet(NumberInputType1BottomSheet object, int mode, int code, double value);
    }

    /**
     * Receives the confirmed amount; while it is null the complete button neither reports nor
     * dismisses.
     */
    private NumberInputType1BottomSheetListener numberInputType1BottomSheetListener = null;

    /**
     * Data and listener must be set here before the view is created, because initView reads the
     * data at once.
     */
    public static NumberInputType1BottomSheet newInstance(NumberInputType1BottomSheetData data, NumberInputType1BottomSheetListener listener) {
        NumberInputType1BottomSheet numberInputType1BottomSheet = new NumberInputType1BottomSheet();
        numberInputType1BottomSheet.numberInputType1BottomSheetData = data;
        numberInputType1BottomSheet.numberInputType1BottomSheetListener = listener;
        return numberInputType1BottomSheet;
    }

    /**
     * Cached so that repeated onCreateView calls inflate and initialise only once and return the
     * same view.
     */
    private View mainView = null;

    private NumberInputType1BottomSheetData numberInputType1BottomSheetData;

    private TextView number_input_type1_bottom_sheet_available_textview;
    private TextView number_input_type1_bottom_sheet_amount_textview;

    private FrameLayout number_input_type1_bottom_sheet_clear_button;
    private FrameLayout number_input_type1_bottom_sheet_cancel_button;
    private FrameLayout number_input_type1_bottom_sheet_complete_button;

    private ImageView number_input_type1_bottom_sheet_complete_button_iconview;
    private TextView number_input_type1_bottom_sheet_complete_button_titleview;

    /**
     * Holds the amount as digits with at most one dot and is not left empty by any edit; the text
     * "0" means nothing entered yet.
     */
    private StringBuilder inputAmountStringBuilder;

    /**
     * Maximum digits after the dot, matching the eight fraction digits of the "#.########" seed
     * pattern; a value of 0 disables the dot key.
     */
    private int ableFloatPosition = 8;

    /**
     * Currency label resolved once in initView and appended after the amount on every redraw.
     */
    private String itemCurrencyType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.bottom_sheet_number_input_type_1, container, false);

            // Application context, later cast to MainApplication for the language, code tables and
            // shared click time.
            mContext = getActivity().getApplicationContext();

            // Runs on each layout pass and finds the dialog's sheet container, so that the
            // behavior is reached only once the dialog exists.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    // Turns off hiding, so dragging the sheet down cannot close it; closing
                    // happens through cancel or complete.
                    behavior.setHideable(false);
                    behavior.addBottomSheetCallback(
                        new BottomSheetBehavior.BottomSheetCallback() {

                            @Override
                            public void onStateChanged(@NonNull View view, int state) {}

                            @Override
                            public void onSlide(@NonNull View view, float v) {}
                        }
                    );
                }
            });

            initView();
        }

        return mainView;
    }

    @Override
    protected void initView() {
        number_input_type1_bottom_sheet_available_textview = mainView.findViewById(R.id.number_input_type1_bottom_sheet_available_textview);
        number_input_type1_bottom_sheet_amount_textview = mainView.findViewById(R.id.number_input_type1_bottom_sheet_amount_textview);

        number_input_type1_bottom_sheet_clear_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_clear_button);
        number_input_type1_bottom_sheet_clear_button.setOnClickListener(this);

        number_input_type1_bottom_sheet_cancel_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_cancel_button);
        number_input_type1_bottom_sheet_cancel_button.setOnClickListener(this);

        number_input_type1_bottom_sheet_complete_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_complete_button);
        number_input_type1_bottom_sheet_complete_button.setOnClickListener(this);

        number_input_type1_bottom_sheet_complete_button_iconview = mainView.findViewById(R.id.number_input_type1_bottom_sheet_complete_button_iconview);
        number_input_type1_bottom_sheet_complete_button_titleview = mainView.findViewById(R.id.number_input_type1_bottom_sheet_complete_button_titleview);

        FrameLayout onscreen_keypad_button;

        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_1_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_2_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_3_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_4_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_5_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_6_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_7_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_8_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_9_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_0_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_dot_button);  onscreen_keypad_button.setOnClickListener(this);
        onscreen_keypad_button = mainView.findViewById(R.id.number_input_type1_bottom_sheet_number_delete_button);  onscreen_keypad_button.setOnClickListener(this);

        String language = ((MainApplication) mContext).getCurrentLanguage();
        WalletCodeData walletCodeData = ((MainApplication) mContext).getAppCodeData().getWallet();
        // True shows the currency's local name in the current language; false shows its code name.
        if (numberInputType1BottomSheetData.getItemCurrencyLocalizationMode() == true) {
            itemCurrencyType = walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, numberInputType1BottomSheetData.getItemCurrencyType(), language);
        }else {
            itemCurrencyType = walletCodeData.getCodeName(ApplicationCommonData.WALLET_CURRENCY_CODE, numberInputType1BottomSheetData.getItemCurrencyType());
        }

        // Mode 10011 shows the available balance
        if (numberInputType1BottomSheetData.getNumberInputType1BottomSheetMode() == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL) {
            setAvailableInfo(itemCurrencyType, numberInputType1BottomSheetData.getItemCurrencyAvailable());
        }

        inputAmountStringBuilder = new StringBuilder();
        // Seeds the buffer with no grouping, up to eight decimals and no trailing zeros, e.g. 12.5
        // gives "12.5", 3.0 gives "3", and a negative start (clamped by the data getter) gives
        // "0".
        inputAmountStringBuilder.append(new DecimalFormat("#.########").format(numberInputType1BottomSheetData.getItemCurrentInputAmount()));

        setInputAmount(itemCurrencyType, inputAmountStringBuilder.toString());
    }

    @Override
    public void onBackPressed() {
        // Only logs the event.
        MMUtil.log("NumberInputType1BottomSheet - onBackPressed()");
    }

    /**
     * Appends one digit within length limits, then replaces a lone leading zero.
     */
    private void inputAddProcess(String value) {
        String number = inputAmountStringBuilder.toString();
        int length = inputAmountStringBuilder.length();

        // With no dot, a buffer already longer than 14 characters takes no more digits, so whole
        // numbers stop at 15 digits.
        if (number.indexOf(".") == -1) {
            if (number.length() > 14) { return; }
        }else {
            String[] strings = number.split("\\.");
            // A buffer ending in a bare dot, such as "12.", splits into one part, so neither limit
            // below applies to the first fraction digit.
            if (strings.length > 1) {
                if (strings[0].length() + strings[1].length() > 14) { return; }
                // Stops at eight fraction digits, e.g. "1.12345678" ignores further digits.
                if (strings[1].length() >= ableFloatPosition) { return; }
            }
        }

        // A lone "0" is replaced instead of extended, so "0" then 5 gives "5", while a second 0
        // leaves "0" as it is; "0." has length 2 and becomes "0.5".
        if (length == 1) {
            String string = inputAmountStringBuilder.toString();
            if (string.trim().equals("0") == true) {
                if (!value.equals("0")) {
                    inputAmountStringBuilder.replace(0, 1, value);
                }
            }else {
                inputAmountStringBuilder.append(value);
            }
        }else {
            inputAmountStringBuilder.append(value);
        }

        setInputAmount(itemCurrencyType, inputAmountStringBuilder.toString());
    }

    /**
     * Adds a dot only if none exists, e.g. "5" becomes "5."; a repeat press changes nothing but
     * still redraws.
     */
    private void inputDotProcess() {
        if (ableFloatPosition == 0) { return; }

        int position = inputAmountStringBuilder.indexOf(".");
        if (position == -1) {
            inputAmountStringBuilder.append(".");
        }

        setInputAmount(itemCurrencyType, inputAmountStringBuilder.toString());
    }

    /**
     * Removes the last character and falls back to "0" when that empties the buffer, e.g. "7"
     * becomes "0" and "1." becomes "1".
     */
    private void inputDeleteProcess() {
        int length = inputAmountStringBuilder.length();
        if (length > 0) {
            inputAmountStringBuilder.deleteCharAt(length - 1);

            String number = inputAmountStringBuilder.toString();
            if (number.trim().equals("") == true) {
                inputAmountStringBuilder.append("0");
            }
        }

        setInputAmount(itemCurrencyType, inputAmountStringBuilder.toString());
    }

    private void inputDeleteFloatProcess(int size) {
        String number = inputAmountStringBuilder.toString();

        int pointPosition = number.indexOf(".");
        if (pointPosition != -1) {
            String[] strings = number.split("\\.");
            if (strings.length >= 1) {
                int length = inputAmountStringBuilder.length();
                inputAmountStringBuilder.delete(0, length);

                inputAmountStringBuilder.append(strings[0]);

                if (size > 0) {
                    int precision = size;
                    if (strings[1].length() < precision) { precision = strings[1].length(); }

                    inputAmountStringBuilder.append(".");
                    inputAmountStringBuilder.append(strings[1].substring(0, precision));
                }
            }
        }

        setInputAmount(itemCurrencyType, inputAmountStringBuilder.toString());
    }

    /**
     * Resets the buffer to "0", which also hides the clear button and disables complete in
     * setInputAmount.
     */
    private void inputClearProcess() {
        int length = inputAmountStringBuilder.length();
        if (length > 0) {
            inputAmountStringBuilder.delete(0, length);

            String number = inputAmountStringBuilder.toString();
            if (number.trim().equals("") == true) {
                inputAmountStringBuilder.append("0");
            }
        }

        setInputAmount(itemCurrencyType, inputAmountStringBuilder.toString());
    }

    /**
     * Shown only in the mode that compares input with the balance; the built string is parsed as
     * HTML, so the amountExpression output is read as markup.
     */
    protected void setAvailableInfo(String currency, double available) {
        StringBuilder localSb = new StringBuilder();

        localSb.append(MMUtil.amountExpression(available, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, currency, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        localSb.append(" ");
        localSb.append(getString(R.string.number_input_type1_bottom_sheet_available_title));

        // The flag-taking Html.fromHtml exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            number_input_type1_bottom_sheet_available_textview.setText(Html.fromHtml(localSb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            number_input_type1_bottom_sheet_available_textview.setText(Html.fromHtml(localSb.toString()));
        }
    }

    /**
     * Redraws the amount and sets the buttons' state from the same text, so it must run after
     * every buffer change.
     */
    protected void setInputAmount(String currency, String value) {
        StringBuilder localSb = new StringBuilder();

        localSb.append("<big><b>");

        int position = value.indexOf(".");

        // The integer part gets thousands grouping and the fraction is appended as typed, so
        // trailing zeros and a bare dot stay visible, e.g. "1234567.50" shows as "1,234,567.50"
        // and "12." as "12.".
        if (position == -1) {
            localSb.append(new DecimalFormat("#,###").format(Long.parseLong(value)));
        } else {
            String[] strArr = value.split("\\.");
            localSb.append(new DecimalFormat("#,###").format(Long.parseLong(strArr[0])));
            localSb.append(".");
            if (strArr.length > 1) { localSb.append(strArr[1]); }
        }

        localSb.append("</b></big>");

        localSb.append("<big>");
        localSb.append(" ");
        localSb.append(currency);
        localSb.append("</big>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            number_input_type1_bottom_sheet_amount_textview.setText(Html.fromHtml(localSb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            number_input_type1_bottom_sheet_amount_textview.setText(Html.fromHtml(localSb.toString()));
        }

        // Only the exact text "0" counts as empty: the clear button hides, complete becomes
        // unclickable and the amount takes the muted colour.
        if (value.trim().equals("0") == true) {
            number_input_type1_bottom_sheet_clear_button.setVisibility(View.GONE);

            number_input_type1_bottom_sheet_complete_button.setClickable(false);
            number_input_type1_bottom_sheet_complete_button.setBackgroundResource(R.drawable.rectangle_type_2);
            number_input_type1_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);
            number_input_type1_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type1_bottom_sheet_complete_button_title));

            number_input_type1_bottom_sheet_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        } else {
            number_input_type1_bottom_sheet_clear_button.setVisibility(View.VISIBLE);

            // In the balance-checked mode, complete is enabled only while the typed amount is at
            // most the available balance.
            if (numberInputType1BottomSheetData.getNumberInputType1BottomSheetMode() == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_WITHDRAWAL) {
                // Reparses the buffer rather than the value argument, which carries the same text
                // in every caller; "12." parses as 12.0.
                double inputAmount = Double.parseDouble(inputAmountStringBuilder.toString());

                if (numberInputType1BottomSheetData.getItemCurrencyAvailable() >= inputAmount) {
                    number_input_type1_bottom_sheet_complete_button.setClickable(true);
                    number_input_type1_bottom_sheet_complete_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);
                    number_input_type1_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);
                    number_input_type1_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type1_bottom_sheet_complete_button_title));

                    number_input_type1_bottom_sheet_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
                }else {
                    number_input_type1_bottom_sheet_complete_button.setClickable(false);
                    number_input_type1_bottom_sheet_complete_button.setBackgroundResource(R.drawable.rectangle_type_4);
                    number_input_type1_bottom_sheet_complete_button_iconview.setVisibility(View.VISIBLE);
                    number_input_type1_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type1_bottom_sheet_failure_button_title));

                    number_input_type1_bottom_sheet_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
                }
            }else if (numberInputType1BottomSheetData.getNumberInputType1BottomSheetMode() == ApplicationCommonData.NUMBER_INPUT_TYPE1_BOTTOM_SHEET_MODE_DEPOSIT) {
                number_input_type1_bottom_sheet_complete_button.setClickable(true);
                number_input_type1_bottom_sheet_complete_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);
                number_input_type1_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);
                number_input_type1_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type1_bottom_sheet_complete_button_title));

                number_input_type1_bottom_sheet_amount_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
            }
        }
    }

    /**
     * Dispatches by the view's String tag, so every view given this listener in initView needs a
     * tag from the layout.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag().equals("CANCEL_BUTTON")) {
            // Cancel, complete and clear share the application-wide last click time and ignore
            // presses within the minimum interval; keypad keys skip this so fast typing is not
            // dropped.
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) { return; }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            dismiss();
        }else if (view.getTag().equals("COMPLETE_BUTTON")) {
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) { return; }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            if (numberInputType1BottomSheetListener != null) {
                // Sends the currency code, not the displayed label, together with the parsed
                // amount and mode, then closes the sheet.
                double value = Double.parseDouble(inputAmountStringBuilder.toString());
                numberInputType1BottomSheetListener.onNumberInputType1BottomSheet(
                        NumberInputType1BottomSheet.this,
                        numberInputType1BottomSheetData.getNumberInputType1BottomSheetMode(),
                        numberInputType1BottomSheetData.getItemCurrencyType(),
                        value);

                dismiss();
            }
        }else if (view.getTag().equals("CLEAR_BUTTON")) {
            if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) { return; }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            inputClearProcess();
        }else if (view.getTag().equals("KEYPAD_NUMBER_1")) {
            inputAddProcess("1");
        }else if (view.getTag().equals("KEYPAD_NUMBER_2")) {
            inputAddProcess("2");
        }else if (view.getTag().equals("KEYPAD_NUMBER_3")) {
            inputAddProcess("3");
        }else if (view.getTag().equals("KEYPAD_NUMBER_4")) {
            inputAddProcess("4");
        }else if (view.getTag().equals("KEYPAD_NUMBER_5")) {
            inputAddProcess("5");
        }else if (view.getTag().equals("KEYPAD_NUMBER_6")) {
            inputAddProcess("6");
        }else if (view.getTag().equals("KEYPAD_NUMBER_7")) {
            inputAddProcess("7");
        }else if (view.getTag().equals("KEYPAD_NUMBER_8")) {
            inputAddProcess("8");
        }else if (view.getTag().equals("KEYPAD_NUMBER_9")) {
            inputAddProcess("9");
        }else if (view.getTag().equals("KEYPAD_NUMBER_0")) {
            inputAddProcess("0");
        }else if (view.getTag().equals("KEYPAD_FUNCTION_DOT")) {
            inputDotProcess();
        }else if (view.getTag().equals("KEYPAD_FUNCTION_DELETE")) {
            inputDeleteProcess();
        }
    }
}
