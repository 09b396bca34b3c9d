/*
 * Hosts the account deposit screen: a deposit toolbar and an AccountDepositFragment built from the
 * AccountDepositIntentData passed to newInstance. onCreateView inflates and caches the layout,
 * then onActivityCreated titles and adds the toolbar and commits the fragment. The fragment drives
 * the toolbar's option buttons through onToolbarViewOptionButtons and ends the screen through
 * onGoBack. The toolbar's VIEW_DEPOSIT_BUTTON opens the deposit view activity, detouring through
 * the sign-in selector when no user id is set and resuming from onActivityResult once sign-in
 * returns.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.AccountDepositViewActivity;
import com.taldadex.durian.Activities.IntentData.AccountDepositIntentData;
import com.taldadex.durian.Activities.IntentData.AccountDepositViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAccountDeposit;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AccountDepositFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AccountDepositContainer extends GenericContainer
								     implements ComponentToolbarView.ComponentToolbarViewListener,
								     			AccountDepositFragment.AccountDepositFragmentListener {

	public interface AccountDepositContainerListener {
		
	}
	private View mainView;
	private GenericFragment attachedFragment;
	/**
	 * Kept as a field, unlike the other containers' toolbars, so onToolbarViewOptionButtons can
	 * update it; it is null until onActivityCreated runs.
	 */
	private ComponentToolbarViewTypeAccountDeposit componentToolbarView;
	
	/**
	 * Set only by newInstance; onActivityCreated reads its deposit type and hands it to the
	 * fragment, so it must be non-null by then.
	 */
	private AccountDepositIntentData accountDepositIntentData;
	private AccountDepositContainerListener accountDepositContainerListener = null;
	
	public static AccountDepositContainer newInstance(AccountDepositIntentData accountDepositIntentData,
											          AccountDepositContainerListener accountDepositContainerListener) {
		
		AccountDepositContainer accountDepositContainer = new AccountDepositContainer();
		
		accountDepositContainer.accountDepositIntentData = accountDepositIntentData;
		accountDepositContainer.accountDepositContainerListener = accountDepositContainerListener;
		
		return accountDepositContainer;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		if(mainView==null) {
			mainView = inflater.inflate(R.layout.container_account_deposit, container, false);
			
			// Application context; goAccountDepositViewActivity later casts it to MainApplication,
			// so the app's Application class must be MainApplication.
			mContext = getActivity().getApplicationContext();
		}
		
		return mainView;
	
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		// Toolbar
		FrameLayout toolbarViewArea = mainView.findViewById(R.id.container_account_deposit_toolbar);
		
		int accountDepositType = accountDepositIntentData.getAccountDepositType();
		
		StringBuilder toolbarTitle = new StringBuilder();
		
		// Each of the four known deposit types gets the same title string; any other type leaves
		// the title empty.
		if(accountDepositType==ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_WALLET_DURI_PAY) {
			
			toolbarTitle.append(getResources().getString(R.string.account_deposit_toolbar_title));
		}
		else if(accountDepositType==ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_WALLET_DETAIL) {
			
			toolbarTitle.append(getResources().getString(R.string.account_deposit_toolbar_title));
		}
		else if(accountDepositType==ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_PRODUCT_ORDER) {
			
			toolbarTitle.append(getResources().getString(R.string.account_deposit_toolbar_title));
		}
		else if(accountDepositType==ApplicationCommonData.ACCOUNT_DEPOSIT_TYPE_TRANSACTION_PURCHASE) {
			
			toolbarTitle.append(getResources().getString(R.string.account_deposit_toolbar_title));
		}
		
		CommonComponentData commonComponentData = 
				new CommonComponentData(0, 56, "#FFFFFF", 
						                new MarginDataType(0, 0, 0, 0), 
						                new PaddingDataType(0, 0, 0, 0));
		
		ComponentToolbarViewData componentToolbarViewdata = 
				new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_ACCOUNT_DEPOSIT, 
						                     commonComponentData, 
						                     toolbarTitle.toString());
		
		componentToolbarView = new ComponentToolbarViewTypeAccountDeposit(mContext, 
																		  "AccountDepositToolbarView", 
																		  ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, 
																		  componentToolbarViewdata, 
																		  this);
		toolbarViewArea.addView(componentToolbarView);	
		
		// The same intent data goes to the fragment, which reports back through this container as
		// its listener.
		attachedFragment = 
				AccountDepositFragment.newInstance(new FragmentViewItem("AccountDeposit","AccountDeposit"), 
												   true, 
												   accountDepositIntentData, 
												   this);
		if(attachedFragment!=null) {
			
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			
			// replace removes any fragment already in container_account_deposit_view before adding
			// this one.
			fragmentTransaction.replace(R.id.container_account_deposit_view, attachedFragment);								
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
	
		// The fragment handles the back press first; the activity then always finishes with the
		// NONE result code.
		if(attachedFragment != null) {
			attachedFragment.onBackPressed();
		}
		
		MMUtil.log("AccountDepositContainer - onBackPressed()");
		
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE);
		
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
	 * Starts the sign-in selector for a result; the type passed in comes back in the
	 * SigninSelectorDataReturn extra and tells onActivityResult what to resume.
	 */
	private void goSigninSelectorActivity(int signinSelectorType) {
		
		SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
		
		Intent intent = new Intent(mContext, SigninSelectorActivity.class);
		
		intent.putExtra("SigninSelectorData", signinSelectorIntentData);
		
		startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
		
	}
	
	private void goAccountDepositViewActivity() {
		
		MainApplication mainApplication = (MainApplication)mContext;
		
		// A user id that is empty or only whitespace counts as signed out; for example "  " trims
		// to "" and sends the user to sign in first.
		if(mainApplication.getUserInfoData().getUserId().trim().equals("")) {
			
			goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_DEPOSIT_VIEW);
		}
		else {
		
			// Signed in: open the deposit view in its account-deposit mode and wait for its
			// result.
			AccountDepositViewIntentData accountDepositViewIntentData = new AccountDepositViewIntentData(ApplicationCommonData.ACCOUNT_DEPOSIT_VIEW_TYPE_ACCOUNT_DEPOSIT);
			
			Intent intent = new Intent(mContext, AccountDepositViewActivity.class);
			
			intent.putExtra("AccountDepositViewData", accountDepositViewIntentData);
			
			startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY);
		}
		
	}
	
	/**
	 * Finishes the hosting activity with resultCode and an empty Intent.
	 */
	private void exitActivity(int resultCode) {
	
		Intent intent = new Intent();
		
		getActivity().setResult(resultCode, intent);
		getActivity().finish();
		
	}

	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView view, View buttonView, String buttonTag) {

		// BACK_BUTTON finishes with the NONE code, VIEW_DEPOSIT_BUTTON starts the deposit view
		// flow, and any other tag does nothing.
		if(buttonTag.equals("BACK_BUTTON")) {
					
			exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_ACTIVITY_NONE);
		}
		else if( buttonTag.equals("VIEW_DEPOSIT_BUTTON") )
		{
			goAccountDepositViewActivity();
		}
		
	}
	
	@Override
	public void onToolbarViewOptionButtons(AccountDepositFragment accountDepositFragment, int selectedCount) {
		
		// Forwards the fragment's selected count to the toolbar; this relies on
		// componentToolbarView, which onActivityCreated sets before the fragment is committed.
		componentToolbarView.setOptionButtons(selectedCount);
		
	}
	
	@Override
	public void onGoBack(AccountDepositFragment accountDepositFragment, int resultCode) {
	
		// The fragment chooses the result code handed to the activity.
		exitActivity(resultCode);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// A result from the deposit view activity takes no action.
		if(requestCode==ApplicationCommonData.INTENT_REQUEST_CODE_ACCOUNT_DEPOSIT_VIEW_ACTIVITY) {
			
		}
		else if(requestCode==ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
			
			// Only the sign-in selector's RETURN result is acted on; a return carrying
			// SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_DEPOSIT_VIEW, as sent by
			// goAccountDepositViewActivity, calls it again, and it checks the user id once more.
			if(resultCode==ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
				
				SigninSelectorIntentData signinSelectorReturnIntentData = (SigninSelectorIntentData)intent.getSerializableExtra("SigninSelectorDataReturn");
				
				// A missing extra yields null and is skipped here.
				if(signinSelectorReturnIntentData!=null) {
					
					if(signinSelectorReturnIntentData.getSigninSelectorType()==ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ACCOUNT_DEPOSIT_VIEW) {
						
						goAccountDepositViewActivity();
					}
				}
			}
		}
		
	}
	
	
}
