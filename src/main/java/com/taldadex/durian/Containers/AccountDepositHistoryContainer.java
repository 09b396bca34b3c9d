/*
 * Hosts the deposit history screen: a history toolbar and an AccountDepositHistoryFragment built
 * from the AccountDepositHistoryIntentData given to newInstance. onCreateView inflates and caches
 * the layout and keeps the application context; onActivityCreated then titles and adds the toolbar
 * and commits the fragment into the layout. Container selection, deselection and back presses are
 * forwarded to the fragment, and the hosting activity is finished with a result code from the back
 * key, the toolbar back button or the fragment's onGoBack.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AccountDepositHistoryIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAccountDepositHistory;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AccountDepositHistoryFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AccountDepositHistoryContainer extends GenericContainer
								     		    implements ComponentToolbarView.ComponentToolbarViewListener,
	 					   			     			       AccountDepositHistoryFragment.AccountDepositHistoryFragmentListener {

	public interface AccountDepositHistoryContainerListener {
		
	}
	
	private View mainView;
	private GenericFragment attachedFragment;
	
	/**
	 * Set only by newInstance and read in onActivityCreated for the title and the fragment, so it
	 * must be set before the view is created.
	 */
	private AccountDepositHistoryIntentData accountDepositHistoryIntentData;
	
	private AccountDepositHistoryContainerListener accountDepositHistoryContainerListener = null;
	
	public static AccountDepositHistoryContainer newInstance(AccountDepositHistoryIntentData accountDepositHistoryIntentData,
			                                                 AccountDepositHistoryContainerListener accountDepositHistoryContainerListener) {
		
		AccountDepositHistoryContainer accountDepositHistoryContainer = new AccountDepositHistoryContainer();
		
		accountDepositHistoryContainer.accountDepositHistoryIntentData = accountDepositHistoryIntentData;
		accountDepositHistoryContainer.accountDepositHistoryContainerListener = accountDepositHistoryContainerListener;
		
		return accountDepositHistoryContainer;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// Inflating only when mainView is null means a later onCreateView returns the same view
		// and keeps the first mContext.
		if(mainView==null) {
			mainView = inflater.inflate(R.layout.container_account_deposit_history, container, false);
			
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		// Toolbar
		FrameLayout toolbarViewArea = mainView.findViewById(R.id.container_account_deposit_history_toolbar);
		
		StringBuilder toolbarTitle = new StringBuilder();
		// Only the ACCOUNT_DEPOSIT_VIEW history type gets a title; any other type leaves the
		// toolbar title empty.
		if(accountDepositHistoryIntentData.getAccountDepositHistoryType()==ApplicationCommonData.ACCOUNT_DEPOSIT_HISTORY_TYPE_ACCOUNT_DEPOSIT_VIEW) {
		
			toolbarTitle.append(getResources().getString(R.string.account_deposit_history_toolbar_title));
		}
		
		// Fixed toolbar layout values, identical to the other containers in this package.
		CommonComponentData commonComponentData = 
				new CommonComponentData(0, 56, "#FFFFFF", 
						                new MarginDataType(0, 0, 0, 0), 
						                new PaddingDataType(0, 0, 0, 0));
		
		ComponentToolbarViewData componentToolbarViewdata = 
				new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT_HISTORY, 
						                     commonComponentData, 
						                     toolbarTitle.toString());
		
		ComponentToolbarViewTypeAccountDepositHistory componentToolbarView = 
				new ComponentToolbarViewTypeAccountDepositHistory(mContext, 
															      "AccountDepositHistoryToolbarView", 
																  ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, 
																  componentToolbarViewdata, 
																  this);
		toolbarViewArea.addView(componentToolbarView);	
		
		// The fragment gets the intent data and reports back through this container as its
		// listener.
		attachedFragment = 
				AccountDepositHistoryFragment.newInstance(new FragmentViewItem("AccountDepositHistory","AccountDepositHistory"), 
														  true, 
														  accountDepositHistoryIntentData, 
														  this);
		if(attachedFragment!=null) {
			
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			
			// replace removes any fragment already in container_account_deposit_history_view
			// before adding the new one.
			fragmentTransaction.replace(R.id.container_account_deposit_history_view, attachedFragment);								
			fragmentTransaction.commit();
		}
		
	}
	
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		
		// Forwards view teardown to the attached fragment after the container's own.
		attachedFragment.onDestroyView();
		
	}
	
	@Override
	public void onDestroy() {
	
		super.onDestroy();
		
	}

	@Override
	public void onBackPressed() {
	
		// The fragment sees the back press first; the activity then always finishes with the
		// history NONE code.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("AccountDepositHistoryContainer - onBackPressed()");
		
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY_NONE);
		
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

	/**
	 * Sets resultCode on the hosting activity with an empty Intent and finishes it; every exit
	 * path of this container goes through here.
	 */
	private void exitActivity(int resultCode) {
	
		Intent intent = new Intent();
		
		getActivity().setResult(resultCode, intent);
		getActivity().finish();
		
	}

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String buttonTag) {

		// Only BACK_BUTTON is handled, and it exits with the same NONE code as the back key.
		if(buttonTag.equals("BACK_BUTTON")) {
					
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_HISTORY_ACTIVITY_NONE);
		}
		
	}
	
	@Override
	public void onGoBack(AccountDepositHistoryFragment accountDepositHistoryFragment, int resultCode) {
		
		// The fragment picks the result code returned to the caller of the activity.
		exitActivity(resultCode);
		
	}
	
	
}
