package com.taldadex.durian.Fragments;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AccountDepositActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.Data.UnsentTaskData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionRequestAddCostInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeWalletData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeTransactionAddCostCompleteDepositData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeSendMessage;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialogItem;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialogItem;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import io.socket.client.Socket;

/**
 * Chat-style transaction room screen. It drives the purchase flow (register the transaction, pay,
 * pay added costs) through DataModule requests and announces finished payments to the room over
 * the socket.
 */
public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {

    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    private Socket mSocket;
    private Boolean isConnected = false;
    /**
     * Holds at most one request that could not be sent because the socket was down.
     */
    private UnsentTaskData unsentTaskData;


    private Activity getActivity;

    private RecyclerView fragment_vtr_view_container;


    private void goAuthWebViewActivity(String authUrl, String authTitle, String authParam) {
        // A blank user id, after trimming, means a guest. Guests are sent to sign-in instead of
        // the auth page.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //비회원 상태
            goSigninSelectorActivity(1001);
        } else {
            AuthWebViewIntentData data = new AuthWebViewIntentData(1021, authUrl, authTitle, authParam);

            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", data);

            // The auth page's result comes back under request code 6974.
            startActivityForResult(intent, 6974);
        }
    }

    public void setArrowRotate(ImageView arrowView, float fromDegrees, float toDegrees) {
        // Rotates around the view's centre (0.5 of its own width and height) over 250 ms.
        // fillAfter keeps the arrow at the final angle instead of snapping back.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(250);
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);
    }


    private void requestPaymentDialog() {
        // 9601 is the same mode the added-cost dialog is opened with.
        showPaymentDialog(9601, receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getTransactionId());
    }


    private void requestGetAddCostInfo() {

        // An added cost can only be requested for a transaction that exists and has a non-blank
        // id.
        if (receiveVtrRoomData.getTransactionId() != null && !receiveVtrRoomData.getTransactionId().getId().trim().equals("")) {
            DataModule.getInstance().dataCommunication(mContext, 71251, receiveVtrRoomData.getTransactionId().getId(),
                    new DataModule.DataModuleListener<DataItemTypeTransactionRequestAddCostInfoData>() {
                        @Override
                        public void onResult(int statusResult, DataItemTypeTransactionRequestAddCostInfoData data) {
                            // Any success status other than 10200 is ignored without a message.
                            if (statusResult == 10200) {
                                if (data != null) {
                                    if (data.getConfirm()) {
                                        // The added cost must be confirmed by the server and
                                        // non-zero before the payment dialog opens. A zero amount
                                        // is reported as an error instead of offering an empty
                                        // payment.
                                        if (data.getAmount() == 0) {
                                            Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_amount_error), Toast.LENGTH_LONG).show();
                                        } else {

                                            showaddCostPaymentDialog(9601, data.getAmount(), receiveVtrRoomData.getProductId().getId());
                                        }

                                    } else {

                                        Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, getString(R.string.common_product_order_info_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusResult, String errMessafe) {
                            if (statusResult == 10201) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == 10210) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == 10220) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == 10230) {
                                Toast.makeText(mContext, errMessafe, Toast.LENGTH_LONG).show();
                            } else if (statusResult == 20101) {
                                Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                            } else if (statusResult == 20111) {

                                Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                            }

                        }
                    });
        } else {
            Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClickWalletDepositButton(ProductPaymentDialog productPaymentDialog, ProductPaymentDialogItem sendData, DataItemTypeWalletData walletdata, double goodsAmount) {
        if (receiveVtrRoomData.getProductId().getMarketType() == 1) {
            // The dialog asks only for the shortfall. For example, goods costing 50000 with 30000
            // in the wallet open a deposit of 20000. Markets other than type 1 get no dialog.
            WalletDepositDialog mWalletDepositDialog = WalletDepositDialog.newInstance(goodsAmount - walletdata.getAmount(), this);
            mWalletDepositDialog.show(getChildFragmentManager(), "wallet_deposit");

        }
    }

    @Override
    public void onClickButton(TransactionEditViewDialog mDialog, int doAction) {
        // The edit dialog is closed for every button; this handler takes no other action.
        mDialog.CancelDialog();
    }

    @Override
    public void onReturnData(TransactionEditViewDialog mDialog, String doAction) {
        // The dialog is closed first so it is gone whether or not the step is sent.
        mDialog.CancelDialog();
        TransactionCodeData transactionCode = ((MainApplication) mContext).getAppCodeData().getTransaction();

        // Step changes are only sent while there is no transaction yet or it is still at
        // START-TRANSACTION. Without a live socket the request is parked in unsentTaskData. Only
        // one task is kept, so a later call replaces an earlier unsent one.
        if (receiveVtrRoomData.getTransactionId() == null || receiveVtrRoomData.getTransactionId().getStep() == transactionCode.getCode(21011, "START-TRANSACTION")) {
            if (mSocket != null && isConnected) {
                doTransactionStepSend(71231, doAction);
            } else {

                unsentTaskData = new UnsentTaskData(71231, doAction);
            }
        }

    }

    @Override
    public void onClickButton(WalletDepositDialog mWalletDepositDialog, int doAction) {
        mWalletDepositDialog.CancelDialog();
    }


    @Override
    public void onClickCompleteDepositButton(ProductPaymentDialog mProductPaymentDialog, ProductPaymentDialogItem productPaymentDialogItem, int paymentSelectMode, String transTx, String paymentTx) {
        //상품 결제 단계

        MMUtil.e_log("transTx :: " + transTx);
        MMUtil.e_log("paymentTx :: " + paymentTx);
        // The product payment dialog passes both transaction and payment strings. Which of them
        // are empty decides whether registration happens first.
        doTransactionCompleteDeposit(transTx, paymentTx);

    }

    @Override
    public void onClickWalletDepositButton(addCostPaymentDialog mAddCostPaymentDialog, addCostPaymentDialogItem addCostPaymentDialogItem, DataItemTypeWalletData walletData) {


        goWalletDepositActivity(walletData);
    }

    @Override
    public void onClickCompleteDepositButton(addCostPaymentDialog mAddCostPaymentDialog, addCostPaymentDialogItem addCostPaymentDialogItem, int paymentSelectMode) {

        MMUtil.e_log("paymentSelectMode :: " + paymentSelectMode);
        // Pays the added cost against the current room's transaction with the amount shown in the
        // dialog.
        doTransactionCompleteDeposit(receiveVtrRoomData.getTransactionId().getId(), addCostPaymentDialogItem.getDialogAmount(), paymentSelectMode);
    }


    private void goWalletDepositActivity(DataItemTypeWalletData walletData) {
        // Guests are sent to sign-in before any wallet check.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            //비회원 상태
            goSigninSelectorActivity(1001);

        } else {
            //회원 상태
            if (walletData != null) {
                WalletCodeData walletCode = ((MainApplication) mContext).getAppCodeData().getWallet();

                // Only KRW wallets can be topped up through the account deposit screen. Other
                // currencies get a message instead.
                if (walletData.getCurrencyCode() == walletCode.getCode(31001, "KRW")) {

                    AccountDepositIntentData data = new AccountDepositIntentData(1021, walletData.getCurrencyCode(), walletCode.getCode(31001, "KRW"));

                    Intent intent = new Intent(mContext, AccountDepositActivity.class);
                    intent.putExtra("AccountDepositData", data);

                    // The deposit screen's result comes back under request code 3310.
                    startActivityForResult(intent, 3310);
                } else {

                    Toast.makeText(mContext, getString(R.string.common_error_deposit_service_title), Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            }


        }
    }


    private void doTransactionCompleteDeposit(String transTx, String paymentTx) {

        //결제 진행시 최초 단계인지 확인하기
        if (transTx.length() != 0) {
            //start transaction
            MMUtil.e_log("거래명세서 등록부터 진행");
            transactionStartData(receiveVtrRoomData.getProductId().getId(), transTx, paymentTx);

        } else {
            if (paymentTx.length() != 0) {
                //결제만 진행
                MMUtil.e_log("결제 진행");
                transactionCompleteDepositData(receiveVtrRoomData.getTransactionId().getId(), paymentTx);
            }
        }
    }

    //거래를 등록한 뒤 결제를 진행한다.
    private void transactionStartData(String productId, String transTx, String paymentTx) {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, 71111, productId, transTx,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int statusResult, DataItemTypeBaseData data) {

                        if (statusResult == 10200) {
                            if (data != null && data.getId() != null && !data.getId().trim().equals("")) {
                                // The progress indicator turned on above is deliberately left on
                                // here. It is turned off by the callbacks of
                                // transactionCompleteDepositData, so it covers both requests as
                                // one step.
                                onInitRefresh();

                                try {
                                    transactionCompleteDepositData(data.getId(), paymentTx);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ((MainApplication) mContext).progressOFF(getActivity());
                                //결제 불가
                                Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusResult, String errMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        if (statusResult == 10201) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10210) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10220) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10230) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10015) {
                            //메시지 없음
                        } else if (statusResult == 20101) {
                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        } else if (statusResult == 20111) {

                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //결제진행 하기 위한 결제연동 함수이다.
    private void transactionCompleteDepositData(String trasactionId, String amount) {

        DataModule.getInstance().dataCommunication(mContext, 71121, trasactionId, amount,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int statusResult, DataItemTypeBaseData data) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        MMUtil.e_log("resultStatus :: " + statusResult);

                        if (statusResult == 10200) {
                            if (data != null && data.getId() != null) {
                                //결제 완료

                                try {
                                    // Removes every message of type 50071 or 50051, the messages
                                    // that carry a pay button, so a finished payment cannot be
                                    // paid again from the list. The loop bound is re-read after
                                    // each removal, so it follows the shrinking list.
                                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                                            DataSocketIoTypeReceiveMessage mSocketIoTypeReceiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);


                                            if (mSocketIoTypeReceiveMessage.getType() == 50071 || mSocketIoTypeReceiveMessage.getType() == 50051) {
                                                //결제 버튼 메세지 찾기
                                                MMUtil.e_log("찾음");
                                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Sent only after the payment succeeded and the pay-button
                                // messages were removed, so the room is told to refresh with the
                                // list already updated.
                                TxSocketIoTypeSendMessage mData = new TxSocketIoTypeSendMessage(50091, "", "");
                                GsonBuilder builder = new GsonBuilder();
                                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                Gson gson = builder.create();
                                String txJson = gson.toJson(mData);
                                MMUtil.e_log("txJson :: " + txJson);
                                mSocket.emit("refresh", txJson);

                            }

                        }
                    }

                    @Override
                    public void onFailure(int statusResult, String errMessage) {

                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (statusResult == 10201) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10210) {
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10220) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 10230) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
                        } else if (statusResult == 20101) {
                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        } else if (statusResult == 20111) {

                            Toast.makeText(mContext, getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Maps the selected payment mode to the method name in the request body and the currency label
     * passed on. 1000 sends DURI and WON, 2000 sends CARD and CARD, and 3000 sends TOSS and TOSS.
     * Any other mode sends nothing and shows no message.
     */
    private void doTransactionCompleteDeposit(String transactionId, double amount, int paymentSelectMode) {
        if (transactionId != null) {
            //결제 방법에 따라 결제 단계
            if (paymentSelectMode == 1000) {
                //더리
                TxItemTypeTransactionAddCostCompleteDepositData data = new TxItemTypeTransactionAddCostCompleteDepositData(amount, "DURI", paymentSelectMode, receiveVtrRoomData.getId());
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = builder.create();
                String txJson = gson.toJson(data);

                addCostCompleteDepositData(transactionId, txJson, amount, "WON");
            } else if (paymentSelectMode == 2000) {
                //신용카드
                TxItemTypeTransactionAddCostCompleteDepositData data = new TxItemTypeTransactionAddCostCompleteDepositData(amount, "CARD", paymentSelectMode, receiveVtrRoomData.getId());
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = builder.create();
                String txJson = gson.toJson(data);

                addCostCompleteDepositData(transactionId, txJson, amount, "CARD");
            } else if (paymentSelectMode == 3000) {
                //토스
                TxItemTypeTransactionAddCostCompleteDepositData data = new TxItemTypeTransactionAddCostCompleteDepositData(amount, "TOSS", paymentSelectMode, receiveVtrRoomData.getId());
                GsonBuilder builder = new GsonBuilder();
                builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = builder.create();
                String txJson = gson.toJson(data);

                addCostCompleteDepositData(transactionId, txJson, amount, "TOSS");
            }
        } else {
            Toast.makeText(mContext, getString(R.string.common_product_order_payment_error), Toast.LENGTH_LONG).show();
        }
    }

}
