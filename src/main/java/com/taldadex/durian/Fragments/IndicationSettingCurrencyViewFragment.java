/*
 * Shows the currency setting page, which for now holds only a shared error view set to its "ready"
 * state. The view is inflated once and cached in onCreateView, then onActivityCreated finds the
 * error view in it and sets its type. The only button that does anything is the error view's back
 * button, which tells the listener to go back with request code 6311. A click timestamp kept on
 * the application object filters out taps that come too close together.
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
 * IndicationSettingCurrencyViewFragment
 * 통화 설정 보기 페이지 프래그먼트
 */
public class IndicationSettingCurrencyViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener {

    /**
     * Cached root view: it is inflated only on the first onCreateView call and then reused, so the
     * error view setup always sees the same view tree.
     */
    private View mainView = null;
    private CommonErrorView fragment_indication_setting_currency_view_error_view = null;
    private IndicationSettingCurrencyViewFragmentListener indicationSettingCurrencyViewFragmentListener = null;

    public interface IndicationSettingCurrencyViewFragmentListener extends GenericFragmentListener {
        void onGoBack(IndicationSettingCurrencyViewFragment indicationSettingCurrencyViewFragment, int requestCode);
    }

    /**
     * Fields are set directly on the new instance. The listener may be null, and the click handler
     * checks for that before calling it.
     */
    public static IndicationSettingCurrencyViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, IndicationSettingCurrencyViewFragment.IndicationSettingCurrencyViewFragmentListener indicationSettingCurrencyViewFragmentListener) {
        IndicationSettingCurrencyViewFragment selectCurrencyFragment = new IndicationSettingCurrencyViewFragment();
        selectCurrencyFragment.fragmentViewItem = fragmentViewItem;
        selectCurrencyFragment.isFirstView = isFirstView;
        selectCurrencyFragment.indicationSettingCurrencyViewFragmentListener = indicationSettingCurrencyViewFragmentListener;
        return selectCurrencyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set only here, and onClickErrorViewButton casts it to MainApplication, so
        // onCreateView must run before any click is handled.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_indication_setting_currency_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mainView must already exist, so this relies on onCreateView having run before
        // onActivityCreated.
        fragment_indication_setting_currency_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_indication_setting_currency_view_error_view);
        fragment_indication_setting_currency_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        // Taps are dropped when the last accepted tap plus MIN_CLICK_INTERVAL is still in the
        // future. For example, with an interval of 500 ms and a last tap at 10,000 ms, a tap at
        // 10,300 ms returns here.
        if (((MainApplication) mContext).getLastClickTime() + ApplicationCommonData.MIN_CLICK_INTERVAL > SystemClock.elapsedRealtime())
            return;    // 버튼을 빠르게 클릭하는 경우 짧은 시간 넘기기
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The button id is compared as a string, so a null button throws a NullPointerException.
        // The retry and sign-in branches do nothing, and unknown ids fall through.
        if (button.equals("ERROR_RETRY_BUTTON")) {

        } else if (button.equals("ERROR_BACK_BUTTON")) {
            // With no listener attached, the back tap is still recorded as a click but has no
            // other effect.
            if(indicationSettingCurrencyViewFragmentListener != null) indicationSettingCurrencyViewFragmentListener.onGoBack(this, 6311);
        } else if (button.equals("ERROR_SIGNIN_BUTTON")) {

        }
    }
}
