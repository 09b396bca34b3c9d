/*
 * Shows a postcode search page in a WebView and passes the address the user picks back to the
 * host. init_webView enables JavaScript, exposes MyJavaScriptInterface to the page as the global
 * object Android, and calls the page's search function each time a page finishes loading. The page
 * then calls Android.processDATA, which forwards the three values to the listener on the UI
 * thread.
 */
package com.taldadex.durian.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldadex.durian.Activities.IntentData.PostCodeViewIntentData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class PostCodeViewFragment extends GenericFragment {

	/**
	 * onGoCompleteBack receives the zone code, lot-based address and building name as the page
	 * passes them; in this class it is called only from processDATA.
	 */
	public interface PostCodeViewFragmentListener extends GenericFragmentListener {
		public void onGoBack (PostCodeViewFragment fragment, int requestCode);
		public void onGoCompleteBack (PostCodeViewFragment fragment, String zipCode, String jibunAddress, String buildingName);
	}

	private View mainView;

	private PostCodeViewIntentData postCodeViewIntentData;
	private PostCodeViewFragmentListener postCodeViewFragmentListener = null;

	private WebView webView;

	public PostCodeViewFragment() {
	}

	/**
	 * The intent data and listener are kept only in fields, so they exist only on instances built
	 * here.
	 */
	public static PostCodeViewFragment newInstance(FragmentViewItem fragmentViewItem,
	                                                 boolean isFirstView,
	                                               PostCodeViewIntentData postCodeViewIntentData,
	                                               PostCodeViewFragmentListener listener) {
		PostCodeViewFragment f = new PostCodeViewFragment();

		f.fragmentViewItem = fragmentViewItem;
		f.isFirstView = isFirstView;

		f.postCodeViewIntentData = postCodeViewIntentData;
		f.postCodeViewFragmentListener = listener;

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
			// Inflated only once, so a later onCreateView returns the same view and WebView.
			mainView = inflater.inflate(R.layout.fragment_post_code_view, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs on every onActivityCreated, so the kept WebView is set up again and reloads the
		// search page.
		init_webView();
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
		// Back is only logged; the fragment neither steps through page history nor notifies the
		// listener.
		MMUtil.log("PostCodeViewFragment - onBackPressed()");
	}

	@Override
	public void onFragmentSelected() {
		MMUtil.log("PostCodeViewFragment - onFragmentSelected()");

		if (isInitLoadedContents == false) {
			isInitLoadedContents = true;
		}
	}

	@Override
	public void onFragmentDeselected() {
	}

	@Override
	public void onFragmentEvent(int eventTpye) {

	}

	private void init_webView() {
		// WebView 초기화
		webView = (WebView)mainView.findViewById(R.id.fragment_post_code_view_container);

		// JavaScript 사용 가능 설정
		webView.getSettings().setJavaScriptEnabled(true);

		// 자바스크립트 인터페이스로 연결 할 통로 생성
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");

		// 페이지가 변경될때 마다...
		webView.setWebViewClient(new WebViewClient() {
			// Fires after every page load, including pages the search navigates to, so the search
			// function is called again on each; if a page does not define it, nothing reaches the
			// Java side.
			@Override
			public void onPageFinished(WebView view, String url) {
				// 우편번호 검색 스크립트 실행
				view.loadUrl("javascript:sample2_execDaumPostcode();");
			}
		});

		// WebView url 설정함.
		webView.loadUrl("https://app.example/postcode");
	}

	// 주소 검색후 돌아왔을때 값 받는 인터페이스
	private class MyJavaScriptInterface {

		/**
		 * Only methods with this annotation are callable from page script. They run on a WebView
		 * background thread, not the main thread, so the listener is called on the UI thread.
		 */
		@JavascriptInterface
		public void processDATA(final String zonecode, final String jibunAddress, final String buildingName) {
			// getActivity() must still return the host when the page calls in, since the listener
			// call is posted through it.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// With no listener set, the chosen address is dropped.
					if (postCodeViewFragmentListener != null) {
						postCodeViewFragmentListener.onGoCompleteBack(PostCodeViewFragment.this, zonecode, jibunAddress, buildingName);
					}
				}
			});
		}
	}
}
