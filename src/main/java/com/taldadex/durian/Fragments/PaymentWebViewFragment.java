/*
 * Shows a payment page in a WebView by POSTing form data to a given URL, hands any non-web link
 * the page opens to other apps, and polls a payment-detail request once a second while the
 * fragment is selected. onActivityCreated loads the page and builds the handler and runnable, and
 * onFragmentSelected starts polling. Each poll result either schedules the runnable again or ends
 * by calling the listener's onGoCompleteBack. The isAblePolling flag is shared between the
 * lifecycle callbacks and the asynchronous result handlers, so clearing it stops rescheduling even
 * while a request is in flight. Back presses walk the WebView history before the listener's
 * onGoBack is called.
 */
package com.taldadex.durian.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.taldadex.durian.Activities.IntentData.PaymentWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.PaymentCodeData;
import com.taldadex.durian.DataModule.DataItemTypePaymentDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Dialog.PaymentInformationDialog;
import com.taldadex.durian.Dialog.PaymentInformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.net.URISyntaxException;

public class PaymentWebViewFragment extends GenericFragment implements PaymentInformationDialog.PaymentInformationDialogListener {

	/**
	 * The host implements this to leave the screen: onGoBack when back is pressed with no page
	 * history left, and onGoCompleteBack when a poll sees a finished state, with the transaction
	 * id on completion or an empty string for any other non-pending state.
	 */
	public interface PaymentWebViewFragmentListener extends GenericFragmentListener {
		public void onGoBack (PaymentWebViewFragment fragment, int requestCode);
		public void onGoCompleteBack (PaymentWebViewFragment fragment, String transactionId);
	}

	private View mainView;

	private PaymentWebViewIntentData paymentWebViewIntentData;
	private PaymentWebViewFragmentListener paymentWebViewFragmentListener = null;

	private WebView webView;

	private String paymentId;

	/**
	 * Created in onActivityCreated, so it posts to the thread that ran that callback; each poll
	 * result posts mRunnable again through it.
	 */
	private Handler mHandler;
	private Runnable mRunnable;
	/**
	 * Delay in milliseconds before the first poll after selection and between a poll result and
	 * the next poll.
	 */
	private int intervalTime = 1000;

	/**
	 * Read by the result callbacks before they reschedule; it is true only between
	 * onFragmentSelected and the next deselect or destroy.
	 */
	private boolean isAblePolling = false;

	public PaymentWebViewFragment() {
	}

	/**
	 * The intent data and listener live only in fields, so they exist only on instances built
	 * through this method, not on ones made by the empty constructor.
	 */
	public static PaymentWebViewFragment newInstance(FragmentViewItem fragmentViewItem,
	                                                 boolean isFirstView,
	                                                 PaymentWebViewIntentData paymentWebViewIntentData,
	                                                 PaymentWebViewFragmentListener listener) {
		PaymentWebViewFragment f = new PaymentWebViewFragment();

		f.fragmentViewItem = fragmentViewItem;
		f.isFirstView = isFirstView;

		f.paymentWebViewIntentData = paymentWebViewIntentData;
		f.paymentWebViewFragmentListener = listener;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// *** RETURN the actual root view here, isntead of the container ***
		if (mainView == null) {
			// Inflated only once and kept, so later onCreateView calls return the same view along
			// with the same WebView.
			mainView = inflater.inflate(R.layout.fragment_payment_web_view, container, false);
			// The application context is later cast to MainApplication for the payment codes, so
			// the app's Application class must be MainApplication.
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		webView = (WebView) mainView.findViewById(R.id.fragment_payment_web_view_container);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClientClass());

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		String paymentWebViewUrl = paymentWebViewIntentData.getPaymentWebViewUrl();
		String paymentWebViewPostData = paymentWebViewIntentData.getPaymentWebViewPostData();

		this.paymentId = paymentWebViewIntentData.getPaymentIdData();

		if (paymentWebViewUrl != null) {
			MMUtil.e_log("PaymentWebViewFragment - paymentId : " + paymentId);
			MMUtil.e_log("PaymentWebViewFragment - postData : " + paymentWebViewPostData);

			// The form body is encoded as EUC-KR bytes, so the page receives its POST data in that
			// charset; with a null URL nothing is loaded at all.
			webView.postUrl(paymentWebViewUrl, EncodingUtils.getBytes(paymentWebViewPostData, "euc-kr"));
		}

		// Polling stays off here; it starts only when onFragmentSelected sets the flag and posts
		// the first run.
		isAblePolling = false;

		{
			// Built but not posted, so no detail request goes out until the fragment is selected.
			mHandler = new Handler();
			mRunnable = new Runnable() {
				public void run() {
					MMUtil.log("PaymentWebViewFragment - Timer Do");

					// Each run sends one request, and its result decides whether another run is
					// scheduled.
					paymentCheckLoadData();
				}
			};
		}
	}

