package com.taldadex.durian.Fragments;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import com.taldadex.durian.util.VtrStepViewUtil;

/**
 * This fragment is itself the listener for the views and dialogs it implements callbacks for.
 * setTransactionInfo chooses which transaction panel the current user sees.
 */
public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener,
        InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener,
        AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable{

    /**
     * Only getTransactionId() is read here, on the no-transaction path. The field must be set
     * before that path runs with an available product.
     */
    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    /**
     * Each role and step has its own RelativeLayout panel with FrameLayout buttons. A button is
     * made clickable only while its panel is visible, and setTransactionInfo resets all of them on
     * every call.
     */
    private RelativeLayout fragment_vtr_view_transaction_info_area;
    private RelativeLayout fragment_vtr_view_transaction_etc_area;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_close_room_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_close_room_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_close_room_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_close_room_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_dispute_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_delivery_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_complete_deposit_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_transaction_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_start_view;
    private FrameLayout fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view;
    private TextView fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button;
    private FrameLayout fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_common_close_room_view;
    private FrameLayout fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_control;
    private TextView fragment_vtr_view_transaction_etc_area_message_textview;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_seller_start_view;
    private FrameLayout fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button;
    private TextView fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt;
    private RelativeLayout fragment_vtr_view_transaction_etc_area_buyer_start_view;
    private FrameLayout fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button;
    private RelativeLayout fragment_vtr_view_transaction_info_area_seller_control;
    private TextView fragment_vtr_view_transaction_info_area_transaction_step_textview;
    private RelativeLayout fragment_vtr_view_transaction_info_area_buyer_control;
    private TextView fragment_vtr_view_transaction_hint_txt;

    /**
     * Receives step indices 0 through 7 from setTransactionInfo and must be initialised before
     * that method runs.
     */
    private VtrStepViewUtil vtrStepViewUtil;

    /**
     * Redraws the transaction panels from scratch. The method first hides everything, then reveals
     * the one panel that fits the current user's role and the transaction step, and reports a
     * matching code to setVtrInfo. When transaction_data is null, the role comes from
     * checkSellerId or checkBuyerId and the panel from product_data.
     */
    private void setTransactionInfo(DataItemTypeTransactionData transaction_data, String checkSellerId, String checkBuyerId, DataItemTypeProductData product_data) {
        // mContext must be a MainApplication or these casts throw ClassCastException. The language
        // and the code tables are read once at the start of each call.
        String current_language = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData appProductCode = ((MainApplication) mContext).getAppCodeData().getProduct();
        TransactionCodeData appTransactionCode = ((MainApplication) mContext).getAppCodeData().getTransaction();

        //초기화//
        {
            // Every panel, button and hint that a branch below may show is reset first, because
            // the branches only ever turn views on. Without this, a refresh to a new step would
            // leave the previous step's panel visible and its buttons clickable. Text and text
            // colour are not reset, so a path that sets no text keeps the last one.
            fragment_vtr_view_transaction_etc_area.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_message_textview.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_control.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(false);
            fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setClickable(false);
            fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.GONE);
            fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(false);

            fragment_vtr_view_transaction_info_area.setVisibility(View.GONE);
            fragment_vtr_view_transaction_info_area_transaction_step_textview.setVisibility(View.GONE);

            fragment_vtr_view_transaction_info_area_seller_control.setVisibility(View.GONE);
            {
                fragment_vtr_view_transaction_info_area_seller_start_transaction_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_complete_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.setClickable(false);
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.setClickable(false);
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_seller_start_delivery_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_dispute_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(false);
                fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
            }

            fragment_vtr_view_transaction_info_area_buyer_control.setVisibility(View.GONE);
            {
                fragment_vtr_view_transaction_info_area_buyer_start_transaction_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_start_delivery_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.setClickable(false);
                {
                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.GONE);
                }
                fragment_vtr_view_transaction_info_area_buyer_dispute_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button.setClickable(false);
                fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.GONE);
                fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(false);
            }
        }

        //세팅//
        if(transaction_data != null) {
            //verify item//
            {
                fragment_vtr_view_transaction_info_area.setVisibility(View.VISIBLE);
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setVisibility(View.VISIBLE);

                MMUtil.log("VtrViewFragment - setTransactionInfo() : " + transaction_data.getId());

                StringBuilder sb = new StringBuilder();
                sb.append("<b>");
                sb.append(appTransactionCode.getLocalName(21011, transaction_data.getStep(), current_language));
                sb.append("</b>");
            }

            // The seller test runs first, so a user whose id matches both seller and buyer only
            // ever sees the seller controls. The id is trimmed before comparing, and getUserId()
            // must not return null or trim() throws. A user matching neither id gets the info area
            // and step text but no control panel.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(transaction_data.getSellerId())) {
                fragment_vtr_view_transaction_info_area_seller_control.setVisibility(View.VISIBLE);
                {
                    // Each step shows exactly one seller panel and enables only that panel's
                    // buttons. A step matching none of these branches leaves the seller control
                    // visible with no panel, no step-view update and no setVtrInfo call.
                    if(transaction_data.getStep() == appTransactionCode.getCode(21011, "START-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_seller_start_transaction_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_start_transaction_view_cancel_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(1);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("결제 준비중이에요");

                        setVtrInfo(20021);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "COMPLETE-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_refund_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_seller_complete_deposit_view_confirm_deposit_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(2);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("지갑을 확인하세요");

                        setVtrInfo(20031);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "CONFIRM-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_refund_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_seller_confirm_deposit_view_start_delivery_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(3);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("배송을 진행하세요");

                        setVtrInfo(20041);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "START-DELIVERY")) {
                        fragment_vtr_view_transaction_info_area_seller_start_delivery_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_start_delivery_view_refund_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(4);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("배송 중이에요");

                        setVtrInfo(20051);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "STOP-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_seller_dispute_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_dispute_view_refund_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_seller_dispute_view_inquiry_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(6);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 중지되었어요");

                        setVtrInfo(20081);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "COMPLETE-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(5);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("다음에 또 만나요");

                        setVtrInfo(20061);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "REFUND")) {
                        // The seller's REFUND panel depends on whether the product can be sold
                        // again, meaning it is still AVAILABLE with a quantity above zero.
                        // Otherwise, including a null product, only the close-room view appears,
                        // and the step view and step text are not updated. setVtrInfo(20071) runs
                        // in every case.
                        if(product_data != null && product_data.getTransactionState() == appProductCode.getCode(12061, "AVAILABLE") && product_data.getQuantity() > 0) {
                            // Market type 4 shows only the close-room view, without calling
                            // VtrStepRun or setting the step text. Types 1, 5 and 6 show
                            // close-room with step 7, and type 1 also shows the hint. Any other
                            // type offers the request-transaction button again instead of
                            // close-room.
                            if (product_data.getMarketType() == 4) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                            } else if(product_data.getMarketType() == 1) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(false);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            } else if(product_data.getMarketType() == 5) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            } else if(product_data.getMarketType() == 6) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            } else {
                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(true);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(7);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");
                            }
                        } else {
                            fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                            fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                        }

                        setVtrInfo(20071);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "CANCEL")) {
                        // Same branching as REFUND, but with step 6, the cancel text, and 20091
                        // passed to setVtrInfo.
                        if(product_data != null && product_data.getTransactionState() == appProductCode.getCode(12061, "AVAILABLE") && product_data.getQuantity() > 0) {
                            if (product_data.getMarketType() == 4) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                            } else if(product_data.getMarketType() == 1) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.GONE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(false);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            } else if(product_data.getMarketType() == 5) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            } else if(product_data.getMarketType() == 6) {
                                fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            } else {
                                fragment_vtr_view_transaction_info_area_seller_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_info_area_seller_start_view_request_transaction_button.setClickable(true);
                                //common//
                                {
                                    fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                                }

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(6);
                                //transaction info//
                                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");
                            }
                        } else {
                            fragment_vtr_view_transaction_info_area_seller_close_room_view.setVisibility(View.VISIBLE);
                            fragment_vtr_view_transaction_info_area_seller_close_room_button.setClickable(true);
                        }

                        setVtrInfo(20091);
                    }
                }
            }
            else if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(transaction_data.getBuyerId())) {
                fragment_vtr_view_transaction_info_area_buyer_control.setVisibility(View.VISIBLE);
                {
                    // The purchase label is chosen from the market type before the step is
                    // checked, so it is set even when the start-transaction view stays hidden. A
                    // null product gets the default purchase label.
                    if(product_data != null && product_data.getMarketType() == 4) {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt.setText(mContext.getString(R.string.str_luxury_transaction_statement_start_button));
                    } else if(product_data != null && product_data.getMarketType() == 1) {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt.setText(mContext.getString(R.string.fragment_transaction_add_cost_button_title));
                    } else {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button_txt.setText(mContext.getString(R.string.fragment_transaction_statement_purchase_button_title));
                    }

                    // Buyer steps mirror the seller ones with the same VtrStepRun indices. Buyer
                    // branches pass 300x1 codes to setVtrInfo where the seller branches pass
                    // 200x1.
                    if(transaction_data.getStep() == appTransactionCode.getCode(21011, "START-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_cancel_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_buyer_start_transaction_view_purchase_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(1);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("결제를 진행하세요");

                        setVtrInfo(30021);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "COMPLETE-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_complete_deposit_view_refund_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(2);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("입금 확인중이에요");

                        setVtrInfo(30031);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "CONFIRM-DEPOSIT")) {
                        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_confirm_deposit_view_dispute_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(3);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("배송 준비중이에요");

                        setVtrInfo(30041);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "START-DELIVERY")) {
                        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_dispute_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_buyer_start_delivery_view_complete_transaction_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(4);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래완료해 주세요");

                        setVtrInfo(30051);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "STOP-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_buyer_dispute_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_dispute_view_continue_button.setClickable(true);
                        fragment_vtr_view_transaction_info_area_buyer_dispute_view_inquiry_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(6);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 중지되었어요");

                        setVtrInfo(30081);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "COMPLETE-TRANSACTION")) {
                        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(5);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("다음에 또 만나요");

                        setVtrInfo(30061);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "REFUND")) {
                        // Unlike the seller side, the buyer's REFUND and CANCEL screens don't look
                        // at the product. They always offer only the close-room view.
                        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(7);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("환불되었어요");

                        setVtrInfo(30071);
                    }
                    else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "CANCEL")) {
                        fragment_vtr_view_transaction_info_area_buyer_close_room_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_info_area_buyer_close_room_button.setClickable(true);

                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(6);
                        //transaction info//
                        fragment_vtr_view_transaction_info_area_transaction_step_textview.setText("거래가 취소되었어요");

                        setVtrInfo(30091);
                    }
                }
            }

            if(transaction_data.getStep() == appTransactionCode.getCode(21011, "COMPLETE-TRANSACTION")
                    || transaction_data.getStep() == appTransactionCode.getCode(21011, "REFUND")
                    || transaction_data.getStep() == appTransactionCode.getCode(21011, "CANCEL")) {
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else if(transaction_data.getStep() == appTransactionCode.getCode(21011, "STOP-TRANSACTION")) {
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            } else {
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            }
        } else { //no transaction data//
            // With no transaction, the etc area is shown instead of the info area. What appears
            // depends on the product state and on whether the user matches checkSellerId or
            // checkBuyerId. If the user matches neither, the etc area stays up with no panel, no
            // step-view update and no setVtrInfo call.
            MMUtil.log("VtrViewFragment - setTransactionInfo() : null");
            fragment_vtr_view_transaction_etc_area.setVisibility(View.VISIBLE);
            fragment_vtr_view_transaction_etc_area_message_textview.setVisibility(View.VISIBLE);
            fragment_vtr_view_transaction_etc_area_control.setVisibility(View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            String product_error_msg;
            if(product_data != null) {
                // Only a product that is still AVAILABLE with a quantity above zero lets either
                // side start a transaction.
                if(product_data.getTransactionState() == appProductCode.getCode(12061, "AVAILABLE") && product_data.getQuantity() > 0) {
                    // No transaction exists yet, so roles come from the ids passed in rather than
                    // from transaction_data. The seller test again takes precedence over the buyer
                    // test.
                    if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(checkSellerId)) {
                        fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.VISIBLE);
                        fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setClickable(true);
                        //common//
                        {
                            fragment_vtr_view_transaction_hint_txt.setVisibility(View.VISIBLE);
                        }

                        // Requires receiveVtrRoomData to be set. With no transaction id and market
                        // type 1, a bargain flag of "Y" relabels the request button. Any other
                        // value swaps the seller start view for the close-room view.
                        // getBargain_yn() must not be null here.
                        if(receiveVtrRoomData.getTransactionId() == null && product_data.getMarketType() == 1) {
                            if(product_data.getBargain_yn().equals("Y")) {
                                fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt.setText(mContext.getString(R.string.fragment_transaction_product_edit_button_title));
                            } else {
                                fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_txt.setText(mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_request_transaction_button_title));

                                fragment_vtr_view_transaction_etc_area_seller_start_view.setVisibility(View.GONE);
                                fragment_vtr_view_transaction_etc_area_seller_start_view_request_transaction_button.setClickable(false);

                                fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);
                            }
                        }
                        //vtr room step//
                        vtrStepViewUtil.VtrStepRun(0);
                        //transaction info//
                        fragment_vtr_view_transaction_etc_area_message_textview.setText("두리안 안전거래해요");

                        setVtrInfo(20011);
                    }
                    else if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals(checkBuyerId)) {
                        // Here only "N" takes the step-1 path with code 30021, the same code the
                        // buyer START-TRANSACTION screen uses. "Y" and any other value fall to
                        // step 0 with 30011. So a flag that is neither "Y" nor "N" shows the
                        // seller the close-room view and the buyer the buy-now view.
                        if(receiveVtrRoomData.getTransactionId() == null && product_data.getMarketType() == 1) {
                            if(product_data.getBargain_yn().equals("N")) {
                                fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(1);
                                //transaction info//
                                fragment_vtr_view_transaction_etc_area_message_textview.setText("결제를 진행하세요");

                                setVtrInfo(30021);
                            } else {
                                fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.VISIBLE);
                                fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(true);

                                //vtr room step//
                                vtrStepViewUtil.VtrStepRun(0);
                                //transaction info//
                                fragment_vtr_view_transaction_etc_area_message_textview.setText("두리안 안전거래해요");

                                setVtrInfo(30011);
                            }
                        } else {
                            // A buyer in a room that already has a transaction id, or whose
                            // product is not market type 1, always gets buy-now at step 0.
                            fragment_vtr_view_transaction_etc_area_buyer_start_view.setVisibility(View.VISIBLE);
                            fragment_vtr_view_transaction_etc_area_buyer_start_view_buy_now_button.setClickable(true);

                            //vtr room step//
                            vtrStepViewUtil.VtrStepRun(0);
                            //transaction info//
                            fragment_vtr_view_transaction_etc_area_message_textview.setText("두리안 안전거래해요");

                            setVtrInfo(30011);
                        }
                    }
                    fragment_vtr_view_transaction_etc_area_message_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
                } else if(product_data.getTransactionState() == appProductCode.getCode(12061, "AVAILABLE") && product_data.getQuantity() <= 0) {
                    fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                    fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);

                    //vtr room step//
                    vtrStepViewUtil.VtrStepRun(6);
                    //transaction info//
                    product_error_msg = mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_sold_out_product_message);
                    fragment_vtr_view_transaction_info_area_transaction_step_textview.setText(product_error_msg);

                    fragment_vtr_view_transaction_etc_area_message_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

                    setVtrInfo(40011);
                } else {
                    // Any other product state offers only close-room, with step 0 and code 40021.
                    fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                    fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);
                    fragment_vtr_view_transaction_etc_area_message_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

                    //vtr room step//
                    vtrStepViewUtil.VtrStepRun(0);
                    //transaction info//
                    product_error_msg = mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_unavailable_product_message);
                    fragment_vtr_view_transaction_info_area_transaction_step_textview.setText(product_error_msg);

                    setVtrInfo(40021);
                }
            } else {
                // A null product gets the error message and close-room, with step 0 and code
                // 40111.
                product_error_msg = mContext.getString(R.string.fragment_vtr_view_transaction_etc_area_error_product_message);
                sb.append(product_error_msg);
                fragment_vtr_view_transaction_etc_area_common_close_room_view.setVisibility(View.VISIBLE);
                fragment_vtr_view_transaction_etc_area_common_close_room_view_close_room_button.setClickable(true);

                //vtr room step//
                vtrStepViewUtil.VtrStepRun(0);
                //transaction info//
                fragment_vtr_view_transaction_info_area_transaction_step_textview.setText(product_error_msg);

                setVtrInfo(40111);
            }
        }
    }

}
