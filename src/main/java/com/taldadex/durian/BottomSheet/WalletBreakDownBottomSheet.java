/*
 * Shows a bottom sheet where the user picks one of three month periods and one of three
 * transaction types, then hands the choice back to a listener. newInstance stores the starting
 * data and the listener. onCreateView inflates the layout once and calls initView, which binds the
 * views, copies the starting choices into searchTypeInfo and searchPeriodInfo, labels the period
 * buttons and highlights the current choices. Each tap in onClick updates one of those two fields
 * and restyles its button group. The complete button passes both fields to the listener and then
 * dismisses the sheet.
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

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.Calendar;
import java.util.Date;

/**
 * mContext and the initView hook come from GenericBottomSheetDialogFragment; this class fills in
 * initView and reads and writes mContext.
 */
public class WalletBreakDownBottomSheet extends GenericBottomSheetDialogFragment implements View.OnClickListener
{
    /**
     * Period buttons, oldest first: button 3 shows the month of searchPeriodDate, and buttons 2
     * and 1 show the one and two months before it.
     */
    private FrameLayout wallet_breakdown_bottom_sheet_period_1_button;
    private FrameLayout wallet_breakdown_bottom_sheet_period_2_button;
    private FrameLayout wallet_breakdown_bottom_sheet_period_3_button;
    private TextView wallet_breakdown_bottom_sheet_period_1_button_titleview;
    private TextView wallet_breakdown_bottom_sheet_period_2_button_titleview;
    private TextView wallet_breakdown_bottom_sheet_period_3_button_titleview;

    /**
     * Type buttons 1, 2 and 3 select WALLET_SEARCH_TYPE_TOTAL, WALLET_SEARCH_TYPE_DEPOSIT and
     * WALLET_SEARCH_TYPE_WITHDRAWAL in that order.
     */
    private FrameLayout wallet_breakdown_bottom_sheet_type_1_button;
    private FrameLayout wallet_breakdown_bottom_sheet_type_2_button;
    private FrameLayout wallet_breakdown_bottom_sheet_type_3_button;
    private TextView wallet_breakdown_bottom_sheet_type_1_button_titleview;
    private TextView wallet_breakdown_bottom_sheet_type_2_button_titleview;
    private TextView wallet_breakdown_bottom_sheet_type_3_button_titleview;

    private FrameLayout wallet_breakdown_bottom_sheet_complete_button;         // 적용버튼.

    /**
     * Cached root view; the null check in onCreateView means inflation, the layout listener and
     * initView happen once per fragment instance.
     */
    private View mainView;

    /**
     * Set only by newInstance and read by initView, so it must be non-null before the view is
     * created, or the calls to its getters throw a NullPointerException.
     */
    private WalletBreakDownBottomSheetData walletBreakDownBottomSheetData;

    /**
     * Fields are assigned directly rather than through constructor arguments; a null listener is
     * allowed, but then the complete button leaves the sheet open and reports nothing.
     */
    public static WalletBreakDownBottomSheet newInstance(WalletBreakDownBottomSheetData walletBreakDownBottomSheetData, WalletBreakDownBottomSheetListener walletBreakDownBottomSheetListener)
    {
        WalletBreakDownBottomSheet walletBreakDownBottomSheet = new WalletBreakDownBottomSheet();
        walletBreakDownBottomSheet.walletBreakDownBottomSheetData = walletBreakDownBottomSheetData;
        walletBreakDownBottomSheet.walletBreakDownBottomSheetListener = walletBreakDownBottomSheetListener;
        return walletBreakDownBottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.bottom_sheet_wallet_breakdown, container, false);
            // Must be the MainApplication instance, because onClick casts it to MainApplication
            // for the click throttle; getActivity() must be non-null here, so the fragment has to
            // be attached.
            mContext = getActivity().getApplicationContext();

