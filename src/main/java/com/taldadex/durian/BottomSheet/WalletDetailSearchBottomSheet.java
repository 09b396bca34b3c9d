/*
 * Shows a bottom sheet where the user picks one of three consecutive months and one of three
 * wallet entry types, then confirms the choice. newInstance stores the starting data and a
 * listener. onCreateView inflates the layout once and calls initView, which binds the buttons,
 * copies the starting selection into the two working fields, labels the month buttons and
 * highlights the current picks. Each tap on a choice updates a working field and restyles its
 * button group. A debounced tap on the complete button passes both fields to the listener and
 * closes the sheet.
 */
package com.taldadex.durian.BottomSheet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.Calendar;
import java.util.Date;

/**
 * All seven buttons register this fragment as their click listener, so one onClick handles every
 * tap, telling buttons apart by their view tag.
 */
public class WalletDetailSearchBottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Called once when the complete button is accepted, with the final type code and period index
     * chosen in the sheet.
     */
    public interface WalletDetailSearchBottomSheetListener {
        void onWalletDetailSearchBottomSheet(WalletDetailSearchBottomSheet dialog, int searchTypeInfo, int searchPeriodInfo);
    }

    private View mainView;

    private FrameLayout wallet_detail_search_bottom_sheet_period_1_button;
    private FrameLayout wallet_detail_search_bottom_sheet_period_2_button;
    private FrameLayout wallet_detail_search_bottom_sheet_period_3_button;
    private TextView wallet_detail_search_bottom_sheet_period_1_button_titleview;
    private TextView wallet_detail_search_bottom_sheet_period_2_button_titleview;
    private TextView wallet_detail_search_bottom_sheet_period_3_button_titleview;

    private FrameLayout wallet_detail_search_bottom_sheet_type_1_button;
    private FrameLayout wallet_detail_search_bottom_sheet_type_2_button;
    private FrameLayout wallet_detail_search_bottom_sheet_type_3_button;
    private TextView wallet_detail_search_bottom_sheet_type_1_button_titleview;
    private TextView wallet_detail_search_bottom_sheet_type_2_button_titleview;
    private TextView wallet_detail_search_bottom_sheet_type_3_button_titleview;

    private FrameLayout wallet_detail_search_bottom_sheet_complete_button;


    /**
     * Gives the starting type, period index and reference date; initView reads it, so it must be
     * set through newInstance before the view is created.
     */
    private WalletDetailSearchBottomSheetData walletDetailSearchBottomSheetData;
    private WalletDetailSearchBottomSheetListener walletDetailSearchBottomSheetListener = null;


    /**
     * Period index counting months back from the reference date: 0 is the newest month (button 3),
     * 1 the month before (button 2), 2 two months back (button 1).
     */
    private int searchPeriodInfo;
    /**
     * Type code, expected to be one of the three WALLET_SEARCH_TYPE constants that
     * checkedTypeButton matches.
     */
    private int searchTypeInfo;

    /**
     * Use this factory rather than the bare constructor, since it is what assigns the data and
     * listener; without data, initView dereferences a null reference.
     */
    public static WalletDetailSearchBottomSheet newInstance(WalletDetailSearchBottomSheetData walletDetailSearchBottomSheetData,
                                                                                                  WalletDetailSearchBottomSheetListener walletDetailSearchBottomSheetListener) {
        WalletDetailSearchBottomSheet walletDetailSearchBottomSheet = new WalletDetailSearchBottomSheet();
        walletDetailSearchBottomSheet.walletDetailSearchBottomSheetData = walletDetailSearchBottomSheetData;
        walletDetailSearchBottomSheet.walletDetailSearchBottomSheetListener = walletDetailSearchBottomSheetListener;
        return walletDetailSearchBottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the cached view, so
        // initView does not run again and the current selection and click wiring are kept.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.bottom_sheet_wallet_detail_search, container, false);

            // The application context is kept because onClick casts it to MainApplication to read
            // and store the shared last-click time.
            mContext = getActivity().getApplicationContext();

            ViewTreeObserver vto = mainView.getViewTreeObserver();
            // Once layout has run, the dialog's design_bottom_sheet container exists, so its
            // BottomSheetBehavior can be fetched and hiding disabled; the sheet then cannot be
            // dragged down out of view.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BottomSheetDialog d = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setHideable(false);
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                        }

                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {
                        }
                    });
                }
            });

            initView();
        }

        return mainView;
    }

    protected void initView() {

        wallet_detail_search_bottom_sheet_period_1_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_period_1_button);
        wallet_detail_search_bottom_sheet_period_1_button.setOnClickListener(this);
        wallet_detail_search_bottom_sheet_period_2_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_period_2_button);
        wallet_detail_search_bottom_sheet_period_2_button.setOnClickListener(this);
        wallet_detail_search_bottom_sheet_period_3_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_period_3_button);
        wallet_detail_search_bottom_sheet_period_3_button.setOnClickListener(this);
        wallet_detail_search_bottom_sheet_period_1_button_titleview =  (TextView) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_period_1_button_titleview);
        wallet_detail_search_bottom_sheet_period_2_button_titleview =  (TextView) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_period_2_button_titleview);
        wallet_detail_search_bottom_sheet_period_3_button_titleview =  (TextView) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_period_3_button_titleview);

        wallet_detail_search_bottom_sheet_type_1_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_type_1_button);
        wallet_detail_search_bottom_sheet_type_1_button.setOnClickListener(this);
        wallet_detail_search_bottom_sheet_type_2_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_type_2_button);
        wallet_detail_search_bottom_sheet_type_2_button.setOnClickListener(this);
        wallet_detail_search_bottom_sheet_type_3_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_type_3_button);
        wallet_detail_search_bottom_sheet_type_3_button.setOnClickListener(this);
        wallet_detail_search_bottom_sheet_type_1_button_titleview =  (TextView) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_type_1_button_titleview);
        wallet_detail_search_bottom_sheet_type_2_button_titleview =  (TextView) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_type_2_button_titleview);
        wallet_detail_search_bottom_sheet_type_3_button_titleview =  (TextView) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_type_3_button_titleview);

        wallet_detail_search_bottom_sheet_complete_button = (FrameLayout) mainView.findViewById(R.id.wallet_detail_search_bottom_sheet_complete_button);
        wallet_detail_search_bottom_sheet_complete_button.setOnClickListener(this);


        // The starting values are copied into working fields; later taps change only these fields,
        // not the data object.
        searchTypeInfo = walletDetailSearchBottomSheetData.getSearchTypeInfo();
        searchPeriodInfo = walletDetailSearchBottomSheetData.getSearchPeriodInfo();

        // The month labels are set before highlighting; the highlight methods change only
        // backgrounds and typefaces, not the text.
        setPeriodButton(walletDetailSearchBottomSheetData.getSearchPeriodDate());
        checkedPeriodButton(searchPeriodInfo);
        checkedTypeButton(searchTypeInfo);
    }

    public void onBackPressed() {
        MMUtil.log("WalletDetailSearchBottomSheet - onBackPressed()");
    }

    /**
     * Labels the buttons from newest to oldest: button 3 shows the reference month, button 2 the
     * month before, button 1 two months back. Every label is formatted by MMUtil.dateToString with
     * the same string resource.
     */
    private void setPeriodButton(Date searchPeriodDate) {

        // A separate Calendar is stepped back, so searchPeriodDate itself is never changed.
        Calendar periodCalendar = Calendar.getInstance();
        periodCalendar.setTime(searchPeriodDate);

        wallet_detail_search_bottom_sheet_period_3_button_titleview.setText(MMUtil.dateToString(periodCalendar.getTime(), getString(R.string.wallet_detail_search_bottom_sheet_period_button_title)));

        // Calendar.add clamps the day of month. From 31 March this gives the last day of February
        // (28 or 29). The next step back keeps that day and gives 28 or 29 January.
        periodCalendar.add(Calendar.MONTH, -1);
        wallet_detail_search_bottom_sheet_period_2_button_titleview.setText(MMUtil.dateToString(periodCalendar.getTime(), getString(R.string.wallet_detail_search_bottom_sheet_period_button_title)));

        periodCalendar.add(Calendar.MONTH, -1);
        wallet_detail_search_bottom_sheet_period_1_button_titleview.setText(MMUtil.dateToString(periodCalendar.getTime(), getString(R.string.wallet_detail_search_bottom_sheet_period_button_title)));
    }

    /**
     * Marks the chosen month: that button gets round_3_border_type_2_1 and a bold title, and the
     * other two get round_3_border_type_1_1 and normal text. The index runs opposite to button
     * order, so 0 selects button 3 and 2 selects button 1. Any other value matches no branch and
     * leaves the current styling as it is.
     */
    private void checkedPeriodButton(int searchPeriodInfo) {
        if (searchPeriodInfo == 0) {
            wallet_detail_search_bottom_sheet_period_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_period_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_period_3_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_detail_search_bottom_sheet_period_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_period_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_period_3_button_titleview.setTypeface(null, Typeface.BOLD);
        } else if (searchPeriodInfo == 1) {
            wallet_detail_search_bottom_sheet_period_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_period_2_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_detail_search_bottom_sheet_period_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_period_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_period_2_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_detail_search_bottom_sheet_period_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        } else if (searchPeriodInfo == 2) {
            wallet_detail_search_bottom_sheet_period_1_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_detail_search_bottom_sheet_period_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_period_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_period_1_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_detail_search_bottom_sheet_period_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_period_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Same styling as checkedPeriodButton, but in button order: TOTAL selects button 1, DEPOSIT
     * button 2 and WITHDRAWAL button 3. A code matching none of the three changes nothing.
     */
    private void checkedTypeButton(int searchTypeInfo) {
        if (searchTypeInfo == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL) {
            wallet_detail_search_bottom_sheet_type_1_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_detail_search_bottom_sheet_type_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_type_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_type_1_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_detail_search_bottom_sheet_type_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_type_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        } else if (searchTypeInfo == ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT) {
            wallet_detail_search_bottom_sheet_type_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_type_2_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_detail_search_bottom_sheet_type_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_type_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_type_2_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_detail_search_bottom_sheet_type_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        } else if (searchTypeInfo == ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL) {
            wallet_detail_search_bottom_sheet_type_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_type_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_detail_search_bottom_sheet_type_3_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_detail_search_bottom_sheet_type_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_type_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_detail_search_bottom_sheet_type_3_button_titleview.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public void onClick(View v) {
        // Each clicked view's tag is compared as a string, so every registered button needs one of
        // these tags; a tag matching none of them leaves the click without effect.
        if (v.getTag().equals("COMPLETE_BUTTON")) {
            // Debounce: the last-click time lives in MainApplication, shared across the app, and a
            // confirm within MIN_CLICK_INTERVAL of the last recorded click is dropped.
            // elapsedRealtime is used because it is unaffected by changes to the wall clock.
            if ( SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // The sheet is dismissed only when a listener was supplied; without one, the click
            // time is still recorded but the sheet stays open and the selection is not delivered.
            if (walletDetailSearchBottomSheetListener != null) {
                walletDetailSearchBottomSheetListener.onWalletDetailSearchBottomSheet(this, searchTypeInfo, searchPeriodInfo);
                dismiss();
            }
        } else if (v.getTag().equals("SEARCH_PERIOD_1")) {
            // Button 1 shows the oldest month, two back from the reference date, so it maps to
            // index 2; buttons 2 and 3 map to 1 and 0.
            searchPeriodInfo = 2;
            checkedPeriodButton(searchPeriodInfo);
        } else if (v.getTag().equals("SEARCH_PERIOD_2")) {
            searchPeriodInfo = 1;
            checkedPeriodButton(searchPeriodInfo);
        } else if (v.getTag().equals("SEARCH_PERIOD_3")) {
            searchPeriodInfo = 0;
            checkedPeriodButton(searchPeriodInfo);
        } else if (v.getTag().equals("SEARCH_TYPE_1")) {
            // Type buttons map in order to TOTAL, DEPOSIT and WITHDRAWAL, the same order
            // checkedTypeButton uses for its highlight.
            searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
            checkedTypeButton(searchTypeInfo);
        } else if (v.getTag().equals("SEARCH_TYPE_2")) {
            searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT;
            checkedTypeButton(searchTypeInfo);
        } else if (v.getTag().equals("SEARCH_TYPE_3")) {
            searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL;
            checkedTypeButton(searchTypeInfo);
        }
    }
}
