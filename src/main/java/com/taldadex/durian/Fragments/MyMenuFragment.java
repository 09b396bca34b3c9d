/*
 * Builds the "my menu" screen as a vertical list of divider and title/link rows, then turns taps
 * on those rows into launches of other activities. Rows are created in code in onActivityCreated,
 * added to a container in display order and mostly kept in componentViewList. onFragmentSelected
 * and onFragmentDeselected start or stop the listed rows, but only once onActivityCreated has
 * finished. Launchers for personal screens first check the signed-in user id and, if it is blank,
 * go through the sign-in selector. onActivityResult reads the returned selector type and reopens
 * the screen that asked for sign-in.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldadex.durian.Activities.AboutUsViewActivity;
import com.taldadex.durian.Activities.AddressViewActivity;
import com.taldadex.durian.Activities.DisputeViewActivity;
import com.taldadex.durian.Activities.EventViewActivity;
import com.taldadex.durian.Activities.FaqViewActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeViewIntentData;
import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.MyProductIntentData;
import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SettingViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MyProductActivity;
import com.taldadex.durian.Activities.NFTViewActivity;
import com.taldadex.durian.Activities.NoticeViewActivity;
import com.taldadex.durian.Activities.SettingViewActivity;
import com.taldadex.durian.Activities.ShopIgnoreViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentDivideViewData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.GenericComponentView;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for every divider and title/link view it creates, since each constructor
 * call in onActivityCreated passes this. Row taps therefore all arrive in
 * onClickComponentTitleLinkView and are told apart by view id.
 */
