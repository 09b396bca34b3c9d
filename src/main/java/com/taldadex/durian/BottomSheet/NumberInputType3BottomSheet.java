/*
 * Shows a bottom-sheet numeric keypad for entering a whole-number product quantity, starting from
 * a prefilled value and checked against a maximum. newInstance stores the data and listener,
 * onCreateView inflates once, and initView wires the keys to onClick, which routes digits, delete
 * and clear into inputValueStringBuilder. Each edit goes through setInputValue, which redraws the
 * grouped number and enables the complete button only for a non-zero value. Completing parses the
 * digits, rejects a value above the maximum with a toast, and otherwise reports the mode and value
 * to the listener before dismissing.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.text.DecimalFormat;

public class NumberInputType3BottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Inflated once and cached, so a repeat onCreateView returns it without rebuilding the views
     * or resetting the input.
     */
    private View mainView;


    private NumberInputType3BottomSheetData numberInputType3BottomSheetData;
    /**
     * Copied from the data in initView; the mode picks the header text and is passed back to the
     * listener.
     */
    private int numberInputType3BottomSheetMode;
    /**
     * Upper bound checked only when complete is pressed, not while typing.
     */
    private int maxInputValue;
    /**
     * May stay null; completing then neither reports nor dismisses.
     */
    private NumberInputType3BottomSheetListener numberInputType3BottomSheetListener = null;


    private TextView number_input_type3_bottom_sheet_mode_info_textview;
    private TextView number_input_type3_bottom_sheet_input_value_titleview;
    private TextView number_input_type3_bottom_sheet_input_value_textview;


    /**
     * Digits typed so far, without grouping separators; delete and clear keep it non-empty so
     * Integer.parseInt always has input.
     */
    private StringBuilder inputValueStringBuilder;


    private FrameLayout number_input_type3_bottom_sheet_clear_button;
    private FrameLayout number_input_type3_bottom_sheet_cancel_button;
    private FrameLayout number_input_type3_bottom_sheet_complete_button;


    private ImageView number_input_type3_bottom_sheet_complete_button_iconview;
    private TextView number_input_type3_bottom_sheet_complete_button_titleview;


    /**
     * True only between initView and the first digit or delete: the first digit then replaces the
     * prefilled value instead of extending it.
     */
    private boolean isFirstInput = false;


    /**
     * The data must be non-null because initView reads it without a check; the listener may be
     * null.
     */
    public static NumberInputType3BottomSheet newInstance(
            NumberInputType3BottomSheetData numberInputType3BottomSheetData,
            NumberInputType3BottomSheetListener numberInputType3BottomSheetListener) {


        final NumberInputType3BottomSheet fragment = new NumberInputType3BottomSheet();


        fragment.numberInputType3BottomSheetData = numberInputType3BottomSheetData;
        fragment.numberInputType3BottomSheetListener = numberInputType3BottomSheetListener;


        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {


        // Skipping inflation when mainView already exists keeps the current input across repeated
        // view creation.
        if (mainView == null) {


            mainView = inflater.inflate(R.layout.bottom_sheet_number_input_type_3, viewGroup, false);


            // The application context is kept because onClick casts mContext to MainApplication to
            // reach the shared click timestamp.
            mContext = getActivity().getApplicationContext();


            // The dialog's sheet container exists only once the dialog has laid out, so its
            // behavior is looked up from a global-layout callback.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


                @Override
                public void onGlobalLayout() {


                    FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);


                    BottomSheetBehavior mBehavior = BottomSheetBehavior.from(bottomSheet);
                    // Not hideable, so dragging the sheet down does not hide it.
                    mBehavior.setHideable(false);


                    // Both callback methods are empty and change nothing.
                    mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        }
                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });
                }
            });


            initView();
        }


        return mainView;
    }


    @Override
    protected void initView() {


        number_input_type3_bottom_sheet_mode_info_textview = (TextView) mainView.findViewById(R.id.number_input_type3_bottom_sheet_mode_info_textview);
        number_input_type3_bottom_sheet_input_value_titleview = (TextView) mainView.findViewById(R.id.number_input_type3_bottom_sheet_input_value_titleview);


        number_input_type3_bottom_sheet_input_value_textview = (TextView) mainView.findViewById(R.id.number_input_type3_bottom_sheet_input_value_textview);


        number_input_type3_bottom_sheet_clear_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_clear_button);
        number_input_type3_bottom_sheet_clear_button.setOnClickListener(this);


        number_input_type3_bottom_sheet_cancel_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_cancel_button);
        number_input_type3_bottom_sheet_cancel_button.setOnClickListener(this);


        number_input_type3_bottom_sheet_complete_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_complete_button);
        number_input_type3_bottom_sheet_complete_button.setOnClickListener(this);
        number_input_type3_bottom_sheet_complete_button_iconview = (ImageView) mainView.findViewById(R.id.number_input_type3_bottom_sheet_complete_button_iconview);
        number_input_type3_bottom_sheet_complete_button_titleview = (TextView) mainView.findViewById(R.id.number_input_type3_bottom_sheet_complete_button_titleview);


        FrameLayout number_input_type3_bottom_sheet_number_1_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_1_button);
        number_input_type3_bottom_sheet_number_1_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_2_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_2_button);
        number_input_type3_bottom_sheet_number_2_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_3_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_3_button);
        number_input_type3_bottom_sheet_number_3_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_4_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_4_button);
        number_input_type3_bottom_sheet_number_4_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_5_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_5_button);
        number_input_type3_bottom_sheet_number_5_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_6_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_6_button);
        number_input_type3_bottom_sheet_number_6_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_7_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_7_button);
        number_input_type3_bottom_sheet_number_7_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_8_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_8_button);
        number_input_type3_bottom_sheet_number_8_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_9_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_9_button);
        number_input_type3_bottom_sheet_number_9_button.setOnClickListener(this);


        FrameLayout number_input_type3_bottom_sheet_number_0_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_0_button);
        number_input_type3_bottom_sheet_number_0_button.setOnClickListener(this);


        // setOnClickListener makes a view clickable, so setClickable(false) must come after it to
        // leave the dot key inert; onClick ignores its tag anyway.
        FrameLayout number_input_type3_bottom_sheet_number_dot_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_dot_button);
        number_input_type3_bottom_sheet_number_dot_button.setOnClickListener(this);
        number_input_type3_bottom_sheet_number_dot_button.setClickable(false);


        FrameLayout number_input_type3_bottom_sheet_number_delete_button = (FrameLayout) mainView.findViewById(R.id.number_input_type3_bottom_sheet_number_delete_button);
        number_input_type3_bottom_sheet_number_delete_button.setOnClickListener(this);


        // Read before setModeInfo below; the data getters turn a negative start into 0 and an
        // oversize maximum into 999,999,999.
        numberInputType3BottomSheetMode = numberInputType3BottomSheetData.getNumberInputType3BottomSheetMode();
        maxInputValue = numberInputType3BottomSheetData.getItemMaxValue();


        // The builder starts as the decimal text of the prefilled value, e.g. 12 becomes "12".
        inputValueStringBuilder = new StringBuilder();
        inputValueStringBuilder.append(numberInputType3BottomSheetData.getItemValue());


        // setInputValue uses the text and button views found above, so it must run after them.
        setInputValue(inputValueStringBuilder.toString());


        setModeInfo(numberInputType3BottomSheetMode, maxInputValue);


        // Set after the initial display so the first digit press clears the prefilled value.
        isFirstInput = true;


    }


    /**
     * Only logs; nothing here dismisses the sheet or changes the input.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("NumberInputType3BottomSheet - onBackPressed()");
    }


    /**
     * Builds HTML for the header and the value title from the mode; a mode matching neither
     * constant leaves both strings empty and keeps the header's existing color.
     */
    private void setModeInfo(int numberInputType3BottomSheetMode, int maxInputValue) {


        StringBuilder modeTextBuilder = new StringBuilder();
        StringBuilder titleBuilder = new StringBuilder();


        // Quantity mode shows its label enlarged, without the maximum.
        if (numberInputType3BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY) {
            modeTextBuilder.append("<big>");
            modeTextBuilder.append(getString(R.string.number_input_type3_bottom_sheet_mode_product_quantity_title));
            modeTextBuilder.append("</big>");
            titleBuilder.append(getString(R.string.number_input_type3_bottom_sheet_product_quantity_title));


            number_input_type3_bottom_sheet_mode_info_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
        } else if (numberInputType3BottomSheetMode == ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY_SELECTOR) {
            // Selector mode puts the maximum after its label, e.g. a maximum of 50 gives the
            // label, a space, then 50.
            modeTextBuilder.append(getString(R.string.number_input_type3_bottom_sheet_mode_product_max_quantity_title));
            modeTextBuilder.append(" ");
            modeTextBuilder.append(maxInputValue);
            titleBuilder.append(getString(R.string.number_input_type3_bottom_sheet_product_quantity_title));


            number_input_type3_bottom_sheet_mode_info_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
        }


        // The flag-taking Html.fromHtml exists from API 24; older releases use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            number_input_type3_bottom_sheet_mode_info_textview.setText(Html.fromHtml(modeTextBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            number_input_type3_bottom_sheet_input_value_titleview.setText(Html.fromHtml(titleBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            number_input_type3_bottom_sheet_mode_info_textview.setText(Html.fromHtml(modeTextBuilder.toString()));
            number_input_type3_bottom_sheet_input_value_titleview.setText(Html.fromHtml(titleBuilder.toString()));
        }
    }


    /**
     * Appends one digit, keeping at most nine digits and no leading zero.
     */
    private void inputAddProcess(String buttonNumber) {


        // The first press after opening discards the prefilled digits, so typing 7 over a shown
        // 120 gives 7, not 1207.
        if (isFirstInput) {
            inputValueStringBuilder.setLength(0);
            isFirstInput = false;
        }


        // Length 8 still appends to 9, length 9 shows the error, so at most nine digits are kept.
        // Nine digits top out at 999,999,999, below Integer.MAX_VALUE, so later parsing cannot
        // overflow.
        if (inputValueStringBuilder.toString().length() > 8) {
            Toast.makeText(mContext, getString(R.string.common_product_quantity_input_maximum_error), Toast.LENGTH_LONG).show();
        } else {
            // A lone 0 is replaced rather than extended, so 0 then 5 gives 5 and 0 then 0 stays 0;
            // any other single digit is extended, e.g. 3 then 5 gives 35.
            if (inputValueStringBuilder.length() == 1) {


                if (inputValueStringBuilder.toString().trim().equals("0")) {
                    if (buttonNumber.equals("0")) {
                    } else {
                        inputValueStringBuilder.replace(0, 1, buttonNumber);
                    }
                } else {
                    inputValueStringBuilder.append(buttonNumber);
                }
            } else {
                inputValueStringBuilder.append(buttonNumber);
            }


            // Redrawn only when a digit was accepted.
            setInputValue(inputValueStringBuilder.toString());
        }


    }


    /**
     * Removes the last digit without letting the value become empty.
     */
    private void inputDeleteProcess() {


        // A delete ends first-input mode, so later digits extend the edited prefilled value: 120,
        // delete, then 5 gives 125.
        if (isFirstInput) {
            isFirstInput = false;
        }


        int numberLength = inputValueStringBuilder.length();


        if (numberLength > 0) {
            inputValueStringBuilder.deleteCharAt(numberLength-1);


            // Deleting the only digit leaves 0, e.g. 7 becomes 0, keeping the text parseable.
            if (inputValueStringBuilder.toString().trim().equals("")) {
                inputValueStringBuilder.append("0");
            }
        }

        setInputValue(inputValueStringBuilder.toString());


    }


    /**
     * Resets the value to 0 whatever its length. isFirstInput is left unchanged, so if it is still
     * true the next digit clears the 0 again with the same result.
     */
    private void inputClearProcess() {


        int numberLength = inputValueStringBuilder.length();


        if (numberLength > 0) {
            inputValueStringBuilder.delete(0, numberLength);


            if (inputValueStringBuilder.toString().trim().equals("")) {
                inputValueStringBuilder.append("0");
            }
        }

        setInputValue(inputValueStringBuilder.toString());


    }


    /**
     * Shows the value with thousands grouping and switches the clear and complete buttons between
     * a zero and a non-zero state. The value must be a decimal int string, since Integer.parseInt
     * throws otherwise.
     */
    protected void setInputValue(String value) {


        StringBuilder inputValueBuilder = new StringBuilder();
        inputValueBuilder.append("<big><b>");
        // The pattern inserts the default locale's grouping separator every three digits, e.g.
        // 1234567 shows as 1,234,567 with a comma separator, and 0 shows as 0.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        inputValueBuilder.append(decimalFormat.format(Integer.parseInt(value)));
        inputValueBuilder.append("</b></big>");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            number_input_type3_bottom_sheet_input_value_textview.setText(Html.fromHtml(inputValueBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            number_input_type3_bottom_sheet_input_value_textview.setText(Html.fromHtml(inputValueBuilder.toString()));
        }


        // At zero the clear key hides and complete is made unclickable with the inactive
        // background, so a zero quantity cannot be submitted by tapping; otherwise both come back.
        // Both branches hide the icon and set the same title.
        if (value.trim().equals("0")) {
            number_input_type3_bottom_sheet_clear_button.setVisibility(View.GONE);
            number_input_type3_bottom_sheet_complete_button.setClickable(false);
            number_input_type3_bottom_sheet_complete_button.setBackgroundResource(R.drawable.rectangle_type_2);
            number_input_type3_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);
            number_input_type3_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type3_bottom_sheet_complete_button_title));
            number_input_type3_bottom_sheet_input_value_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        } else {
            number_input_type3_bottom_sheet_clear_button.setVisibility(View.VISIBLE);
            number_input_type3_bottom_sheet_complete_button.setClickable(true);
            number_input_type3_bottom_sheet_complete_button.setBackgroundResource(R.drawable.ripple_button_type_1006_2);
            number_input_type3_bottom_sheet_complete_button_iconview.setVisibility(View.GONE);
            number_input_type3_bottom_sheet_complete_button_titleview.setText(getString(R.string.number_input_type3_bottom_sheet_complete_button_title));
            number_input_type3_bottom_sheet_input_value_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        }


    }


    @Override
    public void onClick(View view) {


        // Keys are told apart by their view tag, not their id; every view registered with this
        // listener needs a non-null tag or getTag().equals throws.
        if (view.getTag().equals("CANCEL_BUTTON")) {


            // Cancel, complete and clear share one last-click time held in MainApplication; a
            // press sooner than MIN_CLICK_INTERVAL after the last recorded one is dropped. Digit
            // and delete keys skip this check.
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());


            dismiss();
        } else if (view.getTag().equals("COMPLETE_BUTTON")) {


            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());


            // The builder holds at most nine digits, so this parse fits an int.
            int inputNumberValue = Integer.parseInt(inputValueStringBuilder.toString());


        /*
        최대치를 넘어 선 경우 오류 메시지 출력
         */
            if (inputNumberValue > maxInputValue) {
                // Example with a maximum of 50: 51 lands here and the sheet stays open for
                // correction, while 50 goes on to the listener.
                Toast.makeText(mContext, getString(R.string.common_product_quantity_input_maximum_error), Toast.LENGTH_LONG).show();
            } else {


                // The listener runs before dismiss; with no listener the sheet neither reports nor
                // closes.
                if (numberInputType3BottomSheetListener != null) {
                    numberInputType3BottomSheetListener.onNumberInputType3BottomSheet(this, numberInputType3BottomSheetMode, inputNumberValue);
                    dismiss();
                }
            }


        } else if (view.getTag().equals("CLEAR_BUTTON")) {


            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());


            inputClearProcess();
        } else if (view.getTag().equals("KEYPAD_NUMBER_1")) {
            inputAddProcess("1");
        } else if (view.getTag().equals("KEYPAD_NUMBER_2")) {
            inputAddProcess("2");
        } else if (view.getTag().equals("KEYPAD_NUMBER_3")) {
            inputAddProcess("3");
        } else if (view.getTag().equals("KEYPAD_NUMBER_4")) {
            inputAddProcess("4");
        } else if (view.getTag().equals("KEYPAD_NUMBER_5")) {
            inputAddProcess("5");
        } else if (view.getTag().equals("KEYPAD_NUMBER_6")) {
            inputAddProcess("6");
        } else if (view.getTag().equals("KEYPAD_NUMBER_7")) {
            inputAddProcess("7");
        } else if (view.getTag().equals("KEYPAD_NUMBER_8")) {
            inputAddProcess("8");
        } else if (view.getTag().equals("KEYPAD_NUMBER_9")) {
            inputAddProcess("9");
        } else if (view.getTag().equals("KEYPAD_NUMBER_0")) {
            // Zero goes through inputAddProcess, which drops it when the value is already 0.
            inputAddProcess("0");
        } else if (view.getTag().equals("KEYPAD_FUNCTION_DOT")) {
            // 소수점 입력은 무시
        } else if (view.getTag().equals("KEYPAD_FUNCTION_DELETE")) {
            inputDeleteProcess();
        }


    }


    /**
     * Receives the sheet itself, the mode it was opened with, and the accepted value, which is no
     * larger than the maximum.
     */
    public interface NumberInputType3BottomSheetListener {
        void onNumberInputType3BottomSheet(NumberInputType3BottomSheet numberInputType3BottomSheet, int numberInputType3BottomSheetMode, int inputValue);
    }


}
