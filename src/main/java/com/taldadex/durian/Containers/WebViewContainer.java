/*
 * Hosts a web page screen whose toolbar title depends on the web view type carried in the intent
 * data. onCreateView inflates the layout once. onActivityCreated maps the type to a title, adds a
 * web view toolbar to the toolbar slot and places a WebViewFragment in the content slot through
 * the child fragment manager. Toolbar taps and the fragment's onGoBack come back through the
 * implemented listener interfaces. Every one of those exits, like the back key, goes through
 * exitActivity, which sets the activity result and finishes the activity.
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
import com.taldadex.durian.Fragments.WebViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class WebViewContainer extends GenericContainer implements
        ComponentToolbarView.ComponentToolbarViewListener, WebViewFragment.WebViewFragmentListener {

    // Views / Fragments
    private View mainView;
    /**
     * Set in onActivityCreated and null until then; the selection and back forwarding methods
     * check it for that reason.
     */
    private GenericFragment attachedFragment;

    // Data
    private WebViewIntentData webViewIntentData;

    // Listener
    public interface WebViewContainerListener {

    }

    /**
     * Filled by newInstance and possibly null; this class never calls it.
     */
    private WebViewContainerListener webViewContainerListener = null;


    // Life-cycle methods
    public static WebViewContainer newInstance(WebViewIntentData webViewIntentData, WebViewContainerListener webViewContainerListener) {

        // Both values are plain fields rather than Bundle arguments, so onActivityCreated relies
        // on this factory having supplied webViewIntentData, which it dereferences directly.
        WebViewContainer webViewContainer = new WebViewContainer();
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

        // Inflated once and reused on later calls; the application context is saved into mContext
        // at the same time.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mainView exists here because this runs after onCreateView.
        FrameLayout toolbarLayout = mainView.findViewById(R.id.container_web_view_toolbar);

        // Each known web view type selects its own title resource in this chain; a type that
        // matches none of them leaves the title as the empty string, so the toolbar shows no text.
        int webViewType = webViewIntentData.getWebViewType();
        String toolbarTitle = "";
        // Comparisons use ==, which works because the type is a primitive int compared with
        // constants.
        if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_NOTICE_VIEW) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_notice_view);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_FAQ_VIEW) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_faq_view);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_EVENT_VIEW) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_event_view);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_CONDITIONS_AGREEMENT) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_conditions_agreement);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_AGREEMENT) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_privacy_agreement);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_USED_AGREEMENT) {
            // This type takes its title from the sign-up screen's button string instead of a
            // web_view_toolbar_title resource.
            toolbarTitle = getString(R.string.fragment_signup_view_privacy_used_agreement_button_title);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_MARKETING_AGREEMENT) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_marketing_agreement);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_COMPANY_INFO) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_company_info);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_NFT_VIEW) {
            // Same title resource that WebViewNFTContainer always uses.
            toolbarTitle = getString(R.string.web_view_toolbar_title_nft_view);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_UNIPASS_HOME_VIEW) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_unipass_home_view);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_GLOBAL_SHOP_1_AGREEMENT) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_global_shop_1_view);
        } else if (webViewType == ApplicationCommonData.WEB_VIEW_TYPE_GLOBAL_SHOP_2_AGREEMENT) {
            toolbarTitle = getString(R.string.web_view_toolbar_title_global_shop_2_view);
        }

        // Fixed toolbar style: 0, 56, a white colour string and zero margins and padding, matching
        // the other containers here.
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                56,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0)
        );

        // The title chosen above, possibly empty, is passed as is.
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(
                ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_WEB_VIEW,
                commonComponentData,
                toolbarTitle
        );

        // this is registered as the toolbar listener so taps reach onClickComponentToolbarButton.
        ComponentToolbarViewTypeWebView webViewToolbarView = new ComponentToolbarViewTypeWebView(mContext, "WebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        toolbarLayout.addView(webViewToolbarView);

        // The fragment receives the same intent data and this container as its listener, so it can
        // close the screen through onGoBack.
        attachedFragment = WebViewFragment.newInstance(new FragmentViewItem("WebView", "WebView"), true, webViewIntentData, this);
        if (attachedFragment != null) {

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace removes any fragment already in container_web_view_view before adding this
            // one.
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

        // The fragment sees the back event first; the container then exits regardless, using the
        // web-view NONE code as the result.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("WebViewContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        // Forwards the selection state to the one child fragment.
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

        // The result Intent has no extras, so the caller learns only the code; getActivity() must
        // still be attached here.
        Intent resultIntent = new Intent();
        getActivity().setResult(exitCode, resultIntent);
        getActivity().finish();
    }

    // ComponentToolbarViewListener Methods
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String buttonTag) {

        // Any tag other than BACK_BUTTON does nothing; BACK_BUTTON exits with the same NONE code
        // as the back key.
        if (buttonTag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_NONE);
        }
    }

    // WebViewFragmentListener Methods
    @Override
    public void onGoBack(WebViewFragment webViewFragment, int result) {

        // Whatever result the fragment chooses is passed straight through as the activity result.
        exitActivity(result);
    }
}
