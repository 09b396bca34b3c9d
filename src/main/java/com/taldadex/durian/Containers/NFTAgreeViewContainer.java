/*
 * Hosts a multi-step agreement screen made of a notice-style toolbar and a NFTAgreeViewFragment
 * child. viewStep records which step is showing: the child reports its step through onAgreeView,
 * and setToolbarView maps steps 0 to 3 onto toolbar titles. The toolbar back button walks back one
 * step at a time, retitling the toolbar and sending the new step to the child through
 * onFragmentEvent, and leaves the activity only at step 0. The child can also end the activity
 * with its own result through onGoBack, or with the COMPLETE result through onGoCompleteBack.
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

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeNoticeView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.NFTAgreeViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Listens both to its toolbar and to the agreement fragment, which reports step changes and exit
 * requests.
 */
public class NFTAgreeViewContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
, NFTAgreeViewFragment.NFTAgreeViewFragmentListener {

    /**
     * Callback type the host hands to newInstance; it declares no methods.
     */
    public interface NFTAgreeViewContainerListener {
    }

    // 메인 뷰
    private View mainView;
    // 사용자 이벤트 리스너
    private NFTAgreeViewContainerListener nftAgreeViewContainerListener = null;
    // 툴바 뷰
    private ComponentToolbarViewTypeNoticeView componentToolbarView;
    // 컨테이너 내부 현재 뷰
    private GenericFragment attachedFragment;
    /**
     * Current step, where 0 is the first view and back exits from it; onAgreeView sets it and the
     * toolbar back button lowers it.
     */
    private int viewStep = 0;

    // 프래그먼트 만들기
    public static NFTAgreeViewContainer newInstance(NFTAgreeViewContainerListener nftAgreeViewContainerListener) {
        // Only the listener is stored; no arguments Bundle is used.
        NFTAgreeViewContainer noticeViewContainer = new NFTAgreeViewContainer();

        noticeViewContainer.nftAgreeViewContainerListener = nftAgreeViewContainerListener;

        return noticeViewContainer;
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
            mainView = inflater.inflate(R.layout.container_nft_agree_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    // 액티비티 생성
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FrameLayout frame;
        ComponentToolbarViewTypeNoticeView componentToolbarView;
        ComponentToolbarViewData componentToolbarViewData;
        // 기초 데이터 설정
        CommonComponentData commonToolbarData;
        // 마진 데이터
        MarginDataType toolbarMargin;
        // 패딩 데이터
        PaddingDataType toolbarPadding;
        // 툴바 타이틀
        String title = getString(R.string.str_nft_agree_title);

        // The initial title is the same string setToolbarView uses for step 0, so the toolbar
        // starts out matching viewStep 0.
        frame = mainView.findViewById(R.id.container_nft_agree_view_toolbar);
        // 공통 데이터 설정..
        toolbarMargin = new MarginDataType(0, 0, 0, 0);
        toolbarPadding = new PaddingDataType(0, 0, 0, 0);
        // 아이디는 고유값 설정
        commonToolbarData = new CommonComponentData(0, 56, "#FFFFFF", toolbarMargin, toolbarPadding);
        // 툴바 데이터 설정
        componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_NOTICE_VIEW, commonToolbarData, title);
        // 뷰 추가
        this.componentToolbarView = componentToolbarView = new ComponentToolbarViewTypeNoticeView(mContext, "NoticeViewToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
        // setToolbarView retitles this field later, so it must be set before the child reports any
        // step change.
        frame.addView(componentToolbarView);

        // 초기 프래그먼트 생성.
        // 동의 프래그먼트를 생성하여 붙임.
        attachedFragment = NFTAgreeViewFragment.newInstance(new FragmentViewItem("NoticeView", "NoticeView"), true, this);

        // replace leaves this fragment as the only one in container_nft_agree_view; the commit
        // runs asynchronously.
        if (attachedFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_nft_agree_view, attachedFragment);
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
        // Unlike the toolbar button, hardware back ignores viewStep: it notifies the child and
        // then exits with the same fixed result code from any step.
        if (attachedFragment != null) attachedFragment.onBackPressed();

        MMUtil.log("NoticeViewContainer - onBackPressed()");
        exitActivity(6312);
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
        // Example: at step 2, a tap lowers viewStep to 1, sets the menu_01 title and sends event 1
        // to the child; at step 0 it exits with the fixed code instead. The viewStep > 0 check
        // stops the step from going below zero.
        if (tag.equals("BACK_BUTTON")) {
            if (viewStep == 0) exitActivity(6312);
            else {
                if (viewStep > 0) viewStep -= 1;
                setToolbarView(viewStep);
                if (attachedFragment != null) {
                    attachedFragment.onFragmentEvent(viewStep);
                }
            }
        }
    }

    // Fragment에서 Back 이벤트가 발생했을 경우
    @Override
    public void onGoBack(NFTAgreeViewFragment fragment, int result) {
        exitActivity(result);
    }

    @Override
    public void onAgreeView(NFTAgreeViewFragment fragment, int position) {
        // Takes the step straight from the child, so the toolbar follows the child's view; no
        // range check is made here.
        viewStep = position;
        setToolbarView(position);
    }

    @Override
    public void onGoCompleteBack() {
        // Finishes with the COMPLETE code and no result Intent, unlike exitActivity.
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_NFT_AGREE_VIEW_ACTIVITY_COMPLETE);
        getActivity().finish();
    }

    private void setToolbarView(int position){
        MMUtil.e_log("setToolbarView :: " + position);
        // Positions outside 0 to 3 match no case and leave the title as it was; each call is
        // logged first.
        switch (position){
            case 0:
                componentToolbarView.setTitleText(getString(R.string.str_nft_agree_title));
                break;
            case 1:
                componentToolbarView.setTitleText(getString(R.string.str_nft_agree_menu_01));
                break;
            case 2:
                componentToolbarView.setTitleText(getString(R.string.str_nft_agree_menu_02));
                break;
            case 3:
                componentToolbarView.setTitleText(getString(R.string.str_nft_agree_menu_03));
                break;
        }
    }
}