	@Override
	public void onDestroyView() {
		// Clearing the flag first stops a response already in flight from rescheduling, and
		// removeMessages(0) drops the queued run, since runnables posted through a Handler carry
		// message code 0.
		isAblePolling = false;
		if (mHandler != null) {
			mHandler.removeMessages(0);
		}

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		isAblePolling = false;
		if (mHandler != null) {
			mHandler.removeMessages(0);
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back steps through the payment pages first; the listener is told only once no earlier
		// page remains.
		if(webView.canGoBack() == true){
			webView.goBack();
		}else{
			if (paymentWebViewFragmentListener != null) {
				paymentWebViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_PAYMENT_WEB_VIEW_ACTIVITY_RETURN);
			}
		}

		MMUtil.log("PaymentWebViewFragment - onBackPressed()");
	}

	@Override
	public void onFragmentSelected() {
		MMUtil.log("PaymentWebViewFragment - onFragmentSelected()");

		if (isInitLoadedContents == false) {
			isInitLoadedContents = true;
		}

		isAblePolling = true;
		if (mHandler != null) {
			// Removing before posting keeps at most one pending run, even when the fragment is
			// selected twice in a row.
			mHandler.removeMessages(0);
			mHandler.postDelayed(mRunnable, intervalTime);
		}
	}

	@Override
	public void onFragmentDeselected() {
		isAblePolling = false;
		if (mHandler != null) {
			mHandler.removeMessages(0);
		}
	}

	@Override
	public void onFragmentEvent(int eventTpye) {

	}

