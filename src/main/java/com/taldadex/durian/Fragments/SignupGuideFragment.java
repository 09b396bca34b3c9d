/*
 * Shows an intro screen for signup with one button that either starts the main activity in a fresh
 * task or asks the host listener to go back. newInstance stores the view item, first-view flag and
 * listener on the new instance, using fields inherited from GenericFragment. onCreateView inflates
 * the layout once and keeps it. onActivityCreated binds the views, reports close-button mode 0 to
 * the listener, and on its first run applies the selected or deselected state according to
 * isFirstView. Clicks are throttled through a last-click time kept on the MainApplication object.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 Register - Intro Page
 */
public class SignupGuideFragment extends GenericFragment implements View.OnClickListener
{
    /**
     * Receives the close-button and go-back callbacks; when it is null those calls are skipped.
     */
    private SignupGuideFragmentListener signupGuideFragmentListener = null;

    // View
    private View mainView = null;

    private ScrollView fragment_signup_guide_scrollview = null;
    private FrameLayout fragment_signup_guide_go_to_durian_button = null;
    private TextView fragment_signup_guide_go_to_durian_button_textview = null;

    /**
     * Sets the inherited fields straight on the new instance rather than through an argument
     * Bundle; the listener may be null.
     */
    public static SignupGuideFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SignupGuideFragmentListener signupGuideFragmentListener)
    {
        SignupGuideFragment fragment = new SignupGuideFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.signupGuideFragmentListener = signupGuideFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in mainView and returned again on later calls, so
        // onActivityCreated always looks up views in the same tree. mContext is the application
        // context, which onClick later casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_signup_guide, container, false);

            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log( "SignupGuideFragment - onActivityCreated()");

        fragment_signup_guide_scrollview = (ScrollView) mainView.findViewById(R.id.fragment_signup_guide_scrollview);
        // The button is the only view wired to this fragment's click handler; onClick still checks
        // its tag before acting.
        fragment_signup_guide_go_to_durian_button = (FrameLayout) mainView.findViewById(R.id.fragment_signup_guide_go_to_durian_button); fragment_signup_guide_go_to_durian_button.setOnClickListener(this);
        fragment_signup_guide_go_to_durian_button_textview = (TextView) mainView.findViewById(R.id.fragment_signup_guide_go_to_durian_button_textview);

        // Mode 0 is reported every time the activity is created, before the selection state below
        // is applied.
        if (signupGuideFragmentListener != null)
            signupGuideFragmentListener.onCloseButtonMode(this, 0);

        // The flag is set before the select or deselect call because both methods do nothing until
        // it is true. It also makes the initial state apply only once.
        if (completeOnActivityCreated == false)
        {
            completeOnActivityCreated = true;

            if (isFirstView == true)
                onFragmentSelected();
            else
                onFragmentDeselected();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        MMUtil.log( "SignupGuideFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }

    @Override
    public void onFragmentSelected() {
        if (completeOnActivityCreated == true)
        {
            MMUtil.log( "SignupGuideFragment - onFragmentSelected()");

            // Marks that first-selection loading has happened; at present it only sets the flag.
            if (isInitLoadedContents == false)
            {
                isInitLoadedContents = true;

            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if (completeOnActivityCreated == true)
            MMUtil.log( "SignupGuideFragment - onFragmentDeselected()");
    }

    @Override
    public void onClick(View v) {
        // Debounce against the app-wide last click time. For example, with an interval of 1000 ms
        // and a last click at 5000, a tap at 5600 is dropped (600 < 1000). A tap at 6200 passes
        // and records 6200.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (v.getTag().equals("GO_TO_DURIAN_BUTTON"))
        {
            MMUtil.e_log("MainActivity.getInstance() :: " + MainActivity.getInstance());
            // With no MainActivity instance the main activity is started anew. Otherwise the
            // listener is asked to go back with the signup-return request code.
            if (MainActivity.getInstance() == null)
                goActivityModule();
            else
            {
                if (signupGuideFragmentListener != null)
                    signupGuideFragmentListener.onGoBack(SignupGuideFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNUP_VIEW_ACTIVITY_RETURN);
            }
        }
    }

    private void goActivityModule()
    {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. The pair makes MainActivity the root of a
        // fresh task and removes the activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("linkcode", "");
        intent.putExtra("linktype", "");
        intent.putExtra("pushtype", "");
        intent.putExtra("pushvalue", "");
        startActivity(intent);

        // The host activity is finished so it does not remain behind MainActivity. Passing 0, 0 to
        // overridePendingTransition turns off the switch animation.
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Callbacks the host implements on top of GenericFragmentListener.
     */
    public interface SignupGuideFragmentListener extends GenericFragmentListener
    {
        void onCloseButtonMode(SignupGuideFragment signupGuideFragment, int closeButtonMode);
        void onGoBack(SignupGuideFragment signupGuideFragment, int requestCode);
    }

}
