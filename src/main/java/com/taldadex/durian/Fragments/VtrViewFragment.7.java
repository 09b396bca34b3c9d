package com.taldadex.durian.Fragments;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeTransactionStep;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.AlertDialogItem;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.MyWalletViewDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.SendImageDialogItem;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.VtrMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrMessageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrSystemRecyclerViewHolder;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import java.lang.reflect.Type;
import java.util.List;

public class VtrViewFragment extends GenericFragment implements View.OnClickListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, CommonErrorView.CommonErrorViewListener,
        addCostPaymentDialog.AddCostPaymentDialogListener, InformationDialog.InformationDialogListener, View.OnTouchListener, SendImageDialog.SendImageDialogListener,
        ProductPaymentDialog.ProductPaymentDialogListener, UserShopFragment.UserShopFragmentListener, AlertDialog.AlertDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener,
        WalletDepositDialog.WalletDepositDialogListener, SwipeRefreshLayout.OnRefreshListener, IOnFocusListenable {
    public interface VtrViewFragmentListener extends GenericFragmentListener {
        void onSetUserInfo(final VtrViewFragment mClass, final String changeUserId, final String changeUserName);
        void onSetTopButton(final VtrViewFragment mClass, final boolean showMenuButton, final int toolbarTop);
        void onGoBack(final VtrViewFragment mClass, final int source);
    }
    private RecyclerView fragment_vtr_view_container;
    private FrameLayout fragment_vtr_view_message_input_container;
    private EditText fragment_vtr_view_message_input_edittext;
    private VtrViewFragmentListener vtrViewFragmentListener = null;
    private Activity getActivity;

    //새로고침 점검용
    private CustomSwipeToRefresh swipeLayout;

    private  DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    private float mStartX;
    private float mStartY;
    private int CLICK_ACTION_THRESHOLD = 10;

    private void showProductEditViewDialog(DataItemTypeTransactionData dataItemTypeTransactionData, TransactionRequestIntentData data) {
        TransactionEditViewDialog.newInstance(dataItemTypeTransactionData, data, this).show(getChildFragmentManager(), "ProductEditDialog");
    }
    private void showWalletViewDialog() {
        MyWalletViewDialog.newInstance().show(getChildFragmentManager(), "AddCostPaymentDialog");
    }
    private void showAlertDialog(int dialogType, String title, String message, int buttonYesNo) {
        AlertDialog.newInstance(new AlertDialogItem(dialogType, title, message, buttonYesNo), this).show(getChildFragmentManager(), "AlertDialog");
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped immediately, so it does not stay on while loadData runs.
        swipeLayout.setRefreshing(false);
        MMUtil.e_log("onRefresh");
        loadData(10021);
    }
    private void onInitRefresh() {
        // A blank or whitespace-only user id counts as signed out and sends the user to sign-in
        // instead of loading.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(1001);
        } else {
            initLoadData();
        }
    }
    private void onCancelAddCostRefresh() {
        try {
            // Resets pending add-cost payment messages. Every message of type 50041 is changed
            // back to 50031 and re-inserted with view type 31221. An exception ends the scan, and
            // items already rewritten stay rewritten.
            for(int findpaymentposition = 0; findpaymentposition < fragment_vtr_view_container.getAdapter().getItemCount(); findpaymentposition++) {
                if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(findpaymentposition).getClass() == DataSocketIoTypeReceiveMessage.class) {
                    DataSocketIoTypeReceiveMessage checkItemType = ((DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(findpaymentposition));
                    if (checkItemType.getType() == 50041) {
                        checkItemType.setType(50031);
                        ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(findpaymentposition, RecyclerViewAdapterItem.create(checkItemType, 31221));
                    }
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    private void onTranscationDone() {
        ((MainApplication) mContext).progressOFF(getActivity());
    }
    @Override
    public void onClick(View v) {
        // Clicks are debounced through one timestamp kept in MainApplication: any click less than
        // 600 ms after the last accepted one is dropped, and the error-view buttons share the same
        // timestamp.
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < 600L)
            return; // - 마우스 중복 클릭 방지 시간 설정
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Every branch compares the view tag as a string, so each view wired to this listener
        // needs a non-null tag, or equals() throws.
        if (v.getTag().equals("MESSAGE_SEND_BUTTON")) {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(1001);
            } else {
                doMessageSend();
            }
        } else if (v.getTag().equals("MESSAGE_INPUT_BUTTON") || v.getTag().equals("MESSAGE_INPUT_EDITTEXT")) {
            fragment_vtr_view_message_input_container.clearFocus();
            fragment_vtr_view_message_input_container.setFocusable(false);
            fragment_vtr_view_message_input_edittext.setFocusable(true);
            fragment_vtr_view_message_input_edittext.setFocusableInTouchMode(true);
            fragment_vtr_view_message_input_edittext.requestFocus();
            ((InputMethodManager)(mContext.getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(fragment_vtr_view_message_input_edittext, 0);

        } else if (v.getTag().equals("SELECT_IMAGE_BUTTON")) {
            doSelectImage();
        } else if (v.getTag().equals("VTR_CLOSE_BUTTON")) {
            showInformationDialog(8101, mContext.getString(R.string.dialog_message_vtr_close_room_title), mContext.getString(R.string.dialog_message_vtr_close_room_contents));
        } else if (v.getTag().equals("REQUEST_TRANSACTION_BUTTON")) {//거래요청, 거래수정
            // For market type 1, a transaction whose step differs from the START-TRANSACTION code
            // (default 21011) goes to the request screen. A missing transaction, or one still at
            // that start step, opens the edit dialog.
            if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                if(receiveVtrRoomData.getTransactionId() != null
                        && receiveVtrRoomData.getTransactionId().getStep() != transactionCodeData.getCode(21011, "START-TRANSACTION")) {
                    goTransactionRequestActivity();
                } else {
                    showTranscationEditView();
                }
            } else {
                goTransactionRequestActivity();
            }
        } else if (v.getTag().equals("BUY_NOW_BUTTON")) {
            // no action
        } else if (v.getTag().equals("EXPAND_PRODUCT_INFO")) {
            openExpandProductInfo();
        } else if (v.getTag().equals("EXPAND_VTR_INFO")) {
            openExpandVtrInfo();
        } else if (v.getTag().equals("TRANSACTION_CANCEL_BUTTON")) {
            showInformationDialog(5121, mContext.getString(R.string.dialog_message_transaction_cancel_title), mContext.getString(R.string.dialog_message_transaction_cancel_contents));
        } else if (v.getTag().equals("TRANSACTION_EDIT_BUTTON")) {
            if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                showTranscationEditView();
            }
        } else if (v.getTag().equals("TRANSACTION_REFUND_BUTTON")) {
            showInformationDialog(5131, mContext.getString(R.string.dialog_message_transaction_refund_title), mContext.getString(R.string.dialog_message_transaction_refund_contents));
        } else if (v.getTag().equals("TRANSACTION_CONFIRM_DEPOSIT_BUTTON")) {
            showInformationDialog(5101, mContext.getString(R.string.dialog_message_transaction_confirm_title), mContext.getString(R.string.dialog_message_transaction_confirm_contents));
        } else if (v.getTag().equals("TRANSACTION_START_DELIVERY_BUTTON")) {
            showInformationDialog(5111, mContext.getString(R.string.dialog_message_transaction_delivery_title), mContext.getString(R.string.dialog_message_transaction_delivery_contents));
        } else if (v.getTag().equals("TRANSACTION_DISPUTE_BUTTON")) {
            showInformationDialog(5151, mContext.getString(R.string.dialog_message_transaction_dispute_title), mContext.getString(R.string.dialog_message_transaction_dispute_contents));
        } else if (v.getTag().equals("TRANSACTION_COMPLETE_TRANSACTION_BUTTON")) {
            showInformationDialog(5141, mContext.getString(R.string.dialog_message_transaction_complete_title), mContext.getString(R.string.dialog_message_transaction_complete_contents));
        } else if (v.getTag().equals("TRANSACTION_CONTINUE_BUTTON")) {
            showInformationDialog(5161, mContext.getString(R.string.dialog_message_transaction_continue_title), mContext.getString(R.string.dialog_message_transaction_continue_contents));
        } else if (v.getTag().equals("INQUIRY_BUTTON")) {
            // An inquiry is a dispute with no transaction payload, unlike the confirmed dispute
            // dialog, which passes one.
            doDispute(null);
        } else if (v.getTag().equals("TRANSACTION_PURCHASE_BUTTON")) {
            // Purchase depends on market type: 4 needs the agreement screen first, 1 uses the
            // in-chat payment dialog, and every other type opens the purchase activity.
            if(receiveVtrRoomData.getProductId().getMarketType() == 4) {
                goLuxuryAgreeView();
            } else if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                requestPaymentDialog();
            } else {
                goTransactionPurchaseActivity();
            }
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getTag().equals("HIDE_KEYBOARD_AREA")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_UP compares against these values, so an UP without a preceding DOWN
                    // is measured from the previous gesture's start.
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    float mEndX = event.getX();
                    float mEndY = event.getY();
                    float differenceX = Math.abs(mStartX - mEndX);
                    float differenceY = Math.abs(mStartY - mEndY);

                    // A tap is an ACTION_UP within 10 px of the ACTION_DOWN point on both axes.
                    // Down at (100,100) and up at (105,108) is a tap. Up at (100,112) is a drag
                    // and leaves the keyboard open.
                    if (((differenceX > CLICK_ACTION_THRESHOLD) || (differenceY > CLICK_ACTION_THRESHOLD ) )) {
                        // consumed.. not a click
                    } else {
                        // treat as a click
                        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastTouchTime() < 600L)
                            return false; // - 마우스 중복 클릭 방지 시간 설정
                        ((MainApplication) mContext).setLastTouchTime(SystemClock.elapsedRealtime());

                        hideSoftKeyboard();
                    }

                    break;
            }
        }
        // Always returns false, so the touch is never consumed and views under the hide-keyboard
        // area still receive it.
        return false;
    }
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String errorButtonAction) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < 600L)
            return; // - 마우스 중복 클릭 방지 시간 설정
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onInitRefresh, which signs in again or reloads,
        // depending on whether a user id is present.
        if(errorButtonAction.equals("ERROR_RETRY_BUTTON")) {
            onInitRefresh();
        } else if(errorButtonAction.equals("ERROR_BACK_BUTTON")) {
            if(vtrViewFragmentListener != null) {
                vtrViewFragmentListener.onGoBack(VtrViewFragment.this, 8911);
            }
        } else if(errorButtonAction.equals("ERROR_SIGNIN_BUTTON")) {
            onInitRefresh();
        }
    }
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object item, int state) {
        if(holder != null && holder instanceof VtrMessageImageRecyclerViewHolder) {
            if(item != null && item instanceof DataSocketIoTypeReceiveMessage) {
                switch (state) {
                    case 0 :
                        break;
                    case 1 :
                        //이미지 선택시 이미지영역 액티비티 띄우기
                        DataSocketIoTypeReceiveMessage data = (DataSocketIoTypeReceiveMessage) item;
                        // The text of an image message holds a JSON array of ImageIntentData, with
                        // dates in the given format. The viewer always opens at the first image.
                        if(data != null && data.getText() != null && !data.getText().trim().equals("")) {
                            Type listType = new TypeToken<List<ImageIntentData>>() {}.getType();
                            List<ImageIntentData> productIntentDataList = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(data.getText(), listType);
                            goImageViewerActivity(productIntentDataList, 0);
                        }
                        break;
                }
            }
        } else if(holder != null && holder instanceof VtrMessageRecyclerViewHolder) {
            MMUtil.e_log("VtrMessageRecyclerViewHolder");
            if(item != null && item instanceof DataSocketIoTypeReceiveMessage) {

                DataSocketIoTypeReceiveMessage data = (DataSocketIoTypeReceiveMessage) item;
                if(data != null && data.getText() != null && !data.getText().trim().equals("")) {
                    MMUtil.e_log("state :: " + state);
                    MMUtil.e_log("receiveVtrRoomData.getProductId().getMarketType() :: " + receiveVtrRoomData.getProductId().getMarketType());
                    if(data.getText().contains("http://") || data.getText().contains("https://")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getText()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(browserIntent);
                    } else {
                        switch (state) {
                            case 0 :
                                break;
                            case 1 :
                                break;
                            // Each button state applies only to one market type: state 2 acts only
                            // for type 5, and states 3 to 5 act only for type 1. States 6 to 8 act
                            // for any market type.
                            case 2 : //배송비 추가결제
                                if(receiveVtrRoomData.getProductId().getMarketType() == 5) {
                                    MMUtil.e_log("배송비 추가결제 버튼 클릭");
                                    requestGetAddCostInfo();
                                }
                                break;
                            case 3 : //상품 결제
                                if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                                    MMUtil.e_log("상품 결제 버튼 클릭");
                                    requestPaymentDialog();
                                }
                                break;
                            case 4 : // 내 지갑보기(차감 내역사)
                                if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                                    MMUtil.e_log("내 지갑보기 버튼 클릭");
                                    showWalletViewDialog();
                                }
                                break;
                            case 5 : //거래상품 수정버튼
                                if(receiveVtrRoomData.getProductId().getMarketType() == 1) {
                                    MMUtil.e_log("거래상품 수정버튼 클릭");
                                    showTranscationEditView();
                                }
                                break;
                            case 6 : //거래상품 보기
                                goProductViewActivity(receiveVtrRoomData.getProductId().getId());
                                break;
                            case 7 : //새사진 선택
                                doSelectImage();
                                break;
                            case 8 : // 거래내역서보기
                                goTransactionStatementActivity(receiveVtrRoomData.getTransactionId().getId());
                                break;
                        }
                    }
                }
            }
        } else if(holder != null && holder instanceof VtrSystemRecyclerViewHolder) {
            MMUtil.e_log("VtrSystemRecyclerViewHolder");
        }
    }
    private void showTranscationEditView() {
        // The edit dialog needs non-blank room, product, seller and buyer ids. If any is missing,
        // only an error toast is shown.
        if(receiveVtrRoomData == null || receiveVtrRoomData.getId() == null || receiveVtrRoomData.getId().trim().equals("")  ||
                receiveVtrRoomData.getProductId() == null || receiveVtrRoomData.getProductId().getId() == null || receiveVtrRoomData.getProductId().getId().trim().equals("") ||
                receiveVtrRoomData.getSellerId() == null || receiveVtrRoomData.getSellerId().getId() == null || receiveVtrRoomData.getSellerId().getId().trim().equals("") ||
                receiveVtrRoomData.getBuyerId() == null || receiveVtrRoomData.getBuyerId().getId() == null || receiveVtrRoomData.getBuyerId().getId().trim().equals("")) {

            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
            return;
        }

        TransactionRequestIntentData transactionRequestIntentData = new TransactionRequestIntentData(1011, receiveVtrRoomData.getId(),
                receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getSellerId().getId(), receiveVtrRoomData.getBuyerId().getId());
        // With no transaction yet, a new transaction is built from the product's currency,
        // quantity, price, delivery and location. Buyer id comes before seller id in these
        // arguments. Otherwise the existing transaction is edited.
        if(receiveVtrRoomData.getTransactionId() == null) {
            showProductEditViewDialog(new DataItemTypeTransactionData(receiveVtrRoomData.getBuyerId().getId(), receiveVtrRoomData.getSellerId().getId()
                    , receiveVtrRoomData.getProductId().getCurrencyCode(), receiveVtrRoomData.getProductId().getQuantity(), receiveVtrRoomData.getProductId().getPrice()
                    , receiveVtrRoomData.getProductId().getDeliveryType(), receiveVtrRoomData.getProductId().getDeliveryCost(), receiveVtrRoomData.getProductId().getLocation()), transactionRequestIntentData);
        } else {
            showProductEditViewDialog(receiveVtrRoomData.getTransactionId(), transactionRequestIntentData);
        }
    }

    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int what) {
        // The dialog is closed before checking the result, so closing happens for every button.
        // Only what == 1 leads to an action.
        informationDialog.CancelDialog();
        if (what == 1 && informationDialogItem != null) {
            // Closing the room (8101) does not need a transaction. Every other dialog type needs a
            // transaction id and shows an error toast without one.
            if (informationDialogItem.getDialogType() == 8101) {
                doCloseMessageSend();
            } else {
                //거래단계요청 뿌려야 함.
                if(receiveVtrRoomData == null || receiveVtrRoomData.getTransactionId() == null || receiveVtrRoomData.getTransactionId().getId() == null  ||
                        receiveVtrRoomData.getTransactionId().getId().trim().equals("")) {

                    Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
                    return;
                }
                // Every step request sends the same payload, the transaction id serialized to
                // JSON. Only the step code differs.
                TxSocketIoTypeTransactionStep transactionid = new TxSocketIoTypeTransactionStep(receiveVtrRoomData.getTransactionId().getId());
                String sendData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(transactionid);
                // Each dialog type maps to one step code: 5101 to 71131, 5111 to 71141, 5121 to
                // 71191, 5131 to 71181, 5141 to 71151 and 5161 to 71171. Dispute (5151) sends the
                // payload through doDispute instead.
                if (informationDialogItem.getDialogType() == 5101) {
                    doTransactionStepSend(71131, sendData);
                } else if (informationDialogItem.getDialogType() == 5111) {
                    doTransactionStepSend(71141, sendData);
                } else if (informationDialogItem.getDialogType() == 5121) {
                    doTransactionStepSend(71191, sendData);
                } else if (informationDialogItem.getDialogType() == 5131) {
                    doTransactionStepSend(71181, sendData);
                } else if (informationDialogItem.getDialogType() == 5141) {
                    doTransactionStepSend(71151, sendData);
                } else if (informationDialogItem.getDialogType() == 5151) {
                    doDispute(sendData);
                } else if (informationDialogItem.getDialogType() == 5161) {
                    doTransactionStepSend(71171, sendData);
                }
            }
        }
    }

    @Override
    public void onClickButton(SendImageDialog sendImageDialog, SendImageDialogItem sendImageDialogItem, int what) {
        sendImageDialog.CancelDialog();
        // Only the image dialog of type 8901 uploads, and only when the room has a non-blank id.
        // The dialog contents are passed on as the upload data.
        if (what == 1 && sendImageDialogItem != null && sendImageDialogItem.getDialogType() == 8901) {
            if(receiveVtrRoomData == null || receiveVtrRoomData.getId() == null || receiveVtrRoomData.getId().trim().equals("")) {
                Toast.makeText(mContext, mContext.getString(R.string.common_upload_image_error), Toast.LENGTH_LONG).show();
                return;
            }
            uploadMessageImageData(sendImageDialogItem.getDialogContents(), receiveVtrRoomData.getId());
        }
    }
}