	/**
	 * Routes every navigation through paymentWebViewProcess; the two overloads cover the
	 * request-based and the string-based forms of the callback.
	 */
	private class WebViewClientClass extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return paymentWebViewProcess(view, request.getUrl().toString());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return paymentWebViewProcess(view, url);
		}

		private boolean paymentWebViewProcess (WebView view, String url) {
			MMUtil.e_log("PaymentWebViewFragment - URL : " + url);
			// http, https and javascript: URLs stay in the WebView; any other scheme is handed to
			// other apps.
			if (!url.startsWith("http://") && !url.startsWith("https://") &&
					!url.startsWith("javascript:")) {
				Intent intent = null;
				try {
					// URI_INTENT_SCHEME parses "intent:" URIs with their package and extras; any
					// other scheme becomes an ACTION_VIEW intent with the URL as its data.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing component and selector and adding CATEGORY_BROWSABLE means only
					// activities that accept browsable links can be started, not a component the
					// URI names directly.
					intent.setComponent(null);
					intent.setSelector(null);
					MMUtil.log("PaymentWebViewFragment - intent getDataString : " + intent.getDataString());
				} catch (URISyntaxException ex) {
					MMUtil.log("PaymentWebViewFragment - URI syntax error : " + url + ":" + ex.getMessage());
					// Returning false lets the WebView try to load the URL it could not parse.
					return false;
				}
				try {
					// On success control falls through to return true, so the WebView does not
					// load the app link itself.
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					if (url.startsWith("ispmobile://")) {
						// When no app handles this scheme, a dialog offers install or cancel, and
						// the user's choice arrives in onClickButton.
						showPaymentInformationDialog(ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP, "알림", "모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시요.\n취소를 누르면 결제가 취소 됩니다.");
						return false;
					} else if (url.startsWith("samsungpay://")) {
						Toast.makeText(mContext, "해당 기기는 삼성페이 결제를 지원하지 않습니다.", Toast.LENGTH_LONG).show();
						return false;
					} else if (url.startsWith("intent")) {
						MMUtil.e_log("Intent 형식?");

						try {
							intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							String scheme = intent.getDataString();

							Intent intent2 = new Intent(Intent.ACTION_VIEW);
							intent2.setData(Uri.parse(scheme));
							startActivity(intent2);
							return true;
						} catch (Exception e2) {
							e2.printStackTrace();

							try {
								// 구글 플레이스토어 링크로 연결
								intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								Intent intent2 = new Intent(Intent.ACTION_VIEW);
								// Fallback opens the store listing for the package named in the
								// intent URI.
								intent2.setData(Uri.parse("market://details?id=" + intent.getPackage()));
								startActivity(intent2);
								return true;
							} catch (Exception e3) {
								e3.printStackTrace();
								// Every failure in this branch still returns true, so the WebView
								// never loads the intent URI.
								return true;
							}
						}
					}
				}
				// Other schemes with no handling app also end here, and the WebView skips them.
				return true;
			} else {
				view.loadUrl(url);
				return false;
			}
		}
	}

	/* PaymentInformationDialog */

	private void showPaymentInformationDialog (int dialogType, String title, String message) {
		// Shown through the child fragment manager, with this fragment as the listener that
		// receives the button press.
		PaymentInformationDialog.newInstance(new PaymentInformationDialogItem(dialogType, title, message), PaymentWebViewFragment.this).show(getChildFragmentManager(), "PaymentInformationDialog");
	}

	@Override
	public void onClickButton(PaymentInformationDialog dialog, PaymentInformationDialogItem item, int whichButton) {
		// The dialog is closed before any button is acted on.
		dialog.CancelDialog();

		// Button 1 on the install dialog opens the app's download page in a browser, and button 0
		// only reports the cancellation; other buttons or dialog types just close the dialog.
		switch (whichButton) {
			case 1:
				if (item != null && item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")));
				}
				break;
			case 0:
				if (item != null && item.getDialogType() == ApplicationCommonData.DIALOG_TYPE_PAYMENT_ISP) {
					/* 결제 취소 */
					Toast.makeText(mContext, "(-1)결제를 취소 하셨습니다.", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	private void paymentCheckLoadData() {
		// The id is read again from the intent data on every poll, not from the field set in
		// onActivityCreated.
		final String paymentId = this.paymentWebViewIntentData.getPaymentIdData();

		DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PAYMENT_DETAIL, "" + paymentId, new DataModule.DataModuleListener<DataItemTypePaymentDetailData>() {
			@Override
			public void onResult(int resultCode, DataItemTypePaymentDetailData dataItem) {
				// A non-success result code neither reschedules nor calls the listener, so polling
				// stops there.
				if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
					if (dataItem != null) {
						PaymentCodeData paymentCodeData = ((MainApplication)mContext).getAppCodeData().getPayment();

						// A pending payment schedules the next poll only if polling is still
						// allowed.
						if (dataItem.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "PENDDING")) {
							if (mHandler != null) {
								mHandler.removeMessages(0);
								if (isAblePolling) {
									mHandler.postDelayed(mRunnable, intervalTime);
								}
							}
						} else if (dataItem.getProcess() == paymentCodeData.getCode(ApplicationCommonData.PAYMENT_PROCESS, "COMPLETE")) {
							// A completed payment ends polling and passes its transaction id to
							// the host.
							if (paymentWebViewFragmentListener != null) {
								paymentWebViewFragmentListener.onGoCompleteBack(PaymentWebViewFragment.this, dataItem.getTransactionId());
							}
						} else {
							// Any other state also ends polling, with an empty transaction id.
							if (paymentWebViewFragmentListener != null) {
								paymentWebViewFragmentListener.onGoCompleteBack(PaymentWebViewFragment.this, "");
							}
						}
					} else {
						// A success with no item is handled like a pending payment.
						if (mHandler != null) {
							mHandler.removeMessages(0);
							if (isAblePolling) {
								mHandler.postDelayed(mRunnable, intervalTime);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String reason) {
				// A failed request keeps polling at the same interval while the flag allows it.
				if (mHandler != null) {
					mHandler.removeMessages(0);
					if (isAblePolling) {
						mHandler.postDelayed(mRunnable, intervalTime);
					}
				}
			}
		});
	}
}
