/*
 * Shows the language setting page, which for now holds only a shared error view set to its "ready"
 * state. onCreateView inflates and caches the layout, and onActivityCreated then finds the error
 * view and sets its type. A back tap on the error view asks the listener to go back with request
 * code 6311. A click time stored on the application object throttles repeated taps.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * IndicationSettingLangViewFragment
 * 언어 설정 보기 페이지 프래그먼트
 */
public class IndicationSettingLangViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    /**
     * Root view, kept between onCreateView calls so the layout is inflated just once for this
     * instance.
     */
    private View mainView = null;
    private CommonErrorView fragment_indication_setting_lang_view_error_view = null;
    private IndicationSettingLangViewFragmentListener indicationSettingLangViewFragmentListener = null;

    public interface IndicationSettingLangViewFragmentListener extends GenericFragmentListener {
        void onGoBack(IndicationSettingLangViewFragment indicationSettingLangViewFragment, int requestCode);
    }

    /**
     * The factory assigns fields on the instance directly. A null listener is allowed, because the
     * click handler checks for it.
     */
    public static IndicationSettingLangViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, IndicationSettingLangViewFragment.IndicationSettingLangViewFragmentListener indicationSettingLangViewFragmentListener) {
        IndicationSettingLangViewFragment selectLangFragment = new IndicationSettingLangViewFragment();
        selectLangFragment.fragmentViewItem = fragmentViewItem;
        selectLangFragment.isFirstView = isFirstView;
        selectLangFragment.indicationSettingLangViewFragmentListener = indicationSettingLangViewFragmentListener;
        return selectLangFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context captured here is later cast to MainApplication in the click
        // handler, so this must happen first.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_indication_setting_lang_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Depends on mainView, which onCreateView assigns earlier in the lifecycle.
        fragment_indication_setting_lang_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_indication_setting_lang_view_error_view);
        fragment_indication_setting_lang_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }


    @Override
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {

    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View buttonView, String button) {
        // Because the last click time lives on the application object, a tap made shortly before
        // on another screen that uses the same check also blocks this one.
        if (((MainApplication) mContext).getLastClickTime() + ApplicationCommonData.MIN_CLICK_INTERVAL > SystemClock.elapsedRealtime())
            return;    // 버튼을 빠르게 클릭하는 경우 짧은 시간 넘기기
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A null button id throws here. Retry and sign-in have empty branches, and other ids are
        // ignored.
        if (button.equals("ERROR_RETRY_BUTTON")) {

        } else if (button.equals("ERROR_BACK_BUTTON")) {
            // The back request code 6311 is the same value the currency page sends.
            if(indicationSettingLangViewFragmentListener != null) indicationSettingLangViewFragmentListener.onGoBack(this, 6311);
        } else if (button.equals("ERROR_SIGNIN_BUTTON")) {

        }
    }
}
