package com.taldadex.durian.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.DataSocket.DataSocketIoTypeErrorMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeReceiveMessage;
import com.taldadex.durian.DataSocket.DataSocketIoTypeSystemMessage;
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
import io.socket.emitter.Emitter;

/**
 * Shows a live message list in fragment_vtr_view_container, updated from socket events. It also
 * acts as the callback target for the dialogs and child views it opens.
 */
public class VtrViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, UserShopFragment.UserShopFragmentListener, InformationDialog.InformationDialogListener, SendImageDialog.SendImageDialogListener, addCostPaymentDialog.AddCostPaymentDialogListener, ProductPaymentDialog.ProductPaymentDialogListener, AlertDialog.AlertDialogListener, WalletDepositDialog.WalletDepositDialogListener, TransactionEditViewDialog.TransactionEditViewDialogListener, IOnFocusListenable {

     /**
      * Callbacks to the host for the top button, the title and subtitle, and back navigation.
      */
     public interface VtrViewFragmentListener extends GenericFragmentListener {
        void onSetTopButton(VtrViewFragment vtrViewFragment, boolean isVisible, int topButtonId);
        void onSetUserInfo(VtrViewFragment vtrViewFragment, String title, String subTitle);
        void onGoBack(VtrViewFragment vtrViewFragment, int length);
    }

    private VtrViewFragmentListener vtrViewFragmentListener = null;

    private VtrViewIntentData vtrViewIntentData = null;

    private RecyclerView fragment_vtr_view_container;

    private Activity getActivity;

    private View mainView = null;

    /**
     * Fields are assigned straight onto the new instance. The listener and intent data may be
     * null.
     */
    public static VtrViewFragment newInstance(FragmentViewItem p_fragmentViewItem,
                                              boolean isFirstView,
                                              VtrViewIntentData p_vtrViewIntentData,
                                              VtrViewFragmentListener p_vtrViewFragmentListener) {
        VtrViewFragment fragment = new VtrViewFragment();
        fragment.fragmentViewItem = p_fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.vtrViewIntentData = p_vtrViewIntentData;
        fragment.vtrViewFragmentListener = p_vtrViewFragmentListener;
        return fragment;
    }

    /**
     * Socket callbacks are posted to the UI thread before the adapter or any dialog is touched.
     * The payload is read only from args[0].
     */
    private Emitter.Listener onReceiveMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        MMUtil.e_log("VtrViewFragment - onReceiveMessage() : " + args[0].toString());

                        // The date pattern expects milliseconds and a numeric zone offset such as
                        // +0900.
                        DataSocketIoTypeReceiveMessage _dataSocketIoTypeReceiveMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeReceiveMessage.class);

                        // Messages without userInfo are dropped. The sender id is trimmed before
                        // it is compared with the local user id.
                        if (_dataSocketIoTypeReceiveMessage.getUserInfo() != null) {
                            // 내가 보낸거!
                            if (_dataSocketIoTypeReceiveMessage.getUserInfo().getId().trim().equals(((MainApplication) mContext).getUserInfoData().getUserId())) {
                                // The message type and the sender side pick the addMessage code:
                                // 10001 gives 31211 for own messages and 31221 for others, and
                                // 10051 gives 31411 or 31421. Any other type adds nothing.
                                if (_dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, 31211);
                                } else if (_dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, 31411);
                                }
                            } else {
                                // 다른사람이 보낸거!
                                if (_dataSocketIoTypeReceiveMessage.getType() == 10001) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, 31221);
                                } else if (_dataSocketIoTypeReceiveMessage.getType() == 10051) {
                                    addMessage(_dataSocketIoTypeReceiveMessage, 31421);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Most system types just reload the list. 50043 and 50044 get their own handlers, 50011 is a
     * deliberate no-op, and unlisted types are ignored.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        MMUtil.e_log("VtrViewFragment - onBroadcast() : " + args[0].toString());

                        DataSocketIoTypeSystemMessage _dataSocketIoTypeSystemMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeSystemMessage.class);
                        if(_dataSocketIoTypeSystemMessage.getType() == 50001) {
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50041) {
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 90009) {
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50071) {
                            // 50071, 50051 타입의 메시지 항목을 목록에서 제거함.
                            try {
                                // getItemCount() is re-read on every pass because items are
                                // removed inside the loop. Any exception, including a missing
                                // adapter, is swallowed, and onInitRefresh() still runs
                                // afterwards.
                                for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                                    // The exact class is compared, so subclasses of
                                    // DataSocketIoTypeReceiveMessage are not matched.
                                    if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                                        DataSocketIoTypeReceiveMessage _temp = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                                        if(_temp.getType() == 50071 ||
                                                _temp.getType() == 50051){
                                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                                        }
                                    }
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50091) {
                            // 50071, 50051 타입의 메시지 항목을 목록에서 제거함.
                            try {
                                // Same removal as for 50071. Entries of type 50071 and 50051 are
                                // cleared before the reload.
                                for (int i = 0; i < fragment_vtr_view_container.getAdapter().getItemCount(); i++) {
                                    if (((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i).getClass() == DataSocketIoTypeReceiveMessage.class) {
                                        DataSocketIoTypeReceiveMessage _temp = (DataSocketIoTypeReceiveMessage) ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).getItem(i);
                                        if(_temp.getType() == 50071 ||
                                                _temp.getType() == 50051){
                                            ((GenericFragmentRecyclerViewAdapter) fragment_vtr_view_container.getAdapter()).removeItem(i);
                                        }
                                    }
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                            onInitRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50043) {
                            // A cancelled added cost takes a separate refresh path instead of a
                            // full reload.
                            onCancelAddCostRefresh();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50044) {
                            onTranscationDone();
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50011) {
                            // 처리하지 않음.
                        } else if(_dataSocketIoTypeSystemMessage.getType() == 50021) {
                            onInitRefresh();
                        }

                    }
                }
            });
        }
    };

    /**
     * General socket errors always end in an alert with code 8201, whatever their status.
     */
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        MMUtil.e_log("VtrViewFragment - onError() : " + args[0].toString());

                        DataSocketIoTypeErrorMessage _dataSocketIoTypeErrorMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);

                        showAlertDialog(8201, _dataSocketIoTypeErrorMessage.getTitle(), _dataSocketIoTypeErrorMessage.getMessage(), _dataSocketIoTypeErrorMessage.getStatus());
                    }
                }
            });
        }
    };

    /**
     * A transaction error with neither title nor message is handled as a silent reload. Otherwise
     * it shows alert 8211.
     */
    private Emitter.Listener onTransactionError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            getActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (args != null) {
                        DataSocketIoTypeErrorMessage _dataSocketIoTypeErrorMessage = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(args[0].toString(), DataSocketIoTypeErrorMessage.class);
                        // Only both fields being null counts as silent. A title alone still opens
                        // the alert.
                        if(_dataSocketIoTypeErrorMessage.getTitle() == null &&  _dataSocketIoTypeErrorMessage.getMessage() == null) {
                            onInitRefresh();
                        } else {
                            showAlertDialog(8211, _dataSocketIoTypeErrorMessage.getTitle(), _dataSocketIoTypeErrorMessage.getMessage(), _dataSocketIoTypeErrorMessage.getStatus());
                        }
                    }
                }

            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is cached in mainView and returned again on later calls, so its content is
     * kept. mContext is set to the application context only on that first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mainView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mainView = inflater.inflate(R.layout.fragment_vtr_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }
}
