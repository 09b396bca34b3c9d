package com.taldadex.durian.Fragments;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dh.util.CustomImageView;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerVtrViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import com.taldadex.durian.util.VtrStepViewUtil;
import java.util.ArrayList;

/**
 * This fragment is a chat screen with buyer and seller transaction panels. It acts as its own
 * listener for clicks, touches, pull-to-refresh, list item events and the callbacks of each listed
 * dialog.
 */
public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener
                                                                  ,View.OnClickListener
                                                                  ,View.OnTouchListener
                                                                  ,SwipeRefreshLayout.OnRefreshListener
                                                                  ,GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener
                                                                  ,UserShopFragment.UserShopFragmentListener
                                                                  ,InformationDialog.InformationDialogListener
                                                                  ,SendImageDialog.SendImageDialogListener
                                                                  ,addCostPaymentDialog.AddCostPaymentDialogListener
                                                                    ,ProductPaymentDialog.ProductPaymentDialogListener
                                                                    ,AlertDialog.AlertDialogListener
                                                                    ,WalletDepositDialog.WalletDepositDialogListener
                                                                    ,TransactionEditViewDialog.TransactionEditViewDialogListener
                                                                    ,IOnFocusListenable{
    // Every view field stays null until onActivityCreated binds it. Each lookup expects its ID in
    // the inflated layout; a missing ID leaves the field null, and the next call on it fails.
    private DrawerLayout fragment_vtr_view_drawer_layout;
    private FrameLayout fragment_vtr_view_background_imageview_area;
    private CustomImageView fragment_vtr_view_background_imageview;
    private RecyclerView fragment_vtr_view_container;
    private FrameLayout fragment_vtr_view_message_input_container;
    private EditText fragment_vtr_view_message_input_edittext;
    private FrameLayout fragment_vtr_view_message_send_button;
    private FrameLayout fragment_vtr_view_select_image_button;
    private CommonErrorView fragment_vtr_view_error_view;

    private FrameLayout fragment_vtr_view_product_info_expand_area;
    private LinearLayout fragment_vtr_view_product_info_expand_area_imageView_area;
    private ImageView fragment_vtr_view_product_info_expand_area_imageView;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_type_view;
    private TextView fragment_vtr_view_product_info_expand_area_transaction_type_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_state_view;
    private TextView fragment_vtr_view_product_info_expand_area_transaction_state_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_delivery_type_view;
    private TextView fragment_vtr_view_product_info_expand_area_delivery_type_textview;
    private TextView fragment_vtr_view_product_info_expand_area_titleview;
    private TextView fragment_vtr_view_product_info_expand_area_priceview;
    private TextView fragment_vtr_view_product_info_expand_area_quantityview;
    private TextView fragment_vtr_view_product_info_expand_area_optionview;

    private TextView fragment_vtr_view_transaction_hint_txt;

    private FrameLayout fragment_vtr_view_product_info_expand_area_sold_out_view;
    private FrameLayout fragment_vtr_view_product_info_expand_area_unavailable_view;

    private LinearLayout fragment_vtr_view_vtr_info_area;

    private RelativeLayout fragment_vtr_view_transaction_info_area;

    //판매자 공용
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_close_room_view;

    private FrameLayout fragment_vtr_view_transaction_info_area_seller_close_room_button;



    //구매자 공용
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_control;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_close_room_view;

    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button;
    private TextView fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt;

    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button;

    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button;

    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button;

    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button;

    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_close_room_button;


    private RelativeLayout fragment_vtr_view_transaction_etc_area;
    private TextView fragment_vtr_view_transaction_etc_area_message_textview;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_control;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_common_close_room_view;
    private FrameLayout fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_seller_start_view;
    private FrameLayout fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button;
    private TextView fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_buyer_start_view;
    private FrameLayout fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button;

    private FrameLayout fragment_vtr_view_menu_view_bottom_area_close_room_button;

    // This binds every view of the screen through mainView, starts all transaction panels hidden,
    // and routes their clicks to this fragment. mainView must already hold the inflated layout
    // before this runs, because every lookup below goes through it.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pull-to-refresh calls this fragment's onRefresh.
        swipeLayout = mainView.findViewById(R.id.fragment_vtr_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_vtr_view_drawer_layout = mainView.findViewById(R.id.fragment_vtr_view_drawer_layout);
        // While locked closed, the drawer cannot be opened by a swipe from the edge; only a call
        // from code can open it.
        fragment_vtr_view_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment_vtr_view_drawer_layout.getViewTreeObserver();

        fragment_vtr_view_background_imageview_area = mainView.findViewById(R.id.fragment_vtr_view_background_imageview_area);
        fragment_vtr_view_background_imageview = mainView.findViewById(R.id.fragment_vtr_view_background_imageview);

        fragment_vtr_view_container =  mainView.findViewById(R.id.fragment_vtr_view_container);
        // Touches on the list go to this fragment's onTouch. The string tag travels with the view,
        // so any code that compares tags must use exactly this text.
        fragment_vtr_view_container.setTag("HIDE_KEYBOARD_AREA");
        fragment_vtr_view_container.setOnTouchListener(this);
        // The mode is set on the activity's whole window, not just this fragment, so it stays in
        // effect for whatever that activity shows afterwards. It lets the window shrink above the
        // keyboard instead of being covered by it, which keeps the input row in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_vtr_view_container.setLayoutManager(linearLayoutManager);
        // The size is not fixed: adding or removing messages may change the list's own bounds, so
        // RecyclerView measures it again after content changes.
        fragment_vtr_view_container.setHasFixedSize(false);

        InnerRecyclerViewHolderData currentRecentMessageId = new InnerRecyclerViewHolderData(10, null);
        InnerRecyclerViewHolderData currentDateMessage = new InnerRecyclerViewHolderData(10, null);
        // The adapter reports item events back through this fragment's
        // GenericFragmentRecyclerViewAdapterListener methods.
        FragmentRecyclerVtrViewAdapter fragmentRecyclerVtrViewAdapter = new FragmentRecyclerVtrViewAdapter(mContext, currentRecentMessageId, currentDateMessage, this);
        fragment_vtr_view_container.setAdapter(fragmentRecyclerVtrViewAdapter);

        fragment_vtr_view_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The flag is true only when the list is idle and cannot scroll any further down.
                // While dragging or settling it is false, even at the bottom, so a keyboard
                // opening during a fling does not snap the list to the end.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRecyclerViewEnd = true;
                } else {
                    isRecyclerViewEnd = false;
                }


            }
        });

        fragment_vtr_view_message_input_container = mainView.findViewById(R.id.fragment_vtr_view_message_input_container);
        // The input container and the text field both report clicks to the same onClick, so a tap
        // on either area reaches one handler.
        fragment_vtr_view_message_input_container.setOnClickListener(this);
        fragment_vtr_view_message_input_edittext =  mainView.findViewById(R.id.fragment_vtr_view_message_input_edittext);
        fragment_vtr_view_message_input_edittext.setOnClickListener(this);
        fragment_vtr_view_message_send_button = mainView.findViewById(R.id.fragment_vtr_view_message_send_button);
        fragment_vtr_view_message_send_button.setOnClickListener(this);
        // View.setOnClickListener makes a view clickable again, so the button has to be disabled
        // after its listener is attached. Swapping these two lines would leave a working send
        // button over an empty input.
        fragment_vtr_view_message_send_button.setClickable(false);
        // The disabled background matches the empty field at start; afterTextChanged swaps both
        // the clickable state and the background together.
        fragment_vtr_view_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
        fragment_vtr_view_select_image_button = mainView.findViewById(R.id.fragment_vtr_view_select_image_button);
        fragment_vtr_view_select_image_button.setOnClickListener(this);
        fragment_vtr_view_error_view = mainView.findViewById(R.id.fragment_vtr_view_error_view);
        fragment_vtr_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_vtr_view_error_view.setCommonErrorViewListener(this);
        fragment_vtr_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_vtr_view_error_view.setErrorView(10021, null);

        // The multi-line flag makes the enter key insert a line break in the message instead of
        // acting as an action key.
        fragment_vtr_view_message_input_edittext.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        new BaseInputConnection(fragment_vtr_view_message_input_edittext, true);
        fragment_vtr_view_message_input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables sending, including text made only of spaces or line
                // breaks. Clearing the field disables the button again and restores the disabled
                // background.
                if(editable.length() > 0){
                    fragment_vtr_view_message_send_button.setClickable(true);
                    fragment_vtr_view_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_enable);
                }else {
                    fragment_vtr_view_message_send_button.setClickable(false);
                    fragment_vtr_view_message_send_button.setBackgroundResource(R.drawable.oval_chat_send_button_disable);
                }
            }
        });

        View decorView = getActivity().getWindow().getDecorView();
        decorView.findViewById(android.R.id.content);
        // When the visible window shrinks (keyboard shown) while at the list end, keep the last message in view
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // This one Rect is filled again on every layout pass instead of allocating a new one
            // each time.
            private final Rect windowVisibleDisplayFrame = new Rect();
            // Zero means no layout pass has been measured yet. The first pass only records a
            // baseline and never scrolls.
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {

                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                if (lastVisibleDecorViewHeight != 0) {
                    // Only a shrinking visible frame reacts. Example: a height going from 1800 to
                    // 1000 when the keyboard opens scrolls to the last item. Going back from 1000
                    // to 1800 only updates the baseline.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        if (isRecyclerViewEnd) {
                            // This is the last adapter position; with 25 messages it scrolls to
                            // position 24.
                            fragment_vtr_view_container.scrollToPosition(fragment_vtr_view_container.getAdapter().getItemCount() - 1);
                        }
                    }


                }
                // This is updated on every pass, so each comparison is against the pass just
                // before, not against the first height seen.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;

            }

        });

        fragment_vtr_view_product_info_expand_area = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area);
        // A tap on the product summary area is handled in this fragment's onClick.
        fragment_vtr_view_product_info_expand_area.setOnClickListener(this);
        fragment_vtr_view_product_info_expand_area_imageView_area = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_imageView_area);
        fragment_vtr_view_product_info_expand_area_imageView = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_imageView);
        fragment_vtr_view_product_info_expand_area_transaction_type_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_type_view);
        fragment_vtr_view_product_info_expand_area_transaction_type_textview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_type_textview);

        fragment_vtr_view_product_info_expand_area_transaction_state_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_state_view);
        fragment_vtr_view_product_info_expand_area_transaction_state_textview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_transaction_state_textview);
        fragment_vtr_view_product_info_expand_area_delivery_type_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_delivery_type_view);
        fragment_vtr_view_product_info_expand_area_delivery_type_textview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_delivery_type_textview);
        fragment_vtr_view_product_info_expand_area_titleview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_titleview);
        fragment_vtr_view_product_info_expand_area_priceview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_priceview);
        fragment_vtr_view_product_info_expand_area_quantityview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_quantityview);
        fragment_vtr_view_product_info_expand_area_optionview = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_optionview);

        fragment_vtr_view_transaction_hint_txt = mainView.findViewById(R.id.fragment_vtr_view_transaction_hint_txt);
        fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);

        fragment_vtr_view_product_info_expand_area_sold_out_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_sold_out_view);
        fragment_vtr_view_product_info_expand_area_unavailable_view = mainView.findViewById(R.id.fragment_vtr_view_product_info_expand_area_unavailable_view);

        fragment_vtr_view_vtr_info_area = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area);
        fragment_vtr_view_vtr_info_area.setOnClickListener(this);
        fragment_vtr_view_vtr_info_area_icon_imageview = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_icon_imageview);
        fragment_vtr_view_vtr_info_area_animation_contents_view = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_animation_contents_view);
        fragment_vtr_view_vtr_info_area_animation_contents_textview = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_animation_contents_textview);
        fragment_vtr_view_vtr_info_area_expand_imageview = mainView.findViewById(R.id.fragment_vtr_view_vtr_info_area_expand_imageview);
        // A half turn about the horizontal axis flips the icon upside down. Any later rotation of
        // this icon starts from 180, not from 0.
        fragment_vtr_view_vtr_info_area_expand_imageview.setRotationX(180);

        fragment_vtr_view_transaction_etc_area = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area);
        // Every transaction panel in this method starts GONE, so none of them shows until one is
        // picked for the current transaction state.
        fragment_vtr_view_transaction_etc_area.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_message_textview = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_message_textview);
        fragment_vtr_view_transaction_etc_area_control = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_control);
        fragment_vtr_view_transaction_etc_area_control.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_common_close_room_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_common_close_room_view);
        fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button);
        fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setOnClickListener(this);

        //판매자 interactive 시작 ( 판매자 시작 )
        fragment_vtr_view_transaction_etc_area_seller_start_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view);
        fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setOnClickListener(this);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt);
        // startAnimation only schedules the animation to begin on the view's first drawn frame.
        // Buttons inside panels that are GONE begin animating once their panel is shown. Each
        // button loads its own Animation instance, so no two buttons share one start time.
        Animation vtrButtonAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.startAnimation(vtrButtonAnim);

        //구매자 interactive 시작 ( 구매자 시작 )
        fragment_vtr_view_transaction_etc_area_buyer_start_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_buyer_start_view);
        fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button);
        fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setOnClickListener(this);


        //buyer and seller common ( 공용 area )
        fragment_vtr_view_transaction_info_area = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area);
        fragment_vtr_view_transaction_info_area.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_transaction_step_textview = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_transaction_step_textview);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt);

        //판매자 interactive 시작 ( 공용 area interactive )
        fragment_vtr_view_transaction_info_area_seller_control = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_control);
        fragment_vtr_view_transaction_info_area_seller_control.setVisibility(View.GONE);

        //판매자 interactive 시작 ( 판매자 시작 )
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_transaction_view);
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button);
        fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button.setOnClickListener(this);

        fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button);
        fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button.setOnClickListener(this);
        // The listener is attached while the button is hidden, so the button responds as soon as
        // it is made visible.
        fragment_vtr_view_transaction_info_area_seller_edit_transaction_view_button.setVisibility(View.GONE);

        //판매자 interactive 시작 ( 판매자 예치금 이체 대기 )
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.setOnClickListener(this);
        Animation completeDepositConfirmAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.startAnimation(completeDepositConfirmAnim);


        //판매자 interactive 시작 ( 예치금 확인 단계 )
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.setOnClickListener(this);
        Animation confirmDepositStartDeliveryAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.startAnimation(confirmDepositStartDeliveryAnim);


        //판매자 interactive 시작 ( 배송시작 단계 )
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_delivery_view);
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button.setOnClickListener(this);

        //판매자 interactive 시작 ( 분쟁 대기 )
        fragment_vtr_view_transaction_info_area_seller_dispute_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_dispute_view);
        fragment_vtr_view_transaction_info_area_seller_dispute_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button);
        fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button.setOnClickListener(this);


        //판매자 interactive 시작 ( 종료하기 가능한 단계 )
        fragment_vtr_view_transaction_info_area_seller_close_room_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_close_room_view);
        fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_close_room_button);
        fragment_vtr_view_transaction_info_area_seller_close_room_button.setOnClickListener(this);

        //판매자 interactive 시작 ( 초기 거래 시작 )
        fragment_vtr_view_transaction_info_area_seller_start_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_view);
        fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button);
        fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setOnClickListener(this);
        Animation sellerStartRequestTransactionAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.startAnimation(sellerStartRequestTransactionAnim);



        //구매자 interactive 시작 ( 구매자 시작 )
        fragment_vtr_view_transaction_info_area_buyer_control = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_control);
        fragment_vtr_view_transaction_info_area_buyer_control.setVisibility(View.GONE);

        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.setOnClickListener(this);
        Animation buyerPurchaseAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.startAnimation(buyerPurchaseAnim);


        //구매자 interactive 시작 ( 예치금 입금 완료 )
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view);
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button);
        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button.setOnClickListener(this);

        //구매자 interactive 시작 ( 예치금 입금 확인 )
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view);
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button);
        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button.setOnClickListener(this);

        //구매자 interactive 시작 ( 배송 시작 )
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_delivery_view);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button.setOnClickListener(this);

        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.setOnClickListener(this);
        Animation buyerCompleteTransactionAnim = AnimationUtils.loadAnimation(mContext, R.anim.vtr_button_anim);
        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.startAnimation(buyerCompleteTransactionAnim);


        //구매자 interactive 시작 ( 분쟁 대기 )
        fragment_vtr_view_transaction_info_area_buyer_dispute_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_dispute_view);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button.setOnClickListener(this);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button);
        fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button.setOnClickListener(this);

        //구매자 interactive 시작 ( 종료하기 가능한 단계 )
        fragment_vtr_view_transaction_info_area_buyer_close_room_view = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_close_room_view);
        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.GONE);
        fragment_vtr_view_transaction_info_area_buyer_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_transaction_info_area_buyer_close_room_button);
        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setOnClickListener(this);




        fragment_vtr_view_menu_view_bottom_area_close_room_button = mainView.findViewById(R.id.fragment_vtr_view_menu_view_bottom_area_close_room_button);
        fragment_vtr_view_menu_view_bottom_area_close_room_button.setOnClickListener(this);


        // This is built from the same root view after all the lookups above.
        vtrStepViewUtil = new VtrStepViewUtil(mainView);
        // A new empty list is created every time this method runs, so anything held before is
        // dropped when the view is rebuilt.
        sendMessageList = new ArrayList<>();

        // This is called last, after every view above has been looked up.
        initializeAnimation();

    }

}
