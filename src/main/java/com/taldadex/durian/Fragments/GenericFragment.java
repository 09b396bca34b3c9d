/*
 * Base class for the app's fragments: subclasses supply back-press, selection and numeric event
 * handlers, and share a view item, a context and state flags that subclass factory methods assign
 * directly. When a fragment is created from saved state, it checks whether the application's
 * config data and the main activity instance are both gone. If both are gone, it relaunches the
 * app from its launcher intent and clears the current task.
 */
package com.taldadex.durian.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taldadex.durian.Activities.MainActivity;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;

public abstract class GenericFragment extends Fragment {

    public interface GenericFragmentListener {
    }

    /**
     * Nothing in the base class assigns this; GlobalAgreeViewFragment keeps its listener in its
     * own typed field instead.
     */
    protected GenericFragmentListener genericFragmentListener = null;
    protected FragmentViewItem fragmentViewItem;
    protected Context mContext;

    /**
     * These flags are only initialized here; isFirstView is assigned by subclass factories such as
     * GlobalAgreeViewFragment.newInstance.
     */
    protected boolean completeOnActivityCreated = false;
    protected boolean isFirstView = false;
    protected boolean isInitLoadedContents = false;

    public GenericFragment() {
        // Required empty public constructor
    }

    public abstract void onBackPressed();

    public abstract void onFragmentEvent(int eventType);
    public abstract void onFragmentSelected();
    public abstract void onFragmentDeselected();


    public FragmentViewItem getFragmentViewItem() {
        return fragmentViewItem;
    }

    /*========================================================================================================
     * Fragment Life Cycle
     ========================================================================================================*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MMUtil.e_log("GenericFragment onCreate");
        MMUtil.e_log("GenericFragment onCreate savedInstanceState :: " + savedInstanceState);

        if(savedInstanceState != null) {
            // 인스턴스가 null 값이 아닌 경우. 즉, 앱이 복원되어 올 때
            try {
                // The restart needs both conditions: config data is null and no MainActivity
                // instance exists. Any exception thrown while checking, such as from a null
                // activity, is only printed and the fragment carries on.
                if (((MainApplication) getActivity().getApplicationContext()).getAppConfigData() == null && MainActivity.getInstance() == null)
                {
                    // 혹시 의도치않게 제거되었다면 어플 시작
                    MMUtil.e_log("APP DATA가 손실되어 앱 재시작");
                    restartApp();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 어플 재시작
    public void restartApp() {

        // CLEAR_TASK together with NEW_TASK drops the existing back stack so the launch activity
        // starts fresh, and finishAffinity then closes this activity and the ones below it with
        // the same affinity.
        Intent i = getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        getActivity().finishAffinity();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MMUtil.e_log("GenericFragment onSaveInstanceState");
    }
}
