/*
 * Shows a transaction-request screen inside a container fragment. It builds a toolbar whose title
 * comes from the request type, puts a TransactionRequestFragment in a child slot, and turns
 * toolbar clicks, back presses and fragment callbacks into a result for the host activity, which
 * it then finishes. The intent data must be set through newInstance, because onActivityCreated
 * reads it. Cancel paths finish with a result code and an empty Intent. onGoCompleteBack finishes
 * with the COMPLETE code and a ReturnTransactionRequestIntentData extra.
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

import com.taldadex.durian.Activities.IntentData.ReturnTransactionRequestIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionRequestIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeTransactionRequest;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.TransactionRequestFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class TransactionRequestContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, TransactionRequestFragment.TransactionRequestFragmentListener{
    public interface TransactionRequestContainerListener{
    }

    /**
     * Inflated once and kept, so later onCreateView calls return this same view instead of
     * inflating again.
     */
    private View mainView;

    private TransactionRequestContainerListener transactionRequestContainerListener = null;
    /**
     * Set only by newInstance. onActivityCreated and doneActivity both read its request type, so
     * an instance made with the no-argument constructor has nothing to read.
     */
    private TransactionRequestIntentData transactionRequestIntentData;
    /**
     * Assigned in onActivityCreated. The destroy, back and selection methods forward to it.
     */
    private GenericFragment attachedFragment;

    public TransactionRequestContainer(){}

    /**
     * Fills the fields directly rather than through an arguments Bundle, so the values live only
     * on this instance.
     */
    public static TransactionRequestContainer newInstance(TransactionRequestIntentData transactionRequestIntentData, TransactionRequestContainerListener listener) {
        TransactionRequestContainer fragment = new TransactionRequestContainer();
        fragment.transactionRequestIntentData = transactionRequestIntentData;
        fragment.transactionRequestContainerListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(mainView == null){
            mainView = inflater.inflate(R.layout.container_transaction_request, container, false);
            // mContext is set in the same branch, so only the first inflation assigns it.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout _layoutToolbar = (FrameLayout)mainView.findViewById(R.id.container_transaction_request_toolbar);

        String toolbarTitle = "";
        // Both handled types give the same title string. Any other type leaves the title empty.
        switch(transactionRequestIntentData.getTransactionRequestType()){
            case ApplicationCommonData.TRANSACTION_REQUEST_TYPE_VTR_VIEW:{
                toolbarTitle = getString(R.string.transaction_request_toolbar_title);
            }break;

            case ApplicationCommonData.TRANSACTION_REQUEST_TYPE_AUCTION_CHAT:{
                toolbarTitle = getString(R.string.transaction_request_toolbar_title);
            }break;
        }

        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0,0,0,0),
                new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_REQUEST, commonComponentData, toolbarTitle);
        // Passing this as the listener sends the toolbar's button clicks to
        // onClickComponentToolbarButton.
        _layoutToolbar.addView(new ComponentToolbarViewTypeTransactionRequest(mContext, "TransactionRequestToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this));

        // The container passes itself as listener, so the fragment's onGoBack and onGoCompleteBack
        // calls end up here.
        attachedFragment = TransactionRequestFragment.newInstance(new FragmentViewItem("TransactionRequest", "TransactionRequest"), true, transactionRequestIntentData, this);
        if(attachedFragment != null){
            // The child manager ties the nested fragment to this container. replace swaps out
            // whatever fragment already sits in the view slot.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_transaction_request_view, attachedFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    // Overrided from GenericContainer class
    @Override
    public void onBackPressed(){
        // The fragment handles the back press first. The activity is then finished with the NONE
        // code whatever the fragment did.
        if(attachedFragment != null){
            attachedFragment.onBackPressed();
        }

        MMUtil.log("TransactionRequestContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected(){
        if(attachedFragment != null){
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected(){
        if(attachedFragment != null){
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * Stores the given code with an empty Intent as the activity result, then finishes.
     * getActivity() has to return an attached activity here.
     */
    private void exitActivity(int result_code){
        Intent i = new Intent();
        getActivity().setResult(result_code, i);
        getActivity().finish();
    }


    /**
     * Example: a VTR_VIEW request that completes with "x" returns type VTR_VIEW plus "x" under the
     * key "ReturnTransactionRequestData". The caller must read it with that same key.
     */
    private void doneActivity(String returnData){
        ReturnTransactionRequestIntentData returnData2 = new ReturnTransactionRequestIntentData(transactionRequestIntentData.getTransactionRequestType(), returnData);
        Intent i = new Intent();
        i.putExtra("ReturnTransactionRequestData", returnData2);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_COMPLETE, i);
        getActivity().finish();
    }

    // Overrided from ComponentToolbarView.ComponentToolbarViewListener interface class
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View targetView, String buttonTag) {
        // Only the back tag is handled. Any other tag is ignored.
        if(buttonTag.equals("BACK_BUTTON")){
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_REQUEST_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(TransactionRequestFragment fragment, int result_code) {
        // The fragment's result code reaches the host activity unchanged.
        exitActivity(result_code);
    }


    // Overrided from TransactionRequestFragment.TransactionRequestFragmentListener interface class
    @Override
    public void onGoCompleteBack(TransactionRequestFragment fragment, String returnData) {
        doneActivity(returnData);
    }
}
