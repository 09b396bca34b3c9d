/*
 * Runs a multi-step signup flow inside an activity, with a toolbar on top and a ViewPager whose
 * pages are signup fragments chosen by the signup view type in the intent data. The child
 * fragments report back through listener callbacks. A "next step" callback looks up the target
 * page by its fragment view id and scrolls the pager there. A "go back" callback finishes the
 * activity with the code it was given. The visible page index is kept in _currentViewPagerPosition
 * and is used to route selection, back-press and toolbar events to that page through the adapter.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dh.util.CustomHorizontalViewPager;
import com.dh.util.ViewPagerFragmentAdapter;
import com.taldadex.durian.Activities.IntentData.SignupViewIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeSignupView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AgreeViewFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.SignupGuideFragment;
import com.taldadex.durian.Fragments.SignupProfileFragment;
import com.taldadex.durian.Fragments.SignupViewFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Listens to the toolbar, the pager and all four fragment types, so every step change and exit
 * goes through this class.
 */
public class SignupViewContainer extends GenericContainer
        implements ComponentToolbarView.ComponentToolbarViewListener,
        ViewPager.OnPageChangeListener, SignupViewFragment.SignupViewFragmentListener, AgreeViewFragment.AgreeViewFragmentListener, SignupProfileFragment.SignupProfileFragmentListener, SignupGuideFragment.SignupGuideFragmentListener {
    public interface SignupViewContainerListener {

    }

    private View mainView = null;
    /**
     * Read in onActivityCreated, onBackPressed and the toolbar handler, so it must be set through
     * newInstance before the fragment is attached.
     */
    private SignupViewIntentData signupViewIntentData = null;
    private SignupViewContainerListener signupViewContainerListener = null;

    // ComponentToolbarView
    private ComponentToolbarViewTypeSignupView componentToolbarView = null;

    // ViewPagerFragments
    private CustomHorizontalViewPager containerViewPager = null;
    private ViewPagerFragmentAdapter containerViewPagerFragmentAdapter = null;
    /**
     * Starts at 0, so the first fragment added is the first page shown; it is changed only in
     * onPageSelected.
     */
    private int _currentViewPagerPosition = 0;


    //////////////////////////////////////////////////////
    // 생성자
    public static SignupViewContainer newInstance(SignupViewIntentData _signupViewIntentData, SignupViewContainerListener _signupViewContainerListener) {
        // The intent data and listener are held only in fields, not in an arguments Bundle.
        SignupViewContainer f = new SignupViewContainer();

        f.signupViewIntentData = _signupViewIntentData;
        f.signupViewContainerListener = _signupViewContainerListener;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView
        if(mainView == null) {
            // Inflated only on the first call and returned as-is afterwards; mContext is set at
            // the same moment to the application context.
            mainView = inflater.inflate(R.layout.container_signup_view, container, false);

            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // componentToolbarView
        FrameLayout toolbarView = (FrameLayout)mainView.findViewById(R.id.container_signup_view_toolbar);
        // This one value picks the toolbar title, the set and order of pages, and whether back is
        // allowed.
        int signupViewType = signupViewIntentData.getSignupViewType();

        // Any type not listed below leaves the title empty; the four listed types all use the same
        // string resource.
        String titleTxt = "";
        if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SIGNIN_SELECTOR)
            titleTxt = getString(R.string.signup_view_toolbar_title);
        else if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_SELECTOR)
            titleTxt = getString(R.string.signup_view_toolbar_title);
        else if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_AGREE_SELECTOR)
            titleTxt = getString(R.string.signup_view_toolbar_title);
        else if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SIGNIN_VIEW)
            titleTxt = getString(R.string.signup_view_toolbar_title);

        // Toolbar height 56 with a white background and zero margin and padding, the same values
        // the other containers use.
        CommonComponentData commonComponentData = new CommonComponentData(0,56,"#FFFFFF",new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData _toolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_SIGNUP_VIEW, commonComponentData, titleTxt);
        // Passing this as listener sends every toolbar tap to onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeSignupView(mContext, "SignupViewToolbarView",ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,_toolbarViewData, this);
        toolbarView.addView(componentToolbarView);

        containerViewPager = (CustomHorizontalViewPager)mainView.findViewById(R.id.container_signup_view_viewpager);
        // The child fragment manager makes the pages children of this container fragment.
        containerViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager());

        // Fragment 추가
        if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SIGNIN_SELECTOR || signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SIGNIN_VIEW)
        {
            // Insertion order fixes the step order, e.g. SIGNIN_SELECTOR gives 0 signup, 1
            // profile, 2 guide; in each set only the first fragment, the one shown at position 0,
            // is created with true.
            containerViewPagerFragmentAdapter.addFragment(SignupViewFragment.newInstance(new FragmentViewItem("SIGNUP_VIEW", ""), true, this));
            containerViewPagerFragmentAdapter.addFragment(SignupProfileFragment.newInstance(new FragmentViewItem("SIGNUP_PROFILE", ""), false, this));
            containerViewPagerFragmentAdapter.addFragment(SignupGuideFragment.newInstance(new FragmentViewItem("SIGNUP_GUIDE", ""), false, this));
        }
        else if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_SELECTOR)
        {
            // SNS sign-in has no signup page, so profile is page 0 and guide is page 1.
            containerViewPagerFragmentAdapter.addFragment(SignupProfileFragment.newInstance(new FragmentViewItem("SIGNUP_PROFILE", ""), true, this));
            containerViewPagerFragmentAdapter.addFragment(SignupGuideFragment.newInstance(new FragmentViewItem("SIGNUP_GUIDE", ""), false, this));
        }
        else if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_AGREE_SELECTOR)
        {
            // The agree type starts with the agreement page, then profile and guide; a type
            // matching none of these branches leaves the adapter empty.
            containerViewPagerFragmentAdapter.addFragment(AgreeViewFragment.newInstance(new FragmentViewItem("SIGNUP_AGREE", ""), true, this));
            containerViewPagerFragmentAdapter.addFragment(SignupProfileFragment.newInstance(new FragmentViewItem("SIGNUP_PROFILE", ""), false, this));
            containerViewPagerFragmentAdapter.addFragment(SignupGuideFragment.newInstance(new FragmentViewItem("SIGNUP_GUIDE", ""), false, this));
        }

        // With this listener registered, later page changes update _currentViewPagerPosition.
        containerViewPager.addOnPageChangeListener(this);
        containerViewPager.setAdapter(containerViewPagerFragmentAdapter);
        // With swiping off, pages change only through the setCurrentItem calls in the onGoNextStep
        // callbacks.
        containerViewPager.setPagingEnabled(false); // Swipe 금지
        containerViewPager.setCurrentItem(_currentViewPagerPosition, false); // 초기 위치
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
        // For the agree type a hardware back is only logged and the activity stays open; otherwise
        // the current page handles the back first and then the activity finishes with the NONE
        // code.
        int signupViewType = signupViewIntentData.getSignupViewType();
        if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_AGREE_SELECTOR)
            MMUtil.e_log("SignupViewContainer - AGREE onBackPressed()");
        else
        {
            ViewPagerFragmentAdapter tmpAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
            tmpAdapter.onSelectedFragmentBackPressed(_currentViewPagerPosition);

            MMUtil.e_log("SignupViewContainer - onBackPressed()");

            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_NONE);
        }
    }

    @Override
    public void onContainerSelected() {
        ViewPagerFragmentAdapter tmpAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        // Re-selects the page at the stored index when this container becomes active again.
        tmpAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    @Override
    public void onContainerDeselected() {
        ViewPagerFragmentAdapter tmpAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        // Deselects every page, not only the current one.
        tmpAdapter.onAllDeselectedFragment();
    }


    //////////////////////////////////////////////////////
    // ViewPager Callback
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the adapter is notified, so back, toolbar and selection
        // events that follow all target the new page.
        _currentViewPagerPosition = position;

        ViewPagerFragmentAdapter tmpAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
        tmpAdapter.onSelectedFragment(_currentViewPagerPosition);
    }

    //////////////////////////////////////////////////////
    // 본 Container 종료
    private void exitActivity(int backType) {
        // 결과 Data
        Intent data = new Intent();
        // The result Intent carries no extras, so the caller can tell the outcome only by the
        // result code.
        getActivity().setResult(backType, data);
        // Activity 종료
        getActivity().finish();
    }

    //////////////////////////////////////////////////////
    // ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView v, View targetView, String componentToolbarButtonTag) {
        // Tags are compared exactly. BACK is ignored for the agree type, matching onBackPressed.
        // CLOSE finishes with the RETURN code instead of NONE. MAIN_VIEW is forwarded as an event
        // to the current page.
        if(componentToolbarButtonTag.equals("BACK_BUTTON")) {
            int signupViewType = signupViewIntentData.getSignupViewType();
            if(signupViewType == ApplicationCommonData.SIGNUP_VIEW_TYPE_SNS_SIGNIN_AGREE_SELECTOR)
            {
                // back 불가능
            }
            else
            {
                exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_NONE);
            }
        } else   if(componentToolbarButtonTag.equals("CLOSE_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
        } else   if(componentToolbarButtonTag.equals("MAIN_VIEW")) {
            ViewPagerFragmentAdapter tmpAdapter = (ViewPagerFragmentAdapter)containerViewPager.getAdapter();
            tmpAdapter.onSelectedFragmentEvent(_currentViewPagerPosition,ApplicationCommonData.EVENT_TYPE_CLICK_TOOLBAR_MAIN);
        }
    }

    // Signup View Fragment 로부터의 콜백
    @Override
    public void onGoNextStep(SignupViewFragment fragment, int code) {
        // Scans the pages in order for id "SIGNUP_PROFILE", e.g. index 1 in the SIGNIN_SELECTOR
        // set, and animates there. The loop stops at the first id match whether or not the type
        // check passes, and does nothing if no page has that id.
        for(int index = 0; index < containerViewPagerFragmentAdapter.getCount(); index++) {
            GenericFragment tmpFragment = (GenericFragment) containerViewPagerFragmentAdapter.getItem(index);
            if(tmpFragment.getFragmentViewItem().getFragmentViewId().equals("SIGNUP_PROFILE")) {
                if(tmpFragment instanceof SignupProfileFragment) {
                    containerViewPager.setCurrentItem(index, true);
                }

                break;
            }
        }
    }

   @Override
    public void onGoBack(SignupViewFragment fragment, int code) {
        // The fragment's code is passed through unchanged as the activity result code.
        exitActivity(code);
    }

    // Signup Profile Fragment 로부터의 콜백
    @Override
    public void onGoNextStep(SignupProfileFragment fragment, int code) {
        // Same lookup for "SIGNUP_GUIDE", which is index 1 in the SNS set and index 2 in the other
        // two sets.
        for(int index = 0; index < containerViewPagerFragmentAdapter.getCount(); index++) {
            GenericFragment tmpFragment = (GenericFragment) containerViewPagerFragmentAdapter.getItem(index);
            if(tmpFragment.getFragmentViewItem().getFragmentViewId().equals("SIGNUP_GUIDE")) {
                if(tmpFragment instanceof SignupGuideFragment) {
                    containerViewPager.setCurrentItem(index, true);
                }

                break;
            }
        }
    }

    @Override
    public void onGoBack(SignupProfileFragment fragment, int code) {
        exitActivity(code);
    }

    // Agree View Fragment 로부터의 콜백
    @Override
    public void onGoNextStep(AgreeViewFragment fragment, int code) {
        for(int index = 0; index < containerViewPagerFragmentAdapter.getCount(); index++) {
            GenericFragment tmpFragment = (GenericFragment) containerViewPagerFragmentAdapter.getItem(index);
            if(tmpFragment.getFragmentViewItem().getFragmentViewId().equals("SIGNUP_AGREE")) {
                if(tmpFragment instanceof SignupGuideFragment) {
                    containerViewPager.setCurrentItem(index, true);
                }

                break;
            }
        }
    }

    @Override
    public void onGoBack(AgreeViewFragment fragment, int code) {
        exitActivity(code);
    }

    // Signup Guide Fragment 로부터의 콜백
    @Override
    public void onCloseButtonMode(SignupGuideFragment fragment, int code) {
        // Only this callback changes the toolbar mode. It needs the toolbar built in
        // onActivityCreated, so it must not arrive before that runs.
        componentToolbarView.setCloseButtonMode();
    }

    @Override
    public void onGoBack(SignupGuideFragment fragment, int code) {
        exitActivity(code);
    }
}
