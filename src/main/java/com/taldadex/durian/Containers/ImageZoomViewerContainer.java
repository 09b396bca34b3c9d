/*
 * Hosts an image viewer screen inside its activity. It inflates one layout, puts a toolbar
 * component into the toolbar frame, and places an ImageZoomViewerFragment into the view frame
 * through the child fragment manager. Selection, deselection and back presses are forwarded to
 * that fragment through attachedFragment. The toolbar back button, the back key and the fragment's
 * onGoBack callback all end in exitActivity, which sets the activity result and finishes the
 * activity. onActivityCreated reads mainView, so it must run after onCreateView.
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
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeImageViewer;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ImageZoomViewerFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * The container is passed as the listener to both its toolbar and its fragment, so button clicks
 * and go-back requests from either come back to this object.
 */
public class ImageZoomViewerContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, ImageZoomViewerFragment.ImageViewerFragmentListener {
    /**
     * Inflated once and kept, so a later onCreateView returns the same view with its toolbar and
     * fragment frame still inside.
     */
    private View mainView;

    /**
     * Set in onActivityCreated and read by setVisibilityImageViewerInformation, which does nothing
     * while this is still null.
     */
    private FrameLayout container_image_viewer_toolbar;

    private ComponentToolbarViewTypeImageViewer componentToolbarView;

    private String currentInputString;

    /**
     * Assigned in onActivityCreated; the forwarding methods check it for null, because a selection
     * or back event can arrive before it is set.
     */
    private GenericFragment attachedFragment = null;

    public static ImageZoomViewerContainer newInstance() {
        ImageZoomViewerContainer imageViewerContainer = new ImageZoomViewerContainer();

        return imageViewerContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is taken from the application context only on first inflation, so getActivity()
        // must be non-null at that point.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.container_image_viewer, container, false);

            mContext = this.getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookup relies on mainView, which onCreateView has already inflated by the time this
        // runs.
        container_image_viewer_toolbar = (FrameLayout) mainView.findViewById(R.id.container_image_viewer_toolbar);

        String toolbarTitleString =  getString(R.string.image_viewer_toolbar_title);
        int toolbarHeight = 56;
        String toolbarBackgroundColorString = "#FFFFFF";
        MarginDataType toolbarMarginDataType = new MarginDataType(0,0,0,0);
        PaddingDataType toolbarPaddingDataType = new PaddingDataType(0,0,0,0);
        // Fixed toolbar settings: first argument 0, height toolbarHeight, a background colour
        // string, and zero margin and padding on every side.
        CommonComponentData currentCommonComponentData = new CommonComponentData(0,toolbarHeight,toolbarBackgroundColorString, toolbarMarginDataType,toolbarPaddingDataType);

        ComponentToolbarViewData currentComponentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_IMAGE_VIEWER, currentCommonComponentData, toolbarTitleString);
        // With this as the listener, toolbar button presses arrive in
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeImageViewer(mContext, "ImageViewerToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, currentComponentToolbarViewData, this);
        container_image_viewer_toolbar.addView(componentToolbarView);

        FragmentViewItem fragmentViewItem = new FragmentViewItem("ImageViewer", "ImageViewer");

        attachedFragment = ImageZoomViewerFragment.newInstance(fragmentViewItem, true, this);
        if (attachedFragment != null) {
            FragmentManager myFragmentManager = getChildFragmentManager();
            FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
            // replace removes any fragment already in the view frame. commit only schedules the
            // change, so the fragment is attached after this method returns.
            myFragmentTransaction.replace(R.id.container_image_viewer_view, attachedFragment);
            myFragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        attachedFragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles the back event first. The activity is then finished with the image
        // viewer "none" code, whatever the fragment did.
        if (attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("ImageViewerContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if (attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    // Toggles the toolbar between visible and gone
    private void setVisibilityImageViewerInformation() {

        // Only VISIBLE and GONE are switched between; a toolbar that is INVISIBLE stays as it is.
        if(container_image_viewer_toolbar != null) {
            if (container_image_viewer_toolbar.getVisibility() == View.VISIBLE) {
                container_image_viewer_toolbar.setVisibility(View.GONE);
            } else if (container_image_viewer_toolbar.getVisibility() == View.GONE) {
                container_image_viewer_toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    // Interface for the main activity to implement for callbacks
    public interface ImageViewerContainerListener {
    }

    // Exit this activity
    private void exitActivity(int resultCode) {
        // The caller gets the result code with an empty Intent carrying no extras. finish() then
        // closes the activity that hosts this container.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarViewString) {
        // Only the BACK_BUTTON string is acted on; any other button string is ignored.
        if(componentToolbarViewString.equals("BACK_BUTTON")){
            // close this activity
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE);
        }
    }

    /**
     * Unlike the back key and toolbar paths, this passes the fragment's own result code through to
     * the activity.
     */
    @Override
    public void onGoBack(ImageZoomViewerFragment imageViewerFragment, int resultCode) {
        // close this fragment/activity
        exitActivity(resultCode);
    }
}
