/*
 * Handles input for a profile edit screen: it sets the activity window to resize for the soft
 * keyboard and dispatches clicks and touches by view tag. Both paths are debounced through a
 * last-click time stored on the MainApplication object, so quick taps anywhere that share it are
 * ignored. A touch on the view tagged HIDE_KEYBOARD_AREA that ends near where it started counts as
 * a tap and calls hideSoftKeyboard.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.taldadex.durian.Activities.IntentData.ProfileEditIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class ProfileEditFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener {

	public interface ProfileEditFragmentListener extends GenericFragmentListener {
		public void onGoBack (ProfileEditFragment fragment, int requestCode);
	}

	private View mainView;

	private ProfileEditIntentData profileEditIntentData;
	private ProfileEditFragmentListener profileEditFragmentListener = null;

	// Hide Soft Keyboard
	private float mStartX, mStartY;
	/**
	 * Largest movement in pixels, on either axis, between touch down and up for the touch to count
	 * as a tap.
	 */
	private int CLICK_ACTION_THRESHOLD = 10;

	public ProfileEditFragment() {
	}

	/**
	 * The intent data and listener are kept only in fields, so they exist only on instances built
	 * here.
	 */
	public static ProfileEditFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ProfileEditIntentData profileEditIntentData, ProfileEditFragmentListener listener) {
		ProfileEditFragment f = new ProfileEditFragment();

		f.fragmentViewItem = fragmentViewItem;
		f.isFirstView = isFirstView;

		f.profileEditIntentData = profileEditIntentData;
		f.profileEditFragmentListener = listener;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// *** RETURN the actual root view here, isntead of the container ***
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_profile_edit, container, false);
			// The application context is cast to MainApplication for the shared last-click time,
			// so the app's Application class must be MainApplication.
			mContext = getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The soft input mode is set on the activity's window, so it applies to the whole activity
		// and stays after this fragment leaves.
		super.onActivityCreated(savedInstanceState);

		MMUtil.log("ProfileEditFragment - onActivityCreated()");

		// Resize the layout when the soft keyboard is shown
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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
		// Back is only logged; the listener's onGoBack is not called from here.
		MMUtil.log("ProfileEditFragment - onBackPressed()");
	}

	@Override
	public void onFragmentSelected() {
		MMUtil.log("ProfileEditFragment - onFragmentSelected()");
	}

	@Override
	public void onFragmentDeselected() {
		MMUtil.log("ProfileEditFragment - onFragmentDeselected()");
	}

	@Override
	public void onFragmentEvent(int eventTpye) {

	}

	/* View.OnClickListener */

	@Override
	public void onClick(View v) {
		// A click within MIN_CLICK_INTERVAL ms of the last accepted click is dropped; only
		// accepted clicks update the stored time, so a rejected click does not push the window
		// further out.
		if ((SystemClock.elapsedRealtime()-((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
			return;
		}
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// Each view wired to this listener needs a non-null tag, since equals is called on it.
		if (v.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
			doRegistration();
		}
	}

	/* View View.OnTouchListener */

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The same non-null tag rule holds for touch targets.
		if (v.getTag().equals("HIDE_KEYBOARD_AREA")) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The down position is kept so the up event can measure how far the finger
					// moved.
					mStartX = event.getX();
					mStartY = event.getY();

					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					// Example: down at (100,200) and up at (108,195) move 8 and 5 pixels, both
					// within 10, so it is a tap; up at (115,200) moves 15 and is ignored.
					float endX = event.getX();
					float endY = event.getY();
					// A touch that moved no further than the threshold counts as a click
					if (!(Math.abs(mStartX - endX) > CLICK_ACTION_THRESHOLD) && !(Math.abs(mStartY - endY) > CLICK_ACTION_THRESHOLD)) {
						// The tap shares the debounce clock with onClick, so a tap right after a
						// button click is ignored.
						if ((SystemClock.elapsedRealtime()-((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
							return false;
						}
						((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

						hideSoftKeyboard();
					}
			}
		}

		// Always returns false, so the touch is not consumed and the view's own handling still
		// runs.
		return false;
	}

	private void doRegistration () {
	}

	private void hideSoftKeyboard() {
	}

	private void setSignupButton () {
	}

	private void uploadData(String userId) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
