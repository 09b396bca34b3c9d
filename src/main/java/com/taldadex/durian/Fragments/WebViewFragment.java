/*
 * Shows a web page inside the app: onActivityCreated configures a WebView with JavaScript on and
 * loads the URL from WebViewIntentData when it is not null. Links the page opens are loaded back
 * into the same WebView by the inner client instead of leaving the app. The lifecycle hooks only
 * log or set isInitLoadedContents.
 */
package com.taldadex.durian.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WebViewFragment extends GenericFragment{
    private View mainView;
    private WebView webView;
    private WebViewIntentData webViewIntentData;
    /**
     * Stored by newInstance; nothing in this class calls it.
     */
    private WebViewFragmentListener webViewFragmentListener = null;

    public static WebViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                              WebViewIntentData webViewIntentData,
                                              WebViewFragmentListener webViewFragmentListener) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.fragmentViewItem = fragmentViewItem;
        webViewFragment.isFirstView = isFirstView;
        webViewFragment.webViewIntentData = webViewIntentData;
        webViewFragment.webViewFragmentListener = webViewFragmentListener;
        return webViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused; mContext is set from the activity at the same time.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webView = (WebView)mainView.findViewById(R.id.fragment_web_view_container);
        // Pages get JavaScript, and the WebChromeClient handles browser UI calls such as dialogs
        // and progress.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientClass());
        // With a null URL the WebView is configured but stays blank.
        if ((webViewIntentData.getWebViewUrl()) != null){
            webView.loadUrl(webViewIntentData.getWebViewUrl());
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
        MMUtil.log("WebViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("WebViewFragment - onFragmentSelected()");

        // Only flips the flag; no content is reloaded on later selections.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;

        }
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }

    public interface WebViewFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoBack(WebViewFragment fragment, int requestCode);
    }

    /**
     * Makes each navigation load inside the same WebView.
     */
    private class WebViewClientClass extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView the host has handled the URL; the loadUrl call
            // above is what actually loads it.
            return true;
        }
    }
}
