/*
 * Hosts a purchase screen with a toolbar and one TransactionPurchaseFragment built from the
 * purchase intent data. The fragment decides the outcome through callbacks. onGoBack finishes with
 * the fragment's own code. onGoCompleteBack finishes with the COMPLETE code and a
 * ReturnTransactionPurchaseIntentData holding the purchase type, a result code string and a
 * request code. onTitleTxt replaces the toolbar title while the screen is showing. The toolbar
 * back button and hardware back finish with the NONE code and an empty Intent.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ReturnTransactionPurchaseIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionPurchaseIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeTransactionPurchase;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.TransactionPurchaseFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class TransactionPurchaseContainer extends GenericContainer
    implements ComponentToolbarView.ComponentToolbarViewListener,
        TransactionPurchaseFragment.TransactionPurchaseFragmentListener {

    public interface TransactionPurchaseContainerListener {

        }

    private View mainView = null;
    /**
     * Provides the purchase type for the title and the returned data, and is handed to the
     * fragment; newInstance must set it before onActivityCreated.
     */
    private TransactionPurchaseIntentData transactionPurchaseIntentData = null;
    private TransactionPurchaseContainerListener transactionPurchaseContainerListener = null;

    // ComponentToolbarView
    private ComponentToolbarViewTypeTransactionPurchase componentToolbarView = null;

    // Fragments
    private GenericFragment attachedFragment = null;


    //////////////////////////////////////////////////////
    // 생성자
    public static TransactionPurchaseContainer newInstance(TransactionPurchaseIntentData _transactionPurchaseIntentData, TransactionPurchaseContainerListener _transactionPurchaseContainerListener) {
        TransactionPurchaseContainer f = new TransactionPurchaseContainer();

        f.transactionPurchaseIntentData = _transactionPurchaseIntentData;
        f.transactionPurchaseContainerListener = _transactionPurchaseContainerListener;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView
        if(mainView == null) {
            // Inflated only on the first call; later calls reuse the same view, and mContext
            // becomes the application context.
            mainView = inflater.inflate(R.layout.container_transaction_purchase, container, false);

            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // componentToolbarView
        FrameLayout toolbarView = (FrameLayout)mainView.findViewById(R.id.container_transaction_purchase_toolbar);
        int transactionPurchaseType = transactionPurchaseIntentData.getTransactionPurchaseType();

        // Both listed types use the same title string; any other type starts empty until the
        // fragment calls onTitleTxt.
        String titleTxt = "";
        if(transactionPurchaseType == ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_VTR_VIEW)
            titleTxt = getString(R.string.transaction_purchase_toolbar_title);
        else if(transactionPurchaseType == ApplicationCommonData.TRANSACTION_PURCHASE_TYPE_TRANSACTION_STATEMENT)
            titleTxt = getString(R.string.transaction_purchase_toolbar_title);

        CommonComponentData commonComponentData = new CommonComponentData(0,56,"#FFFFFF",new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData _toolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_PURCHASE, commonComponentData, titleTxt);
        // Passing this as listener delivers toolbar taps to onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeTransactionPurchase(mContext, "TransactionPurchaseToolbarView",ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,_toolbarViewData, this);
        toolbarView.addView(componentToolbarView);

        // Fragment 추가
        attachedFragment = TransactionPurchaseFragment.newInstance(new FragmentViewItem("TransactionPurchase", "TransactionPurchase"), true, transactionPurchaseIntentData, this);
        // The fragment goes into the content frame through the child fragment manager; commit only
        // schedules the change.
        if(attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_transaction_purchase_view,attachedFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(attachedFragment != null) {
            // The fragment handles the back press before the activity finishes with the NONE code.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("TransactionPurchaseContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }


    //////////////////////////////////////////////////////
    // 본 Container 종료
    private void exitActivity(int backType) {
        // 결과 Data
        Intent data = new Intent();
        // No extras, so the caller sees only the result code.
        getActivity().setResult(backType, data);

        // Activity 종료
        getActivity().finish();
    }

    private void doneActivity(String resultCode, int requestCode) {
        // Combines the purchase type from the original intent data with the two values the
        // fragment reported.
        ReturnTransactionPurchaseIntentData tmpIntentData = new ReturnTransactionPurchaseIntentData(transactionPurchaseIntentData.getTransactionPurchaseType(),resultCode,requestCode);

        // 결과 Data
        Intent data = new Intent();
        data.putExtra("ReturnTransactionPurchaseData", tmpIntentData);
        // The COMPLETE code together with the "ReturnTransactionPurchaseData" extra is how the
        // caller tells that the purchase finished.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_COMPLETE, data);

        // Activity 종료
        getActivity().finish();
    }

    //////////////////////////////////////////////////////
    // ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView v, View targetView, String componentToolbarButtonTag) {
        // Only BACK_BUTTON is handled; any other tag is ignored.
        if(componentToolbarButtonTag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_PURCHASE_ACTIVITY_NONE);
        }
    }

    // Transaction Purchase Fragment 로부터의 콜백
    @Override
    public void onGoBack(TransactionPurchaseFragment fragment, int code) {
        // The fragment's code becomes the activity result code unchanged, with an empty Intent.
        exitActivity(code);
    }

    @Override
    public void onGoCompleteBack(TransactionPurchaseFragment fragment, String resultCode, int requestCode) {
        doneActivity(resultCode, requestCode);
    }

    @Override
    public void onTitleTxt(TransactionPurchaseFragment fragment, String TitleTxt) {
        // Overwrites the title set in onActivityCreated, so it needs the toolbar to exist already.
        componentToolbarView.setOnTitleTxt(TitleTxt);
    }
}
