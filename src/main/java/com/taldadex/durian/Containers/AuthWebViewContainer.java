/*
 * Hosts an authentication web-view screen. It adds a toolbar, attaches one web-view fragment in a
 * child container, and converts the fragment's callbacks and the toolbar back button into an
 * activity result followed by finish(). The intent data supplied to newInstance decides the
 * toolbar title, is handed to the fragment, and its type is copied into the completion result. The
 * toolbar is kept only as a local in onActivityCreated, so nothing changes it after setup.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAuthWebView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AuthWebViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AuthWebViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AuthWebViewFragment.AuthWebViewFragmentListener {

    public interface AuthWebViewContainerListener {
    }

    private AuthWebViewContainer.AuthWebViewContainerListener authWebViewContainerListener = null;

    /**
     * The intent data is stored on the instance, not in arguments. onActivityCreated reads it, so
     * the container must be created through this method.
     */
    public static AuthWebViewContainer newInstance(AuthWebViewIntentData authWebViewIntentData , AuthWebViewContainerListener authWebViewContainerListener) {
        AuthWebViewContainer frag = new AuthWebViewContainer();
        frag.authWebViewIntentData = authWebViewIntentData;
        frag.authWebViewContainerListener = authWebViewContainerListener;
        return frag;
    }

    private View mainView;

    private AuthWebViewIntentData authWebViewIntentData;

    // 붙여진 프레그먼트
    private GenericFragment attachedFragment;

    public AuthWebViewContainer() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates once; later calls return the same mainView. The application context is taken
        // from the activity only on that first pass.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.container_auth_web_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 액션바
        FrameLayout toolbar = mainView.findViewById(R.id.container_auth_web_view_toolbar);

        // The dispute-registration and account-withdrawal types both use the same title string,
        // and any other type keeps the empty title.
        String titleInfo = "";

        if(authWebViewIntentData.getAuthWebViewType() == ApplicationCommonData.AUTH_WEB_VIEW_TYPE_DISPUTE_REGISTRATION) {
            titleInfo = getString(R.string.auth_web_view_toolbar_title);

        }else  if(authWebViewIntentData.getAuthWebViewType() == ApplicationCommonData.AUTH_WEB_VIEW_TYPE_ACCOUNT_WITHDRAWAL) {
            titleInfo = getString(R.string.auth_web_view_toolbar_title);
        }

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUTH_WEB_VIEW, commonComponentData, titleInfo);
        // Passing this as the listener sends toolbar button clicks to
        // onClickComponentToolbarButton.
        ComponentToolbarViewTypeAuthWebView componentToolbarView = new ComponentToolbarViewTypeAuthWebView(mContext, "AuthWebViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        toolbar.addView(componentToolbarView);

        // The fragment receives the intent data and this container as its listener, so its
        // onGoBack and onGoCompleteBack calls land in this class.
        attachedFragment = AuthWebViewFragment.newInstance(new FragmentViewItem("AuthWebView", "AuthWebView"), true, authWebViewIntentData,  this);

        if(attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The fragment is placed in container_auth_web_view_view through the child fragment
            // manager, replacing any fragment already there.
            transaction.replace(R.id.container_auth_web_view_view, attachedFragment);
            transaction.commit();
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
        // Here only the fragment handles the system back press. Unlike the toolbar back button,
        // this method does not call exitActivity.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("AuthWebViewContainer - onBackPressed()");
    }

    /**
     * Forwards selection changes to the fragment, and does nothing while no fragment is attached
     * yet.
     */
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * 액티비티를 종료한다.
     */
    private void exitActivity(int nResultCode) {
        // An empty Intent goes with the code, so only the result code tells the caller how the
        // screen ended.
        Intent intent = new Intent();
        getActivity().setResult(nResultCode, intent);
        getActivity().finish();
    }

    /**
     * 결과값을 담아 액티비티를 종료한다(종료 시 Completion).
     */
    private void doneActivity(String code) {
        // The completion result keeps the original web-view type and adds the code reported by the
        // fragment. It is stored under the "ReturnAuthWebViewData" extra key with the COMPLETE
        // result code.
        AuthWebViewIntentData result = new AuthWebViewIntentData(authWebViewIntentData.getAuthWebViewType(),code);
        Intent intent = new Intent();
        intent.putExtra("ReturnAuthWebViewData", result);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarButtonName) {
        // Only "BACK_BUTTON" is handled, ending with the NONE result code; any other button name
        // does nothing.
        if(componentToolbarButtonName.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onGoBack(AuthWebViewFragment authWebViewFragment, int code){
        // The fragment's code becomes the activity result code unchanged.
        exitActivity(code);
    }

    @Override
    public void onGoCompleteBack(AuthWebViewFragment authWebViewFragment, String code) {
        doneActivity(code);
    }
}
