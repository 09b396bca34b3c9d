/*
 * Runs an image viewer screen: an image-viewer toolbar above an ImageViewerFragment, built in
 * onActivityCreated inside the root layout that onCreateView inflates and caches. The viewer type
 * in the intent data selects the toolbar title, and the same intent data is handed to the
 * fragment. Image taps reported by the fragment through onClickImageViewer toggle the toolbar slot
 * between visible and gone, so the first tap hides it and the second shows it again. Leaving goes
 * through exitActivity: a back press or the toolbar back button uses the NONE code, and the
 * fragment's onGoBack supplies its own code.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeImageViewer;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.ImageViewerFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class ImageViewerContainer
        extends GenericContainer
        implements ImageViewerFragment.ImageViewerFragmentListener, ComponentToolbarView.ComponentToolbarViewListener
{

    public interface ImageViewerContainerListener
    {
    }

    /**
     * Root view, inflated once and then reused; onActivityCreated finds both the toolbar slot and
     * the fragment slot in it.
     */
    private View mainView;
    private String currentInputString;

    private ImageViewerIntentData imageViewerIntentData;
    /**
     * The single child fragment, null until onActivityCreated assigns it; the selection and back
     * handlers check it for null.
     */
    private GenericFragment attachedFragment;
    private ComponentToolbarViewTypeImageViewer componentToolbarView;
    /**
     * Kept as a field because the visibility toggle needs it after setup; it stays null until
     * onActivityCreated looks it up.
     */
    private FrameLayout container_image_viewer_toolbar;
    private ImageViewerContainerListener imageViewerContainerListener = null;

    /**
     * Stores the intent data and listener directly in fields; onActivityCreated reads the intent
     * data, so it must be non-null.
     */
    public static ImageViewerContainer newInstance(
            ImageViewerIntentData imageViewerIntentData, ImageViewerContainerListener listener)
    {
        ImageViewerContainer searchViewContainer = new ImageViewerContainer();

        searchViewContainer.imageViewerIntentData = imageViewerIntentData;
        searchViewContainer.imageViewerContainerListener = listener;

        return searchViewContainer;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    } // end onCreate(Bundle savedInstanceState)

    public View onCreateView
            (
                    LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState
            )
    {
        // The layout is inflated only on the first call, which also sets mContext to the
        // application context used to build the toolbar.
        if (mainView == null)
        {
            mainView = inflater.inflate(R.layout.container_image_viewer, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        container_image_viewer_toolbar = (FrameLayout) mainView.findViewById(R.id.container_image_viewer_toolbar);

        int imageViewerType = this.imageViewerIntentData.getImageViewerType();
        String toolbarTitle = "";
        // Five named viewer types all resolve to the same image viewer title resource; a type
        // matching none of them leaves the title as an empty string.
        if (imageViewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_PRODUCT_VIEW || imageViewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_PRODUCT_REGISTRATION)
        {
            toolbarTitle = getString(R.string.image_viewer_toolbar_title);
        } // end of if (imageViewerType == 1011 || imageViewerType == 1111)
        else if (imageViewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_MALL_PRODUCT_VIEW)
        {
            toolbarTitle = getString(R.string.image_viewer_toolbar_title);
        } // end of if (imageViewerType == 2011)
        else if (imageViewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_LIVE_CHAT)
        {
            toolbarTitle = getString(R.string.image_viewer_toolbar_title);
        } // end of if (imageViewerType == 5011)
        else if (imageViewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_AUCTION_CHAT)
        {
            toolbarTitle = getString(R.string.image_viewer_toolbar_title);
        } // end of if (imageViewerType == 5111)
        else if (imageViewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_VTR_VIEW)
        {
            toolbarTitle = getString(R.string.image_viewer_toolbar_title);
        } // end of if (imageViewerType == 5211)

        CommonComponentData componentToolbarViewCommon =
                new CommonComponentData(
                        0
                        , 56
                        , "#FFFFFF"

                        , new MarginDataType(0, 0, 0, 0)
                        , new PaddingDataType(0, 0, 0, 0)
                );

        ComponentToolbarViewData componentToolbarViewData =
                new ComponentToolbarViewData(
                        ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_IMAGE_VIEWER
                        , componentToolbarViewCommon
                        , toolbarTitle
                )
                ;

        // Passing this container as the listener routes toolbar clicks to
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeImageViewer(
                mContext
                , "ImageViewerToolbarView"
                , ApplicationCommonData.COMPONENT_TOOLBAR_VIEW
                , componentToolbarViewData
                , this
        );
        container_image_viewer_toolbar.addView(componentToolbarView);

        // The fragment also gets this container as its listener, which is how onClickImageViewer
        // and onGoBack are reached.
        attachedFragment = ImageViewerFragment.newInstance(
                new FragmentViewItem("ImageViewer", "ImageViewer")
                , true
                ,imageViewerIntentData
                , this
        );

        if (attachedFragment != null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace leaves only this fragment in the viewer slot; commit schedules the change
            // instead of applying it immediately.
            fragmentTransaction.replace(R.id.container_image_viewer_view, attachedFragment);
            fragmentTransaction.commit();
        } // end of if (attachedFragment != null)
    } // end of public void onActivityCreated(Bundle savedInstanceState)

    public void onDestroyView()
    {
        super.onDestroyView();
        attachedFragment.onDestroyView();
    } // end of public void onDestroyView()

    public void onDestroy()
    {
        super.onDestroy();
    } // end of public void onDestroy()

    public void onBackPressed()
    {
        // The fragment handles the back press first, then the activity always closes with the
        // image viewer NONE code.
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onBackPressed();
        } // end of if (focusedFragment != null)

        MMUtil.log("ImageViewerContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE);
    } // end of public void onBackPressed()

    public void onContainerSelected()
    {
        // The null check covers calls made before onActivityCreated has created the fragment.
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onFragmentSelected();
        } // end of if (focusedFragment != null)
    } // end of public void onContainerSelected()

    public void onContainerDeselected()
    {
        GenericFragment focusedFragment = attachedFragment;

        if (focusedFragment != null)
        {
            focusedFragment.onFragmentDeselected();
        } // end of if (focusedFragment != null)
    } // end of public void onContainerDeselected()

    private void setVisibilityImageViewerInformation()
    {
        // Before onActivityCreated the field is null, and the toggle does nothing.
        if(container_image_viewer_toolbar != null)
        {
            // Only VISIBLE and GONE are switched between each other; a slot set to INVISIBLE
            // matches neither branch and keeps its state.
            if (container_image_viewer_toolbar.getVisibility() == View.VISIBLE)
            {
                container_image_viewer_toolbar.setVisibility(View.GONE);
            } // end of if (container_image_viewer_toolbar.getVisibility() == View.VISIBLE)
            else if (container_image_viewer_toolbar.getVisibility() == View.GONE)
            {
                container_image_viewer_toolbar.setVisibility(View.VISIBLE);
            } // end of else if (container_image_viewer_toolbar.getVisibility() == View.GONE)
        } // end of if(container_image_viewer_toolbar != null)
    } // end of private void setVisibilityImageViewerInformation()

    private void exitActivity(int resultCode)
    {
        // The Intent has no extras, so the caller receives only the result code.
        Intent intent = new Intent();
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    } // end of private void exitActivity(int resultCode)

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String tag)
    {
        // Only BACK_BUTTON is handled; any other tag from the toolbar is ignored.
        if(tag.equals("BACK_BUTTON"))
        {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE);
        } // end of if(tag.equals("BACK_BUTTON"))
    } // end of public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View clickedView, String tag)

    @Override
    public void onClickImageViewer(
            ImageViewerFragment targetFragment
            , ComponentImageBannerView componentImageBannerView
            , ImageBannerViewPagerLoopAdapter adapter
            , ImageBannerView imageBannerPager
            , ImageBannerInfoItem imageBannerInfoItem
    )
    {
        // The banner, adapter, pager and item arguments are not read; every tap reported by the
        // fragment flips the toolbar once.
        setVisibilityImageViewerInformation();
    } // end of public void onClickImageViewer(...)

    @Override
    public void onGoBack(ImageViewerFragment targetFragment, int resultCode)
    {
        // The fragment decides which result code the activity finishes with.
        exitActivity(resultCode);
    } // end of public void onGoBack(ImageViewerFragment targetFragment, int resultCode)
}
