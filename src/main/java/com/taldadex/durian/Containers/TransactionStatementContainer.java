/*
 * Shows a transaction-statement screen inside a container fragment. It titles a toolbar from the
 * statement type, puts a TransactionStatementFragment in a child slot, and finishes the host
 * activity when the toolbar, back key or fragment asks to leave. Every exit goes through
 * exitActivity, so the caller only ever gets a result code with an empty Intent and no extras. The
 * intent data must come from newInstance, since onActivityCreated reads it. Selection and
 * deselection of the container are passed on to the attached fragment.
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

import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeTransactionStatement;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.TransactionStatementFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class TransactionStatementContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, TransactionStatementFragment.TransactionStatementFragmentListener{
    public interface TransactionStatementContainerListener{
    }

    /**
     * Kept across onCreateView calls so the layout is inflated a single time.
     */
    private View mainView;

    private TransactionStatementContainerListener transactionStatementContainerListener = null;
    /**
     * Only newInstance assigns this. onActivityCreated switches on its statement type and hands it
     * to the fragment.
     */
    private TransactionStatementIntentData transactionStatementIntentData;
    /**
     * Created in onActivityCreated. Destroy, back and selection events are forwarded to it.
     */
    private GenericFragment attachedFragment;

    /**
     * Holds the toolbar after it is added to the toolbar frame.
     */
    private ComponentToolbarViewTypeTransactionStatement componentToolbarView;

    public TransactionStatementContainer(){}

    /**
     * Sets the fields on the new instance directly, not through a Bundle.
     */
    public static TransactionStatementContainer newInstance(TransactionStatementIntentData transactionStatementIntentData, TransactionStatementContainerListener listener) {
        TransactionStatementContainer fragment = new TransactionStatementContainer();
        fragment.transactionStatementIntentData = transactionStatementIntentData;
        fragment.transactionStatementContainerListener = listener;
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
            mainView = inflater.inflate(R.layout.container_transaction_statement, container, false);
            // The application context is taken only on first inflation, along with mainView.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout _layoutToolbar = (FrameLayout)mainView.findViewById(R.id.container_transaction_statement_toolbar);

        String toolbarTitle = "";

        // All five listed types map to the same title string. A type not listed keeps the empty
        // title.
        switch(transactionStatementIntentData.getTransactionStatementType()){
            case ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_TRANSACTION_VIEW:{
                toolbarTitle = getString(R.string.transaction_statement_toolbar_title);
            }break;

            case ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_MESSAGE_BOX:{
                toolbarTitle = getString(R.string.transaction_statement_toolbar_title);
            }break;

            case ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_PRODUCT_VIEW:{
                toolbarTitle = getString(R.string.transaction_statement_toolbar_title);
            }break;

            case ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_MALL_PRODUCT_VIEW:{
                toolbarTitle = getString(R.string.transaction_statement_toolbar_title);
            }break;

            case ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_VTR_PRODUCT_VIEW:{
                toolbarTitle = getString(R.string.transaction_statement_toolbar_title);
            }break;
        }

        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0,0,0,0),
                new PaddingDataType(0,0,0,0));

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TRANSACTION_STATEMENT, commonComponentData, toolbarTitle);
        // With this as listener, toolbar button taps arrive in onClickComponentToolbarButton
        // below.
        componentToolbarView = new ComponentToolbarViewTypeTransactionStatement(mContext, "TransactionStatementToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        _layoutToolbar.addView(componentToolbarView);

        // The fragment gets the intent data and this container as its listener, which is how
        // onGoBack is reached.
        attachedFragment = TransactionStatementFragment.newInstance(new FragmentViewItem("TransactionStatement", "TransactionStatement"), true, transactionStatementIntentData, this);
        if(attachedFragment != null){
            // The fragment goes through the child manager into the statement view slot, replacing
            // any fragment already placed there.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_transaction_statement_view, attachedFragment);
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
        if(attachedFragment != null){
            // The fragment sees the back press before the activity is finished with the NONE code.
            // That exit happens regardless of what the fragment does.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("TransactionStatementContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE);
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
     * Sets result_code with an empty Intent as the activity result, then finishes. It needs the
     * fragment to still be attached to its activity.
     */
    private void exitActivity(int result_code){
        Intent i = new Intent();
        getActivity().setResult(result_code, i);
        getActivity().finish();
    }

    // Overrided from ComponentToolbarView.ComponentToolbarViewListener interface class
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View targetView, String buttonTag) {
        // Taps carrying any tag other than the back tag do nothing.
        if(buttonTag.equals("BACK_BUTTON")){
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE);
        }
    }

    // Overrided from TransactionStatementFragment.TransactionStatementFragmentListener interface class
    @Override
    public void onGoBack(TransactionStatementFragment fragment, int result_code) {
        // Passes the fragment's chosen result code straight to the host activity.
        exitActivity(result_code);
    }
}