public class MyMenuFragment extends GenericFragment implements View.OnClickListener,
        ComponentDivideView.ComponentDivideViewListener,
        ComponentTitleLinkView.ComponentTitleLinkViewListener {

    /**
     * Declares no methods of its own; a host passes an implementation of the inherited
     * GenericFragment listener contract under this type to newInstance.
     */
    public interface MyMenuFragmentListener extends GenericFragment.GenericFragmentListener {
    }

    /**
     * Inflated once and reused, so later onCreateView calls return the same view tree instead of
     * inflating again.
     */
    private View mainView = null;
    /**
     * Rows are appended here in the order of the addView calls, and that order is the order shown
     * on screen.
     */
    private LinearLayout fragment_mymenu_container = null;
    /**
     * Read by onFragmentSelected and onFragmentDeselected to start or stop rows. It stays null
     * until onActivityCreated runs, which is why both methods check completeOnActivityCreated
     * before looping.
     */
    private List<GenericComponentView> componentViewList = null;

    private MyMenuFragmentListener myMenuFragmentListener = null;

    /**
     * Public no-argument constructor as the Fragment framework requires; setup is done by
     * newInstance, not here.
     */
    public MyMenuFragment() {
    }

    /**
     * Writes the view item, first-view flag and listener straight into the new instance's fields
     * instead of using an arguments Bundle, then returns it.
     */
    public static MyMenuFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MyMenuFragmentListener myMenuFragmentListener) {
        MyMenuFragment fragment = new MyMenuFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.myMenuFragmentListener = myMenuFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; attachToRoot is false because the returned view is
        // attached by the framework. mContext is taken from the application context here and cast
        // to MainApplication by every launcher and by onClick, so those casts depend on the
        // application object being a MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_mymenu, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new list is made on each call, so rows from an earlier pass are no longer started or
        // stopped through it.
        componentViewList = new ArrayList<GenericComponentView>();

        // Needs mainView from onCreateView, so this must run after the view has been inflated.
        fragment_mymenu_container = mainView.findViewById(R.id.fragment_mymenu_container);

        // - MainDivideView1
        CommonComponentData ccData_MainDivideView1 = new CommonComponentData(0, 1, "#E6E6E3",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // Each row is built in three steps: shared style data (CommonComponentData), type-specific
        // data wrapping it, and then the view. The view is then added to the container and the
        // list. Every divider here uses the same grey colour and all-zero margins and padding.
        ComponentDivideViewData cdvData_MainDivideView1 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, ccData_MainDivideView1);
        ComponentDivideView cdv_MainDivideView1 = new ComponentDivideView(mContext,"MainDivideView1", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, cdvData_MainDivideView1, this);
        fragment_mymenu_container.addView(cdv_MainDivideView1);
        componentViewList.add(cdv_MainDivideView1);

        // 마이 매니지먼트 타이틀
        CommonComponentData ccData_MyManagementTitle_TitleLinkView = new CommonComponentData(0, 48, "#FFFFFF",
                new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 24, 0, 0));
        // Uses the ONLY_TITLE variant, which takes no icon. This section heading differs from menu
        // rows in its second numeric argument (48 against 56) and in its non-zero margin and
        // padding. Its id is not matched in onClickComponentTitleLinkView, so a tap on it does
        // nothing.
        ComponentTitleLinkViewData ctlvData_MyManagementTitle_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, ccData_MyManagementTitle_TitleLinkView,
                getString(R.string.fragment_mymenu_title_link_view_my_management_title));
        ComponentTitleLinkView ctlv_MyManagementTitle_TitleLinkView = new ComponentTitleLinkView(mContext, "MyManagementTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_MyManagementTitle_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_MyManagementTitle_TitleLinkView);
        componentViewList.add(ctlv_MyManagementTitle_TitleLinkView);

        // 마이 프로덕트 메뉴
        CommonComponentData ccData_MyProductMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The MENU variant takes an icon drawable and a label string in that order.
        ComponentTitleLinkViewData ctlvData_MyProductMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_MyProductMenu_TitleLinkView,
                R.drawable.icon_menu_my_products, getString(R.string.fragment_mymenu_title_link_view_my_product_menu));
        // The view id string is the key onClickComponentTitleLinkView compares against. Renaming
        // it here without changing the matching branch there breaks navigation for this row.
        ComponentTitleLinkView ctlv_MyProductMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "MyProductMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_MyProductMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_MyProductMenu_TitleLinkView);
        componentViewList.add(ctlv_MyProductMenu_TitleLinkView);

        // 마이 트랜잭션 메뉴
        CommonComponentData ccData_MyTransactionMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_MyTransactionMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_MyTransactionMenu_TitleLinkView,
                R.drawable.icon_menu_my_transactions, getString(R.string.fragment_mymenu_title_link_view_my_transaction_menu));
        // Tapping this row leads to goTransactionViewActivity, which asks the user to sign in
        // first if no one is signed in.
        ComponentTitleLinkView ctlv_MyTransactionMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "MyTransactionMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_MyTransactionMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_MyTransactionMenu_TitleLinkView);
        componentViewList.add(ctlv_MyTransactionMenu_TitleLinkView);

        // 마이 디스퓨트 메뉴
        CommonComponentData ccData_MyDisputeMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_MyDisputeMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_MyDisputeMenu_TitleLinkView,
                R.drawable.icon_menu_disputes, getString(R.string.fragment_mymenu_title_link_view_my_dispute_menu));
        // Tapping this row leads to goDisputeViewActivity, which also requires sign-in.
        ComponentTitleLinkView ctlv_MyDisputeMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "MyDisputeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_MyDisputeMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_MyDisputeMenu_TitleLinkView);
        componentViewList.add(ctlv_MyDisputeMenu_TitleLinkView);

        // 마이어드레스 메뉴
        CommonComponentData ccData_MyAddressMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_MyAddressMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_MyAddressMenu_TitleLinkView,
                R.drawable.icon_menu_my_addresses, getString(R.string.fragment_mymenu_title_link_view_my_address_menu));
        // Tapping this row leads to goAddressViewActivity, which also requires sign-in.
        ComponentTitleLinkView ctlv_MyAddressMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "MyAddressMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_MyAddressMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_MyAddressMenu_TitleLinkView);

        // 숨김 상점 관리
        CommonComponentData ccData_ShopIgnoreMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_ShopIgnoreMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_ShopIgnoreMenu_TitleLinkView,
                R.drawable.icon_menu_hide, getString(R.string.fragment_mymenu_title_link_view_shop_ignore_menu));
        // Tapping this row leads to goShopIgnoreViewActivity, which also requires sign-in.
        ComponentTitleLinkView ctlv_ShopIgnoreMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "ShopIgnoreMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_ShopIgnoreMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_ShopIgnoreMenu_TitleLinkView);
        componentViewList.add(ctlv_MyAddressMenu_TitleLinkView);

        // 매인 분할선2
        CommonComponentData ccData_MainDivideView4 = new CommonComponentData(0, 1, "#E6E6E3",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData cdvData_MainDivideView4 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, ccData_MainDivideView4);
        // Divider that separates the personal-management rows from the support section.
        ComponentDivideView cdv_MainDivideView4 = new ComponentDivideView(mContext,"MainDivideView4", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, cdvData_MainDivideView4, this);
        fragment_mymenu_container.addView(cdv_MainDivideView4);
        componentViewList.add(cdv_MainDivideView4);

        // 홈 지원
        CommonComponentData ccData_SupportTitle_TitleLinkView = new CommonComponentData(0, 48, "#FFFFFF",
                new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 24, 0, 0));
        ComponentTitleLinkViewData ctlvData_SupportTitle_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, ccData_SupportTitle_TitleLinkView,
                getString(R.string.fragment_mymenu_title_link_view_support_title));
        // Support section heading, built the same way as the management heading.
        ComponentTitleLinkView ctlv_SupportTitle_TitleLinkView = new ComponentTitleLinkView(mContext, "SupportTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_SupportTitle_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_SupportTitle_TitleLinkView);
        componentViewList.add(ctlv_SupportTitle_TitleLinkView);

        // 공지사항
        CommonComponentData ccData_NoticeMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_NoticeMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_NoticeMenu_TitleLinkView,
                R.drawable.icon_menu_notice, getString(R.string.fragment_mymenu_title_link_view_notice_menu));
        // Notice, FAQ and inquiry rows open their screens directly, without any sign-in check.
        ComponentTitleLinkView ctlv_NoticeMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "NoticeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_NoticeMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_NoticeMenu_TitleLinkView);
        componentViewList.add(ctlv_NoticeMenu_TitleLinkView);

        // FAQ
        CommonComponentData ccData_FaqMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_FaqMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_FaqMenu_TitleLinkView,
                R.drawable.icon_menu_faq, getString(R.string.fragment_mymenu_title_link_view_faq_menu));
        ComponentTitleLinkView ctlv_FaqMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "FaqMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_FaqMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_FaqMenu_TitleLinkView);
        componentViewList.add(ctlv_FaqMenu_TitleLinkView);

        // 문의하기
        CommonComponentData ccData_InquiryMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_InquiryMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_InquiryMenu_TitleLinkView,
                R.drawable.icon_menu_inquiry, getString(R.string.fragment_mymenu_title_link_view_inquiry_menu));
        // Leads to goInquiryRegistrationActivity through the InquiryMenu_TitleLinkView id.
        ComponentTitleLinkView ctlv_InquiryMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "InquiryMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_InquiryMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_InquiryMenu_TitleLinkView);
        componentViewList.add(ctlv_InquiryMenu_TitleLinkView);

        // 매인 분할선3
        CommonComponentData ccData_MainDivideView5 = new CommonComponentData(0, 1, "#E6E6E3",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData cdvData_MainDivideView5 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, ccData_MainDivideView5);
        // Divider between the support rows and the event row.
        ComponentDivideView cdv_MainDivideView5 = new ComponentDivideView(mContext,"MainDivideView5", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, cdvData_MainDivideView5, this);
        fragment_mymenu_container.addView(cdv_MainDivideView5);
        componentViewList.add(cdv_MainDivideView5);

        // 이벤트
        CommonComponentData ccData_EventMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_EventMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_EventMenu_TitleLinkView,
                R.drawable.icon_menu_event, getString(R.string.fragment_mymenu_title_link_view_event_menu));
        // Leads to goEventViewActivity; no sign-in is needed.
        ComponentTitleLinkView ctlv_EventMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "EventMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_EventMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_EventMenu_TitleLinkView);
        componentViewList.add(ctlv_EventMenu_TitleLinkView);

        // 매인 분할선4
        CommonComponentData ccData_MainDivideView6 = new CommonComponentData(0, 1, "#E6E6E3",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData cdvData_MainDivideView6 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, ccData_MainDivideView6);
        ComponentDivideView cdv_MainDivideView6 = new ComponentDivideView(mContext,"MainDivideView6", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, cdvData_MainDivideView6, this);
        fragment_mymenu_container.addView(cdv_MainDivideView6);
        componentViewList.add(cdv_MainDivideView6);

        // 회사정보
        CommonComponentData ccData_CompanyInfoMenu_TitleLinkView = new CommonComponentData(0, 56, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData ctlvData_CompanyInfoMenu_TitleLinkView = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, ccData_CompanyInfoMenu_TitleLinkView,
                R.drawable.icon_info_1, getString(R.string.fragment_mymenu_title_link_view_company_info_menu));
        // This row's id sends taps to goAboutUsViewActivity.
        ComponentTitleLinkView ctlv_CompanyInfoMenu_TitleLinkView = new ComponentTitleLinkView(mContext, "CompanyInfoMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, ctlvData_CompanyInfoMenu_TitleLinkView, this);
        fragment_mymenu_container.addView(ctlv_CompanyInfoMenu_TitleLinkView);
        componentViewList.add(ctlv_CompanyInfoMenu_TitleLinkView);

        // 매인 분할선5
        CommonComponentData ccData_MainDivideView7 = new CommonComponentData(0, 1, "#E6E6E3",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData cdvData_MainDivideView7 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, ccData_MainDivideView7);
        // Last divider, closing the list below the company-info row.
        ComponentDivideView cdv_MainDivideView7 = new ComponentDivideView(mContext,"MainDivideView6", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, cdvData_MainDivideView7, this);
        fragment_mymenu_container.addView(cdv_MainDivideView7);
        componentViewList.add(cdv_MainDivideView7);

        // Runs only on the first completed pass. Any onFragmentSelected or onFragmentDeselected
        // call made before now was ignored by its guard, so the state requested through
        // isFirstView is applied here: selected if this fragment is shown first, deselected
        // otherwise.
        if (!completeOnActivityCreated) {
            completeOnActivityCreated = true;

            if (isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }
    }

    /**
     * Only delegates to the superclass; the fragment keeps no extra resources to release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs: it does not navigate or change any state, so back handling is left to the host.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("MyMenuFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Calls that arrive before onActivityCreated has built componentViewList are dropped; the
        // deferred call near the end of onActivityCreated covers them.
        if (completeOnActivityCreated) {
            MMUtil.log("MyMenuFragment - onFragmentSelected()");
            // Starts the listed rows in the order they were added.
            for (int i = 0; i < componentViewList.size(); i++) {
               componentViewList.get(i).startView();
            } // end for

            // Marks the first time the fragment was selected. No content is loaded here, so the
            // flag only records that the first selection happened.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Has the same guard as onFragmentSelected, so a deselect that comes too early is also
        // ignored until onActivityCreated applies the initial state.
        if (completeOnActivityCreated) {
            MMUtil.log("MyMenuFragment - onFragmentDeselected()");
            for (int i = 0; i < componentViewList.size(); i++) {
               // Stops each listed row, mirroring the startView loop.
               componentViewList.get(i).stopView();
            } // end for
        }
    }

    /**
     * EVENT_TYPE_MY_MENU_SETTING is the only event acted on; any other event value is ignored.
     */
    @Override
    public void onFragmentEvent(int event) {
        // open settings
        if (event == ApplicationCommonData.EVENT_TYPE_MY_MENU_SETTING) {
            goSettingViewActivity();
        }
    }

    /**
     * Records which screen asked for sign-in in the intent. The selector hands that type back
     * under SigninSelectorDataReturn, and onActivityResult uses it to resume. The result comes
     * back to this fragment because startActivityForResult is called on the fragment.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Sign-in gate shared by all personal screens: the user id is trimmed, so a blank or
     * whitespace-only id counts as signed out. For example, an id of "  " trims to "" and opens
     * the selector with RETURN_SETTING_VIEW. After sign-in, onActivityResult calls this method
     * again and the check is repeated.
     */
    private void goSettingViewActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_SETTING_VIEW);
        } else {
            // The MY_MENU type tells SettingViewActivity it was opened from this menu; it is
            // passed under the SettingViewData key.
            SettingViewIntentData settingViewData = new SettingViewIntentData(ApplicationCommonData.SETTING_VIEW_TYPE_MY_MENU);
            Intent intent = new Intent(mContext, SettingViewActivity.class);
            intent.putExtra("SettingViewData", settingViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SETTING_VIEW_ACTIVITY);
        }
    }

    /**
     * Same gate as goSettingViewActivity, but with the RETURN_MY_PRODUCT_VIEW type, so a
     * successful sign-in comes back here.
     */
    private void goMyProductViewActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MY_PRODUCT_VIEW);
        } else {
            MyProductIntentData myProductData = new MyProductIntentData(ApplicationCommonData.MY_PRODUCT_TYPE_MY_MENU);
            Intent intent = new Intent(mContext, MyProductActivity.class);
            intent.putExtra("MyProductData", myProductData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_MY_PRODUCT_ACTIVITY);
        }
    }

    /**
     * Same gate as goSettingViewActivity, using RETURN_TRANSACTION_VIEW as the return type.
     */
    private void goTransactionViewActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_TRANSACTION_VIEW);
        } else {
            TransactionViewIntentData transactionViewData = new TransactionViewIntentData(ApplicationCommonData.TRANSACTION_VIEW_TYPE_MY_MENU);
            Intent intent = new Intent(mContext, TransactionViewActivity.class);
            intent.putExtra("TransactionViewData", transactionViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_VIEW_ACTIVITY);
        }
    }

    /**
     * Same gate as goSettingViewActivity, using RETURN_ADDRESS_VIEW as the return type.
     */
    private void goAddressViewActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_VIEW);
        } else {
            AddressViewIntentData addressViewData = new AddressViewIntentData(ApplicationCommonData.ADDRESS_VIEW_TYPE_MY_MENU);
            Intent intent = new Intent(mContext, AddressViewActivity.class);
            intent.putExtra("AddressViewData", addressViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_ADDRESS_VIEW_ACTIVITY);
        }
    }

    /**
     * Same gate as goSettingViewActivity, using RETURN_DISPUTE_VIEW as the return type.
     */
    private void goDisputeViewActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_VIEW);
        } else {
            DisputeViewIntentData disputeViewData = new DisputeViewIntentData(ApplicationCommonData.DISPUTE_VIEW_TYPE_MY_MENU);
            Intent intent = new Intent(mContext, DisputeViewActivity.class);
            intent.putExtra("DisputeViewData", disputeViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY);
        }
    }

    /**
     * Same gate, using RETURN_IGNORE_VIEW. When signed in, it sends a DisputeViewIntentData under
     * the DisputeViewData key, so ShopIgnoreViewActivity has to read that key. The type and
     * request code are literals, and onActivityResult handles only the sign-in request code.
     */
    private void goShopIgnoreViewActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_IGNORE_VIEW);
        } else {
            DisputeViewIntentData disputeViewData = new DisputeViewIntentData(1021);
            Intent intent = new Intent(mContext, ShopIgnoreViewActivity.class);
            intent.putExtra("DisputeViewData", disputeViewData);
            startActivityForResult(intent, 6510);
        }
    }

    /**
     * Opens the notice list without a sign-in check; the MY_MENU type marks where it was opened
     * from.
     */
    private void goNoticeViewActivity() {
        NoticeViewIntentData noticeViewData = new NoticeViewIntentData(ApplicationCommonData.NOTICE_VIEW_TYPE_MY_MENU);
        Intent intent = new Intent(mContext, NoticeViewActivity.class);
        intent.putExtra("NoticeViewData", noticeViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY);
    }

    /**
     * Opens the FAQ screen without a sign-in check, passing the MY_MENU type under the FaqViewData
     * key.
     */
    private void goFaqViewActivity() {
        FaqViewIntentData faqViewData = new FaqViewIntentData(ApplicationCommonData.FAQ_VIEW_TYPE_MY_MENU);
        Intent intent = new Intent(mContext, FaqViewActivity.class);
        intent.putExtra("FaqViewData", faqViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY);
    }

    /**
     * Sends no extras, so AboutUsViewActivity gets nothing from this menu; the request code is a
     * literal.
     */
    private void goAboutUsViewActivity() {
        Intent intent = new Intent(mContext, AboutUsViewActivity.class);
        startActivityForResult(intent, 6330);
    }

    /**
     * Opens the event screen without a sign-in check, passing the MY_MENU type under the
     * EventViewData key.
     */
    private void goEventViewActivity() {
        EventViewIntentData eventViewData = new EventViewIntentData(ApplicationCommonData.EVENT_VIEW_TYPE_MY_MENU);
        Intent intent = new Intent(mContext, EventViewActivity.class);
        intent.putExtra("EventViewData", eventViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY);
    }

    /**
     * Passes event data with a literal type under the EventViewData key to NFTViewActivity, with a
     * literal request code.
     */
    private void goNFTViewActivity() {
        EventViewIntentData eventViewData = new EventViewIntentData(1011);
        Intent intent = new Intent(mContext, NFTViewActivity.class);
        intent.putExtra("EventViewData", eventViewData);
        startActivityForResult(intent, 6330);
    }

    /**
     * Opens inquiry registration without a sign-in check, passing the MY_MENU type.
     */
    private void goInquiryRegistrationActivity() {
        InquiryRegistrationIntentData inquiryRegistrationData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_MY_MENU);
        Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
        intent.putExtra("InquiryRegistrationData", inquiryRegistrationData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
    }

    /**
     * Forwards the caller's viewType and url unchanged inside WebViewIntentData.
     */
    private void goWebViewActivity(int viewType, String url) {
        WebViewIntentData webViewData = new WebViewIntentData(viewType, url);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("WebViewData", webViewData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        // Debounces clicks using a last-click time stored in the application object, so the limit
        // is shared across screens. A click that comes sooner than MIN_CLICK_INTERVAL after the
        // last accepted one returns at once and does not update the stored time. For example,
        // clicks 200 ms apart drop the second one whenever MIN_CLICK_INTERVAL is above 200.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (v.getTag().equals("SIGNIN_BASIC_BUTTON")) {
        }
    }

    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int position) {
        if (componentTitleLinkView.getViewId().equals("MyProductMenu_TitleLinkView")) {
            if (position == 0) {
                goMyProductViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("MyTransactionMenu_TitleLinkView")) {
            if (position == 0) {
                goTransactionViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("MyDisputeMenu_TitleLinkView")) {
            if (position == 0) {
                goDisputeViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("MyAddressMenu_TitleLinkView")) {
            if (position == 0) {
                goAddressViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("ShopIgnoreMenu_TitleLinkView")) {
            if (position == 0) {
                goShopIgnoreViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("MyKeywordMenu_TitleLinkView")) {
            if (position == 0) {
                MMUtil.log("MyMenuFragment - onClickComponentTitleLinkView() - MyKeywordMenu_TitleLinkView");
            }
        } else if (componentTitleLinkView.getViewId().equals("NoticeMenu_TitleLinkView")) {
            if (position == 0) {
                goNoticeViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("FaqMenu_TitleLinkView")) {
            if (position == 0) {
                goFaqViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("InquiryMenu_TitleLinkView")) {
            if (position == 0) {
                goInquiryRegistrationActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("EventMenu_TitleLinkView")) {
            if (position == 0) {
                goEventViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("CompanyInfoMenu_TitleLinkView")) {
            if (position == 0) {
                goAboutUsViewActivity();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // after sign-in, resume the screen that asked for it
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // Acts only when the selector returns its RETURN result code; cancelling or any other
            // result leaves the user on this menu.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The returned extra carries the same type that goSigninSelectorActivity sent,
                // which identifies the screen to resume.
                SigninSelectorIntentData signinSelectorDataReturn = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorDataReturn != null) {
                    // Each type calls its own launcher again, which repeats the blank-user-id
                    // check before opening the screen. If the id is still blank, the selector
                    // opens once more.
                    if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MY_PRODUCT_VIEW) {
                        goMyProductViewActivity();
                    } else if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_TRANSACTION_VIEW) {
                        goTransactionViewActivity();
                    } else if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DISPUTE_VIEW) {
                        goDisputeViewActivity();
                    } else if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_ADDRESS_VIEW) {
                        goAddressViewActivity();
                    } else if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_SETTING_VIEW) {
                        goSettingViewActivity();
                    }  else if (signinSelectorDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_IGNORE_VIEW) {
                        goShopIgnoreViewActivity();
                    }
                }
            }
        }
    }

}