            // 사용자에 의한 bottom sheet hiding 방지
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Assumes the dialog is a BottomSheetDialog; any other dialog type makes this
                    // cast throw.
                    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                    behavior.setHideable(false);
                    // Both callback methods are empty, so state changes and slides trigger no
                    // extra work.
                    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
                    {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState)
                        {
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset)
                        {
                        }
                    });
                }
            });

            // Inside the null check, so views are bound and listeners attached only once even if
            // onCreateView runs again.
            initView();

        }

        return mainView;
    }

    // 초기 View 설정
    @Override
    protected void initView()
    {
        wallet_breakdown_bottom_sheet_period_1_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_period_1_button);
        wallet_breakdown_bottom_sheet_period_1_button.setOnClickListener(this);

        wallet_breakdown_bottom_sheet_period_2_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_period_2_button);
        wallet_breakdown_bottom_sheet_period_2_button.setOnClickListener(this);

        wallet_breakdown_bottom_sheet_period_3_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_period_3_button);
        wallet_breakdown_bottom_sheet_period_3_button.setOnClickListener(this);

        wallet_breakdown_bottom_sheet_period_1_button_titleview = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_period_1_button_titleview);
        wallet_breakdown_bottom_sheet_period_2_button_titleview = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_period_2_button_titleview);
        wallet_breakdown_bottom_sheet_period_3_button_titleview = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_period_3_button_titleview);

        wallet_breakdown_bottom_sheet_type_1_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_type_1_button);
        wallet_breakdown_bottom_sheet_type_1_button.setOnClickListener(this);

        wallet_breakdown_bottom_sheet_type_2_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_type_2_button);
        wallet_breakdown_bottom_sheet_type_2_button.setOnClickListener(this);

        wallet_breakdown_bottom_sheet_type_3_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_type_3_button);
        wallet_breakdown_bottom_sheet_type_3_button.setOnClickListener(this);

        wallet_breakdown_bottom_sheet_type_1_button_titleview = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_type_1_button_titleview);
        wallet_breakdown_bottom_sheet_type_2_button_titleview = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_type_2_button_titleview);
        wallet_breakdown_bottom_sheet_type_3_button_titleview = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_type_3_button_titleview);

        wallet_breakdown_bottom_sheet_complete_button = mainView.findViewById(R.id.wallet_breakdown_bottom_sheet_complete_button);
        wallet_breakdown_bottom_sheet_complete_button.setOnClickListener(this);

        // The selection is copied into fields so taps can change it without changing the data
        // object; the period labels are set before the highlight so all three buttons have text
        // when styled.
        searchTypeInfo = walletBreakDownBottomSheetData.getSearchTypeInfo();
        searchPeriodInfo = walletBreakDownBottomSheetData.getSearchPeriodInfo();

        setPeriodButton(walletBreakDownBottomSheetData.getSearchPeriodDate());
        checkedPeriodButton(searchPeriodInfo);
        checkedTypeButton(searchTypeInfo);
    }

    /**
     * Only logs; it does not dismiss the sheet or change the selection.
     */
    @Override
    public void onBackPressed()
    {
        MMUtil.log("WalletBreakDownBottomSheet - onBackPressed()");
    }

    //기간버튼 Text 설정
    private void setPeriodButton(Date searchPeriodDate)
    {
        // Example: for 15 March, button 3 shows March, button 2 February and button 1 January; for
        // 15 January the calendar crosses into the previous year, showing December and November.
        // Subtracting a month from 31 March clamps the day to the end of February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(searchPeriodDate);

        // The same format string resource is used for all three labels, so only the month value
        // differs between them.
        wallet_breakdown_bottom_sheet_period_3_button_titleview.setText(MMUtil.dateToString(calendar.getTime(), getString(R.string.wallet_breakdown_bottom_sheet_period_button_title)));

        calendar.add(Calendar.MONTH,-1);
        wallet_breakdown_bottom_sheet_period_2_button_titleview.setText(MMUtil.dateToString(calendar.getTime(), getString(R.string.wallet_breakdown_bottom_sheet_period_button_title)));

        calendar.add(Calendar.MONTH,-1);
        wallet_breakdown_bottom_sheet_period_1_button_titleview.setText(MMUtil.dateToString(calendar.getTime(), getString(R.string.wallet_breakdown_bottom_sheet_period_button_title)));
    }

    //기간버튼 체크
    private void checkedPeriodButton(int searchPeriodInfo)
    {
        // 0 - 3month , 1 - 2month, 2 - 1month
        if(searchPeriodInfo == 0)
        {
            // Styling rule shared by every branch: the chosen button gets round_3_border_type_2_1
            // and bold text, the others get round_3_border_type_1_1 and normal text. Code 0
            // highlights button 3 (newest month) and code 2 highlights button 1; any value other
            // than 0, 1 or 2 leaves all three styles unchanged.
            wallet_breakdown_bottom_sheet_period_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_period_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_period_3_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);

            wallet_breakdown_bottom_sheet_period_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_period_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_period_3_button_titleview.setTypeface(null, Typeface.BOLD);
        }
        else if(searchPeriodInfo == 1)
        {
            wallet_breakdown_bottom_sheet_period_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_period_2_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_breakdown_bottom_sheet_period_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);

            wallet_breakdown_bottom_sheet_period_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_period_2_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_breakdown_bottom_sheet_period_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        }
        else if(searchPeriodInfo == 2)
        {
            wallet_breakdown_bottom_sheet_period_1_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_breakdown_bottom_sheet_period_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_period_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);

            wallet_breakdown_bottom_sheet_period_1_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_breakdown_bottom_sheet_period_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_period_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        }
    }

    //거래유형 버튼 체크
    private void checkedTypeButton(int searchTypeInfo)
    {
        // 1번 버튼 : 10001, 2번 버튼 : 10011, 3번 버튼 : 10021
        if(searchTypeInfo == ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL)
        {
            // Same two-drawable and bold/normal scheme as the period group; a code matching none
            // of the three constants changes nothing.
            wallet_breakdown_bottom_sheet_type_1_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_breakdown_bottom_sheet_type_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_type_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);

            wallet_breakdown_bottom_sheet_type_1_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_breakdown_bottom_sheet_type_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_type_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        }
        else if(searchTypeInfo == ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT)
        {
            wallet_breakdown_bottom_sheet_type_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_type_2_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);
            wallet_breakdown_bottom_sheet_type_3_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);

            wallet_breakdown_bottom_sheet_type_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_type_2_button_titleview.setTypeface(null, Typeface.BOLD);
            wallet_breakdown_bottom_sheet_type_3_button_titleview.setTypeface(null, Typeface.NORMAL);
        }
        else if(searchTypeInfo == ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL)
        {
            wallet_breakdown_bottom_sheet_type_1_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_type_2_button.setBackgroundResource(R.drawable.round_3_border_type_1_1);
            wallet_breakdown_bottom_sheet_type_3_button.setBackgroundResource(R.drawable.round_3_border_type_2_1);

            wallet_breakdown_bottom_sheet_type_1_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_type_2_button_titleview.setTypeface(null, Typeface.NORMAL);
            wallet_breakdown_bottom_sheet_type_3_button_titleview.setTypeface(null, Typeface.BOLD);
        }
    }

    //클릭 이벤트
    @Override
    public void onClick(View view)
    {
        // Buttons are told apart by their tag strings from the layout, not by view id; a view with
        // a null tag would throw a NullPointerException on equals.
        if(view.getTag().equals("COMPLETE_BUTTON"))
        {
            // The last click time is stored on MainApplication, so any click recorded through
            // setLastClickTime within MIN_CLICK_INTERVAL also blocks this one; the time is updated
            // only when the click is accepted.
            if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)        return; // 빠른 중복 클릭 무시
            ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

            // If no listener was given, the tap is absorbed: the sheet stays open and the
            // selection is not reported.
            if(walletBreakDownBottomSheetListener != null)
            {
                walletBreakDownBottomSheetListener.onWalletBreakDownBottomSheet(this, searchTypeInfo, searchPeriodInfo);
                // Dismissed after the callback, so the listener gets the sheet while it is still
                // showing.
                dismiss();
            }
        }
        else if(view.getTag().equals("SEARCH_PERIOD_1"))
        {
            // Period codes run opposite to button order: button 1 (oldest month) is code 2, button
            // 2 is code 1 and button 3 is code 0.
            searchPeriodInfo = 2;
            checkedPeriodButton(searchPeriodInfo);
        }
        else if(view.getTag().equals("SEARCH_PERIOD_2"))
        {
            searchPeriodInfo = 1;
            checkedPeriodButton(searchPeriodInfo);
        }
        else if(view.getTag().equals("SEARCH_PERIOD_3"))
        {
            searchPeriodInfo = 0;
            checkedPeriodButton(searchPeriodInfo);
        }
        else if(view.getTag().equals("SEARCH_TYPE_1"))
        {
            // Type codes map straight onto button order, unlike the period codes.
            searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_TOTAL;
            checkedTypeButton(searchTypeInfo);
        }
        else if(view.getTag().equals("SEARCH_TYPE_2"))
        {
            searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_DEPOSIT;
            checkedTypeButton(searchTypeInfo);
        }
        else if(view.getTag().equals("SEARCH_TYPE_3"))
        {
            searchTypeInfo = ApplicationCommonData.WALLET_SEARCH_TYPE_WITHDRAWAL;
            checkedTypeButton(searchTypeInfo);
        }
    }

    /**
     * Called once per accepted complete tap, with the same type constant and period code (0 to 2)
     * that the sheet used for its highlighting.
     */
    public interface WalletBreakDownBottomSheetListener
    {
        void onWalletBreakDownBottomSheet(WalletBreakDownBottomSheet bottomSheet, int searchTypeInfo, int searchPeriodInfo);
    }

    private WalletBreakDownBottomSheetListener walletBreakDownBottomSheetListener = null;


    /**
     * Current selection; starts at 0 until initView copies it from the data object, and then
     * changes only through the taps in onClick.
     */
    private int searchTypeInfo;
    private int searchPeriodInfo;
}
