/*
 * Hosts an NFT web page screen that reuses the generic web view layout and web view toolbar, but
 * always uses the NFT title and a WebViewNFTFragment. onCreateView inflates the layout once.
 * onActivityCreated adds the toolbar and commits the fragment into the content slot through the
 * child fragment manager. The back key, the toolbar back button and the fragment's onGoBack all
 * finish the activity through exitActivity with a result code.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeWebView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.WebViewNFTFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WebViewNFTContainer extends GenericContainer implements
        ComponentToolbarView.ComponentToolbarViewListener, WebViewNFTFragment.WebViewFragmentListener {

    // Views / Fragments
    private View mainView;
    /**
     * Assigned in onActivityCreated; null before that, hence the checks in the forwarding methods.
     */
    private GenericFragment attachedFragment;

    // Data
    private WebViewIntentData webViewIntentData;

    // Listener
    public interface WebViewContainerListener {

    }

    /**
     * Set by newInstance, possibly null, and not called in this class.
     */
    private WebViewContainerListener webViewContainerListener = null;


    // Life-cycle methods
    public static WebViewNFTContainer newInstance(WebViewIntentData webViewIntentData, WebViewContainerListener webViewContainerListener) {

        // Intent data and listener are plain fields set only here, so an instance needs this
        // factory for onActivityCreated to have data to hand the fragment.
        WebViewNFTContainer webViewContainer = new WebViewNFTContainer();
        webViewContainer.webViewIntentData = webViewIntentData;
        webViewContainer.webViewContainerListener = webViewContainerListener;
        return webViewContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates container_web_view only on the first call, the same layout WebViewContainer
        // uses, and caches the application context in mContext.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the same toolbar and content ids as WebViewContainer because both inflate the same
        // layout.
        FrameLayout toolbarLayout = mainView.findViewById(R.id.container_web_view_toolbar);

        // Unlike WebViewContainer, the web view type in the intent data is not read; the title is
        // always the NFT one.
        String toolbarTitle = getString(R.string.web_view_toolbar_title_nft_view);

        // Fixed toolbar style values shared with the other containers: 0, 56, white and zero
        // margins and padding.
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0)
        );

        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WEB_VIEW,
                commonComponentData,
                toolbarTitle
        );

        // The generic web view toolbar type is reused, and this container receives its button
        // taps.
        ComponentToolbarViewTypeWebView webViewToolbarView = new ComponentToolbarViewTypeWebView(mContext, "WebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(webViewToolbarView);

        // The intent data goes to the fragment unchanged, and this container is its listener for
        // onGoBack.
        attachedFragment = WebViewNFTFragment.newInstance(new FragmentViewItem("WebView", "WebView"), true, webViewIntentData, this);
        if (attachedFragment != null) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_web_view_view, attachedFragment);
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

        // Back goes to the fragment first; the container then exits anyway with the web-view NONE
        // result code.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("WebViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // Passes the selection state on to the only child fragment.
        if (attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    // Activity Methods
    private void exitActivity(int exitCode) {

        // Only the result code carries information, because the Intent has no extras; the activity
        // must still be attached.
        Intent resultIntent = new Intent();
        getActivity().setResult(exitCode, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarViewListener Methods
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String buttonTag) {

        // Only BACK_BUTTON is acted on, and it exits with the same NONE code as the back key.
        if (buttonTag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_NONE);
        }
    }

    // WebViewFragmentListener Methods
    @Override
    public void onGoBack(WebViewNFTFragment webViewFragment, int result) {

        // The fragment's chosen result is used directly as the activity result.
        exitActivity(result);
    }
}
