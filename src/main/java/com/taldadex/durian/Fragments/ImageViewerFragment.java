/*
 * Shows a swipeable pager of images with a bold position label at the bottom and an error view
 * over it, all built in onActivityCreated. The first selection runs onRefresh, which either uses
 * the image list carried in imageViewerIntentData or, for auction-chat and VTR viewer types with a
 * non-blank load id, asks DataModule for the room's image list. That response goes through
 * setImageList, which reverses it and picks the start page. setImageBannerView then turns the list
 * into banner items and sets isInitLoadedContents. If it has no usable items, it shows a toast and
 * asks the listener to go back. Banner taps and error-view buttons are forwarded to the listener,
 * and root and error-view clicks share a rate limit kept on the application object.
 */
package com.taldadex.durian.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentImageBannerViewData;
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuctionChatImageData;
import com.taldadex.durian.DataModule.DataItemTypeLiveChatImageData;
import com.taldadex.durian.DataModule.DataItemTypeVtrImageData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * newInstance must supply imageViewerIntentData, because onRefresh, setImageList and the load
 * callbacks all read it without checking it first.
 */
public class ImageViewerFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, ComponentImageBannerView.ComponentImageBannerViewListener {
    /**
     * Inflated on the first onCreateView only and returned again on later calls, so the views and
     * the banner added to them are kept when the fragment's view is re-created.
     */
    private View mainView;
    private ImageViewerIntentData imageViewerIntentData;
    private ComponentImageBannerView componentImageBannerView;
    private FrameLayout fragment_image_viewer_image_viewpager_contents;
    private CommonErrorView fragment_image_viewer_image_viewpager_error_view;
    /**
     * May be null; every use checks it first, so without a listener taps are dropped and the
     * go-back requests do nothing.
     */
    private ImageViewerFragmentListener imageViewerFragmentListener = null;
    private RelativeLayout fragment_image_viewer_bottom_area;
    /**
     * Filled by setImageViewerInfo each time the banner reports its page through
     * onImageViewerInfo.
     */
    private TextView fragment_image_viewer_bottom_area_position_infotext;


    /**
     * onClickImageViewer passes on a tap on a banner page with everything the banner reported.
     * onGoBack receives INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE when no image can be shown,
     * and ..._RETURN from the error view's back button.
     */
    public interface ImageViewerFragmentListener extends GenericFragmentListener {
        void onClickImageViewer(ImageViewerFragment imageViewerFragment, ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem);
        void onGoBack(ImageViewerFragment imageViewerFragment, int requestCode);
    }

