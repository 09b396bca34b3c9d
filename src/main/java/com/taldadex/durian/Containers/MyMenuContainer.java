/*
 * Hosts the personal menu screen: the container inflates its layout once, puts a menu toolbar in
 * the top frame and attaches a MyMenuFragment as a child in the content area. It then relays to
 * that child: back presses, selected and deselected notices, and the toolbar's setting-button tap
 * all reach the attached fragment. onCreateView must run before onActivityCreated, because the
 * latter finds every view through mainView.
 */
package com.taldadex.durian.Containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeMyMenu;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.MyMenuFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Listens both to its own toolbar and to the child menu fragment it creates.
 */
public class MyMenuContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
, MyMenuFragment.MyMenuFragmentListener {

    /**
     * Callback type the host hands to newInstance; it declares no methods.
     */
    public interface MyMenuContainerListener {
    }

    // 메인 뷰
    private View mainView;
    // 사용자 이벤트 리스너
    private MyMenuContainerListener myMenuContainerListener = null;
    // 컨테이너 내부 현재 뷰
    private GenericFragment attachedFragment;

    // 프래그먼트 만들기
    public static MyMenuContainer newInstance(ContainerViewItem containerViewItem, MyMenuContainerListener myMenuContainerListener) {
        // Fields are assigned directly on the new instance; no arguments Bundle is used.
        MyMenuContainer myMenuContainer = new MyMenuContainer();

        myMenuContainer.containerViewItem = containerViewItem;
        myMenuContainer.myMenuContainerListener = myMenuContainerListener;

        return myMenuContainer;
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
        // Inflates only on the first call and returns the cached view afterwards, so one view tree
        // is kept across view recreation; attachToRoot is false because the fragment manager
        // attaches the returned view itself.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_mymenu, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    // 액티비티 생성
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout frame;
        ComponentToolbarViewTypeMyMenu componentToolbarView;
        ComponentToolbarViewData componentToolbarViewData;
        // 기초 데이터 설정
        CommonComponentData commonToolbarData;
        // 마진 데이터
        MarginDataType toolbarMargin;
        // 패딩 데이터
        PaddingDataType toolbarPadding;


        // The toolbar data uses a height of 56, a white background and zero margin and padding,
        // all passed through CommonComponentData.
        frame = mainView.findViewById(R.id.container_mymenu_toolbar);
        // 공통 데이터 설정..
        toolbarMargin = new MarginDataType(0, 0, 0, 0);
        toolbarPadding = new PaddingDataType(0, 0, 0, 0);
        // 아이디는 고유값 설정
        commonToolbarData = new CommonComponentData(0, 56, "#FFFFFF", toolbarMargin, toolbarPadding);
        // 툴바 데이터 설정
        componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MYMENU, commonToolbarData);
        // 뷰 추가
        componentToolbarView = new ComponentToolbarViewTypeMyMenu(mContext, "MyMenuToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        // The container is passed as the toolbar listener, so button taps arrive in
        // onClickComponentToolbarButton below.
        frame.addView(componentToolbarView);

        // 메뉴 프래그먼트를 생성하여 붙임.
        attachedFragment = MyMenuFragment.newInstance(new FragmentViewItem("MyMenu", "MyMenu"), false, this);

        // replace clears anything already in container_mymenu_view, so only this fragment is left
        // there; commit is asynchronous, so the child attaches after this method returns.
        if (attachedFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_mymenu_view, attachedFragment);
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
        // Only the child sees the back press; unlike the other containers in this package, this
        // one does not finish the activity.
        if (attachedFragment != null) attachedFragment.onBackPressed();

        MMUtil.log("MyMenuContainer - onBackPressed()");
    }

    // 컨테이너가 선택됨 알림.
    @Override
    public void onContainerSelected() {
        // Selection state flows down to the single child fragment.
        if (attachedFragment != null) attachedFragment.onFragmentSelected();
    }

    // 컨테이너 선택 헤제됨 알림.
    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) attachedFragment.onFragmentDeselected();
    }


    /**
     * 이벤트 리스너 추가 인터페이스 구현부
     */

    // 컴포넌트 툴바 터치 이벤트
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View target, String tag) {
        // Only the SETTING_BUTTON tag is handled and any other tag is ignored; the tap becomes the
        // EVENT_TYPE_MY_MENU_SETTING event for the child to act on.
        if(tag.equals("SETTING_BUTTON")) {
            if (attachedFragment != null) {
                // 설정 버튼 눌림 이벤트 전달
                attachedFragment.onFragmentEvent(ApplicationCommonData.EVENT_TYPE_MY_MENU_SETTING);
            }
        }
    }
}
