package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dh.util.CustomImageView;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.DisputeRegistrationActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.DisputeRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.LuxuryAgreeViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionRequestActivity;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeVtrImageData;
import com.taldadex.durian.DataModule.DataItemTypeVtrRoomDetailData;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.TxSocketIoTypeSendMessage;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialogItem;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.SendImageDialogItem;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialogItem;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;

public class VtrViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener,
        View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener,
        InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener,
        AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {

    private Socket mSocket;

    private DataItemTypeVtrRoomDetailData receiveVtrRoomData;

    private boolean isProductInfoExpandView = false;
    /**
     * The info area starts expanded, so the first toggle collapses it. The product panel starts
     * collapsed.
     */
    private boolean isVtrInfoExpandView = true;

    private Boolean isConnected = false;

    private RecyclerView fragment_vtr_view_container;

    private FrameLayout fragment_vtr_view_background_imageview_area;
    private CustomImageView fragment_vtr_view_background_imageview;

    private LinearLayout fragment_vtr_view_vtr_info_area;
    private TextView fragment_vtr_view_transaction_hint_txt;
    private ImageView fragment_vtr_view_vtr_info_area_expand_imageview;
    private FrameLayout fragment_vtr_view_product_info_expand_area;

    private EditText fragment_vtr_view_message_input_edittext;

    private DrawerLayout fragment_vtr_view_drawer_layout;

    private GenericFragment attachedFragment;


    private void setUserBackgroundImage(List<DataItemTypeImageData> receiveUserImageInfoList) {
        // A null or empty list gets the same result as a blank path: no load, image hidden, base
        // background colour.
        if (receiveUserImageInfoList != null && receiveUserImageInfoList.size() > 0) {

            DataItemTypeImageData receiveUserImageInfo = receiveUserImageInfoList.get(0);

            // A blank or whitespace-only path is treated as having no image. Only the first list
            // entry is used.
            if (!receiveUserImageInfo.getPath().trim().equals("")) {
                fragment_vtr_view_background_imageview_area.setBackgroundResource(R.color.base_color_type1);

                fragment_vtr_view_background_imageview.setVisibility(View.VISIBLE);
                // Loaded at original size and fitted to centre, with a placeholder shown until the
                // load finishes.
                Glide.with(mContext)
                        .load(receiveUserImageInfo.getPath())
                        .placeholder(R.drawable.image_banner_loading_image)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .into(fragment_vtr_view_background_imageview);
            } else {
                // The pending Glide request is cleared before hiding, so a late load cannot land
                // in the hidden view.
                Glide.with(mContext).clear(fragment_vtr_view_background_imageview);
                fragment_vtr_view_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
                fragment_vtr_view_background_imageview.setVisibility(View.GONE);
            }


        } else {
            Glide.with(mContext).clear(fragment_vtr_view_background_imageview);
            fragment_vtr_view_background_imageview_area.setBackgroundResource(R.color.base_color_type1);
            fragment_vtr_view_background_imageview.setVisibility(View.GONE);
        }

    }

    private void setNavigationView(String userId) {
        // The drawer's shop fragment is created only once. Later calls do nothing, so the userId
        // from the first call stays in effect.
        if (attachedFragment == null) {
            UserShopIntentData sendData = new UserShopIntentData(3091, userId, "");
            attachedFragment = UserShopFragment.newInstance(new FragmentViewItem("UserShop", "UserShop"), true, sendData, this);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_vtr_view_menu_view_container, attachedFragment);
            transaction.commit();
        }
    }

    /**
     * The keyboard is dismissed through the input's window token, then focus is cleared so it does
     * not reopen on the same field.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment_vtr_view_message_input_edittext.getWindowToken(), 0);
        fragment_vtr_view_message_input_edittext.clearFocus();
    }

    public void openMenu() {
        // Toggles the end-side drawer. The shop fragment is refreshed only on opening, and the
        // cast holds because setNavigationView only ever stores a UserShopFragment.
        if (!fragment_vtr_view_drawer_layout.isDrawerOpen(Gravity.END)) {
            fragment_vtr_view_drawer_layout.openDrawer(Gravity.END);
            if (attachedFragment != null) {
                ((UserShopFragment) attachedFragment).onRefresh();
            }
        } else if (fragment_vtr_view_drawer_layout.isDrawerOpen(Gravity.END)) {
            fragment_vtr_view_drawer_layout.closeDrawer(Gravity.END);
        }
    }

    public void openExpandProductInfo() {
        // Target heights are in dp before conversion: 100 by default and 140 for market types 5
        // and 6. Collapse always goes to 0. receiveVtrRoomData and its product must be set before
        // this is called.
        int height = 100;
        if (receiveVtrRoomData.getProductId().getMarketType() == 5
                || receiveVtrRoomData.getProductId().getMarketType() == 6) {
            height = 140;
        }

        if (isProductInfoExpandView) {
            collapse(fragment_vtr_view_product_info_expand_area, 200, 0);
            isProductInfoExpandView = false;
        } else {
            expand(fragment_vtr_view_product_info_expand_area, 200, DHUtil.convertDp(mContext, height));
            isProductInfoExpandView = true;
        }
    }

    public void openExpandVtrInfo() {
        if (isVtrInfoExpandView) {
            // The arrow turns 0→180 on collapse and 180→0 on expand, so its angle tracks
            // isVtrInfoExpandView.
            setArrowRotate(fragment_vtr_view_vtr_info_area_expand_imageview, 0, 180);
            // The collapsed info area is 54dp. Expanding gives 108dp when the hint text is
            // visible, otherwise 88dp, so the hint adds 20dp.
            collapse(fragment_vtr_view_vtr_info_area, 200, DHUtil.convertDp(mContext, 54.0F));
            isVtrInfoExpandView = false;
        } else {
            setArrowRotate(fragment_vtr_view_vtr_info_area_expand_imageview, 180, 0);
            if (fragment_vtr_view_transaction_hint_txt.getVisibility() == View.VISIBLE) {
                expand(fragment_vtr_view_vtr_info_area, 200, DHUtil.convertDp(mContext, 108.0F));
            } else {
                expand(fragment_vtr_view_vtr_info_area, 200, DHUtil.convertDp(mContext, 88.0F));
            }
            isVtrInfoExpandView = true;
        }
    }

    private void doMessageSend() {
        // Text is sent only when a socket exists and isConnected is true.
        if (mSocket != null && isConnected) {

            // 전송될 데이터 생성
            String text = fragment_vtr_view_message_input_edittext.getText().toString();
            // The same 4-character random cid goes into the local echo and the outgoing message,
            // so both copies of one send carry one id.
            String cid = DHUtil.getRandomString(4);

            DataSocketIoTypeReceiveMessage data = new DataSocketIoTypeReceiveMessage(null, 10001, text, cid, null);
            // The message is added to the list before the emit, so it appears even though nothing
            // here checks what the server does with it.
            addMessage(data, 31210);

            // json 데이터 생성
            TxSocketIoTypeSendMessage message = new TxSocketIoTypeSendMessage(10001, text, cid);

            // Dates are written with milliseconds and a numeric zone offset. The same pattern is
            // used for image sends.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();
            String txJson = gson.toJson(message);
            mSocket.emit("send message", txJson);

            // 전송 후 채팅 입력 창 초기화
            fragment_vtr_view_message_input_edittext.setText("");

        } else {
            // The input is not cleared on this path, so the typed text stays available to send
            // again.
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the id, path and size of each entry are kept. An empty list still sends a message whose
     * text is "[]".
     */
    private void doMessageImageSend(List<DataItemTypeVtrImageData> sendUriPathList) {
        if (mSocket != null && isConnected) {
            List<ImageIntentData> list = new ArrayList<>();
            for (int i = 0; i < sendUriPathList.size(); i++) {
                DataItemTypeVtrImageData data = sendUriPathList.get(i);
                list.add(new ImageIntentData(data.getId(), data.getPath(), data.getSize()));
            }

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .create();

            // The image list is serialized to a JSON array and carried as the message text with
            // code 10051. The local echo and the outgoing message share that string.
            String data = gson.toJson(list);
            String cid = DHUtil.getRandomString(4);

            DataSocketIoTypeReceiveMessage sendData = new DataSocketIoTypeReceiveMessage(null, 10051, data, cid, null);
            addMessage(sendData, 31410);

            // json 데이터 생성
            TxSocketIoTypeSendMessage message = new TxSocketIoTypeSendMessage(10051, data, cid);

            String txJson = gson.toJson(message);
            mSocket.emit("send message", txJson);

            // 전송 후 채팅 입력 창 초기화
            fragment_vtr_view_message_input_edittext.setText("");

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Maps a button type code to a socket event name and sends the prepared JSON unchanged. An
     * unmatched code sends nothing and shows no toast; only a missing or disconnected socket shows
     * the error toast.
     */
    private void doTransactionStepSend(int buttonType, String txJson) {
        if (mSocket != null && isConnected) {
            MMUtil.log("VtrViewFragment - doTransactionStepSend() : " + txJson);

            if (buttonType == 71111) {
                MMUtil.e_log("start transaction txJson :: " + txJson);
                mSocket.emit("start transaction", txJson);
            } else if (buttonType == 71231) {
                try {
                    // Before "edit transaction" is emitted, rows of types 50071 and 50051 are
                    // removed from the list. Any exception during the scan is caught and printed,
                    // so the emit below still runs.
                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                            DataSocketIoTypeReceiveMessage receiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                            if (receiveMessage.getType() == 50071 ||
                                    receiveMessage.getType() == 50051) {
                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MMUtil.e_log("edit transaction txJson :: " + txJson);
                mSocket.emit("edit transaction", txJson);
            } else if (buttonType == 71121) {
                MMUtil.e_log("complete deposit txJson :: " + txJson);
                mSocket.emit("complete deposit", txJson);
            } else if (buttonType == 71191) {
                mSocket.emit("cancel", txJson);
            } else if (buttonType == 71131) {
                mSocket.emit("confirm deposit", txJson);
            } else if (buttonType == 71141) {
                try {
                    // Before "start delivery" is emitted, every row of type 50081 is changed to
                    // type 50031 and replaced with view type 31221, so the adapter redraws it in
                    // the new state. The scan's failures are swallowed so the emit always follows.
                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                            DataSocketIoTypeReceiveMessage receiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                            if (receiveMessage.getType() == 50081) {
                                receiveMessage.setType(50031);
                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(i, RecyclerViewAdapterItem.create(receiveMessage, 31221));
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSocket.emit("start delivery", txJson);
            } else if (buttonType == 71151) {
                mSocket.emit("complete transaction", txJson);
            } else if (buttonType == 71181) {
                mSocket.emit("refund", txJson);
            } else if (buttonType == 71161) {
                mSocket.emit("stop", txJson);
            } else if (buttonType == 71171) {
                mSocket.emit("progress", txJson);
            } else if (buttonType == 76121) {
                MMUtil.e_log("inipay complete txJson :: " + txJson);
                mSocket.emit("inipay complete", txJson);
            } else if (buttonType == 71261) {

                try {
                    // Before "complete addcost", every row of type 50041 is changed to type 50031
                    // and rebound with view type 31221, the same as for the delivery step.
                    for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                        if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                            DataSocketIoTypeReceiveMessage receiveMessage = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                            if (receiveMessage.getType() == 50041) {
                                receiveMessage.setType(50031);
                                ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).replaceItemAt(i, RecyclerViewAdapterItem.create(receiveMessage, 31221));
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The order-complete toast appears only for market type 5. Type 6 gets the taller
                // product panel elsewhere but no toast here.
                if (receiveVtrRoomData.getProductId().getMarketType() == 5) {
                    Toast.makeText(mContext, getString(R.string.common_global_product_order_complete), Toast.LENGTH_LONG).show();
                }

                MMUtil.e_log("complete addcost txJson :: " + txJson);
                mSocket.emit("complete addcost", txJson);
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_send_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Leaving the room sends "out room" with an empty payload. When disconnected it is skipped
     * silently, with no toast.
     */
    private void doCloseMessageSend() {
        if (mSocket != null && isConnected) {
            mSocket.emit("out room", "");
        }
    }

    private void doDispute(String returnOptionData) {
        goDisputeRegistrationActivity(returnOptionData);
    }

    private void goSigninSelectorActivity(int selectType) {
        SigninSelectorIntentData sendData = new SigninSelectorIntentData(selectType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", sendData);

        startActivityForResult(intent, 9600);
    }

    private void goTransactionRequestActivity() {
        // An empty user id means no one is signed in, so sign-in is opened instead.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(1001);
        } else {
            // All four ids (room, product, seller, buyer) must be non-null and non-blank before
            // the request screen is opened. Otherwise only a toast is shown.
            if (receiveVtrRoomData != null && receiveVtrRoomData.getId() != null && !receiveVtrRoomData.getId().trim().equals("")
                    && receiveVtrRoomData.getProductId() != null && receiveVtrRoomData.getProductId().getId() != null && !receiveVtrRoomData.getProductId().getId().trim().equals("")
                    && receiveVtrRoomData.getSellerId() != null && receiveVtrRoomData.getSellerId().getId() != null && !receiveVtrRoomData.getSellerId().getId().trim().equals("")
                    && receiveVtrRoomData.getBuyerId() != null && receiveVtrRoomData.getBuyerId().getId() != null && !receiveVtrRoomData.getBuyerId().getId().trim().equals("")) {

                TransactionRequestIntentData sendData = new TransactionRequestIntentData(1011, receiveVtrRoomData.getId(), receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getSellerId().getId(), receiveVtrRoomData.getBuyerId().getId());

                Intent intent = new Intent(mContext, TransactionRequestActivity.class);
                intent.putExtra("TransactionRequestData", sendData);

                // Results from the launched screen return to this fragment under this request
                // code.
                startActivityForResult(intent, 6150);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_error_chat_transaction_error_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void goLuxuryAgreeView() {
        Intent intent = new Intent(mContext, LuxuryAgreeViewActivity.class);
        startActivityForResult(intent, 9010);
    }

    private void goTransactionPurchaseActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(1001);
        } else {
            loadUserData();
        }
    }

    private void goImageViewerActivity(List<ImageIntentData> sendData, int startIndex) {
        // The viewer needs both the image list and a non-blank room id. startIndex is passed
        // through without a range check here.
        if (sendData != null && receiveVtrRoomData != null && receiveVtrRoomData.getId() != null && !receiveVtrRoomData.getId().trim().equals("")) {
            ImageViewerIntentData sendDataList = new ImageViewerIntentData(5211, startIndex, sendData, receiveVtrRoomData.getId());

            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("ImageViewerData", sendDataList);

            startActivityForResult(intent, 5210);

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
        }
    }

    private void goDisputeRegistrationActivity(String returnOptionData) {
        // A room with no transaction gets a toast instead of the dispute screen.
        if (receiveVtrRoomData != null && receiveVtrRoomData.getTransactionId() != null) {
            DataItemTypeTransactionData receiveData = receiveVtrRoomData.getTransactionId();

            // The image is optional. It stays null unless the product's first image exists and has
            // a non-blank path, and later images are not considered.
            ImageIntentData sendImageIntentData = null;

            if (receiveData.getCurrentProduct() != null && receiveData.getCurrentProduct().getImages() != null) {
                List<DataItemTypeImageData> imageData = receiveData.getCurrentProduct().getImages();

                if (imageData != null && imageData.size() > 0) {
                    DataItemTypeImageData data = imageData.get(0);
                    if (data != null && !data.getPath().trim().equals("")) {
                        sendImageIntentData = new ImageIntentData(data.getId(), data.getPath(), data.getOrder(), data.getSize(), data.getPostedDate());
                    }
                }
            }

            DisputeRegistrationIntentData sendData = new DisputeRegistrationIntentData(1021, receiveData.getId(), receiveData.getStep(), receiveData.getCurrentProduct().getTitle(), receiveData.getQuantity(), receiveData.getCurrencyCode(), receiveData.getTotalPrice(), sendImageIntentData);
            // The return option string is attached after construction and is passed through
            // unchanged.
            sendData.setReturnOptionData(returnOptionData);

            Intent intent = new Intent(mContext, DisputeRegistrationActivity.class);
            intent.putExtra("DisputeRegistrationData", sendData);

            startActivityForResult(intent, 6540);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_transaction_statement_step_error), Toast.LENGTH_LONG).show();
        }

    }

    private void showInformationDialog(int type, String title, String message) {
        InformationDialog.newInstance(new InformationDialogItem(type, title, message), this)
                .show(getChildFragmentManager(), "InformationDialog");
    }

    private void showSelectImageDialog(int type, String title, Uri imageUri) {
        SendImageDialog.newInstance(new SendImageDialogItem<>(type, title, imageUri), this)
                .show(getChildFragmentManager(), "SendImageDialog");
    }

    private void showaddCostPaymentDialog(int type, double price, String dialogData) {
        addCostPaymentDialog.newInstance(new addCostPaymentDialogItem<>(type, price, dialogData), this)
                .show(getChildFragmentManager(), "AddCostPaymentDialog");
    }

    /**
     * Unlike goTransactionRequestActivity, the room's ids are read here without checks. Callers
     * must make sure the room data, product, seller and buyer are all present.
     */
    private void showPaymentDialog(int type, String title, DataItemTypeTransactionData transactionData) {
        TransactionRequestIntentData sendData = new TransactionRequestIntentData(1011, receiveVtrRoomData.getId(),
                receiveVtrRoomData.getProductId().getId(), receiveVtrRoomData.getSellerId().getId(),
                receiveVtrRoomData.getBuyerId().getId());
        // The dialog receives a price of 0.0 along with the transaction data and the room ids.
        ProductPaymentDialog.newInstance(new ProductPaymentDialogItem<>(type, 0.0, title, transactionData), sendData, this)
                .show(getChildFragmentManager(), "AddCostPaymentDialog");
    }
}