    /**
     * The arguments are stored straight into fields, not into an arguments Bundle, so they exist
     * only on this instance.
     */
    public static ImageViewerFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ImageViewerIntentData imageViewerIntentData, ImageViewerFragmentListener imageViewerFragmentListener) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;

        fragment.imageViewerIntentData = imageViewerIntentData;
        fragment.imageViewerFragmentListener = imageViewerFragmentListener;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set to the application context here; onClick, the error-view handler and the
        // loaders later cast it to MainApplication.
        if(this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.fragment_image_viewer, container, false);
            this.mainView.setOnClickListener(this);
            mContext = getActivity().getApplicationContext();
        }

        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("ImageViewerFragment - onActivityCreated()");

        // ImageBannerView
        this.fragment_image_viewer_image_viewpager_contents = (FrameLayout) this.mainView.findViewById(R.id.fragment_image_viewer_image_viewpager_contents);


        // Black background with zero margin and zero padding, so the banner fills the pager
        // container edge to edge.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#000000", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
        ComponentImageBannerViewData componentImageBannerViewData =new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, commonComponentData);
        // This fragment is passed as the banner's listener, so page changes come back through
        // onImageViewerInfo and taps through onClickComponentImageBannerView.
        this.componentImageBannerView = new ComponentImageBannerView(mContext, "ImageViewerImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, componentImageBannerViewData,  this);
        this.fragment_image_viewer_image_viewpager_contents.addView(this.componentImageBannerView);

        // BottomAreaView

        this.fragment_image_viewer_bottom_area = (RelativeLayout) this.mainView.findViewById(R.id.fragment_image_viewer_bottom_area);
        this.fragment_image_viewer_bottom_area_position_infotext = (TextView) this.mainView.findViewById(R.id.fragment_image_viewer_bottom_area_position_infotext);


        // ErrorView
        this.fragment_image_viewer_image_viewpager_error_view = (CommonErrorView) this.mainView.findViewById(R.id.fragment_image_viewer_image_viewpager_error_view);
        this.fragment_image_viewer_image_viewpager_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        this.fragment_image_viewer_image_viewpager_error_view.setCommonErrorViewListener(this);
        this.fragment_image_viewer_image_viewpager_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state. setImageBannerView or a load callback later replaces it with
        // NONE or RETRY.
        this.fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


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
        MMUtil.log("ImageViewerFragment - onBackPressed()");
    }

    @Override
    public void onFragmentEvent(int eventCode) {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("ImageViewerFragment - onFragmentSelected()");

        // Loads only while nothing has been shown yet. After a successful setImageBannerView the
        // flag stays true, so selecting the fragment again does not reload.
        if (!this.isInitLoadedContents) {
            this.onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ImageViewerFragment - onFragmentDeselected()");
    }

    /**
     * Each entry becomes a banner item from its path when the path is non-null, otherwise from its
     * uri. Entries with neither are dropped, and currentItem is passed through unchanged. For
     * example, [path a, uri b, neither] gives two items.
     */
    private void setImageBannerView(List<ImageIntentData> viewerData, int currentItem) {
        List<ImageBannerInfoItem> viewerList = new ArrayList<ImageBannerInfoItem>();
        // A null list is treated like an empty one and ends in the toast and go-back branch.
        if(viewerData != null) {
            for (int i = 0; i < viewerData.size(); i++) {
                ImageIntentData data = viewerData.get(i);
                if (data.getPath() != null) {
                    viewerList.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE1, data.getId(), data.getPath()));
                } else if (data.getUri() != null) {
                    viewerList.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE1, data.getId(), data.getUri()));
                }
            }
        }

        if(viewerList.size() > 0) {
            this.componentImageBannerView.setImageBannerList(viewerList);
            this.componentImageBannerView.setCurrentItem(currentItem);
            this.fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

            // Once set, this flag blocks any further onRefresh call, including the retry and
            // sign-in buttons on the error view.
            if(!this.isInitLoadedContents) {
                this.isInitLoadedContents = true;
            }
        } else {
            // Without a listener only the toast is shown, and the READY error view stays on
            // screen.
            Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
            if(this.imageViewerFragmentListener != null) {
                this.imageViewerFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_NONE);
            }
        }
    }

    /**
     * Takes a View visibility constant. The call is ignored until onActivityCreated has looked up
     * the bottom area.
     */
    public void setVisibilityImageViewerBottomArea(int visibilityType) {
        if(this.fragment_image_viewer_bottom_area != null) {
            this.fragment_image_viewer_bottom_area.setVisibility(visibilityType);
        }
    }

    /**
     * position is zero-based and totalSize is a count. For example, position 2 of 5 shows as bold
     * "3 / 5".
     */
    private void setImageViewerInfo(int position, int totalSize) {
        StringBuilder builder = new StringBuilder();
        builder.append("<b>");
        builder.append(position + 1);
        builder.append(" / ");
        builder.append(totalSize);
        builder.append("</b>");

        // On Android N and later the overload with a flags argument is used; older versions only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.fragment_image_viewer_bottom_area_position_infotext.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.fragment_image_viewer_bottom_area_position_infotext.setText(Html.fromHtml(builder.toString()));
        }

    }

    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int position, int totalSize) {
        this.setImageViewerInfo(position, totalSize);
    }

    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem) {
        if(this.imageViewerFragmentListener != null) {
            this.imageViewerFragmentListener.onClickImageViewer(this, componentImageBannerView, imageBannerViewPagerLoopAdapter, imageBannerView, imageBannerInfoItem);
        }
    }

    /**
     * A click is dropped if it arrives within MIN_CLICK_INTERVAL of the last click time stored on
     * MainApplication, which other screens can share. For example, with an interval of 500 and a
     * last click at 10000 ms, a click at 10300 is ignored and one at 10600 is accepted and stored.
     */
    @Override
    public void onClick(View view) {
        // 초당 클릭 제한 설정 값(milliseconds)
        final int CLICK_RATE_LIMITTING_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;

        // 빠른 클릭 차단
        // 클릭 횟수가 설정된 시간 이내로 클릭이 일어날 경우 실행하지 않고 return
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < CLICK_RATE_LIMITTING_TIME) {
            return;
        }
        // 마지막 클릭시간을 저장
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // A click that passes the gate on the root view is only logged.
        MMUtil.log("ImageViewerFragment - onClick ");

    }


    /**
     * Reverses the caller's list in place before reading it. The start page is the reversed index
     * of the last item whose trimmed path equals the first intent image's path. For example, a
     * response of [A, B, C] becomes [C, B, A], and a clicked path B gives index 1. The index
     * counts skipped null or unrecognised items too, so it matches the image list only when none
     * come before the match.
     */
    public void setImageList(List<?> dataList) {
        Collections.reverse(dataList);
        // An empty response falls back to the intent's own images and index.
        int size = dataList.size();

        if(size > 0) {
            // Stays "" when the intent carries no images, so no item matches and the viewer starts
            // at index 0.
            String clickImagePath = "";
            if(this.imageViewerIntentData.getImages() != null && this.imageViewerIntentData.getImages().size() > 0) {
                clickImagePath = this.imageViewerIntentData.getImages().get(0).getPath();
            }

            List<ImageIntentData> imageData = new ArrayList<ImageIntentData>();
            int currentIndex = 0;

            for(int i = 0; i < size; i++) {
                Object object = dataList.get(i);
                if(object == null) {
                    // Null items are skipped, but i still advances, which shifts later indexes
                    // relative to imageData.
                    continue;
                }
                if(object instanceof DataItemTypeLiveChatImageData) {
                    DataItemTypeLiveChatImageData data = (DataItemTypeLiveChatImageData) object;
                    imageData.add(new ImageIntentData(data.getId(), data.getPath(), data.getSize()));
                    if(!clickImagePath.equals("") && data.getPath().trim().equals(clickImagePath)) {
                        currentIndex = i;
                    }
                } else if(object instanceof DataItemTypeAuctionChatImageData) {
                    DataItemTypeAuctionChatImageData data = (DataItemTypeAuctionChatImageData) object;
                    imageData.add(new ImageIntentData(data.getId(), data.getPath(), data.getSize()));
                    if(!clickImagePath.equals("") && data.getPath().trim().equals(clickImagePath)) {
                        currentIndex = i;
                    }
                } else if(object instanceof DataItemTypeVtrImageData) {
                    DataItemTypeVtrImageData data = (DataItemTypeVtrImageData) object;
                    imageData.add(new ImageIntentData(data.getId(), data.getPath(), data.getSize()));
                    if(!clickImagePath.equals("") && data.getPath().trim().equals(clickImagePath)) {
                        currentIndex = i;
                    }
                }
            }

            // If no item was one of the three recognised types, imageData is empty, and
            // setImageBannerView shows the toast and asks the listener to go back.
            this.setImageBannerView(imageData, currentIndex);
        } else {
            this.setImageBannerView(this.imageViewerIntentData.getImages(), this.imageViewerIntentData.getImageIndex());
        }

    }


    /**
     * Shows the progress indicator and requests up to 10000 images of the live chat room, building
     * the JSON body by concatenating strings. Both callbacks hide the progress first.
     */
    private void loadLiveChatRoomImageData(String liveChatRoomId) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_IMAGE_LIST, "{\"chat_room_id\":\"" + liveChatRoomId + "\",\"limit\":\"" + 10000 + "\"}", new DataModule.DataModuleListener<List<DataItemTypeLiveChatImageData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeLiveChatImageData> value) {

                ((MainApplication)mContext).progressOFF(getActivity());

                // Any other result code only hides the progress, leaving the error view as it was.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    setImageList(value);
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // RESPONSE_FAILURE shows a retry view with the server's message. PACKET and SIGNIN
                // failures fall back to the intent's images. FAILURE and ERROR show a retry view
                // with the generic network message. Any other code only hides the progress.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    setImageBannerView(imageViewerIntentData.getImages(), imageViewerIntentData.getImageIndex());
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    setImageBannerView(imageViewerIntentData.getImages(), imageViewerIntentData.getImageIndex());
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Same flow as loadLiveChatRoomImageData, but keyed by auction_room_id and
     * DATA_COMMUNICATION_TYPE_AUCTION_CHAT_IMAGE_LIST.
     */
    private void loadAuctionChatImageData(String auctionChatId) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_CHAT_IMAGE_LIST, "{\"auction_room_id\":\"" + auctionChatId + "\",\"limit\":\"" + 10000 + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAuctionChatImageData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAuctionChatImageData> value) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    setImageList(value);
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // A retry view shown here leads back to onRefresh, which loads again because a
                // failed load never sets isInitLoadedContents.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    setImageBannerView(imageViewerIntentData.getImages(), imageViewerIntentData.getImageIndex());
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    setImageBannerView(imageViewerIntentData.getImages(), imageViewerIntentData.getImageIndex());
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Same flow as loadLiveChatRoomImageData, but keyed by vtr_room_id and
     * DATA_COMMUNICATION_TYPE_VTR_IMAGE_LIST.
     */
    private void loadVtrRoomImageData(String vtrRoomId) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_IMAGE_LIST, "{\"vtr_room_id\":\"" + vtrRoomId + "\",\"limit\":\"" + 10000 + "\"}", new DataModule.DataModuleListener<List<DataItemTypeVtrImageData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeVtrImageData> value) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    setImageList(value);
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    setImageBannerView(imageViewerIntentData.getImages(), imageViewerIntentData.getImageIndex());
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    setImageBannerView(imageViewerIntentData.getImages(), imageViewerIntentData.getImageIndex());
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_image_viewer_image_viewpager_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


    /**
     * Does nothing once content has been shown. The viewer types 1011, 1111 and 2011 and the
     * live-chat type show the intent's images directly. The auction-chat and VTR types load from
     * the server when a load id is present. Any other type changes nothing and leaves the READY
     * view up.
     */
    public void onRefresh() {
        if(!this.isInitLoadedContents) {
            int viewerType = this.imageViewerIntentData.getImageViewerType();
            if(viewerType == 1011 || viewerType == 1111) {
                this.setImageBannerView(this.imageViewerIntentData.getImages(), this.imageViewerIntentData.getImageIndex());
            } else if(viewerType == 2011) {
                this.setImageBannerView(this.imageViewerIntentData.getImages(), this.imageViewerIntentData.getImageIndex());
            } else if(viewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_LIVE_CHAT) {
                this.setImageBannerView(this.imageViewerIntentData.getImages(), this.imageViewerIntentData.getImageIndex());
            } else if(viewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_AUCTION_CHAT) {
                // A null, empty or whitespace-only load id falls back to the images the intent
                // already carries.
                if(this.imageViewerIntentData.getLoadId() != null && !this.imageViewerIntentData.getLoadId().trim().equals("")) {
                    this.loadAuctionChatImageData(this.imageViewerIntentData.getLoadId());
                } else {
                    this.setImageBannerView(this.imageViewerIntentData.getImages(), this.imageViewerIntentData.getImageIndex());
                }
            } else if(viewerType == ApplicationCommonData.IMAGER_VIEWER_TYPE_VTR_VIEW) {
                if(this.imageViewerIntentData.getLoadId() != null && !this.imageViewerIntentData.getLoadId().trim().equals("")) {
                    this.loadVtrRoomImageData(this.imageViewerIntentData.getLoadId());
                } else {
                    this.setImageBannerView(this.imageViewerIntentData.getImages(), this.imageViewerIntentData.getImageIndex());
                }
            }
        }
    }

    /**
     * Uses the same rate gate as onClick. Retry and sign-in both re-run onRefresh, and back asks
     * the listener to return with ..._RETURN. Any other tag is ignored.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // 초당 클릭 제한 설정 값(milliseconds)
        final int CLICK_RATE_LIMITTING_TIME = ApplicationCommonData.MIN_CLICK_INTERVAL;

        // 빠른 클릭 차단
        // 클릭 횟수가 설정된 시간 이내로 클릭이 일어날 경우 실행하지 않고 return
        if(SystemClock.elapsedRealtime() - ((MainApplication)this.mContext).getLastClickTime() < CLICK_RATE_LIMITTING_TIME) {
            return;
        }
        // 마지막 클릭시간을 저장
        ((MainApplication)this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(tag.equals("ERROR_RETRY_BUTTON")) {
            this.onRefresh();
        } else if(tag.equals("ERROR_BACK_BUTTON")) {
            if(this.imageViewerFragmentListener != null) {
                this.imageViewerFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN);
            }
        } else if(tag.equals("ERROR_SIGNIN_BUTTON")) {
            this.onRefresh();
        }
    }
}
