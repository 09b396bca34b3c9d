package com.taldadex.durian.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AddCostPaymentWebViewActivity;
import com.taldadex.durian.Activities.AddCostTossPaymentWebViewActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.IntentData.AddCostPaymentWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.DataModule.DataItemTypeAddCostPaymentInfoData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeAddCostComplete;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import io.socket.client.Socket;

/**
 * Screen for one vtr room. It requests add-cost payment data, opens the payment web views, updates
 * the message list and reports a finished add-cost over the socket.
 */
public class VtrViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener,
        View.OnClickListener,
        View.OnTouchListener,
        SwipeRefreshLayout.OnRefreshListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        UserShopFragment.UserShopFragmentListener,
        InformationDialog.InformationDialogListener,
        SendImageDialog.SendImageDialogListener,
        addCostPaymentDialog.AddCostPaymentDialogListener,
        ProductPaymentDialog.ProductPaymentDialogListener,
        AlertDialog.AlertDialogListener,
        WalletDepositDialog.WalletDepositDialogListener,
        TransactionEditViewDialog.TransactionEditViewDialogListener,
        IOnFocusListenable {

    /**
     * This field is separate from the inherited getActivity() method, which is what onFailure
     * calls.
     */
    private Activity getActivity;

    private VtrViewIntentData vtrViewIntentData;

    /**
     * Socket that receives the "complete addcost" event.
     */
    private Socket mSocket;

    private RecyclerView fragment_vtr_view_container;

    /**
     * Room detail whose transaction id is used for pay type 3000.
     */
    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    private void addCostCompleteDepositData(
            String walletId,
            String transId,
            double depositAmount,
            String amountKind){

        DataModule.getInstance().dataCommunication(mContext,
                71261,
                walletId,
                transId,
                new DataModule.DataModuleListener<DataItemTypeAddCostPaymentInfoData>(){
                    @Override
                    public void onResult(int resultCode, DataItemTypeAddCostPaymentInfoData resultData){

                        // Only result code 10200 does anything. Any other code, a null resultData
                        // or a null id ends the callback silently.
                        if(resultCode == 10200){

                            MMUtil.e_log("resultData :: " + resultData);

                            if(resultData != null) {
                                if(resultData.getId() != null){

                                    MMUtil.e_log("resultData.getId() :: " + resultData.getId());
                                    MMUtil.e_log("resultData.getPayType() :: " + resultData.getPayType());

                                    if(resultData.getPayType() == 1000){

                                        //결제 대기 중인 추가 비용 메시지를 결제 완료 메시지로 바꾼다.
                                        try {

                                            // Every item in the list is checked, not just the
                                            // first match, so all pending add-cost messages change
                                            // in one pass.
                                            for(int position = 0; position < fragment_vtr_view_container.getAdapter().getItemCount(); position++){

                                                if(((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter())
                                                        .getItem(position).getClass() == DataSocketIoTypeReceiveMessage.class){

                                                    DataSocketIoTypeReceiveMessage receiveMessage
                                                            = (DataSocketIoTypeReceiveMessage)((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter())
                                                            .getItem(position);

                                                    // Only type 50041 is rewritten. Once it becomes
                                                    // 50031 it no longer matches, so a second pass
                                                    // leaves it alone.
                                                    if(receiveMessage.getType() == 50041){

                                                        // The type is changed on the same message object
                                                        // before it is wrapped again with view type 31221,
                                                        // so the new row shows the updated type.
                                                        receiveMessage.setType(50031);
                                                        ((GenericFragmentRecyclerViewAdapter)fragment_vtr_view_container.getAdapter())
                                                                .replaceItemAt(position, RecyclerViewAdapterItem.create(receiveMessage, 31221));
                                                    }
                                                }
                                            }
                                        }
                                        catch(Exception e){

                                            // The exception is only printed. The completion emit
                                            // below still runs when the list update fails.
                                            e.printStackTrace();
                                        }

                                        // The completion event carries the current user, this
                                        // room's vtr id and the requested depositAmount, not an
                                        // amount read from resultData.
                                        TxSocketIoTypeAddCostComplete txSocketIoTypeAddCostComplete = new TxSocketIoTypeAddCostComplete(
                                                ((MainApplication)mContext).getUserInfoData().getUserId(),
                                                vtrViewIntentData.getVtrId(),
                                                depositAmount);
                                        // Pattern "Z" writes the zone as a numeric offset such as
                                        // +0000, with milliseconds before it.
                                        String jsonObject = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
                                                .toJson(txSocketIoTypeAddCostComplete);
                                        // This emit happens only for pay type 1000, after the
                                        // local list has been updated.
                                        mSocket.emit("complete addcost", jsonObject);
                                    }
                                    else if(resultData.getPayType() == 2000){

                                        // Pay info and id are trimmed before they are handed to
                                        // the web view.
                                        goPaymentWebViewActivity(
                                                "https://mobile.inicis.com/smart/payment/",
                                                resultData.getPayInfo().trim(),
                                                resultData.getId().trim(),
                                                depositAmount);
                                    }
                                    else if(resultData.getPayType() == 3000){

                                        // Unlike pay type 2000, the id passed here comes from
                                        // receiveVtrRoomData, so that field must be set before
                                        // this result arrives.
                                        goTossPaymentWebViewActivity(
                                                "https://shop-payments.example/payment_extra/toss-check-out_v2/",
                                                resultData.getPayInfo().trim(),
                                                receiveVtrRoomData.getTransactionId().getId(),
                                                depositAmount);
                                    }
                                }
                            }
                        }
                    }

                    // Progress is switched off first for every failure code. Codes other than the
                    // six listed show no message.
                    @Override
                    public void onFailure(int resultCode, String resultMessage){

                        ((MainApplication)mContext).progressOFF(getActivity());

                        // For 10201, 10210, 10220 and 10230 the server's own message is shown. For
                        // 20101 and 20111 a fixed network-error string is shown instead.
                        if(resultCode == 10201){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == 10210){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == 10220){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == 10230){

                            Toast.makeText(mContext,
                                    resultMessage,
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == 20101){

                            Toast.makeText(mContext,
                                    getString(R.string.common_error_netowrk_message),
                                    Toast.LENGTH_LONG).show();
                        }
                        else if(resultCode == 20111){

                            Toast.makeText(mContext,
                                    getString(R.string.common_error_netowrk_message),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * <pre>
     * 웹뷰를 이용한 결제 모듈 페이지로 이동하기.
     * </pre>
     *
     * @param paymentUrl : 결제 모듈의 웹뷰 URL.
     * @param paymentPostData : 결제 모듈에 전달되는 Post data.
     * @param paymentId : 결제 모듈 설정 정보 ID.
     * @param amount : 결제 요청 금액.
     */
    private void goPaymentWebViewActivity(
            String paymentUrl,
            String paymentPostData,
            String paymentId,
            double amount){

        //로긴 체크하기.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){

            MMUtil.e_log("paymentUrl :: " + paymentUrl);
            MMUtil.e_log("paymentPostData :: " + paymentPostData);
            MMUtil.e_log("paymentId :: " + paymentId);
            MMUtil.e_log("amount :: " + amount);

            // Intent data type 1011 and request code 6950 are the same as in the other payment web
            // view method. A result for 6950 does not show which payment activity returned it.
            AddCostPaymentWebViewIntentData activityData
                    = new AddCostPaymentWebViewIntentData(
                    1011,
                    paymentUrl, paymentPostData, paymentId, amount);

            Intent sendIntent = new Intent(mContext, AddCostPaymentWebViewActivity.class);
            sendIntent.putExtra("PaymentWebViewData", activityData);
            startActivityForResult(sendIntent, 6950);
        }
        else{

            // A user id that is empty or only spaces counts as signed out, and the user is sent to
            // sign-in with 1001.
            goSigninSelectorActivity(1001);
        }
    }

    /**
     * <pre>
     * 웹뷰를 이용한 결제 모듈 페이지로 이동하기.
     * </pre>
     *
     * @param paymentUrl : 결제 모듈의 웹뷰 URL.
     * @param paymentPostData : 결제 모듈에 전달되는 Post data.
     * @param paymentId : 결제 모듈 설정 정보 ID.
     * @param amount : 결제 요청 금액.
     */
    private void goTossPaymentWebViewActivity(
            String paymentUrl,
            String paymentPostData,
            String paymentId,
            double amount){

        //로긴 체크하기.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){

            MMUtil.e_log("paymentUrl :: " + paymentUrl);
            MMUtil.e_log("paymentPostData :: " + paymentPostData);
            MMUtil.e_log("paymentId :: " + paymentId);
            MMUtil.e_log("amount :: " + amount);

            AddCostPaymentWebViewIntentData activityData
                    = new AddCostPaymentWebViewIntentData(
                    1011,
                    paymentUrl, paymentPostData, paymentId, amount);

            // The same extra key "PaymentWebViewData" is used for both payment activities.
            Intent sendIntent = new Intent(mContext, AddCostTossPaymentWebViewActivity.class);
            sendIntent.putExtra("PaymentWebViewData", activityData);
            startActivityForResult(sendIntent, 6950);
        }
        else{

            goSigninSelectorActivity(1001);
        }
    }

    /**
     * Opens the transaction statement for transId, but only for a signed-in user. Results come
     * back with request code 6140.
     */
    private void goTransactionStatementActivity(String transId){

        //로긴 체크하기.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){

            TransactionStatementIntentData activityData
                    = new TransactionStatementIntentData(
                    1071,
                    transId);

            Intent sendIntent = new Intent(mContext, TransactionStatementActivity.class);
            sendIntent.putExtra("TransactionStatementData", activityData);
            startActivityForResult(sendIntent, 6140);
        }
        else{

            goSigninSelectorActivity(1001);
        }
    }

    /**
     * The three product view methods differ only in the activity class. All three use intent data
     * type 10111 and request code 2210.
     */
    private void goProductViewActivity(String productId){

        ProductViewIntentData activityData
                = new ProductViewIntentData(
                10111,
                productId);

        Intent sendIntent = new Intent(mContext, ProductViewActivity.class);
        sendIntent.putExtra("ProductViewData", activityData);
        startActivityForResult(sendIntent, 2210);
    }

    private void goGlobalProductViewActivity(String productId){

        ProductViewIntentData activityData
                = new ProductViewIntentData(
                10111,
                productId);

        Intent sendIntent = new Intent(mContext, GlobalProductViewActivity.class);
        sendIntent.putExtra("ProductViewData", activityData);
        startActivityForResult(sendIntent, 2210);
    }

    private void goWholesaleProductViewActivity(String productId){

        ProductViewIntentData activityData
                = new ProductViewIntentData(
                10111,
                productId);

        Intent sendIntent = new Intent(mContext, WholesaleProductViewActivity.class);
        sendIntent.putExtra("ProductViewData", activityData);
        startActivityForResult(sendIntent, 2210);
    }

    @Override
    public void onFragmentEvent(int eventType){

    }

    @Override
    public void onGoBack(UserShopFragment fragment, int eventType) {

    }

    /**
     * Always returns true and never loads more items.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position){

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){

    }

    /**
     * Callbacks this fragment sends to its host: going back, showing the top button and setting
     * user info.
     */
    public interface VtrViewFragmentListener extends GenericFragment.GenericFragmentListener {

        void onGoBack(VtrViewFragment fragment, int eventType);

        void onSetTopButton(VtrViewFragment fragment, boolean visible, int buttonType);

        void onSetUserInfo(VtrViewFragment fragment, String userId, String userName);
    }
}
