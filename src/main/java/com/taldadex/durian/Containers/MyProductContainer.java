/*
 * Hosts the my-product screen: a toolbar sits above a swipeable pager of three child fragments
 * (products, comments, replies), and a tab strip is bound to that pager. The index of the visible
 * page is kept in _currentViewPagerPosition. onPageSelected updates it, and back presses and
 * selection notices use it to reach the page on screen through the adapter. Both the hardware back
 * key and the toolbar's BACK_BUTTON end the host activity with the fixed NONE result code.
 * onCreateView must run before onActivityCreated, which finds every view through mainView.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.CustomTabLayout;
import com.dh.util.ViewPagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.taldadex.durian.Activities.IntentData.MyProductIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeMyProduct;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.MyProductCommentFragment;
import com.taldadex.durian.Fragments.MyProductFragment;
import com.taldadex.durian.Fragments.MyProductReplyFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Listens to its toolbar, to its pager's page changes and to each of the three child page
 * fragments.
 */
public class MyProductContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener
, ViewPager.OnPageChangeListener, MyProductFragment.MyProductFragmentListener
, MyProductCommentFragment.MyProductCommentFragmentListener, MyProductReplyFragment.MyProductReplyFragmentListener {

	/**
	 * Callback type the host hands to newInstance; it declares no methods.
	 */
	public interface MyProductContainerListener {
	}

	// 메인 뷰
	private View mainView;
	// 사용자 이벤트 리스너
	private MyProductContainerListener myProductContainerListener = null;
	// 나의 상품신청 인텐트 데이터
	private MyProductIntentData myProductIntentData;
	// 뷰 관련
	private ComponentToolbarViewTypeMyProduct componentToolbarView;		// 툴바 뷰
	// 컨텐츠 뷰페이저 인덱스..
	private int _currentViewPagerPosition = 0;
	// 컨텐츠 뷰 페이저
	private CustomHorizontalViewPager containerViewPager;						// 컨텐츠 뷰 페이저
	// 컨텐츠 페이저 어댑터
	private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter;			// 컨텐츠 페이저 어댑터
	/**
	 * Tab strip bound to the pager in onActivityCreated; its tab count comes from the adapter.
	 */
	private CustomTabLayout container_tab_layout;

	// 프래그먼트 만들기
	public static MyProductContainer newInstance(MyProductIntentData myProductIntentData, MyProductContainerListener myProductContainerListener) {
		// Null intent data is accepted, and onActivityCreated then falls back to
		// MY_PRODUCT_TYPE_MY_MENU.
		MyProductContainer myProductContainer = new MyProductContainer();

		myProductContainer.myProductIntentData = myProductIntentData;
		myProductContainer.myProductContainerListener = myProductContainerListener;

		return myProductContainer;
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
		// Inflates only once and returns the cached view on later calls; the application context
		// is captured at the same time.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.container_my_product, container, false);
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	// 액티비티 생성
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 뷰 선언
		FrameLayout frame;
		ComponentToolbarViewTypeMyProduct componentToolbarView;
		ComponentToolbarViewData componentToolbarViewData;

		// 기초 데이터 설정
		CommonComponentData commonToolbarData;
		// 마진 데이터
		MarginDataType toolbarMargin;
		// 패딩 데이터
		PaddingDataType toolbarPadding;
		// 툴바 타이틀
		int myProductTyp = (myProductIntentData == null ? ApplicationCommonData.MY_PRODUCT_TYPE_MY_MENU : myProductIntentData.getMyProductType());
		String toolbarTitle = "";

		// The title string is used only for the my-menu and transaction-view types, and any other
		// type gets an empty title.
		if (myProductTyp == ApplicationCommonData.MY_PRODUCT_TYPE_MY_MENU || myProductTyp == ApplicationCommonData.MY_PRODUCT_TYPE_TRANSACTION_VIEW) {
			toolbarTitle = getString(R.string.my_product_toolbar_title);
		} else toolbarTitle = "";


		// The toolbar data uses a height of 56, a white background and zero margin and padding.
		frame = mainView.findViewById(R.id.container_my_product_toolbar);
		// 공통 데이터 설정..
		toolbarMargin = new MarginDataType(0, 0, 0, 0);
		toolbarPadding = new PaddingDataType(0, 0, 0, 0);
		// 아이디는 고유값 설정
		commonToolbarData = new CommonComponentData(0, 56, "#FFFFFF", toolbarMargin, toolbarPadding);
		// 툴바 데이터 설정
		componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_MY_PRODUCT, commonToolbarData, toolbarTitle);
		// 뷰 추가
		this.componentToolbarView = componentToolbarView = new ComponentToolbarViewTypeMyProduct(mContext, "MyProductToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);
		// The container is the toolbar listener, so BACK_BUTTON taps land in
		// onClickComponentToolbarButton.
		frame.addView(componentToolbarView);

		// 컨테이너 내부 뷰페이저 설정..
		containerViewPager = mainView.findViewById(R.id.container_my_product_viewpager);
		// 컨테이너 내부 뷰페이저 어댑터 설정.
		this.containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());
		// The order of the add calls fixes the page indexes: 0 is products, 1 is comments and 2 is
		// replies. Only the products page is created with the true flag.
		this.containerViewPagerFragmentAdapter.addFragment(MyProductFragment.newInstance(new FragmentViewItem("MY_PRODUCT", getString(R.string.common_tab_my_product_title)), true, this));
		this.containerViewPagerFragmentAdapter.addFragment(MyProductCommentFragment.newInstance(new FragmentViewItem("MY_COMMENT", getString(R.string.common_tab_my_comment_title)), false, this));
		this.containerViewPagerFragmentAdapter.addFragment(MyProductReplyFragment.newInstance(new FragmentViewItem("MY_REPLY", getString(R.string.common_tab_my_reply_title)), false, this));

		// With this listener, every page change updates _currentViewPagerPosition and notifies the
		// newly selected page.
		containerViewPager.addOnPageChangeListener(this);
		containerViewPager.setAdapter(this.containerViewPagerFragmentAdapter);

		// 탭레이아웃
		container_tab_layout = mainView.findViewById(R.id.container_my_product_tablayout);
		// The adapter holds three fragments at this point, so three tabs are set up;
		// setupWithViewPager then takes the tab labels from the adapter's page titles.
		container_tab_layout.setVisibility(View.VISIBLE);
		container_tab_layout.setTabNumbers(containerViewPagerFragmentAdapter.getCount());
		container_tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
		container_tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
		container_tab_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		container_tab_layout.setTabRippleColor(null);
		container_tab_layout.setSelectedTabIndicatorColor(Color.parseColor("#2C2C2C"));
		// The first colour is for unselected tab text and the second for the selected tab,
		// matching the indicator colour.
		container_tab_layout.setTabTextColors(Color.parseColor("#ACACAC"), Color.parseColor("#2C2C2C"));		// 활성 비활성
		container_tab_layout.setupWithViewPager(containerViewPager);
		// An offscreen limit of 3 covers all three pages, so none of them is torn down while the
		// user swipes between tabs.
		containerViewPager.setPagingEnabled(true);
		containerViewPager.setOffscreenPageLimit(3);

		// Thin divider under the tab strip, coloured here rather than in the layout.
		FrameLayout bottom_line = mainView.findViewById(R.id.container_my_product_tablayout_bottom_line);
		bottom_line.setBackgroundColor(Color.parseColor("#e6e6e3"));

		// 초기 뷰 설정 필요함.
		containerViewPager.setCurrentItem(_currentViewPagerPosition, false);
	}

	// 프래그먼트 뷰 해제
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// 프래그먼트 해제
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 하드웨어 back 버튼에 대한 이벤트 리스너
	@Override
	public void onBackPressed() {
		// 뷰페이저 어탭터 이용하여 선택 뷰에 대한 백버튼 처리
		((ViewPagerFragmentAdapter)containerViewPager.getAdapter()).onSelectedFragmentBackPressed(_currentViewPagerPosition);

		MMUtil.log("MyProductContainer - onBackPressed()");

		// After the current page has handled the back press, the activity is finished with the
		// NONE code in every case, so no page can keep the user on this screen.
		exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY_NONE);
	}

	// 컨테이너가 선택됨 알림.
	@Override
	public void onContainerSelected() {
		// 뷰페이저 어댑터 이용하여 선택 뷰에 선택 알림
		((ViewPagerFragmentAdapter)containerViewPager.getAdapter()).onSelectedFragment(_currentViewPagerPosition);
	}

	// 컨테이너 선택 헤제됨 알림.
	@Override
	public void onContainerDeselected() {
		// 뷰페이저 어댑터 이용하여 모든 뷰에 선택 해제 알림
		((ViewPagerFragmentAdapter)containerViewPager.getAdapter()).onAllDeselectedFragment();
	}

	/**
	 * 뷰 이벤트 리스너 구현
	 */

	// 뷰  페이저 페이지가 바뀜...
	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	/**
	 * Stores the index first, so later back presses and re-selection go to this page, and then
	 * notifies the adapter. For example, swiping to the replies tab sets the index to 2 and
	 * notifies that page.
	 */
	@Override
	public void onPageSelected(int i) {
		_currentViewPagerPosition = i;

		// 뷰페이저 어댑터 이용하여 선택된 뷰에 대한 처리
		((ViewPagerFragmentAdapter)containerViewPager.getAdapter()).onSelectedFragment(_currentViewPagerPosition);
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	/**
	 * Sets the result with an empty Intent and finishes the host activity; it needs the fragment
	 * to still be attached to its activity.
	 */
	private void exitActivity(int result) {
		Intent returnIntent = new Intent();

		getActivity().setResult(result, returnIntent);
		getActivity().finish();
	}

	/**
	 * 이벤트 리스너 추가 인터페이스 구현부
	 */

	// 컴포넌트 툴바 터치
	@Override
	public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View target, String tag) {
		// Only BACK_BUTTON is handled; unlike onBackPressed, this path exits without first
		// notifying the current page.
		if(tag.equals("BACK_BUTTON")) exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY_NONE);
	}
}
