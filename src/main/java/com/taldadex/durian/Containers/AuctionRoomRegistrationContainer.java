/*
 * Hosts the auction-room registration screen inside its activity. It builds a toolbar, places one
 * registration fragment in a child container, and turns that fragment's callbacks and toolbar
 * clicks into an activity result followed by finish(). The intent data from newInstance does three
 * jobs: it picks the toolbar title, it is passed on to the fragment, and its registration type is
 * copied into the completion result. The fragment can also change which toolbar buttons show
 * through onToolbarViewOptionButtons, which needs the toolbar field set in onActivityCreated.
 */
package com.taldadex.durian.Containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taldadex.durian.Activities.IntentData.AuctionRoomRegistrationIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeAuctionRoomRegistration;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.AuctionRoomRegistrationFragment;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class AuctionRoomRegistrationContainer extends GenericContainer implements ComponentToolbarView.ComponentToolbarViewListener, AuctionRoomRegistrationFragment.AuctionRoomRegistrationFragmentListener {

    public interface AuctionRoomRegistrationContainerListener {
    }

    private AuctionRoomRegistrationContainer.AuctionRoomRegistrationContainerListener auctionRoomRegistrationContainerListener = null;

    /**
     * The intent data and listener are set as fields rather than written to a Bundle.
     * onActivityCreated reads the intent data directly, so the container has to be built here.
     */
    public static AuctionRoomRegistrationContainer newInstance(AuctionRoomRegistrationIntentData auctionRoomRegistrationIntentData , AuctionRoomRegistrationContainerListener auctionRoomRegistrationContainerListener) {
        AuctionRoomRegistrationContainer frag = new AuctionRoomRegistrationContainer();
        frag.auctionRoomRegistrationIntentData = auctionRoomRegistrationIntentData;
        frag.auctionRoomRegistrationContainerListener = auctionRoomRegistrationContainerListener;
        return frag;
    }

    private View mainView;

    private AuctionRoomRegistrationIntentData auctionRoomRegistrationIntentData;

    /**
     * Kept as a field, not a local, because onToolbarViewOptionButtons updates its buttons after
     * setup.
     */
    private ComponentToolbarViewTypeAuctionRoomRegistration componentToolbarView;

    // 붙여진 프레그먼트
    private GenericFragment attachedFragment;

    public AuctionRoomRegistrationContainer() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once; a later call returns the same mainView. The application context is
        // captured only on that first pass.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.container_auction_room_registration, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 액션바
        FrameLayout toolbar = mainView.findViewById(R.id.container_auction_room_registration_toolbar);

        // Only the community-auction registration type gets a title string; any other type leaves
        // the title empty.
        String titleInfo = "";

        if(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION) {
            titleInfo = getString(R.string.auction_room_registration_toolbar_title);
        }

        CommonComponentData commonComponentData = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentToolbarViewData componentToolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_AUCTION_ROOM_REGISTRATION, commonComponentData, titleInfo);
        // Passing this as the listener routes toolbar button clicks to
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeAuctionRoomRegistration(mContext, "AuctionRoomRegistrationToolbarView", ApplicationCommonData.COMPONENT_TOOLBAR_VIEW, componentToolbarViewData, this);

        toolbar.addView(componentToolbarView);

        // The fragment gets the same intent data and this container as its listener. That is how
        // onGoBack, onGoCompleteBack and onToolbarViewOptionButtons reach this class.
        attachedFragment = AuctionRoomRegistrationFragment.newInstance(new FragmentViewItem("AuctionRoomRegistration", "AuctionRoomRegistration"), true, auctionRoomRegistrationIntentData, this);

        if(attachedFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace() in the child fragment manager puts the fragment into
            // container_auction_room_registration_view, removing any fragment already there.
            transaction.replace(R.id.container_auction_room_registration_view, attachedFragment);
            transaction.commit();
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
        // The fragment sees the back press first. After that the activity always finishes with the
        // NONE result code, whatever the fragment did.
        if(attachedFragment != null) {
            attachedFragment.onBackPressed();
        }

        MMUtil.log("AuctionRoomRegistrationContainer - onBackPressed()");
        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
    }

    /**
     * Selection state is only forwarded, and nothing happens until onActivityCreated has attached
     * the fragment.
     */
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }

    /**
     * 액티비티를 종료한다.
     */
    private void exitActivity(int nResultCode) {
        // The result carries an empty Intent, so callers learn the outcome from the result code
        // alone.
        Intent intent = new Intent();
        getActivity().setResult(nResultCode, intent);
        getActivity().finish();
    }

    /**
     * 결과값을 담아 액티비티를 종료한다(종료 시 Completion).
     */
    private void doneActivity(String code) {
        // Rebuilds intent data from the original registration type plus the code the fragment
        // reported. The caller reads it back under the "ReturnAuctionRoomRegistrationData" extra
        // key, together with the COMPLETE result code.
        AuctionRoomRegistrationIntentData result = new AuctionRoomRegistrationIntentData(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType(),code);
        Intent intent = new Intent();
        intent.putExtra("ReturnAuctionRoomRegistrationData", result);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_COMPLETE, intent);
        getActivity().finish();
    }

    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView componentToolbarView, View view, String componentToolbarButtonName) {
        // Button names are matched as exact strings, and any name besides the two handled here is
        // ignored. "EDIT_BUTTON" casts attachedFragment to the registration fragment created in
        // onActivityCreated and calls its editAuctionProduct.
        if(componentToolbarButtonName.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
        }
        else if(componentToolbarButtonName.equals("EDIT_BUTTON")) {
            ((AuctionRoomRegistrationFragment)attachedFragment).editAuctionProduct();
        }
    }

    @Override
    public void onToolbarViewOptionButtons(AuctionRoomRegistrationFragment auctionRoomRegistrationFragment, int nType) {
        // nType is passed to the toolbar unchanged, and the toolbar decides which option buttons
        // appear.
        componentToolbarView.setOptionButtons(nType);
    }

    @Override
    public void onGoBack(AuctionRoomRegistrationFragment auctionRoomRegistrationFragment, int code){
        // The fragment chooses the code, which becomes the activity result code as is, with an
        // empty Intent.
        exitActivity(code);
    }

    @Override
    public void onGoCompleteBack(AuctionRoomRegistrationFragment auctionRoomRegistrationFragment, String code) {
        doneActivity(code);
    }
}
