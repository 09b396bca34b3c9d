package com.taldadex.durian.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.AddressEditIntentData;
import com.taldadex.durian.Activities.IntentData.AddressRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAddressRegistrationData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerAddressViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.ObservableRecyclerView;
import com.taldadex.durian.util.ObservableWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own click, touch, refresh and adapter listener: every form frame, the list
 * adapter and the swipe container report back here, and onClick and onTouch pick the action from
 * the view's tag string.
 */
public class AddressRegistrationDialog extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener,
        SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Callbacks to the hosting screen. onReturnData carries either list-selection data or
     * registration data and passes null for the other one; onClickButton is used to report that
     * edit or delete data could not be read.
     */
    public interface AddressRegistrationDialogListener {
        void onClickButton(AddressRegistrationDialog dialog, int buttonId);
        void onReturnData(int buttonId, AddressViewIntentData addressViewIntentData, AddressRegistrationIntentData addressRegistrationIntentData);
    }

    /**
     * Application context, set in onCreateView. The code casts it to MainApplication for click
     * throttling, the progress indicator and user or code data, so it has to be the application
     * context and not the activity.
     */
    protected Context mContext;
    /**
     * Pointer position at ACTION_DOWN, kept so that ACTION_UP in onTouch can tell a tap from a
     * drag.
     */
    private float mStartX, mStartY;

    /**
     * Set only by newInstance. onClickRecyclerViewHolder can later change its registration type to
     * EDIT and attach edit data, which changes how setAddressInit and doRegistrationNupdate
     * behave.
     */
    private AddressRegistrationIntentData addressRegistrationIntentData;
    private View mainView;
    private TextView xml_dialog_title_txt;
    private ImageView xml_dialog_close_button;
    private LinearLayout xml_bottom_sheet_toobal_layout;

    private FrameLayout fragment_post_code_view_layout;
    private ObservableWebView fragment_post_code_view_container;
    private LinearLayout fragment_address_registration_container;
    private FrameLayout fragment_address_registration_container_title_button;
    private EditText fragment_address_registration_container_title_edittext;
    private FrameLayout fragment_address_registration_container_recipient_button;
    private EditText fragment_address_registration_container_recipient_edittext;
    private FrameLayout fragment_address_registration_container_phone_button;
    private EditText fragment_address_registration_container_phone_edittext;
    private FrameLayout fragment_address_registration_container_post_code_button;
    private TextView fragment_address_registration_container_post_code_button_textview;
    private FrameLayout fragment_address_registration_container_address1_button;
    private TextView fragment_address_registration_container_address1_button_textview;
    private FrameLayout fragment_address_registration_container_address2_button;
    private EditText fragment_address_registration_container_address2_button_edittext;
    private FrameLayout fragment_address_registration_container_get_post_code_button;
    private RelativeLayout fragment_address_registration_container_default_address_button;
    private ImageView fragment_address_registration_container_default_address_button_checkbox;
    private TextView fragment_address_registration_container_default_address_button_textview;
    private FrameLayout fragment_address_registration_complete_button;
    private ObservableRecyclerView fragment_address_view_container;
    private FrameLayout component_toolbar_address_registration_new_button;
    private FrameLayout component_toolbar_address_registration_delete_button;
    private CustomSwipeToRefresh fragment_address_view_swipe_container;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Last title, recipient and phone taken from the form on submit, or copied from edit data in
     * setAddressInit.
     */
    private String addressTitle;
    private String addressRecipient;
    private String addressPhone;

    /**
     * Checkbox state for "default address". The default button toggles it, setAddressInit sets it
     * from edit data, and doRegistrationNupdate reads it to choose the code it sends.
     */
    private boolean isCheckDefaultAddress = false;
    /**
     * Default-address code of the address being edited. setAddressInit sets it to the
     * NONE-DEFAULTED code for new addresses; doRegistrationNupdate compares it against that code.
     */
    private int defaultAddress = 0;
    // 눌림으로 클릭체크를 위해
    private int CLICK_ACTION_THRESHOLD = 10;

    protected boolean isInitLoadedContents = false;

    // 뷰가 로드 된뒤 배열수를 계산해서 뷰를 로드한다.
    private int afterLoadViewHeight = 0;
    // 다음로드할 뷰선택
    public int nowLoadView = 0;

    /**
     * States for nowLoadView. Allowed steps: LIST to LIST_REG (new-address button) to
     * LIST_REG_POST (postcode search), and REG to REG_POST. CancelDialog and processDATA move back
     * along the same steps.
     */
    private static final int LOAD_VIEW_ORDER_LIST_ADDRESS = 1000;
    private static final int LOAD_VIEW_ORDER_REG_ADDRESS = 2000;
    private static final int LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS = 3000;
    private static final int LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS_POST = 4000;
    private static final int LOAD_VIEW_ORDER_REG_ADDRESS_POST = 5000;

    /**
     * RELOAD resets paging to page 1 and replaces the list; MORE asks for the current pagingNumber
     * and appends the results.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Copied from the intent data in onActivityCreated. deleteAddress reads it, and nothing else
     * in the class assigns it.
     */
    private String addressId;


    /**
     * Cleared in onDismiss, so listener calls have to happen before dismiss() to reach the host.
     */
    private AddressRegistrationDialogListener addressRegistrationDialogListener = null;

    /**
     * Sets the fields directly instead of through an arguments Bundle. Without these two
     * assignments onActivityCreated fails on addressRegistrationIntentData.
     */
    public static AddressRegistrationDialog newInstance(AddressRegistrationIntentData addressRegistrationIntentData, AddressRegistrationDialogListener addressRegistrationDialogListener) {
        AddressRegistrationDialog addressRegistrationDialog = new AddressRegistrationDialog();
        addressRegistrationDialog.addressRegistrationDialogListener = addressRegistrationDialogListener;
        addressRegistrationDialog.addressRegistrationIntentData = addressRegistrationIntentData;
        return addressRegistrationDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the bottom-sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView calls the parent's onActivityCreated here; the view setup below does not
        // depend on it.
        super.onActivityCreated(savedInstanceState);


        // Inflates the layout only once per instance. CancelDialog sets mainView to null before
        // dismissing, so a shown-again instance inflates fresh.
        if (mainView == null) {

            mainView = inflater.inflate(R.layout.bottom_sheet_address_registration, container, false);

            // Application context, because later code casts mContext to MainApplication.
            mContext = getActivity().getApplicationContext();

            // 레이아웃이 잡힌 뒤 바텀시트 높이를 뷰 높이에 맞춘다.
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Runs on every layout pass, because the listener is never removed, so the
                    // sheet height keeps following content changes such as a panel switch or the
                    // keyboard opening.
                    MMUtil.e_log("onGlobalLayout");

                    // The sheet container comes from the BottomSheetDialog's standard
                    // design_bottom_sheet id; its behavior controls the peek height and state.
                    FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                    // changePeek runs before afterLoadViewHeight is updated, so it compares the
                    // previous height with the new one. Example: previous 800, new 1200, so it
                    // takes the grow path; then afterLoadViewHeight becomes 1200.
                    changePeek(behavior, mainView.getHeight());
                    afterLoadViewHeight = mainView.getHeight();

                    MMUtil.e_log("afterLoadViewHeight :: " + afterLoadViewHeight);

                    // With hideable off, swiping down cannot hide the sheet; closing goes through
                    // the close button or the back key only.
                    behavior.setHideable(false);

                    // Empty callback; sheet state changes trigger nothing here.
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


        }


        // On a repeat call with mainView already set, the same view is returned without inflating
        // again.
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so mainView exists; every view lookup and listener below
        // depends on that order.
        super.onActivityCreated(savedInstanceState);

        xml_dialog_title_txt = mainView.findViewById(R.id.xml_dialog_title_txt);
        xml_dialog_close_button = mainView.findViewById(R.id.xml_dialog_close_button);
        xml_dialog_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMUtil.e_log("close!!");
                // Close goes through CancelDialog, which steps back one panel when a sub-panel is
                // open and dismisses only at the top level.
                CancelDialog();
            }
        });

        // ADJUST_RESIZE on the host window makes the keyboard shrink the layout instead of
        // covering the form fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        xml_bottom_sheet_toobal_layout = (LinearLayout)mainView.findViewById(R.id.xml_bottom_sheet_toobal_layout);


        // 주소등록화면 : 제목
        fragment_address_registration_container_title_button = mainView.findViewById(R.id.fragment_address_registration_container_title_button);
        // Each form row is a frame whose tap goes to onClick, which focuses the matching field.
        // The tags the dispatch uses come from the layout.
        fragment_address_registration_container_title_button.setOnClickListener(this);
        fragment_address_registration_container_title_edittext = mainView.findViewById(R.id.fragment_address_registration_container_title_edittext);
        // Plain text input with a Next action, so the keyboard moves on to the following field.
        fragment_address_registration_container_title_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_title_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // 주소등록화면 : 수령인
        fragment_address_registration_container_recipient_button = mainView.findViewById(R.id.fragment_address_registration_container_recipient_button);
        fragment_address_registration_container_recipient_button.setOnClickListener(this);
        fragment_address_registration_container_recipient_edittext = mainView.findViewById(R.id.fragment_address_registration_container_recipient_edittext);
        fragment_address_registration_container_recipient_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_recipient_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // 주소등록화면 : 번호
        fragment_address_registration_container_phone_button = mainView.findViewById(R.id.fragment_address_registration_container_phone_button);
        fragment_address_registration_container_phone_button.setOnClickListener(this);
        fragment_address_registration_container_phone_edittext = mainView.findViewById(R.id.fragment_address_registration_container_phone_edittext);
        // Phone keypad input type for the number field.
        fragment_address_registration_container_phone_edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        fragment_address_registration_container_phone_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The platform watcher adds separators as digits are typed, following the device locale;
        // the formatted text is what gets sent on submit.
        fragment_address_registration_container_phone_edittext.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // 주소등록화면 : 우편번호
        fragment_address_registration_container_post_code_button = mainView.findViewById(R.id.fragment_address_registration_container_post_code_button);
        // Postcode and address1 are read-only text views that only the postcode search fills, so
        // tapping them opens the search instead of a keyboard.
        fragment_address_registration_container_post_code_button.setOnClickListener(this);
        fragment_address_registration_container_post_code_button_textview = mainView.findViewById(R.id.fragment_address_registration_container_post_code_button_textview);


        // 주소등록화면 : 주소1
        fragment_address_registration_container_address1_button = mainView.findViewById(R.id.fragment_address_registration_container_address1_button);
        fragment_address_registration_container_address1_button.setOnClickListener(this);
        fragment_address_registration_container_address1_button_textview = mainView.findViewById(R.id.fragment_address_registration_container_address1_button_textview);
        // 주소등록화면 : 주소2
        fragment_address_registration_container_address2_button = mainView.findViewById(R.id.fragment_address_registration_container_address2_button);
        fragment_address_registration_container_address2_button.setOnClickListener(this);
        fragment_address_registration_container_address2_button_edittext = mainView.findViewById(R.id.fragment_address_registration_container_address2_button_edittext);
        fragment_address_registration_container_address2_button_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment_address_registration_container_address2_button_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // 주소등록화면 : 우편번호찾기
        fragment_address_registration_container_get_post_code_button = mainView.findViewById(R.id.fragment_address_registration_container_get_post_code_button);
        // The search button always opens postcode search, even when a postcode is already set,
        // which is the way to change it.
        fragment_address_registration_container_get_post_code_button.setOnClickListener(this);

        // 주소등록화면 : 기본배송지(체크, 텍스트)
        fragment_address_registration_container_default_address_button = mainView.findViewById(R.id.fragment_address_registration_container_default_address_button);
        // The default-address row toggles the checkbox in onClick; setAddressInit may make it
        // unclickable for an address that is already the default.
        fragment_address_registration_container_default_address_button.setOnClickListener(this);
        fragment_address_registration_container_default_address_button_checkbox = mainView.findViewById(R.id.fragment_address_registration_container_default_address_button_checkbox);
        // Starts unchecked; setAddressInit shows the check when an edited address is already the
        // default.
        fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
        fragment_address_registration_container_default_address_button_textview = mainView.findViewById(R.id.fragment_address_registration_container_default_address_button_textview);

        fragment_address_registration_complete_button = mainView.findViewById(R.id.fragment_address_registration_complete_button);
        // The complete button submits the form through doRegistrationNupdate after a sign-in
        // check.
        fragment_address_registration_complete_button.setOnClickListener(this);

        component_toolbar_address_registration_delete_button = mainView.findViewById(R.id.component_toolbar_address_registration_delete_button);
        component_toolbar_address_registration_delete_button.setOnClickListener(this);


        // 우편번호검색 뷰
        fragment_post_code_view_layout = mainView.findViewById(R.id.fragment_post_code_view_layout);
        fragment_post_code_view_container = mainView.findViewById(R.id.fragment_post_code_view_container);

        // 주소등록화면 뷰
        fragment_address_registration_container = mainView.findViewById(R.id.fragment_address_registration_container);
        // 주소보기화면 뷰
        fragment_address_view_container = mainView.findViewById(R.id.fragment_address_view_container);
        fragment_address_view_swipe_container = (CustomSwipeToRefresh)mainView.findViewById(R.id.fragment_address_view_swipe_container);
        // Swipe refresh is turned on only when the list cannot scroll further up, so a downward
        // drag in the middle of the list scrolls it instead of starting a reload.
        fragment_address_view_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                MMUtil.e_log("newState :: " + newState);

                // canScrollVertically(-1) false means the list is at its top. Example: a short
                // list that fits on screen is at the top and also at the end, and the first branch
                // wins, so refresh stays on.
                if(!fragment_address_view_container.canScrollVertically(-1))
                {
                    MMUtil.e_log("Top of list");
                    enableDisableSwipeRefresh( true );
                }
                else if(!fragment_address_view_container.canScrollVertically(1))
                {
                    MMUtil.e_log("End of list");
                    enableDisableSwipeRefresh( false );
                }
                else
                {
                    MMUtil.e_log("idle");
                    enableDisableSwipeRefresh( false );
                }
            }
        });

        // The linear manager is created with the application context because mContext is used
        // throughout.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_address_view_container.setLayoutManager(linearLayoutManager);
        fragment_address_view_container.setHasFixedSize(false);

        // The adapter gets a header placeholder at the start and a none-type placeholder at the
        // end; position-based checks such as onLoadMore count these entries.
        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, null);
        InnerRecyclerViewHolderData bottomData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // Passing this as the adapter listener sends item taps to onClickRecyclerViewHolder and
        // end-of-list events to onLoadMore.
        GenericFragmentRecyclerViewAdapter productListViewAdapter = new FragmentRecyclerAddressViewAdapter(mContext, headerData, bottomData, this);

        fragment_address_view_container.setAdapter(productListViewAdapter);
        // A pull-to-refresh gesture calls onRefresh, which reloads from page 1.
        fragment_address_view_swipe_container.setOnRefreshListener(this);

        component_toolbar_address_registration_new_button = mainView.findViewById(R.id.component_toolbar_address_registration_new_button);
        component_toolbar_address_registration_new_button.setOnClickListener(this);

        // addressId has to be read before setAddressInit, which picks the first panel from the
        // registration type and may start a network load.
        addressId = addressRegistrationIntentData.getAddressId();
        setAddressInit();
    }

    /****************************** android javascript **************************************/
    private class MyJavaScriptInterface {
        /**
         * Called by script on the postcode page as Android.processDATA with postcode, road address
         * and building name. JavaScript bridge methods run on a background thread, not the UI
         * thread.
         */
        @JavascriptInterface
        public void processDATA(final String postCodeData, final String addressData, final String buildingName) {


            MMUtil.e_log("PostCodeViewFragment - AndroidBridge : " + postCodeData + " ... " + addressData);

            // Only reads the current address text here; every view change below is posted to the
            // UI thread.
            String addressStreetAddress = fragment_address_registration_container_address1_button_textview.getText().toString().trim();

            MMUtil.e_log("addressStreetAddress :: " + addressStreetAddress);

            // Updates only when the returned address differs from the one shown. Example: shown
            // "A-ro 1", returned "A-ro 1 " trims to the same value, so nothing changes and the
            // search panel stays open.
            if (addressStreetAddress != null && !addressStreetAddress.trim().equals(addressData.trim())) {
                try {
                    // WebView bridge calls arrive off the UI thread, and touching views from there
                    // throws, so all updates run through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 웹뷰는 백그라운드가 돌때 변화있으면 UI 쓰레드에서 업데이트에서 해야된다.
                            MMUtil.e_log("여기 안들어옴?");

                            // Each value is applied only if non-null, so a missing building name
                            // keeps whatever detailed address was typed before.
                            if (postCodeData != null) {
                                fragment_address_registration_container_post_code_button_textview.setText(postCodeData.trim());
                            }

                            if (addressData != null) {
                                fragment_address_registration_container_address1_button_textview.setText(addressData.trim());
                            }

                            if (buildingName != null) {
                                fragment_address_registration_container_address2_button_edittext.setText(buildingName.trim());
                            }

                            // Steps nowLoadView back from the search state to the form state it
                            // came from, so a later close or back takes the right path.
                            if(nowLoadView == LOAD_VIEW_ORDER_REG_ADDRESS_POST) {
                                MMUtil.e_log("주문서 >> 주소등록 >> 주소검색 ");
                                nowLoadView = LOAD_VIEW_ORDER_REG_ADDRESS;
                            } else if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS_POST){
                                MMUtil.e_log("주문서 >> 주소변경 리스트 >> 주소등록 ");
                                nowLoadView = LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS;
                            }

                            // Hides every panel, then shows the form again with the new postcode
                            // and address filled in.
                            closePostCodeViewActivity();
                            goAddressRegistrationActivity();
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from posting the runnable, such as getActivity() returning null
                    // after detach, are only printed.
                    e.printStackTrace();
                }
            }
        }
    }
    /****************************** android javascript **************************************/


    @Override
    public void onClick(View v) {

        // The default-address toggle is handled before the double-tap check, so it is never
        // throttled. Every view with this listener needs a non-null tag, since getTag() is
        // compared right away.
        if(v.getTag().equals("DEFAULT_ADDRESS_BUTTON")){

            hideSoftKeyboard();

            if(isCheckDefaultAddress){
                fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                isCheckDefaultAddress = false;
            } else {
                fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                isCheckDefaultAddress = true;
            }
        }  else {

            // 중복 방지
            if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                // Clicks inside MIN_CLICK_INTERVAL of the last recorded click are dropped. The
                // timestamp lives in MainApplication, so the throttle is shared with other screens
                // that use it.
                return;
            }
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
            // 중복 방지

            if (v.getTag().equals("TITLE_INPUT_BUTTON")) {
                // Tapping the frame around a field focuses that field and asks for the soft
                // keyboard, giving a larger touch target than the field itself.
                fragment_address_registration_container_title_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_title_edittext, 0);
            } else if (v.getTag().equals("RECIPIENT_INPUT_BUTTON")) {
                fragment_address_registration_container_recipient_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_recipient_edittext, 0);
            } else if (v.getTag().equals("PHONE_INPUT_BUTTON")) {
                fragment_address_registration_container_phone_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment_address_registration_container_phone_edittext, 0);
            } else if (v.getTag().equals("ADDRESS_INPUT_BUTTON")) {

                // While no postcode is set, tapping address1 opens the search; once one is set, it
                // moves focus to the detailed-address field instead.
                String postCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();
                if (postCode == null || postCode.trim().equals("")) {
                    goPostCodeViewActivity();
                    hideSoftKeyboard();

                } else {
                    fragment_address_registration_container_address2_button_edittext.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(fragment_address_registration_container_address2_button_edittext, 0);
                }

            } else if (v.getTag().equals("POST_CODE_INPUT_BUTTON")) {
                // The postcode row opens search only while the postcode is empty; the search
                // button is the way to change an existing one.
                String postCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();
                if (postCode == null || postCode.trim().equals("")) {
                    goPostCodeViewActivity();
                }
                hideSoftKeyboard();
            } else if (v.getTag().equals("GET_POST_CODE_BUTTON")) {
                goPostCodeViewActivity();
                hideSoftKeyboard();
            } else if (v.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {

                // An empty user id counts as signed out: it opens the sign-in screen, which also
                // dismisses this dialog, instead of submitting.
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    doRegistrationNupdate();
                }

                hideSoftKeyboard();
            } else if (v.getTag().equals("NEW_ADDRESS")) {

                // Only the list state moves to LIST_REG; from any other state the panels switch
                // while nowLoadView stays the same.
                if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS ) {
                    MMUtil.e_log("주문서 >> 주소리스트 >> 주소등록 이동 ");
                    nowLoadView = LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS;
                }

                closeAddressViewActivity();
                goAddressRegistrationActivity();

            }

        }



    }

    /**
     * Starts the sign-in selector with the chosen return type as an extra, then dismisses this
     * dialog right away.
     */
    private void goSigninSelectorActivity(int viewType) {
        SigninSelectorIntentData data = new SigninSelectorIntentData(viewType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", data);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);

        this.dismiss();
    }

    /**
     * Acts only on views tagged HIDE_KEYBOARD_AREA and always returns false, so the touched view
     * still handles the event. A movement of at most CLICK_ACTION_THRESHOLD (10) pixels on both
     * axes counts as a tap: down (100,200), up (105,208) gives 5 and 8, so the keyboard hides; up
     * at (100,230) gives 30, so it is a drag and is ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if (v.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float mEndX = event.getX();
                    float mEndY = event.getY();

                    float xDiffAbs = Math.abs(mStartX - mEndX);
                    float yDiffAbs = Math.abs(mStartY - mEndY);

                    if (xDiffAbs > CLICK_ACTION_THRESHOLD || yDiffAbs > CLICK_ACTION_THRESHOLD) {

                    } else {


                        // 중복 방지
                        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_TOUCH_INTERVAL) {
                            // The touch check uses MIN_TOUCH_INTERVAL but the same shared
                            // last-click time as onClick, so a tap right after a click can be
                            // dropped.
                            return false;
                        }
                        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
                        // 중복 방지

                        hideSoftKeyboard();

                    }

                    break;
                }
            }
        }

        return false;
    }

    /**
     * Opens the postcode search panel. It first moves nowLoadView into the matching search state,
     * then sizes the web view to fill the screen below the sheet toolbar and loads the search
     * page.
     */
    private void goPostCodeViewActivity() {
        MMUtil.e_log("goPostCodeViewActivity");

        // The two checks are separate ifs, but REG_POST never equals LIST_REG, so at most one of
        // them changes the state.
        if(nowLoadView == LOAD_VIEW_ORDER_REG_ADDRESS ){
            MMUtil.e_log("주문서 >> 주소등록 >> 주소검색 이동 ");
            nowLoadView = LOAD_VIEW_ORDER_REG_ADDRESS_POST;
        }
        if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS){
            MMUtil.e_log("주문서 >> 주소리스트 >> 주소등록 >> 주소검색 이동 ");
            nowLoadView = LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS_POST;
        }


        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        MMUtil.e_log("getActivity().getWindowManager() :: " + getActivity().getWindowManager());
        // Full display height in pixels, used as the starting point for the web view height.
        int screenHeight = dm.heightPixels;

        MMUtil.e_log("screenHeight11 :: " + screenHeight);

        // The toolbar height is 0 if the toolbar has not been laid out yet, and then the web view
        // gets the full screen height.
        int toolbarHeight = xml_bottom_sheet_toobal_layout.getHeight();

        // Example: screen 2280 px, toolbar 168 px, so both the frame and the web view get a height
        // of 2112 px.
        int postCodeViewHeight = screenHeight - toolbarHeight;

        MMUtil.e_log("toolbarHeight :: " + toolbarHeight);
        MMUtil.e_log("screenHeight22 :: " + postCodeViewHeight);

        // FrameLayout 사이즈를 변경합니다.
        ViewGroup.LayoutParams fragment_post_code_view_layout_params = fragment_post_code_view_layout.getLayoutParams();
        fragment_post_code_view_layout_params.height = postCodeViewHeight;
        fragment_post_code_view_layout.setLayoutParams(fragment_post_code_view_layout_params);

        ViewGroup.LayoutParams fragment_post_code_view_container_params = fragment_post_code_view_container.getLayoutParams();
        fragment_post_code_view_container_params.height = postCodeViewHeight;
        fragment_post_code_view_container.setLayoutParams(fragment_post_code_view_container_params);


        // Only the search frame and web view stay visible; the form, complete button and list are
        // hidden.
        fragment_post_code_view_layout.setVisibility(View.VISIBLE);
        fragment_post_code_view_container.setVisibility(View.VISIBLE);
        fragment_address_registration_container.setVisibility(View.GONE);
        fragment_address_registration_complete_button.setVisibility(View.GONE);
        fragment_address_view_swipe_container.setVisibility(View.GONE);
        fragment_address_view_container.setVisibility(View.GONE);

        xml_dialog_title_txt.setText(mContext.getText(R.string.fragment_address_registration_container_get_post_code_title));

        // JavaScript must be enabled for the search page, and the bridge object is exposed to page
        // script under the name "Android", which processDATA is called through.
        fragment_post_code_view_container.getSettings().setJavaScriptEnabled(true);
        fragment_post_code_view_container.addJavascriptInterface(new MyJavaScriptInterface(), "Android");

        // After each page load, a page function is called to open the search widget, so the user
        // lands directly in search.
        fragment_post_code_view_container.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                MMUtil.e_log("aaaaa");
                view.loadUrl("javascript:sample2_execDaumPostcode();");
            }
        });

        // Loads the search page; its script then reports the chosen address through processDATA.
        fragment_post_code_view_container.loadUrl("https://shop.example/postcode");
    }

    /**
     * Hides every panel including the list and the new-address button; the caller shows the next
     * panel.
     */
    private void closePostCodeViewActivity(){
        MMUtil.e_log("closePostCodeViewActivity");
        fragment_post_code_view_layout.setVisibility(View.GONE);
        fragment_post_code_view_container.setVisibility(View.GONE);
        fragment_address_registration_container.setVisibility(View.GONE);
        fragment_address_registration_complete_button.setVisibility(View.GONE);
        fragment_address_view_swipe_container.setVisibility(View.GONE);
        fragment_address_view_container.setVisibility(View.GONE);

        component_toolbar_address_registration_new_button.setVisibility(View.GONE);
    }

    /**
     * Shows the list panel, resets paging, tells the adapter and the bound view holders that they
     * are selected, then reloads page 1, or sends a signed-out user to sign-in.
     */
    private void goAddressViewActivity() {
        MMUtil.e_log("call 2");


        fragment_post_code_view_layout.setVisibility(View.GONE);
        fragment_post_code_view_container.setVisibility(View.GONE);
        fragment_address_registration_container.setVisibility(View.GONE);
        fragment_address_registration_complete_button.setVisibility(View.GONE);
        fragment_address_view_swipe_container.setVisibility(View.VISIBLE);
        fragment_address_view_container.setVisibility(View.VISIBLE);
        xml_dialog_title_txt.setText(mContext.getText(R.string.address_view_toolbar_title));

        component_toolbar_address_registration_new_button.setVisibility(View.VISIBLE);

        // 주소보기일때는 항상 1페이지부터 시작한다.
        pagingNumber = 1;
        // Together with pagingNumber = 1 just above, this lets onLoadMore fetch again after a
        // fresh reload.
        isLastPage = false;


        // 프라그먼트 다시 로드 되면서 InnerRecyclerViewHolder 로드 하는 로직이다. 타입과 어댑터 위치를 보고 아래 포지션에 있는거 구별할수 있음
        if(fragment_address_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter()).onFragmentSelected();
        }

        // findViewHolderForAdapterPosition returns null for positions not currently bound, such as
        // rows off screen, so only visible holders get onSelectedViewHolder.
        for(int index = 0; index < fragment_address_view_container.getAdapter().getItemCount(); index++){
            GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_address_view_container.findViewHolderForAdapterPosition(index);

            if(genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }
        // 프라그먼트 다시 로드 되면서 InnerRecyclerViewHolder 로드하는 로직이다. 타입과 어댑터 위치를 보고 아래 포지션에 있는거 구별할수 있음





        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // onRefresh checks sign-in again and then loads page 1 with the progress indicator.
            onRefresh();
        }

    }

    /**
     * Counterpart of goAddressViewActivity: hides all panels and the new-address button, sends
     * deselect notices to the adapter and the bound holders, then empties the adapter, so the list
     * is blank until the next reload.
     */
    private void closeAddressViewActivity(){

        fragment_post_code_view_layout.setVisibility(View.GONE);
        fragment_post_code_view_container.setVisibility(View.GONE);
        fragment_address_registration_container.setVisibility(View.GONE);
        fragment_address_registration_complete_button.setVisibility(View.GONE);
        fragment_address_view_swipe_container.setVisibility(View.GONE);
        fragment_address_view_container.setVisibility(View.GONE);
        component_toolbar_address_registration_new_button.setVisibility(View.GONE);

        // 프라그먼트 다시 로드 되면서 InnerRecyclerViewHolder 로드하는 로직이다. 타입과 어댑터 위치를 보고 아래 포지션에 있는거 구별할수 있음
        if(fragment_address_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter()).onFragmentDeselected();
        }

        // Same null-skipping loop as in goAddressViewActivity, sending deselect notices this time.
        for(int index = 0; index < fragment_address_view_container.getAdapter().getItemCount(); index++){
            GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_address_view_container.findViewHolderForAdapterPosition(index);
            if(genericViewHolder != null) {
                genericViewHolder.onDeselectedViewHolder();
            }
        }
        // 프라그먼트 다시 로드 되면서 InnerRecyclerViewHolder 로드하는 로직이다. 타입과 어댑터 위치를 보고 아래 포지션에 있는거 구별할수 있음

        // 모든 사용자의 Holder 제거
        if(fragment_address_view_container.getAdapter() != null) {
            // Clearing the items here means a return to the list never shows stale rows before
            // loadData answers.
            removeAllRecyclerViewHolderList();
        }
    }

    /**
     * Shows the form and its complete button and hides the rest. It hides the delete button on
     * every call, so a path that wants delete visible has to show it after this runs.
     */
    private void goAddressRegistrationActivity() {
        MMUtil.e_log("call 1");

        fragment_post_code_view_layout.setVisibility(View.GONE);
        fragment_post_code_view_container.setVisibility(View.GONE);
        fragment_address_registration_container.setVisibility(View.VISIBLE);
        fragment_address_registration_complete_button.setVisibility(View.VISIBLE);
        fragment_address_view_swipe_container.setVisibility(View.GONE);
        fragment_address_view_container.setVisibility(View.GONE);
        xml_dialog_title_txt.setText(mContext.getText(R.string.address_registration_toolbar_title));

        // 처음들어오는건 삭제 버튼이 무조건 없음

        component_toolbar_address_registration_delete_button.setVisibility(View.GONE);

    }

    /**
     * Hides all panels and the delete button without showing another; callers follow with the next
     * go* method.
     */
    private void closeAddressRegistrationActivity(){
        fragment_post_code_view_layout.setVisibility(View.GONE);
        fragment_post_code_view_container.setVisibility(View.GONE);
        fragment_address_registration_container.setVisibility(View.GONE);
        fragment_address_registration_complete_button.setVisibility(View.GONE);
        fragment_address_view_swipe_container.setVisibility(View.GONE);
        fragment_address_view_container.setVisibility(View.GONE);
        // 처음들어오는건 삭제 버튼이 무조건 없음
        component_toolbar_address_registration_delete_button.setVisibility(View.GONE);
    }

    // 키보드 작업
    private void hideSoftKeyboard() {
        // Hides the keyboard only when one of the four editable fields has focus; with no such
        // focus the call does nothing.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (fragment_address_registration_container_title_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_address_registration_container_title_edittext.getWindowToken(), 0);
        } else if (fragment_address_registration_container_recipient_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_address_registration_container_recipient_edittext.getWindowToken(), 0);
        } else if (fragment_address_registration_container_phone_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_address_registration_container_phone_edittext.getWindowToken(), 0);
        } else if (fragment_address_registration_container_address2_button_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_address_registration_container_address2_button_edittext.getWindowToken(), 0);
        }
    }
    // 키보드 작업



    // 접속 작업
    private void uploadData(String dataString) {

        ((MainApplication) mContext).progressON(getActivity());

        // Sends a new address as JSON. The progress indicator turns on before the request and off
        // at the start of both callbacks.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_REGISTRATION, dataString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int code, DataItemTypeBaseData dataItemTypeAddressData) {

                ((MainApplication) mContext).progressOFF(getActivity());
                // An onResult code other than SUCCESS only turns off the progress indicator.
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    Toast.makeText(mContext, getString(R.string.common_address_registration_complete), Toast.LENGTH_LONG).show();

                    // Both registration-type branches route the same way: REG returns the new id
                    // to the host, LIST_REG goes back to the list (which reloads it), and any
                    // other state just reloads the list data.
                    if(addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER || addressRegistrationIntentData.getAddressRegistrationType() == 1041 ){

                        MMUtil.e_log("nowLoadView :: " + nowLoadView);

                        if(nowLoadView == LOAD_VIEW_ORDER_REG_ADDRESS){
                            // 주문서 들어왔다
                            returnActivity (dataItemTypeAddressData.getId());
                        } else if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS){
                            // 주문서 들어왔다 주소 리스트 들어갔다
                            closeAddressRegistrationActivity();
                            goAddressViewActivity();
                        } else {
                            onRefresh();
                        }

                    }  else {
                        MMUtil.e_log("nowLoadView :: " + nowLoadView);

                        if(nowLoadView == LOAD_VIEW_ORDER_REG_ADDRESS){
                            // 주문서 들어왔다
                            returnActivity (dataItemTypeAddressData.getId());
                        } else if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS){
                            // 주문서 들어왔다 주소 리스트 들어갔다
                            closeAddressRegistrationActivity();
                            goAddressViewActivity();
                        } else {
                            onRefresh();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {

                ((MainApplication) mContext).progressOFF(getActivity());
                // PACKET and SIGNIN failures also reset the stored user info through init(), then
                // show the server message; FAILURE and ERROR show a fixed error string instead.
                if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    Toast.makeText(mContext, getString(R.string.common_address_registration_error), Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    Toast.makeText(mContext, getString(R.string.common_address_registration_error), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Sends an edited address as JSON for the given address id. It follows the same progress and
     * failure handling as uploadData, and on success goes back to the list, which reloads.
     */
    private void updateData(String updateItemId, String dataString) {

        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_UPDATE, updateItemId, dataString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int code, DataItemTypeBaseData dataItemTypeAddressData) {

                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_address_editing_complete), Toast.LENGTH_LONG).show();
                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    goAddressViewActivity();
                }


            }

            @Override
            public void onFailure(int code, String message) {

                ((MainApplication) mContext).progressOFF(getActivity());
                if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    dismiss();

                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    Toast.makeText(mContext, getString(R.string.common_address_editing_error), Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    Toast.makeText(mContext, getString(R.string.common_address_editing_error), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * pagingNumber is the next page to request: a successful non-empty load moves it forward by
     * one. isLastPage stops onLoadMore once a page comes back empty.
     */
    private int pagingNumber = 1;
    private boolean isLastPage = false;

    /**
     * Requests one page of saved addresses. RELOAD turns on the progress indicator and restarts at
     * page 1; MORE keeps the current page and skips the indicator, though both callbacks still
     * call progressOFF.
     */
    private void loadData(final int type){

        if(type == LOAD_DATA_TYPE_RELOAD){
            ((MainApplication) mContext).progressON(getActivity());

            pagingNumber = 1;
            isLastPage = false;


        }

        // The page number is sent as a JSON string value. Example: on the second load the body is
        // {"page":"2"}.
        String submitData =
                "{\"page\":\"" + pagingNumber + "\"}";



        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_LIST, submitData, new DataModule.DataModuleListener<List<DataItemTypeAddressData>>() {
            @Override
            public void onResult(int code, List<DataItemTypeAddressData> dataItemTypeAddressData) {



                ((MainApplication) mContext).progressOFF(getActivity());

                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // A reload replaces every row; a more-load appends to the rows already shown.
                    if(type == LOAD_DATA_TYPE_RELOAD){
                        setRecyclerViewHolderList (dataItemTypeAddressData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ADDRESS_TYPE);
                    } else if(type == LOAD_DATA_TYPE_MORE){
                        addRecyclerViewHolderList (dataItemTypeAddressData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_ADDRESS_TYPE);
                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {

                ((MainApplication) mContext).progressOFF(getActivity());
                // Every listed failure code closes the dialog, and PACKET and SIGNIN first reset
                // the stored user info.
                if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    dismiss();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    dismiss();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    dismiss();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    dismiss();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    dismiss();
                }


            }
        });
    }

    /**
     * Turns a result list into adapter rows; entries that are null or not DataItemTypeAddressData
     * are skipped. A non-empty reload replaces the rows and moves pagingNumber from 1 to 2. An
     * empty one shows a single NO_DATA row, keeps page 1 and sets isLastPage.
     */
    public void setRecyclerViewHolderList(List<?> dataItemTypeData, int type) {

        int dataSize = dataItemTypeData.size();
        if(dataSize > 0){
            List<RecyclerViewAdapterItem> items = new ArrayList<>();
            for(int i = 0; i < dataSize; i++ ) {

                Object object = dataItemTypeData.get(i);
                if (object != null && object instanceof DataItemTypeAddressData) {
                    DataItemTypeAddressData data = (DataItemTypeAddressData) object;
                    // Each address row is built with the view-holder type the caller passes,
                    // RECYCLER_VIEW_HOLDER_ADDRESS_TYPE in loadData.
                    items.add(RecyclerViewAdapterItem.create(data, type));
                }

            }

            ((GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter()).resetAll(items);
            // The page count moves forward even when every entry was skipped, because it depends
            // on dataSize and not on items.size().
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> items = new ArrayList<>();
            items.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter()).resetAll(items);
            pagingNumber = 1;
            isLastPage = true;
        }


    }


    /**
     * Appends a more-load result. An empty page only sets isLastPage, so the rows already shown
     * stay. Example: page 3 comes back empty, isLastPage becomes true, and onLoadMore stops
     * asking.
     */
    public void addRecyclerViewHolderList(List<?> dataItemTypeData, int type) {
        int dataSize = dataItemTypeData.size();

        if(dataSize > 0 ) {

            List<RecyclerViewAdapterItem> items = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {

                Object object = dataItemTypeData.get(i);
                if (object != null && object instanceof DataItemTypeAddressData) {
                    DataItemTypeAddressData data = (DataItemTypeAddressData) object;
                    items.add(RecyclerViewAdapterItem.create(data, type));
                }

            }

            ((GenericFragmentRecyclerViewAdapter) fragment_address_view_container.getAdapter()).addAll(items);
            // The next more-load asks for the following page; isLastPage stays false as long as
            // pages keep arriving non-empty.
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter; closeAddressViewActivity calls it so that no old rows remain.
     */
    public void removeAllRecyclerViewHolderList() {

        ((GenericFragmentRecyclerViewAdapter)fragment_address_view_container.getAdapter()).clear();
    }

    /**
     * Deletes an address by id, sent as a string body. On success it returns to the list, which
     * reloads without the deleted row.
     */
    private void deleteData(String addressId) {

        ((MainApplication) mContext).progressON(getActivity());

        // The delete callbacks follow the same code handling as updateData, except that onFailure
        // turns off the progress indicator at the end instead of the start.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADDRESS_DELETE, "" + addressId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int code, DataItemTypeBaseData dataItemTypeAddressData) {

                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_address_delete_complete), Toast.LENGTH_LONG).show();

                if (code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    goAddressViewActivity();
                }

            }

            @Override
            public void onFailure(int code, String message) {


                if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    dismiss();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    Toast.makeText(mContext, getString(R.string.common_address_delete_error), Toast.LENGTH_LONG).show();
                } else if(code == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){

                    Toast.makeText(mContext, getString(R.string.common_address_delete_error), Toast.LENGTH_LONG).show();
                }
                ((MainApplication) mContext).progressOFF(getActivity());

            }
        });
    }



    /**
     * Hands a newly created address id back to the host: the registration data keeps the original
     * type and carries the server-given id, with null for the list-selection data.
     */
    private void returnActivity (String returnAddressId ) {


        MMUtil.e_log("returnAddressId :: " + returnAddressId);
        AddressRegistrationIntentData data = new AddressRegistrationIntentData(addressRegistrationIntentData.getAddressRegistrationType(), returnAddressId);

        if(addressRegistrationDialogListener != null){
            // The listener must be called before dismiss, because onDismiss sets the listener to
            // null.
            addressRegistrationDialogListener.onReturnData(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE, null, data);
            this.dismiss();
        }

        this.dismiss();

    }


    // 주소등록 수정할때 데이터 확인하고 주소 등록, or 수정을 결정함
    private void doRegistrationNupdate() {

        // Checks the form in a fixed order: title, recipient, phone, postcode, street address. The
        // first empty value shows its own toast and stops, so only one error shows at a time.
        // Trimming makes whitespace-only input count as empty: a title of "   " fails the first
        // check.
        addressTitle = fragment_address_registration_container_title_edittext.getText().toString().trim();


        // 제목 체크
        if (addressTitle == null || addressTitle.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_address_title_error), Toast.LENGTH_LONG).show();
            return;

        }

        // 수령인 체크
        addressRecipient = fragment_address_registration_container_recipient_edittext.getText().toString().trim();


        if (addressRecipient == null || addressRecipient.trim().equals("")) {

            Toast.makeText(mContext, getString(R.string.common_address_recipient_error), Toast.LENGTH_LONG).show();
            return;

        }

        // 전화번호 체크
        addressPhone = fragment_address_registration_container_phone_edittext.getText().toString().trim();


        if (addressPhone == null || addressPhone.trim().equals("")) {

            Toast.makeText(mContext, getString(R.string.common_address_phone_error), Toast.LENGTH_LONG).show();
            return;

        }

        // 우편번호 체크
        String addressPostCode = fragment_address_registration_container_post_code_button_textview.getText().toString().trim();

        if (addressPostCode == null || addressPostCode.trim().equals("")) {

            Toast.makeText(mContext, getString(R.string.common_address_postal_code_error), Toast.LENGTH_LONG).show();
            return;

        }

        // 주소1 체크
        String addressStreetAddress = fragment_address_registration_container_address1_button_textview.getText().toString().trim();

        if (addressStreetAddress == null || addressStreetAddress.trim().equals("")) {

            Toast.makeText(mContext, getString(R.string.common_address_street_address_error), Toast.LENGTH_LONG).show();
            return;


        }

        // 주소2 없어도 등록가능
        String addressStreetAddressOptional;
        // The detailed address is optional and is sent as "" when blank.
        addressStreetAddressOptional = fragment_address_registration_container_address2_button_edittext.getText().toString().trim();

        // The country code comes from the app's config code table, looked up with the key "KR".
        int country = ((MainApplication) mContext).getAppCodeData().getConfigData().getCode(ApplicationCommonData.CONFIG_COUNTRY, "KR");

        int defaultAddressCode = 0;
        // Holds the code for "NONE-DEFAULTED", which marks an address that is not the default.
        int defaultAddressCodeDefaulted =  ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED");

        // If the edited address is not currently the default, which includes every new address,
        // the checkbox decides: checked sends the DEFAULTED code, unchecked sends NONE-DEFAULTED.
        // If it already is the default, the DEFAULTED code is sent whatever the checkbox state.
        if(defaultAddress == defaultAddressCodeDefaulted){
            if(isCheckDefaultAddress){
                defaultAddressCode = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "DEFAULTED");
            } else {
                defaultAddressCode = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED");
            }
        } else {
            // 기본배송지를 수정 할수 없게 해야됨 기본배송지가 넘어오면
            if(isCheckDefaultAddress){
                defaultAddressCode = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "DEFAULTED");
            } else {
                defaultAddressCode = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "DEFAULTED");
            }
        }

        // 서버 전송
        TxItemTypeAddressRegistrationData dataItemTypeCommonAddress = new TxItemTypeAddressRegistrationData(
                country,
                addressTitle,
                addressRecipient,
                addressPhone,
                addressPostCode,
                addressStreetAddress,
                defaultAddressCode
        );

        // A blank optional address is stored as "", so the JSON carries an empty string for it.
        if (addressStreetAddressOptional == null || addressStreetAddressOptional.trim().equals("")) {
            dataItemTypeCommonAddress.setStreetAddressOptional("");
        } else {
            dataItemTypeCommonAddress.setStreetAddressOptional(addressStreetAddressOptional);
        }

        // City and province are always sent empty; the form has no fields for them.
        dataItemTypeCommonAddress.setCity("");
        dataItemTypeCommonAddress.setProvince("");

        // The EDIT type sends an update and needs edit data for its updateDate; every other type
        // creates a new address.
        if(addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT){

            if(addressRegistrationIntentData.getAddressEditIntentData() != null) {
                // 등록과 다르게 updateDate 필드가 추가 됨
                dataItemTypeCommonAddress.setUpdateDate(addressRegistrationIntentData.getAddressEditIntentData().getUpdateDate());

                GsonBuilder gsonBuilder = new GsonBuilder();
                // The date pattern gives ISO-style time with milliseconds and a numeric zone
                // offset, such as 2000-01-31T09:15:30.000+0900.
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = gsonBuilder.create();

                String json = gson.toJson(dataItemTypeCommonAddress);

                // The update goes to the id stored in the intent data, which setAddressInit's edit
                // path also reads from.
                updateData(addressRegistrationIntentData.getAddressId(), json);
            } else {
                // With no edit data it cannot update: it shows an access error and reports the
                // RETURN code through onClickButton, dismissing only when a listener is set.
                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();
                if(addressRegistrationDialogListener != null){
                    addressRegistrationDialogListener.onClickButton(AddressRegistrationDialog.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                    this.dismiss();
                }
            }


        } else {

            // Registration builds the same Gson setup as the update path, without updateDate.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Gson gson = gsonBuilder.create();

            String json = gson.toJson(dataItemTypeCommonAddress);

            uploadData(json);
        }

    }


    /**
     * Public delete entry point. It checks sign-in, then deletes using the addressId field, which
     * only onActivityCreated assigns; an empty or null id reports an access error to the host.
     */
    public void deleteAddress(){
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if(addressId != null && !addressId.trim().equals("")) {
                deleteData(addressId);
            } else {
                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();
                if(addressRegistrationDialogListener != null){
                    addressRegistrationDialogListener.onClickButton(AddressRegistrationDialog.this, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_REGISTRATION_ACTIVITY_RETURN);
                    this.dismiss();
                }
            }
        }



    }

    /**
     * Null check because the scroll listener could fire before the swipe container field is
     * assigned.
     */
    private void enableDisableSwipeRefresh( boolean enabled )
    {
        MMUtil.e_log("enableDisableSwipeRefresh :: " + enabled);
        if( fragment_address_view_swipe_container != null )
        {
            fragment_address_view_swipe_container.setEnabled( enabled );
        }
    }


    /**
     * Stops the swipe spinner at once, since loadData shows its own progress indicator, then
     * reloads page 1 or sends a signed-out user to sign-in.
     */
    @Override
    public void onRefresh() {

        fragment_address_view_swipe_container.setRefreshing(false);
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }

    }
    /**
     * Handles a tapped list row. For PRODUCT_ORDER the chosen id goes back to the host and the
     * dialog closes. For type 1041 the row is copied into edit data and the form opens in edit
     * mode. Any other type, or a non-address row such as the NO_DATA row, does nothing.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object object, int position) {

        if (object != null && object instanceof DataItemTypeAddressData) {
            DataItemTypeAddressData addressData = (DataItemTypeAddressData)object;

            if (addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER) {

                AddressViewIntentData data = new AddressViewIntentData(ApplicationCommonData.ADDRESS_VIEW_TYPE_PRODUCT_ORDER, addressData.getId());

                if(addressRegistrationDialogListener != null){
                    // The listener is called before dismiss, and dismiss happens only when a
                    // listener exists.
                    addressRegistrationDialogListener.onReturnData(ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY_COMPLETE, data, null);
                    this.dismiss();
                }

            } else if (addressRegistrationIntentData.getAddressRegistrationType() == 1041) {

                AddressEditIntentData addressEditIntentData = new AddressEditIntentData(
                        addressData.getId(),
                        addressData.getTitle(),
                        addressData.getCountry(),
                        addressData.getStreetAddress(),
                        addressData.getStreetAddressOptional(),
                        addressData.getCity(),
                        addressData.getProvince(),
                        addressData.getPostalCode(),
                        addressData.getRecipient(),
                        addressData.getPhone(),
                        addressData.getDefaultAddress(),
                        addressData.getUpdateDate()
                );

                // Changes the shared intent data to EDIT, so setAddressInit fills the form from
                // this row and a later submit takes the update path.
                addressRegistrationIntentData.setAddressRegistrationType(ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT);
                addressRegistrationIntentData.setAddressEditIntentData(addressEditIntentData);

                // The form is filled first, then the list is cleared and the form is shown;
                // nowLoadView is not changed here.
                setAddressInit();
                closeAddressViewActivity();
                goAddressRegistrationActivity();

            }
        }
    }

    /**
     * Chooses the first panel and nowLoadView from the registration type. It fills the form for
     * EDIT, and sets the default-address state and delete-button visibility. Called from
     * onActivityCreated and again after a list row is picked for editing.
     */
    private void setAddressInit(){


        MMUtil.e_log("addressRegistrationIntentData.getAddressRegistrationType() :: " + addressRegistrationIntentData.getAddressRegistrationType());
        MMUtil.e_log("addressRegistrationIntentData.getViewType() :: " + addressRegistrationIntentData.getViewType());

        if (addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_PRODUCT_ORDER) {
            // PRODUCT_ORDER opens on the saved-address list, and closing from there dismisses the
            // dialog.
            nowLoadView = LOAD_VIEW_ORDER_LIST_ADDRESS;
            goAddressViewActivity();
        } else if (addressRegistrationIntentData.getAddressRegistrationType() == 1041) {
            // Type 1041 opens straight on the form, in state REG.
            nowLoadView = LOAD_VIEW_ORDER_REG_ADDRESS;
            goAddressRegistrationActivity();
        }

        // The EDIT check is a separate if after the type chain, so it runs for every type;
        // non-EDIT types take the else branch below.
        if (addressRegistrationIntentData.getAddressRegistrationType() == ApplicationCommonData.ADDRESS_REGISTRATION_TYPE_EDIT ) {

            if(addressRegistrationIntentData.getAddressEditIntentData() != null) {
                AddressEditIntentData addressEditIntentData = addressRegistrationIntentData.getAddressEditIntentData();

                addressTitle = addressEditIntentData.getTitle();
                addressRecipient = addressEditIntentData.getRecipient();
                addressPhone = addressEditIntentData.getPhone();
                String addressPostalCode = addressEditIntentData.getPostalCode();
                String addressStreetAddress = addressEditIntentData.getStreetAddress();
                String addressStreetAddressOptional = addressEditIntentData.getStreetAddressOptional();
                // Kept for doRegistrationNupdate, where it decides whether the checkbox may change
                // the default code.
                defaultAddress = addressEditIntentData.getDefaultAddress();

                // A null value leaves the field's current text as it is, so text from an earlier
                // fill can remain.
                if (addressTitle != null) {
                    fragment_address_registration_container_title_edittext.setText(addressTitle);
                }

                if (addressRecipient != null) {
                    fragment_address_registration_container_recipient_edittext.setText(addressRecipient);
                }

                if (addressPhone != null) {
                    fragment_address_registration_container_phone_edittext.setText(addressPhone);
                }

                if (addressPostalCode != null) {
                    fragment_address_registration_container_post_code_button_textview.setText(addressPostalCode);
                }

                if (addressStreetAddress != null) {
                    fragment_address_registration_container_address1_button_textview.setText(addressStreetAddress);
                }

                if (addressStreetAddressOptional != null) {
                    fragment_address_registration_container_address2_button_edittext.setText(addressStreetAddressOptional);
                }

                // A non-default address gets a clickable, unchecked checkbox. An address that is
                // already the default is shown checked and locked, with a different text color, so
                // it cannot be unset here.
                if (defaultAddress == ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED")) {
                    fragment_address_registration_container_default_address_button .setClickable(true);
                    fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_blank);
                    fragment_address_registration_container_default_address_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
                    isCheckDefaultAddress = false;
                } else {
                    fragment_address_registration_container_default_address_button .setClickable(false);
                    fragment_address_registration_container_default_address_button_checkbox.setImageResource(R.drawable.checkbox_type1_check);
                    fragment_address_registration_container_default_address_button_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type2));
                    isCheckDefaultAddress = true;
                }
                // Edit mode shows the delete button; a later goAddressRegistrationActivity call
                // hides it again.
                component_toolbar_address_registration_delete_button.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(mContext, getString(R.string.common_address_access_error), Toast.LENGTH_LONG).show();
                if(addressRegistrationDialogListener != null){
                    // Reports code 0 to the host without dismissing, unlike the edit-data errors
                    // in doRegistrationNupdate and deleteAddress.
                    addressRegistrationDialogListener.onClickButton(AddressRegistrationDialog.this, 0);
                }

            }


        } else {
            // A new address starts as NONE-DEFAULTED, so on submit the checkbox alone decides the
            // default code.
            defaultAddress = ((MainApplication) mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED");
            // INVISIBLE hides the delete button but keeps its space in the toolbar layout.
            component_toolbar_address_registration_delete_button.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Called by the adapter when it nears the end of the list. It asks for the next page only
     * while isLastPage is false and the position is past 1, then checks sign-in first. Example: a
     * bind at position 1 is ignored, while position 11 with isLastPage false loads page
     * pagingNumber. It always returns true.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, int position) {
        if(!isLastPage){
            if(position > 1){

                // 로그인 체크
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }

            }

        }

        return true;
    }


    /**
     * Sets the sheet's peek height to the content height, so the collapsed sheet shows all of it.
     * If the content grew (previous 600, now 900) it expands, sets the peek, then collapses;
     * otherwise it collapses, sets the peek, then expands. On the first layout afterLoadViewHeight
     * is 0, so the grow path runs.
     */
    private void changePeek(BottomSheetBehavior bottomSheetBehavior, int viewHeight){

        if(bottomSheetBehavior != null) {
            int withOutBottemSheet = afterLoadViewHeight;
            int inBottomSheet = viewHeight;

            MMUtil.e_log("changePeek afterLoadViewHeight :: " + afterLoadViewHeight);
            MMUtil.e_log("changePeek height :: " + viewHeight);

            if (withOutBottemSheet < inBottomSheet) {

                MMUtil.e_log("1111");
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The second argument animates the peek-height change.
                bottomSheetBehavior.setPeekHeight(inBottomSheet, true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);


            } else {

                MMUtil.e_log("2222 :: " + bottomSheetBehavior.getState());
                MMUtil.e_log("2222 :: " + bottomSheetBehavior.getPeekHeight());

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetBehavior.setPeekHeight(inBottomSheet, true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        }
    }

    /**
     * The dialog exists by onResume, so the key listener can be attached here; it is set again on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Back on ACTION_DOWN is consumed and goes through CancelDialog, so it steps back
                // through the sub-panels instead of closing; the matching ACTION_UP is not
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        MMUtil.e_log("KeyEvent.KEYCODE_BACK");
                        CancelDialog();
                        return true;
                    } return false;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Drops the listener before the parent handles the dismiss, so any listener call made after
     * this point is lost.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        MMUtil.e_log("call onDismiss");

        if(addressRegistrationDialogListener != null){
            addressRegistrationDialogListener = null;
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Back navigation between panels. The top-level states REG and LIST set mainView to null and
     * dismiss. REG_POST and LIST_REG_POST go back to the form, and LIST_REG goes back to the list,
     * which reloads. Any other value, including the starting 0, does nothing.
     */
    public void CancelDialog(){

        MMUtil.e_log("call CancelDialog :: " + nowLoadView );

        if(nowLoadView == LOAD_VIEW_ORDER_REG_ADDRESS){
            MMUtil.e_log("주문서 >> 주소등록");
            // Setting mainView to null makes onCreateView inflate a fresh layout if this instance
            // is shown again.
            mainView = null;
            this.getDialog().dismiss();
        } else if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS){
            MMUtil.e_log("주문서 >> 주소변경 리스트");
            mainView = null;
            this.getDialog().dismiss();
        } else if(nowLoadView == LOAD_VIEW_ORDER_REG_ADDRESS_POST){
            MMUtil.e_log("주문서 >> 주소등록 >> 주소검색 ");

            closePostCodeViewActivity();
            goAddressRegistrationActivity();

            nowLoadView = LOAD_VIEW_ORDER_REG_ADDRESS;

        } else if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS){
            MMUtil.e_log("주문서 >> 주소변경 리스트 >> 주소등록 ");
            closeAddressRegistrationActivity();
            // Going back to the list reloads page 1, so an address saved in between shows up.
            goAddressViewActivity();

            nowLoadView = LOAD_VIEW_ORDER_LIST_ADDRESS;
        } else if(nowLoadView == LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS_POST){
            MMUtil.e_log("주문서 >> 주소변경 리스트 >> 주소등록 ");
            closePostCodeViewActivity();
            goAddressRegistrationActivity();
            // From search reached through the list, the state returns to LIST_REG, so the next
            // back goes to the list.
            nowLoadView = LOAD_VIEW_ORDER_LIST_ADDRESS_REG_ADDRESS;
        }


    }


}
