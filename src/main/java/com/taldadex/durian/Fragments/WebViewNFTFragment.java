/*
 * Shows one web page, whose URL comes from WebViewIntentData, in a WebView that runs JavaScript
 * and opens followed links in place. newInstance puts the intent data and listener straight into
 * fields. onCreateView inflates the layout once and keeps it in mainView. onActivityCreated then
 * finds the WebView in that view, sets its clients and starts the load, while the selection, back
 * and event hooks only log or set a flag.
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

/**
 * Loads the NFT explorer page from the intent data into a single WebView, as WebViewFragment does
 * for its pages, and uses the same layout.
 */
public class WebViewNFTFragment extends GenericFragment {
    private View mainView;
    private WebView webView;
    private WebViewIntentData webViewIntentData;
    private WebViewFragmentListener webViewFragmentListener = null;

    /**
     * The fields are set directly on the new object, not through fragment arguments;
     * webViewIntentData must not be null, since onActivityCreated reads it without a check.
     */
    public static WebViewNFTFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                 WebViewIntentData webViewIntentData,
                                                 WebViewFragmentListener webViewFragmentListener) {
        WebViewNFTFragment webViewFragment = new WebViewNFTFragment();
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
        // The inflated view is kept in mainView and returned whenever the view is rebuilt, so the
        // same WebView and page come back; mContext is set only on that first inflate.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout must hold a WebView under this id, or the cast fails.
        webView = (WebView) mainView.findViewById(R.id.fragment_web_view_container);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Both clients are set before any loadUrl so they apply to the first page.
        webView.setWebViewClient(new WebViewClientClass());
        // A null URL leaves the WebView blank.
        if (webViewIntentData.getWebViewUrl() != null) {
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
        MMUtil.log("WebViewNFTFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("WebViewNFTFragment - onFragmentSelected()");

        // Only records that the fragment has been selected once; the page itself is loaded in
        // onActivityCreated, not here.
        if (isInitLoadedContents == false) {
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
        void onGoBack(WebViewNFTFragment fragment, int requestCode);
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Links on the explorer page open in this same WebView.
            view.loadUrl(url);
            // Returning true marks the URL as handled, so WebView does not start a second load of
            // its own after the loadUrl above.
            return true;
        }
    }
}
