/*
 * Shows the details of one wallet history entry, taking every value from the intent data object
 * passed to newInstance. The layout is inflated once and cached in mainView. onActivityCreated
 * then binds the seven TextViews and picks one of three fill methods by history type. Each fill
 * method looks up localized names in the application's code tables for the current language,
 * builds small HTML snippets in StringBuilders and renders them with Html.fromHtml, choosing the
 * overload by SDK level. mContext, set during onCreateView, must be in place before any fill
 * method casts it to MainApplication. getFeedata asks DataModule for breakdown detail and only
 * logs the reply.
 */
package com.taldadex.durian.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.Activities.IntentData.WalletHistoryIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.AccountBookCodeData;
import com.taldadex.durian.Data.AppCode.PaymentCodeData;
import com.taldadex.durian.Data.AppCode.WalletCodeData;
import com.taldadex.durian.DataModule.DataItemTypeWalletBreakDownData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class WalletHistoryFragment extends GenericFragment{
	/**
	 * Adds no members to the generic listener type; its instance is held in
	 * walletHistoryFragmentListener.
	 */
	public interface WalletHistoryFragmentListener extends GenericFragment.GenericFragmentListener {
	}

	/**
	 * Cached root view, so repeated onCreateView calls on the same instance return one View
	 * instead of inflating again.
	 */
	private View mainView = null;
	private WalletHistoryFragmentListener walletHistoryFragmentListener = null;
	/**
	 * Source of every value shown; when it is null the fill step is skipped entirely.
	 */
	private WalletHistoryIntentData walletHistoryIntentData;

	private TextView fragment_wallet_history_currency_textview;
	private TextView fragment_wallet_history_reason_textview;
	private TextView fragment_wallet_history_date_textview;
	private TextView fragment_wallet_history_note_textview;
	private TextView fragment_wallet_history_currency_fee_textview;
	private TextView fragment_wallet_history_currency_amount_textview;
	private TextView fragment_wallet_history_currency_balance_textview;


	/**
	 * Factory that stores its arguments in fields rather than in an arguments Bundle. When the
	 * intent data is null, as after the system recreates the fragment, the layout defaults stay.
	 */
	public static WalletHistoryFragment
	newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, WalletHistoryIntentData walletHistoryIntentData, WalletHistoryFragmentListener walletHistoryFragmentListener) {
		WalletHistoryFragment fragment = new WalletHistoryFragment();
		fragment.fragmentViewItem = fragmentViewItem;
		fragment.isFirstView = isFirstView;
		fragment.walletHistoryIntentData = walletHistoryIntentData;
		fragment.walletHistoryFragmentListener = walletHistoryFragmentListener;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mContext is assigned only on first inflation, with the application context, which every
		// fill method casts to MainApplication; any other Application class would make those casts
		// fail.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_wallet_history, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs on each onActivityCreated against the cached mainView, so the fields always point
		// at the same view objects even when the view is handed back more than once.
		fragment_wallet_history_currency_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_currency_textview);
		fragment_wallet_history_reason_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_reason_textview);
		fragment_wallet_history_date_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_date_textview);
		fragment_wallet_history_note_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_note_textview);
		fragment_wallet_history_currency_fee_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_currency_fee_textview);
		fragment_wallet_history_currency_amount_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_currency_amount_textview);
		fragment_wallet_history_currency_balance_textview = (TextView)mainView.findViewById(R.id.fragment_wallet_history_currency_balance_textview);

		// Without intent data the TextViews keep whatever text and visibility the layout declares.
		if (walletHistoryIntentData == null) {
			return;
		}

		// A type matching none of the three constants falls through and, like null data, leaves
		// the layout defaults in place.
		if (walletHistoryIntentData.getWalletHistoryType() == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_DURI_PAY) {
			setWalletHistoryDuriPay();
		} else if (walletHistoryIntentData.getWalletHistoryType() == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_PAYMENT) {
			setWalletHistoryPayment();
		} else if (walletHistoryIntentData.getWalletHistoryType() == ApplicationCommonData.WALLET_HISTORY_TYPE_WALLET_POINT) {
			setWalletHistoryPoint();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		MMUtil.log("WalletHistoryFragment - onBackPressed()");
	}

	@Override
	public void onFragmentSelected() {
		MMUtil.log("WalletHistoryFragment - onFragmentSelected()");
		// Flips only on the first selection and is never reset here, so later selections leave it
		// true.
		if (isInitLoadedContents == false) {
			isInitLoadedContents = true;
		}
	}

	@Override
	public void onFragmentDeselected() {
		MMUtil.log("WalletHistoryFragment - onFragmentDeselected()");
	}

	@Override
	public void onFragmentEvent(int eventCode) {
	}

	/**
	 * Builds a reason from the account book table, a balance line made of its title, three
	 * non-breaking spaces and the formatted balance, and an amount wrapped in big tags. A fee line
	 * is added only for a non-zero fee.
	 */
	private void setWalletHistoryDuriPay() {
		String language = ((MainApplication)mContext).getCurrentLanguage();
		AccountBookCodeData accountBookCodeData = ((MainApplication)mContext).getAppCodeData().getAccountBook();
		WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

		StringBuilder reason = new StringBuilder();

		reason.append("<big>");
		reason.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_REASON, walletHistoryIntentData.getItemReason(), language));
		reason.append("</big>");

		StringBuilder date = new StringBuilder();
		date.append(walletHistoryIntentData.getItemDate());

		StringBuilder note = new StringBuilder();
		note.append(walletHistoryIntentData.getItemNote());

		StringBuilder balance = new StringBuilder();
		balance.append(getString(R.string.fragment_wallet_history_currency_balance_title));
		balance.append("&nbsp;&nbsp;&nbsp;");
		// The balance uses the NORMAL unit type, while the amount below uses SMALL. Both get the
		// currency's local name looked up for the current language.
		balance.append(MMUtil.amountExpression(walletHistoryIntentData.getItemBalance(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

		StringBuilder amount = new StringBuilder();
		StringBuilder fee = new StringBuilder();

		// The two branches build the same amount string and differ only in the fee text. For
		// example, a fee of 0 leaves fee empty, and further down the fee view is hidden. A fee of
		// 500 builds the title, spacing and formatted 500, and the view is made visible.
		if(walletHistoryIntentData.getItemFee() != 0){
			amount.append("<big>");
			amount.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
			amount.append("</big>");

			fee.append(getString(R.string.fragment_wallet_history_currency_fee_title));
			fee.append("&nbsp;&nbsp;&nbsp;");
			fee.append(MMUtil.amountExpression(walletHistoryIntentData.getItemFee(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

		}else{
			amount.append("<big>");
			amount.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
			amount.append("</big>");
		}

		// On API 24 and above, the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used. Older
		// devices get the single-argument form, which was deprecated at that level. The tags used
		// here, big and nbsp, render the same either way.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			// Visibility is set explicitly in both cases, so the fee view never keeps a state the
			// layout gave it.
			if(walletHistoryIntentData.getItemFee() != 0){
				fragment_wallet_history_currency_fee_textview.setVisibility(View.VISIBLE);
				fragment_wallet_history_currency_fee_textview.setText(Html.fromHtml(fee.toString(), Html.FROM_HTML_MODE_LEGACY));
			}else fragment_wallet_history_currency_fee_textview.setVisibility(View.GONE);

			// Date and note are raw strings fed through fromHtml, so any angle brackets or
			// ampersands in them are parsed as markup, not shown literally.
			fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_date_textview.setText(Html.fromHtml(date.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_note_textview.setText(Html.fromHtml(note.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			// Same output as above, produced through the older overload.
			if(walletHistoryIntentData.getItemFee() != 0){
				fragment_wallet_history_currency_fee_textview.setVisibility(View.VISIBLE);
				fragment_wallet_history_currency_fee_textview.setText(Html.fromHtml(fee.toString()));
			}else fragment_wallet_history_currency_fee_textview.setVisibility(View.GONE);

			fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason.toString()));
			fragment_wallet_history_date_textview.setText(Html.fromHtml(date.toString()));
			fragment_wallet_history_note_textview.setText(Html.fromHtml(note.toString()));
			fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount.toString()));
			fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance.toString()));
		}
	}

	/**
	 * Uses the payment code table rather than the account book. The reason is the payment method's
	 * local name, in big tags, followed by the process name in parentheses only when the process
	 * equals the CANCEL code. With method name M and process name P, that gives "<big>M</big>(P)".
	 */
	private void setWalletHistoryPayment() {
		String language = ((MainApplication)mContext).getCurrentLanguage();
		PaymentCodeData paymentCodeData = ((MainApplication)mContext).getAppCodeData().getPayment();
		WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

		StringBuilder reason = new StringBuilder();

		reason.append("<big>");
		reason.append(paymentCodeData.getLocalName(ApplicationCommonData.PAYMENT_METHOD, walletHistoryIntentData.getItemPaymentMethod(), language));
		reason.append("</big>");
		// Any process other than CANCEL appends nothing, so the reason is just the method name.
		if (walletHistoryIntentData.getItemPaymentProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "CANCEL")) {
			reason.append("(");
			reason.append(paymentCodeData.getLocalName(ApplicationCommonData.PAYMENT_PROCESS, walletHistoryIntentData.getItemPaymentProcess(), language));
			reason.append(")");
		}

		StringBuilder date = new StringBuilder();
		date.append(walletHistoryIntentData.getItemDate());

		StringBuilder note = new StringBuilder();
		note.append(walletHistoryIntentData.getItemNote());

		StringBuilder amount = new StringBuilder();
		amount.append("<big>");
		amount.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
		amount.append("</big>");

		// Left empty, so the balance view is set to empty text and any layout default text is
		// cleared. The fee view is never touched in this path and keeps its layout visibility.
		StringBuilder balance = new StringBuilder();

		// Same version split as in setWalletHistoryDuriPay, with the same five views filled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_date_textview.setText(Html.fromHtml(date.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_note_textview.setText(Html.fromHtml(note.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason.toString()));
			fragment_wallet_history_date_textview.setText(Html.fromHtml(date.toString()));
			fragment_wallet_history_note_textview.setText(Html.fromHtml(note.toString()));
			fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount.toString()));
			fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance.toString()));
		}
	}

	/**
	 * Mirrors setWalletHistoryDuriPay without fee handling. The balance line uses the point title
	 * instead of the currency balance title. After the text is set, the currency label is chosen
	 * from the item type.
	 */
	private void setWalletHistoryPoint() {
		MMUtil.e_log("setWalletHistoryPoint");
		String language = ((MainApplication)mContext).getCurrentLanguage();
		AccountBookCodeData accountBookCodeData = ((MainApplication)mContext).getAppCodeData().getAccountBook();
		WalletCodeData walletCodeData = ((MainApplication)mContext).getAppCodeData().getWallet();

		StringBuilder reason = new StringBuilder();

		reason.append("<big>");
		reason.append(accountBookCodeData.getLocalName(ApplicationCommonData.ACCOUNT_BOOK_REASON, walletHistoryIntentData.getItemReason(), language));
		reason.append("</big>");

		StringBuilder date = new StringBuilder();
		date.append(walletHistoryIntentData.getItemDate());

		StringBuilder note = new StringBuilder();
		note.append(walletHistoryIntentData.getItemNote());

		StringBuilder amount = new StringBuilder();
		amount.append("<big>");
		// The currency code still selects the unit name for point amounts, through the same wallet
		// code table lookup.
		amount.append(MMUtil.amountExpression(walletHistoryIntentData.getItemAmount(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
		amount.append("</big>");

		StringBuilder balance = new StringBuilder();

		// The title comes from the point string resource. The spacing and formatting match the
		// DuriPay balance line.
		balance.append(getString(R.string.fragment_wallet_history_currency_point_title));
		balance.append("&nbsp;&nbsp;&nbsp;");
		balance.append(MMUtil.amountExpression(walletHistoryIntentData.getItemBalance(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, walletCodeData.getLocalName(ApplicationCommonData.WALLET_CURRENCY_CODE, walletHistoryIntentData.getItemCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_NORMAL, true));

		// All five views are always written here, so switching history types on the same view
		// replaces every field except fee visibility.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_date_textview.setText(Html.fromHtml(date.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_note_textview.setText(Html.fromHtml(note.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount.toString(), Html.FROM_HTML_MODE_LEGACY));
			fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_wallet_history_reason_textview.setText(Html.fromHtml(reason.toString()));
			fragment_wallet_history_date_textview.setText(Html.fromHtml(date.toString()));
			fragment_wallet_history_note_textview.setText(Html.fromHtml(note.toString()));
			fragment_wallet_history_currency_amount_textview.setText(Html.fromHtml(amount.toString()));
			fragment_wallet_history_currency_balance_textview.setText(Html.fromHtml(balance.toString()));
		}

		// The type is compared against the DEPOSIT and WITHDRAWAL codes from the account book
		// table. Each match sets a fixed Korean literal, not a string resource, so these labels do
		// not change with the current language. Any other type leaves the label as laid out.
		if (walletHistoryIntentData.getItemType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "DEPOSIT")){
			fragment_wallet_history_currency_textview.setText("적립포인트");
		} else if (walletHistoryIntentData.getItemType() == accountBookCodeData.getCode(ApplicationCommonData.ACCOUNT_BOOK_TYPE, "WITHDRAWAL")) {
			fragment_wallet_history_currency_textview.setText("차감포인트");
		}
	}

	/**
	 * Sends pricelistId as text through the "" + concatenation, so a null id goes out as the
	 * string "null". The callback only writes to the log, and no view is updated from the reply.
	 */
	private void getFeedata(String pricelistId) {
		DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_WALLET_BREAKDOWN_DETAIL, "" + pricelistId, new DataModule.DataModuleListener<DataItemTypeWalletBreakDownData>() {
			@Override
			public void onResult(int resultStatus, DataItemTypeWalletBreakDownData resultData) {
				MMUtil.e_log("resultStatus :: "+resultStatus);
				// resultData is dereferenced only on the success status. Any other status logs
				// just the status code.
				if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
					MMUtil.e_log("resultData :: " + resultData.getFee());
				}
			}

			@Override
			public void onFailure(int failureStatus, String resultMessage) {
				MMUtil.e_log("failureStatus :: "+failureStatus);
				MMUtil.e_log("resultMessage :: "+resultMessage);
			}
		});
	}
}
