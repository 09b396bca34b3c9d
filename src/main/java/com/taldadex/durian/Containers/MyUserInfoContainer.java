/*
 * Hosts the user-info screen: it builds a toolbar whose title depends on the info type in the
 * intent data, then attaches a MyUserInfoFragment child that receives the same intent data. Back
 * presses, selection notices and the child's own go-back request all pass through this container.
 * Every exit path ends the host activity through exitActivity, either with the fixed NONE result
 * code or with the result the child passes to onGoBack.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.MyUserInfoIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeMyUserInfo;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.MyUserInfoFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Listens both to its toolbar and to the child user-info fragment.
 */
public class MyUserInfoContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
, MyUserInfoFragment.MyUserInfoFragmentListener {

    /**
     * Callback type the host hands to newInstance; it declares no methods.
     */
    public interface MyUserInfoContainerListener {
    }

    // 메인 뷰
    private View mainView;
    // 사용자 이벤트 리스너
    private MyUserInfoContainerListener myUserInfoContainerListener = null;
    // 내 정보 인텐트 데이터
    private MyUserInfoIntentData myUserInfoIntentData;
    // 컨테이너 내부 현재 뷰
    private GenericFragment attachedFragment;

    // 프래그먼트 만들기
    public static MyUserInfoContainer newInstance(MyUserInfoIntentData myUserInfoIntentData, MyUserInfoContainerListener myUserInfoContainerListener) {
        // The intent data must be non-null, because onActivityCreated reads its type directly;
        // fields are set on the instance rather than through an arguments Bundle.
        MyUserInfoContainer myUserInfoContainer = new MyUserInfoContainer();

        myUserInfoContainer.myUserInfoIntentData = myUserInfoIntentData;
        myUserInfoContainer.myUserInfoContainerListener = myUserInfoContainerListener;

        return myUserInfoContainer;
    }

    /**
     * 컨테이너 및 프래그먼트 관련 메소드
     */

    // 프래그먼트 생성
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // 프래그먼트 뷰 생성
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and returns the cached view on later calls.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_my_user_info, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    // 액티비티 생성
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout frame;
        ComponentToolbarViewTypeMyUserInfo componentToolbarView;
        ComponentToolbarViewData componentToolbarViewData;
        // 기초 데이터 설정
        CommonComponentData commonToolbarData;
        // 마진 데이터
        MarginDataType toolbarMargin;
        // 패딩 데이터
        PaddingDataType toolbarPadding;
        // 툴바 타이틀
        int myUserInfoType = myUserInfoIntentData.getMyUserInfoType();
        // The builder starts empty, so any type other than MY_USER_INFO_TYPE_SETTING_VIEW gives
        // the toolbar an empty title.
        StringBuilder toolbaritle = new StringBuilder();

        if (myUserInfoType == ApplicationCommonData.MY_USER_INFO_TYPE_SETTING_VIEW)
            toolbaritle.append(this.getString(R.string.my_user_info_toolbar_title));

        // The toolbar data uses a height of 56, a white background and zero margin and padding.
        frame = mainView.findViewById(R.id.container_my_user_info_toolbar);
        // 공통 데이터 설정..
        toolbarMargin = new MarginDataType(0, 0, 0, 0);
        toolbarPadding = new PaddingDataType(0, 0, 0, 0);
        // 아이디는 고유값 설정
        commonToolbarData = new CommonComponentData(0, 56, "#FFFFFF", toolbarMargin, toolbarPadding);
        // 툴바 데이터 설정
        componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MY_USER_INFO, commonToolbarData, toolbaritle.toString());
        // 뷰 추가
        componentToolbarView = new ComponentToolbarViewTypeMyUserInfo(mContext, "MyUserInfoToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        // The container is the toolbar listener, so BACK_BUTTON taps come back to
        // onClickComponentToolbarButton.
        frame.addView(componentToolbarView);

        // 프래그먼트를 생성하여 붙임.
        attachedFragment = MyUserInfoFragment.newInstance(new FragmentViewItem("MyUserInfo", "MyUserInfo"), true, myUserInfoIntentData, this);

        // replace leaves this fragment as the only one in container_my_user_info_view; the commit
        // runs asynchronously after this method returns.
        if (attachedFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_my_user_info_view, attachedFragment);
            fragmentTransaction.commit();
        }
    }

    // 프래그먼트 뷰 해제
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Passes view teardown on to the child after the container's own teardown.
        attachedFragment.onDestroyView();
    }

    // 프래그먼트 해제
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 하드웨어 back 버튼에 대한 이벤트 리스너
    @Override
    public void onBackPressed() {
        // The child sees the back press first, and then the activity is finished with the NONE
        // code in every case.
        if (attachedFragment != null) attachedFragment.onBackPressed();

        MMUtil.log("MyUserInfoContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_NONE);
    }

    // 컨테이너가 선택됨 알림.
    @Override
    public void onContainerSelected() {
        if (attachedFragment != null) attachedFragment.onFragmentSelected();
    }

    // 컨테이너 선택 헤제됨 알림.
    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) attachedFragment.onFragmentDeselected();
    }

    /**
     * Sets the result with an empty Intent and finishes the host activity; it needs the fragment
     * to still be attached.
     */
    private void exitActivity(int result) {
        Intent returnIntent = new Intent();

        getActivity().setResult(result, returnIntent);
        getActivity().finish();
    }


    /**
     * 이벤트 리스너 추가 인터페이스 구현부
     */

    // 컴포넌트 툴바 터치 이벤트
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View target, String tag) {
        // Toolbar back skips the child's onBackPressed and exits directly with the NONE code.
        if (tag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY_NONE);
        }
    }

    // Fragment에서 Back 이벤트가 발생했을 경우
    @Override
    public void onGoBack(MyUserInfoFragment fragment, int result) {
        // Lets the child choose the result code that is handed back to the calling activity.
        exitActivity(result);
    }
}
