/*
 * Runs the settings screen: it builds a column of menu rows and dividers, shows the signed-in
 * user's profile image and nickname, and handles nickname edits, profile image uploads, push-alarm
 * preferences, sign-in, sign-out and membership withdrawal. onActivityCreated lays out the rows
 * once. onResume fetches the push configuration and the user detail, and adds the alarm section
 * for a signed-in user. Click callbacks route by view tag, row id string or dialog type to
 * activities, dialogs and DataModule requests. Asynchronous callbacks read and overwrite shared
 * fields, and sign-in state is always judged by whether the application's user id is blank.
 */
package com.taldadex.durian.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.kakao.sdk.user.UserApiClient;
import com.taldadex.durian.Activities.CertAccountViewActivity;
import com.taldadex.durian.Activities.CertAddressViewActivity;
import com.taldadex.durian.Activities.CertEmailViewActivity;
import com.taldadex.durian.Activities.CertPasscodeViewActivity;
import com.taldadex.durian.Activities.CertPasswordViewActivity;
import com.taldadex.durian.Activities.CertPhoneViewActivity;
import com.taldadex.durian.Activities.IndicationSettingCurrencyViewActivity;
import com.taldadex.durian.Activities.IndicationSettingLangViewActivity;
import com.taldadex.durian.Activities.IntentData.AddressViewIntentData;
import com.taldadex.durian.Activities.IntentData.CertAccountViewIntentData;
import com.taldadex.durian.Activities.IntentData.CertPasscodeViewIntentData;
import com.taldadex.durian.Activities.IntentData.MyUserInfoIntentData;
import com.taldadex.durian.Activities.IntentData.SettingViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MyUserInfoActivity;
import com.taldadex.durian.Activities.SettingTossPayWebViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.UnipassViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentDivideViewData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.GenericComponentView;
import com.taldadex.durian.Containers.CommunityContainer;
import com.taldadex.durian.Containers.ShopContainer;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypePushConfigData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserWithdrawalData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypePushSettingData;
import com.taldadex.durian.DataModule.TxItemTypeTermsData;
import com.taldadex.durian.DataModule.TxItemTypeUserInfoData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Dialog.InformationPushAlarmDialog;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.suke.widget.SwitchButton;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the click, row, divider and both dialog listener interfaces itself, so every row and
 * dialog created here gets this instance as its callback. The handlers tell their sources apart by
 * view tag, row id string or dialog type. Every (MainApplication) cast below requires mContext to
 * be the application context that onCreateView stores.
 */
public class SettingViewFragment extends GenericFragment implements View.OnClickListener, ComponentDivideView.ComponentDivideViewListener, ComponentTitleLinkView.ComponentTitleLinkViewListener, InformationDialog.InformationDialogListener, InformationPushAlarmDialog.InformationDialogListener {

    /**
     * Set only by newInstance, as a plain field rather than a fragment argument.
     */
    private SettingViewIntentData settingViewIntentData = null;
    /**
     * Host callback for navigation. Every use checks it for null first, so a fragment built
     * without a listener still works but cannot ask the host to go back or refresh.
     */
    private SettingViewFragmentListener settingViewFragmentListener = null;

    /**
     * Captured in onAttach only when the attaching context is an Activity; otherwise it stays
     * null.
     */
    private Activity hostActivity = null;

    /**
     * Root view cached by onCreateView, so the layout is inflated once and the same tree is
     * returned if the view is requested again.
     */
    private View mainView = null;

    private LinearLayout fragment_setting_view_container = null;
    private RelativeLayout fragment_setting_view_change_image_button = null;
    private ImageView fragment_setting_view_user_imageView = null;

    private TextView fragment_setting_view_container_nickname_txt = null;

    private FrameLayout fragment_setting_view_container_nickname_button = null;

    private EditText fragment_setting_view_container_nickname_edittext = null;

    private TextView fragment_setting_view_container_id_txt = null;

    private FrameLayout fragment_setting_view_profile_edit_button = null;

    private LinearLayout fragment_setting_view_profile_edit_button_layout = null;

    private FrameLayout fragment_setting_view_profile_edit_cancel_button = null;
    private FrameLayout fragment_setting_view_profile_edit_ok_button = null;
    private FrameLayout fragment_setting_view_container_nickname_edittext_layout = null;

    /**
     * User detail stored by loadUserData. The privacy-agreement checks in the event-push handlers,
     * the agreement dialog result and termsData all read it, so those paths need a completed load
     * first.
     */
    private DataItemTypeUserDetailData userData = null;

    private FrameLayout fragment_setting_view_signin_out_button = null;
    private TextView fragment_setting_view_signin_out_button_textview = null;
    private FrameLayout fragment_setting_view_withdrawal_button = null;

    /**
     * Every component registered here gets startView when the fragment is selected and stopView
     * when it is deselected; a view added to a layout but not to this list gets neither call.
     */
    private List<GenericComponentView> componentViewList = null;

    /**
     * Request kinds passed through doUpdate, updateData and loadData. loadData sends both to
     * setUserProfileInfo, and updateData handles both the same way, so in practice they differ
     * only in doUpdate, where PROFILE adds the nickname.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_PROFILE = 10021;

    /**
     * Detail stored by loadData. doUpdate copies its update date into every profile update, so
     * doUpdate needs a completed loadData before it runs.
     */
    private DataItemTypeUserDetailData receiveUserInfoData = null;

    /**
     * Assigns the item, first-view flag, intent data and listener straight to fields; nothing is
     * put in a Bundle, so these values exist only on this instance.
     */
    public static SettingViewFragment newInstance(FragmentViewItem fragmentViewItem,
                                                  boolean isFirstView,
                                                  SettingViewIntentData data,
                                                  SettingViewFragmentListener listener) {
        SettingViewFragment fragment = new SettingViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.settingViewIntentData = data;
        fragment.settingViewFragmentListener = listener;
        return fragment;
    }

    @Override
    public void onFragmentEvent(int eventType) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call, and later calls return the cached tree whose views
        // onActivityCreated looked up. mContext is set to the application context here, so this
        // must run before any code that casts it to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_setting_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("SettingViewFragment - onActivityCreated()");

        // The list is rebuilt on each call, so components registered by an earlier call no longer
        // receive start or stop calls.
        componentViewList = new ArrayList<GenericComponentView>();

        fragment_setting_view_container = (LinearLayout)mainView.findViewById(R.id.fragment_setting_view_container);

        fragment_setting_view_change_image_button = (RelativeLayout)mainView.findViewById(R.id.fragment_setting_view_change_image_button);
        fragment_setting_view_user_imageView = (ImageView)mainView.findViewById(R.id.fragment_setting_view_user_imageView);
        fragment_setting_view_container_nickname_txt = (TextView)mainView.findViewById(R.id.fragment_setting_view_container_nickname_txt);

        // The view is looked up under an id from the my-user-info naming; it is kept in a field
        // but gets no listener here.
        fragment_setting_view_container_nickname_button = (FrameLayout) mainView.findViewById(R.id.fragment_my_user_info_container_nickname_button);

        fragment_setting_view_container_nickname_edittext = (EditText) mainView.findViewById(R.id.fragment_setting_view_container_nickname_edittext);
        fragment_setting_view_container_id_txt = (TextView)mainView.findViewById(R.id.fragment_setting_view_container_id_txt);
        fragment_setting_view_profile_edit_button = (FrameLayout)mainView.findViewById(R.id.fragment_setting_view_profile_edit_button);
        fragment_setting_view_profile_edit_button_layout = (LinearLayout)mainView.findViewById(R.id.fragment_setting_view_profile_edit_button_layout);
        fragment_setting_view_profile_edit_cancel_button = (FrameLayout) mainView.findViewById(R.id.fragment_setting_view_profile_edit_cancel_button);
        fragment_setting_view_profile_edit_ok_button = (FrameLayout) mainView.findViewById(R.id.fragment_setting_view_profile_edit_ok_button);

        fragment_setting_view_container_nickname_edittext_layout = (FrameLayout) mainView.findViewById(R.id.fragment_setting_view_container_nickname_edittext_layout);

        // These header buttons share onClick, which reads each view's tag to pick its action.
        fragment_setting_view_profile_edit_button.setOnClickListener(this);

        fragment_setting_view_change_image_button.setOnClickListener(this);

        fragment_setting_view_profile_edit_cancel_button.setOnClickListener(this);
        fragment_setting_view_profile_edit_ok_button.setOnClickListener(this);

        // Section title row: it uses the ONLY_TITLE kind with a height of 48, unlike the 56-high
        // menu rows below, which carry an icon and report taps to onClickComponentTitleLinkView.
        CommonComponentData componentTitleLinkViewData1_style = new CommonComponentData(0, 48, "#FFFFFF", new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 24, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData1 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, componentTitleLinkViewData1_style, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_title));
        // The second constructor argument is the row id. onClickComponentTitleLinkView matches it
        // string for string, so renaming it on either side disconnects the row without any error.
        ComponentTitleLinkView componentTitleLinkView1 = new ComponentTitleLinkView(mContext, "AuthenticationTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData1, this);
        fragment_setting_view_container.addView(componentTitleLinkView1);
        componentViewList.add(componentTitleLinkView1);

        CommonComponentData componentTitleLinkViewData2_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The menu rows in this section use the empty-box drawable as their icon; only the terms
        // and privacy rows further down use the info icon.
        ComponentTitleLinkViewData componentTitleLinkViewData2 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData2_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_email));
        ComponentTitleLinkView componentTitleLinkView2 = new ComponentTitleLinkView(mContext, "AuthenticationEmailMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData2, this);
        fragment_setting_view_container.addView(componentTitleLinkView2);
        componentViewList.add(componentTitleLinkView2);

        CommonComponentData componentTitleLinkViewData3_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData3 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData3_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_phone_number));
        ComponentTitleLinkView componentTitleLinkView3 = new ComponentTitleLinkView(mContext, "AuthenticationPhoneMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData3, this);
        fragment_setting_view_container.addView(componentTitleLinkView3);
        componentViewList.add(componentTitleLinkView3);

        CommonComponentData componentTitleLinkViewData4_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData4 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData4_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_account));
        ComponentTitleLinkView componentTitleLinkView4 = new ComponentTitleLinkView(mContext, "AuthenticationAccountMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData4, this);
        fragment_setting_view_container.addView(componentTitleLinkView4);
        componentViewList.add(componentTitleLinkView4);

        CommonComponentData componentTitleLinkViewData5_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData5 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData5_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_address));
        ComponentTitleLinkView componentTitleLinkView5 = new ComponentTitleLinkView(mContext, "AuthenticationAddressMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData5, this);
        fragment_setting_view_container.addView(componentTitleLinkView5);
        componentViewList.add(componentTitleLinkView5);

        CommonComponentData componentTitleLinkViewData6_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData6 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData6_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_password));
        ComponentTitleLinkView componentTitleLinkView6 = new ComponentTitleLinkView(mContext, "AuthenticationPasswordMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData6, this);
        fragment_setting_view_container.addView(componentTitleLinkView6);
        componentViewList.add(componentTitleLinkView6);

        // The password row is also kept in a field so setDisablePasswordLayout can remove it for
        // users whose type is not the DURIAN code.
        componentTitleLinkView_authentication_password_menu = componentTitleLinkView6;

        CommonComponentData componentTitleLinkViewData7_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData7 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData7_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_passcode));
        ComponentTitleLinkView componentTitleLinkView7 = new ComponentTitleLinkView(mContext, "AuthenticationPasscodeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData7, this);
        fragment_setting_view_container.addView(componentTitleLinkView7);
        componentViewList.add(componentTitleLinkView7);

        CommonComponentData componentTitleLinkViewData8_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData8 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData8_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_unipasscode));
        ComponentTitleLinkView componentTitleLinkView8 = new ComponentTitleLinkView(mContext, "AuthenticationUniPasscodeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData8, this);
        fragment_setting_view_container.addView(componentTitleLinkView8);
        componentViewList.add(componentTitleLinkView8);

        CommonComponentData componentTitleLinkView9_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The toss-pay row is routed to goTossPaySettingWebViewActivity rather than to the shared
        // web-view helper.
        ComponentTitleLinkViewData componentTitleLinkView9Data9 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkView9_style, R.drawable.bg_empty_box, mContext.getString(R.string.fragment_setting_view_title_link_view_authentication_toss_pay));
        ComponentTitleLinkView componentTitleLinkView9 = new ComponentTitleLinkView(mContext, "AuthenticationTossPayMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkView9Data9, this);
        fragment_setting_view_container.addView(componentTitleLinkView9);
        componentViewList.add(componentTitleLinkView9);

        // Placeholder inserted between the authentication rows and the service section.
        // setVisibleAlarmLayout fills it and setDisableAlarmLayout empties it, and onResume builds
        // the alarm section only when it has zero children.
        inner_container = getLayoutInflater().inflate(R.layout.inner_fragment_alarm_setting_view_container, null,false);
        fragment_setting_view_container.addView(inner_container);

        CommonComponentData componentDivideViewData3_style = new CommonComponentData(0, 1, "#E6E6E3", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideView3Data = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, componentDivideViewData3_style);
        // This local shadows the componentDivideView3 field, so this divider is a different view
        // from the one setDisableAlarmLayout removes, and it stays in place.
        ComponentDivideView componentDivideView3 = new ComponentDivideView(mContext, "MainDivideView1", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideView3Data, this);
        fragment_setting_view_container.addView(componentDivideView3);
        componentViewList.add(componentDivideView3);

        // Service section: a title, then the terms and privacy rows, which open web views from
        // onClickComponentTitleLinkView.
        CommonComponentData componentTitleLinkViewData11_style = new CommonComponentData(0, 48, "#FFFFFF", new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 24, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData11 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, componentTitleLinkViewData11_style, mContext.getString(R.string.fragment_setting_view_title_link_view_service_title));
        ComponentTitleLinkView componentTitleLinkView11 = new ComponentTitleLinkView(mContext, "ServiceTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData11, this);
        fragment_setting_view_container.addView(componentTitleLinkView11);
        componentViewList.add(componentTitleLinkView11);

        CommonComponentData componentTitleLinkViewData12_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData12 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData12_style, R.drawable.icon_info_1, mContext.getString(R.string.fragment_setting_view_title_link_view_conditions_of_use_menu));
        ComponentTitleLinkView componentTitleLinkView12 = new ComponentTitleLinkView(mContext, "ConditionsOfUseMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData12, this);
        fragment_setting_view_container.addView(componentTitleLinkView12);
        componentViewList.add(componentTitleLinkView12);

        CommonComponentData componentTitleLinkViewData13_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkView13Data13 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, componentTitleLinkViewData13_style, R.drawable.icon_info_1, mContext.getString(R.string.fragment_setting_view_title_link_view_privacy_policy_notice_menu));
        ComponentTitleLinkView componentTitleLinkView13 = new ComponentTitleLinkView(mContext, "PrivacyPolicyNoticeMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkView13Data13, this);
        fragment_setting_view_container.addView(componentTitleLinkView13);
        componentViewList.add(componentTitleLinkView13);

        CommonComponentData componentDivideViewData4_style = new CommonComponentData(0, 1, "#E6E6E3", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideView4Data1 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, componentDivideViewData4_style);
        ComponentDivideView componentDivideView4 = new ComponentDivideView(mContext, "MainDivideView3", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideView4Data1, this);
        fragment_setting_view_container.addView(componentDivideView4);
        componentViewList.add(componentDivideView4);

        // Add-ons section: its language and currency rows open the indication-setting screens.
        CommonComponentData addOnsCD_title_style = new CommonComponentData(0, 48, "#FFFFFF", new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 24, 0, 0));
        ComponentTitleLinkViewData addOnsCD_title_data = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, addOnsCD_title_style, mContext.getString(R.string.str_setting_view_add_ons_title));
        ComponentTitleLinkView addOnsCD_title_view = new ComponentTitleLinkView(mContext, "AddOnsTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, addOnsCD_title_data, this);
        fragment_setting_view_container.addView(addOnsCD_title_view);
        componentViewList.add(componentTitleLinkView11);

        CommonComponentData addOnsCD_lang_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData addOnsCD_lang_data = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, addOnsCD_lang_style, R.drawable.bg_empty_box, mContext.getString(R.string.str_setting_view_add_ons_lang_menu));
        ComponentTitleLinkView addOnsCD_lang_view = new ComponentTitleLinkView(mContext, "AddOnsLangMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, addOnsCD_lang_data, this);
        fragment_setting_view_container.addView(addOnsCD_lang_view);
        componentViewList.add(addOnsCD_lang_view);

        CommonComponentData addOnsCD_currency_style = new CommonComponentData(0, 56, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentTitleLinkViewData addOnsCD_currency_data = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_MENU, addOnsCD_currency_style, R.drawable.bg_empty_box, mContext.getString(R.string.str_setting_view_add_ons_currency_menu));
        ComponentTitleLinkView addOnsCD_currency_view = new ComponentTitleLinkView(mContext, "AddOnsCurrencyMenu_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, addOnsCD_currency_data, this);
        fragment_setting_view_container.addView(addOnsCD_currency_view);
        componentViewList.add(addOnsCD_currency_view);

        CommonComponentData componentDivideViewData5_style = new CommonComponentData(0, 1, "#E6E6E3", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideView5Data1 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, componentDivideViewData5_style);
        ComponentDivideView componentDivideView5 = new ComponentDivideView(mContext, "MainDivideView2", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideView5Data1, this);
        fragment_setting_view_container.addView(componentDivideView5);
        componentViewList.add(componentDivideView5);

        // The sign-in/out and withdrawal buttons are looked up after the rows are built.
        // setSigninOutButton must run after both lookups because it sets their visibility and the
        // sign-in button's tag.
        fragment_setting_view_signin_out_button = (FrameLayout)mainView.findViewById(R.id.fragment_setting_view_signin_out_button);
        fragment_setting_view_signin_out_button.setOnClickListener(this);
        fragment_setting_view_signin_out_button_textview = (TextView)mainView.findViewById(R.id.fragment_setting_view_signin_out_button_textview);

        fragment_setting_view_withdrawal_button = (FrameLayout)mainView.findViewById(R.id.fragment_setting_view_withdrawal_button);
        fragment_setting_view_withdrawal_button.setOnClickListener(this);

        // When no user is signed in this also calls setDisableAlarmLayout, which at this point
        // finds the placeholder still empty.
        setSigninOutButton();

        // A blank user id marks a signed-out session. Only a signed-in user triggers the load that
        // fills the header and receiveUserInfoData.
        if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     * These switches and time labels live in the inflated alarm layer and stay null until
     * setVisibleAlarmLayout runs. The getPushData callback and termsData write to them.
     */
    private SwitchButton setting_alarm_trade_push_switch;
    private SwitchButton setting_alarm_time_push_switch;
    private TextView setting_alarm_time_push_start_time;
    private TextView setting_alarm_time_push_end_time;
    private SwitchButton setting_alarm_event_push_switch;

    /**
     * Values sent to the server: 1 means on and -1 means off, while 0 is the starting value and
     * the value written to preferences on sign-out. onTimeSet writes times as zero-padded 24-hour
     * text, for example 21:30.
     */
    private int trade_push_val = 0;
    private int event_push_val = 0;
    private int disturb_push_val = 0;
    private String push_from_time_val = "00:00";
    private String push_to_time_val = "00:00";

    /** 푸시 설정 정보 */
    private DataItemTypePushConfigData pushConfigData;

    /**
     * Inflated alarm layer, kept so setDisableAlarmLayout can take it back out of the placeholder.
     */
    private View xmlLayout = null;

    private View inner_container = null;
    /**
     * Divider and title of the alarm section, stored so setDisableAlarmLayout can remove them from
     * both the placeholder and componentViewList.
     */
    private ComponentDivideView componentDivideView3 = null;
    private ComponentTitleLinkView componentTitleLinkView_my_alarm_setting_title = null;

    private ComponentTitleLinkView componentTitleLinkView_authentication_password_menu = null;

    private void setVisibleAlarmLayout() {
        // Builds the alarm section inside the placeholder: a divider, a title row, then the
        // inflated alarm layer, whose switches and time rows get listeners that update the push
        // fields and call pushSettingData. Each call adds new views, which is why onResume calls
        // it only when the placeholder has no children.
        LinearLayout ll = (LinearLayout)inner_container;

        CommonComponentData componentDivideViewData2_style3 = new CommonComponentData(0, 1, "#E6E6E3", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentDivideViewData componentDivideView2Data1 = new ComponentDivideViewData(ApplicationCommonData.COMPONENT_DIVIDE_VIEW_DEFAULT, componentDivideViewData2_style3);
        componentDivideView3 = new ComponentDivideView(mContext, "MainDivideView3", ApplicationCommonData.COMPONENT_DIVIDE_VIEW, componentDivideView2Data1, this);
        ll.addView(componentDivideView3);
        componentViewList.add(componentDivideView3);

        CommonComponentData componentTitleLinkViewData10_style = new CommonComponentData(0, 48, "#FFFFFF", new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 24, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData10 = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, componentTitleLinkViewData10_style, mContext.getString(R.string.fragment_setting_view_title_link_view_alarm_setting_title));
        componentTitleLinkView_my_alarm_setting_title = new ComponentTitleLinkView(mContext, "MySettingTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData10, this);
        ll.addView(componentTitleLinkView_my_alarm_setting_title);
        componentViewList.add(componentTitleLinkView_my_alarm_setting_title);

        // Inflated with a null parent and attached at the end of this method, after every listener
        // is wired.
        xmlLayout = getLayoutInflater().inflate(R.layout.setting_alarm_setting_layer, null,false);

        setting_alarm_trade_push_switch = xmlLayout.findViewById(R.id.setting_alarm_trade_push_switch);
        setting_alarm_time_push_switch = xmlLayout.findViewById(R.id.setting_alarm_time_push_switch);
        setting_alarm_event_push_switch = xmlLayout.findViewById(R.id.setting_alarm_event_push_switch);
        LinearLayout setting_alarm_event_push = xmlLayout.findViewById(R.id.setting_alarm_event_push);

        // 거래내역 알림
        setting_alarm_trade_push_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                MMUtil.e_log("isChecked :: " + isChecked);
                // Turning the switch on sets 1. Where the notification permission is still
                // missing, the send here is skipped and the permission request in
                // getNotificationsPermisson decides the final value and sends it.
                if (isChecked) {
                    trade_push_val = 1;
                    // SDK_INT above 32 means API 33 and up, the levels where POST_NOTIFICATIONS is
                    // a runtime permission; on older devices the value is sent at once.
                    if (Build.VERSION.SDK_INT > 32) { // 13 이상
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                            getNotificationsPermisson();
                        }else{
                            pushSettingData();
                        }
                    }else {
                        pushSettingData();
                    }
                } else {
                    // Turning the switch off sets -1, shows the push-alarm notice dialog of type
                    // 5621 and sends immediately; the dialog's button only closes it.
                    trade_push_val = -1;
                    showPushInformationDialog(5621,
                            mContext.getString(R.string.dialog_message_setting_view_push_alarm_title),
                            mContext.getString(R.string.dialog_message_setting_view_push_alarm_contents));
                    pushSettingData();
                }
            }
        });
        // 이벤트 알림
        setting_alarm_event_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tapping the event-push row opens the agreement dialog only when the elective
                    // privacy agreement is missing; with the agreement the tap does nothing here.
                    // The catch also absorbs the failure when userData has not been loaded yet.
                    if (!userData.isPrivacy_agreement_elective()) {
                        showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE,
                                mContext.getString(R.string.dialog_message_setting_view_push_private_agree_title),
                                mContext.getString(R.string.dialog_message_setting_view_push_private_agree_contents));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setting_alarm_event_push_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                try {
                    // Without the elective agreement a change is ignored and nothing is sent, and
                    // loadUserData also disables the switch in that case. With the agreement the
                    // state maps to 1 or -1 and is sent.
                    if (userData.isPrivacy_agreement_elective()) {
                        if (isChecked) {
                            event_push_val = 1;
                        } else {
                            event_push_val = -1;
                        }
                        pushSettingData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 방해금지 사용
        final LinearLayout setting_alarm_time_push_layout = xmlLayout.findViewById(R.id.setting_alarm_time_push_layout);
        setting_alarm_time_push_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The start and end time rows are visible only while do-not-disturb is on. The
                // same state sets disturb_push_val to 1 or -1 before the send.
                if (isChecked) {
                    setting_alarm_time_push_layout.setVisibility(View.VISIBLE);
                } else {
                    setting_alarm_time_push_layout.setVisibility(View.GONE);
                }
                if (isChecked) {
                    disturb_push_val = 1;
                } else {
                    disturb_push_val = -1;
                }
                pushSettingData();
            }
        });
        // 방해금지 시작시간
        setting_alarm_time_push_start_time = xmlLayout.findViewById(R.id.setting_alarm_time_push_start_time);
        setting_alarm_time_push_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two flags tell the shared time listener which end was picked, and exactly
                // one is true after each tap. The dialog opens at the stored start time, which is
                // 0:00 until getPushData parses the server value, and uses 12-hour mode because
                // is24HourView is false.
                IS_SELECT_START_TIME = true;
                IS_SELECT_END_TIME = false;
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), listener, firstHourOfDay, firstMinute, false);
                timePickerDialog.show();
            }
        });
        // 방해금지 종료시간
        setting_alarm_time_push_end_time = xmlLayout.findViewById(R.id.setting_alarm_time_push_end_time);
        setting_alarm_time_push_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the start row, but it marks the end time and seeds the dialog with the
                // stored end hour and minute.
                IS_SELECT_START_TIME = false;
                IS_SELECT_END_TIME = true;
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), listener, endHourOfDay, endMinute, false);
                timePickerDialog.show();
            }
        });

        // Attached last, so the layer sits below the divider and the title inside the placeholder.
        ll.addView(xmlLayout);
    }

    private void setDisablePasswordLayout() {
        // Removes the password row from the outer container only; the row stays in
        // componentViewList and still receives start and stop calls.
        MMUtil.e_log("setDisablePasswordLayout");
        fragment_setting_view_container.removeView(componentTitleLinkView_authentication_password_menu);
    }

    private void setDisableAlarmLayout() {
        // Undoes setVisibleAlarmLayout: the divider and title leave both the placeholder and
        // componentViewList, and the alarm layer leaves the placeholder. With all three gone the
        // child count is zero again, so the next onResume for a signed-in user rebuilds the
        // section with new switches.
        LinearLayout ll = (LinearLayout)inner_container;

        ll.removeView(componentDivideView3);

        componentViewList.remove(componentDivideView3);

        ll.removeView(componentTitleLinkView_my_alarm_setting_title);
        componentViewList.remove(componentTitleLinkView_my_alarm_setting_title);

        ll.removeView(xmlLayout);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The push configuration is requested on every resume, before the sign-in test. Its
        // callback writes into the alarm switches, which this same resume builds when a signed-in
        // user has no alarm section yet.
        getPushData();
        if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            if (inner_container != null) {
                LinearLayout linearLayout = (LinearLayout)inner_container;
                // An empty placeholder means the section was never built or was removed by
                // sign-out, withdrawal or a signed-out setSigninOutButton.
                if (linearLayout.getChildCount() == 0 ) {
                    setVisibleAlarmLayout();
                }
            }

            // Reloads userData on each resume so the agreement checks and the password row follow
            // the latest server state.
            loadUserData();
        }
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
        MMUtil.log("SettingViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("SettingViewFragment - onFragmentSelected()");
        // Starts every registered component, in the order they were added.
        for (int i = 0; i < componentViewList.size(); i++) {
            componentViewList.get(i).startView();
        }

        // Records that the fragment has been selected at least once; the flag only ever changes
        // from false to true here.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("SettingViewFragment - onFragmentDeselected()");
        for (int i = 0; i < componentViewList.size() ; i++){
            componentViewList.get(i).stopView();
        }
    }

    /** 푸시 설정 정보 */
    private void getPushData() {
        // Fetches the push configuration with an empty payload. On success with a non-blank id it
        // copies the result into pushConfigData and the push fields, saves it to default
        // SharedPreferences, parses the times for the pickers, and sets the switches and labels.
        // Because pushConfigData then matches the fields, a pushSettingData call that follows with
        // unchanged values sends nothing.
        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG_DETAIL,
                "", new DataModule.DataModuleListener<DataItemTypePushConfigData>() {
            @Override
            public void onResult(int resultStatus, DataItemTypePushConfigData resultData) {
                MMUtil.e_log("resultStatus :: " + resultStatus);
                MMUtil.e_log("resultData :: " + resultData);
                if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && resultData != null) {
                    // A null or blank id counts as no configuration. pushConfigData keeps its
                    // previous value, which leaves pushSettingData doing nothing while it is still
                    // null.
                    if (resultData.getId() == null || resultData.getId().trim().equals("")) {
                        return;
                    }
                    // The JSON is built only for the log line below.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    String json = gson.toJson(resultData);
                    MMUtil.e_log(json);
                    pushConfigData = resultData;
                    trade_push_val = resultData.getPushTransaction();
                    event_push_val = resultData.getPushEvent();
                    disturb_push_val = resultData.getDisturb();
                    push_from_time_val = resultData.getPushFromTime();
                    push_to_time_val = resultData.getPushToTime();

                    // Saved under the same keys that pushSettingData and sign-out write, which
                    // keeps the preference copy in step with the server.
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("trade_push_val", trade_push_val);
                    editor.putInt("event_push_val", event_push_val);
                    editor.putInt("disturb_push_val", disturb_push_val);
                    editor.putString("push_from_time_val", push_from_time_val);
                    editor.putString("push_to_time_val", push_to_time_val);
                    editor.apply();

                    // Times are split on the colon, so 22:30 gives hour 22 and minute 30, which
                    // seed the two TimePickerDialogs.
                    String stime[] = push_from_time_val.split(":");
                    String etime[] = push_to_time_val.split(":");
                    firstHourOfDay = Integer.parseInt(stime[0]);
                    firstMinute = Integer.parseInt(stime[1]);
                    endHourOfDay = Integer.parseInt(etime[0]);
                    endMinute = Integer.parseInt(etime[1]);

                    // Any value other than 1, including 0 and -1, shows the switch as off.
                    if (resultData.getPushTransaction() == 1) {
                        setting_alarm_trade_push_switch.setChecked(true);
                    } else {
                        setting_alarm_trade_push_switch.setChecked(false);
                    }

                    if (resultData.getPushEvent() == 1) {
                        setting_alarm_event_push_switch.setChecked(true);
                    } else {
                        setting_alarm_event_push_switch.setChecked(false);
                    }

                    if (resultData.getDisturb() == 1) {
                        setting_alarm_time_push_switch.setChecked(true);
                    } else {
                        setting_alarm_time_push_switch.setChecked(false);
                    }

                    try {
                        // The hh pattern turns the hour into 12-hour form. Parsing 13:5 reads only
                        // the hour, and 13 rolls over to 1 PM, so it formats as 01 and the label
                        // reads get_AMPM(13), a space and 01:05. Hour 0 formats as 12. The minute
                        // is padded separately with %02d.
                        SimpleDateFormat date12Format = new SimpleDateFormat("hh");
                        String from_time = date12Format.format(date12Format.parse(String.valueOf(firstHourOfDay) + ":" + String.valueOf(firstMinute)));
                        String from_time_str = get_AMPM(firstHourOfDay) + " " + from_time + ":" + String.format("%02d",firstMinute);
                        setting_alarm_time_push_start_time.setText(from_time_str);

                        String to_time = date12Format.format(date12Format.parse(String.valueOf(endHourOfDay) + ":" + String.valueOf(endMinute)));
                        String to_time_str = get_AMPM(endHourOfDay) + " " + to_time + ":" + String.format("%02d",endMinute);
                        setting_alarm_time_push_end_time.setText(to_time_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int failureStatus, String failureMessage) {
                // Packet and sign-in failures also reset the application's user info, which ends
                // the session locally. Each listed status shows the server's message.
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** 푸시 설정 송신 함수 */
    private void pushSettingData() {
        // Sends the push fields only after getPushData has stored a server copy, and only when at
        // least one of the five values differs from it; otherwise it just logs. For example,
        // loading trade 1 and then switching it off makes trade_push_val -1, which differs, so an
        // update is sent under the configuration's id.
        if (pushConfigData == null) {
            return;
        }
        if (pushConfigData.getPushTransaction() != trade_push_val
                || pushConfigData.getPushEvent() != event_push_val
                || pushConfigData.getDisturb() != disturb_push_val
                || !pushConfigData.getPushFromTime().equals(push_from_time_val)
                || !pushConfigData.getPushToTime().equals(push_to_time_val)
        ) {
            TxItemTypePushSettingData txItemTypePushSettingData = new TxItemTypePushSettingData();
            txItemTypePushSettingData.setPushTransaction(trade_push_val);
            txItemTypePushSettingData.setPushEvent(event_push_val);
            txItemTypePushSettingData.setDisturb(disturb_push_val);
            txItemTypePushSettingData.setPushFromTime(push_from_time_val);
            txItemTypePushSettingData.setPushToTime(push_to_time_val);
            // The same date pattern is used by every Gson builder in this class; it applies only
            // to Date-typed fields.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Gson gson = new GsonBuilder().setDateFormat(dateFormat.toPattern()).create();
            String gsonJson = gson.toJson(txItemTypePushSettingData);
            MMUtil.e_log(gsonJson);
            DataModule.getInstance().dataCommunication(mContext,
                    ApplicationCommonData.DATA_COMMUNICATION_TYPE_PUSH_CONFIG_UPDATE,
                    pushConfigData.getId(), gsonJson,
                    new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                        @Override
                        public void onResult(int resultStatus, DataItemTypeBaseData resultData) {
                            // On success the sent values are saved to preferences and the
                            // configuration is fetched again. The fetch replaces pushConfigData,
                            // so the next comparison starts from the server's new state.
                            if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                                if (resultData != null) {
                                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putInt("trade_push_val", trade_push_val);
                                    editor.putInt("event_push_val", event_push_val);
                                    editor.putInt("disturb_push_val", disturb_push_val);
                                    editor.putString("push_from_time_val", push_from_time_val);
                                    editor.putString("push_to_time_val", push_to_time_val);
                                    editor.apply();
                                }
                                getPushData();
                            }
                        }

                        @Override
                        public void onFailure(int failureStatus, String failureMessage) {
                            // A packet failure also resets the application's user info. The two
                            // generic statuses show a fixed string resource instead of the
                            // server's text.
                            if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                                Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                            } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                                ((MainApplication)mContext).getUserInfoData().init();
                                Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                            } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                                Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                            } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                                Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            MMUtil.e_log("값이 같음!!!!222");
        }
    }

    /**
     * Requests membership withdrawal while the progress overlay is shown. Success with a record id
     * clears the local session, removes the saved sign-in and account-type preferences, resets the
     * sign-in button, disconnects the matching social login and asks the host to refresh with type
     * 1. Success without an id shows the failure message.
     */
    private void membershipWithdrawalData() {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MEMBERSHIP_WITHDRAWAL, "",
                new DataModule.DataModuleListener<DataItemTypeUserWithdrawalData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeUserWithdrawalData resultData) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (resultData != null && resultData.getId() != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_complete), Toast.LENGTH_LONG).show();

                                ((MainApplication)mContext).getUserInfoData().init();
                                SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                pref.remove(ApplicationCommonData.PREF_KEY_SIGNIN_INFO);
                                pref.remove(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE);
                                pref.apply();

                                setSigninOutButton();

                                UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();
                                // The record's type is compared with codes looked up by name in
                                // the app's user code table. For the KAKAO code
                                // UserApiClient.unlink runs and its error result is ignored; any
                                // type other than KAKAO and NAVER disconnects nothing.
                                if (resultData.getType() == userCodeData.getCode(ApplicationCommonData.USER_TYPE, "KAKAO")) {
                                    UserApiClient.getInstance().unlink(error -> {
                                        return null;
                                    });
                                } else if (resultData.getType() == userCodeData.getCode(ApplicationCommonData.USER_TYPE, "NAVER")) {
                                    // For the NAVER code the token is refreshed and then deleted
                                    // through RefreshTokenTask, and this is skipped when the
                                    // module's state string is NEED_LOGIN.
                                    if (!((MainApplication)mContext).getNaverModule().getState(mContext).toString().equals("NEED_LOGIN")) {
                                        new RefreshTokenTask().execute();
                                    }
                                }

                                if (settingViewFragmentListener != null) {
                                    settingViewFragmentListener.onRefresh(SettingViewFragment.this, 1);
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String failureMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        // The progress overlay is closed before any branch, so it does not stay up
                        // after a failure.
                        if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host only when the context is an Activity.
        if(context instanceof Activity){
            hostActivity = (Activity)context;
        }
    }

    /**
     * Switches the bottom button between sign-in and sign-out based on the current user id. Signed
     * out: the alarm section is removed, withdrawal is hidden and made unclickable, and the tag is
     * SIGNIN_BUTTON. Signed in: withdrawal is shown and the tag is SIGNOUT_BUTTON. onClick relies
     * on this tag to choose its branch.
     */
    private void setSigninOutButton() {
        StringBuilder sb = new StringBuilder();
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            setDisableAlarmLayout();

            fragment_setting_view_withdrawal_button.setClickable(false);
            fragment_setting_view_withdrawal_button.setVisibility(View.GONE);

            sb.append(mContext.getString(R.string.fragment_setting_view_signin_button_title));
            fragment_setting_view_signin_out_button.setTag("SIGNIN_BUTTON");

        } else {
            fragment_setting_view_withdrawal_button.setClickable(true);
            fragment_setting_view_withdrawal_button.setVisibility(View.VISIBLE);

            sb.append(mContext.getString(R.string.fragment_setting_view_signout_button_title));
            fragment_setting_view_signin_out_button.setTag("SIGNOUT_BUTTON");

        }
        // The fromHtml overload with a mode flag exists from API 24 (N), and older devices use the
        // one-argument form, so the label's markup is rendered on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_setting_view_signin_out_button_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_setting_view_signin_out_button_textview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * The selector type goes out in the intent and comes back as SigninSelectorDataReturn, where
     * onActivityResult uses it to resume the action the user started.
     */
    private void goSigninSelectorActivity(int selectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(selectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * A signed-out user is sent to sign in with the MY_USER_INFO return type, and after sign-in
     * onActivityResult calls this again, which then opens the user info screen.
     */
    private void goMyUserInfoActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MY_USER_INFO);
        } else {
            MyUserInfoIntentData myUserInfoIntentData = new MyUserInfoIntentData(ApplicationCommonData.MY_USER_INFO_TYPE_SETTING_VIEW);
            Intent intent = new Intent(mContext, MyUserInfoActivity.class);
            intent.putExtra("MyUserInfoData", myUserInfoIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_MY_USER_INFO_ACTIVITY);
        }
    }

    /**
     * Acts only for a signed-out user, who is sent to sign in with the certification-center return
     * type; for a signed-in user it does nothing.
     */
    private void goCertificationCenterActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_CERTIFICATION_CENTER);
        }
    }

    /**
     * Acts only for a signed-out user, who is sent to sign in with the push-setting return type;
     * for a signed-in user it does nothing.
     */
    private void goNotificationSettingActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PUSH_SETTING);
        }
    }

    /**
     * Both web-view helpers put the type and address in a WebViewIntentData under WebViewData.
     * This one uses the shared web-view request code and the toss-pay helper below uses 6940;
     * onActivityResult handles neither code.
     */
    private void goWebViewActivity(int type, String url) {
        WebViewIntentData webViewIntentData = new WebViewIntentData(type, url);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("WebViewData", webViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
    }
    private void goTossPaySettingWebViewActivity(int type, String url) {
        WebViewIntentData webViewIntentData = new WebViewIntentData(type, url);
        Intent intent = new Intent(mContext, SettingTossPayWebViewActivity.class);
        intent.putExtra("WebViewData", webViewIntentData);
        startActivityForResult(intent, 6940);
    }

    /**
     * The private-agreement type is created through the factory that takes an extra 2, and every
     * other type uses the default factory. The button result comes back to onClickButton for
     * InformationDialog, which dispatches on the item's dialog type.
     */
    private void showInformationDialog(int type, String message, String buttonTitle) {
        InformationDialogItem dialogItem = new InformationDialogItem(type, message, buttonTitle);
        InformationDialog dialog = null;
        if (type == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE) {
            dialog = InformationDialog.newInstance(dialogItem, this, 2);
        } else {
            dialog = InformationDialog.newInstance(dialogItem, this);
        }
        dialog.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Uses the alarm-notice dialog variant, whose button callback only closes it.
     */
    private void showPushInformationDialog(int type, String message, String buttonTitle) {
        InformationDialogItem dialogItem = new InformationDialogItem(type, message, buttonTitle);
        InformationPushAlarmDialog dialog = InformationPushAlarmDialog.newInstance(dialogItem, this);
        dialog.show(getChildFragmentManager(), "InformationDialog");
    }

    @Override
    public void onClick(View v) {
        // Clicks that come sooner than MIN_CLICK_INTERVAL after the last one, measured in
        // elapsed-realtime milliseconds, are dropped. The last click time is stored on the
        // application object, so a tap on another screen within the interval also blocks this one.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // SIGNIN_BUTTON: a signed-out user goes to sign-in. If a user turns out to be signed in
        // already, a message is shown, the button is reset to match the session and the host is
        // asked to refresh.
        if (v.getTag().equals("SIGNIN_BUTTON")) {
            if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_signin_already_sign_in), Toast.LENGTH_LONG).show();

                setSigninOutButton();

                if (settingViewFragmentListener != null) {
                    settingViewFragmentListener.onRefresh(SettingViewFragment.this, 1);
                }
            }
        } else if (v.getTag().equals("SIGNOUT_BUTTON")) {
            // The server logout request is made before the local session is cleared. After it come
            // removal of the alarm section, reset of the application user info, and removal of the
            // sign-in, account-type and push preferences.
            userLogout();
            setDisableAlarmLayout();

            ((MainApplication)mContext).getUserInfoData().init();
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            pref.remove(ApplicationCommonData.PREF_KEY_SIGNIN_INFO);
            pref.remove(ApplicationCommonData.PREF_KEY_ACCOUNT_TYPE);
            // The push preferences are reset to 0 and empty time strings, so the signed-out
            // account's push choices are no longer stored.
            pref.putInt("trade_push_val", 0);
            pref.putInt("event_push_val", 0);
            pref.putInt("disturb_push_val", 0);
            pref.putString("push_from_time_val", "");
            pref.putString("push_to_time_val", "");
            pref.apply();

            setSigninOutButton();

            // The second login module is logged out only when its state is not NEED_LOGIN.
            // UserApiClient.logout is called in every case and its error result is ignored.
            if (!((MainApplication)mContext).getNaverModule().getState(mContext).toString().equals("NEED_LOGIN")) {
                ((MainApplication)mContext).getNaverModule().logout(mContext);
            }

            UserApiClient.getInstance().logout(error -> {
                return null;
            });

            // Other screens are reached through their static getInstance accessors, each checked
            // for null. Any exception here is only printed, so sign-out still goes on to the host
            // callback.
            try {
                if (CommunityContainer.getInstance() != null) {
                    CommunityContainer.getInstance().showCartBadge(false);
                }
                if (ShopContainer.getInstance() != null) {
                    ShopContainer.getInstance().showCartBadge(false);
                }
                if (WholesaleShopFragment.getInstance() != null) {
                    WholesaleShopFragment.getInstance().resetCategoryView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type 0 asks the host to leave this screen after sign-out.
            if (settingViewFragmentListener != null) {
                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 0);
            }
        } else if (v.getTag().equals("WITHDRAWAL_BUTTON")) {
            // A signed-out user is sent to sign in instead. Otherwise the confirmation dialog
            // opens, and the withdrawal request waits for its confirm button in onClickButton.
            if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_MEMBERSHIP_WITHDRAWAL,
                        mContext.getString(R.string.dialog_message_setting_view_membership_withdrawal_title),
                        mContext.getString(R.string.dialog_message_setting_view_membership_withdrawal_contents));
            }
        } else if (v.getTag().equals("CHANGE_IMAGE_BUTTON")) {
            // Changing the image starts with the media permission check in doSelectImage.
            doSelectImage();
        } else if (v.getTag().equals("PROFILE_EDIT_BUTTON")) {
            setProfileNicknameEdit(true);
        } else if (v.getTag().equals("PROFILE_EDIT_CANCEL_BUTTON")) {
            setProfileNicknameEdit(false);
        } else if (v.getTag().equals("PROFILE_EDIT_OK_BUTTON")) {
            // OK sends the nickname update and then leaves edit mode. If the field is blank,
            // doUpdate returns without sending, but edit mode still closes.
            doUpdate(LOAD_DATA_TYPE_PROFILE);
            setProfileNicknameEdit(false);
        }
    }

    /**
     * Routes row taps by the id string given when the row was built, and acts only for tag 0. Most
     * targets are started with request code 6330, which onActivityResult does not handle, so
     * returning from them runs only onResume, which reloads the push and user data.
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int tag) {
        if (componentTitleLinkView.getViewId().equals("MyProfileSettingMenu_TitleLinkView")) {
            if (tag == 0 && tag == 0) {
                goMyUserInfoActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("CertificationCenterMenu_TitleLinkView")) {
            if (tag == 0) {
                goCertificationCenterActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("NotificationSettingMenu_TitleLinkView")) {
            if (tag == 0) {
                goNotificationSettingActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("ConditionsOfUseMenu_TitleLinkView")) {
            if (tag == 0) {
                // The terms and privacy rows open the shared web view with their agreement type
                // and a fixed address.
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_CONDITIONS_AGREEMENT, "https://service.example/nft-use-policy");
            }
        } else if (componentTitleLinkView.getViewId().equals("PrivacyPolicyNoticeMenu_TitleLinkView")) {
            if (tag == 0) {
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_PRIVACY_AGREEMENT, "https://service.example/privacy-policy");
            }
        } else if (componentTitleLinkView.getViewId().equals("MarketingAgreementsMenu_TitleLinkView")) {
            if (tag == 0) {
                goWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_MARKETING_AGREEMENT, "https://service.example/marketing-terms-and-conditions");
            }
        } else if (componentTitleLinkView.getViewId().equals("AddOnsLangMenu_TitleLinkView")) {
            if (tag == 0) {
                // The language and currency rows open their selection screens with the same
                // request code as the authentication rows.
                Intent intent = new Intent(mContext, IndicationSettingLangViewActivity.class);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AddOnsCurrencyMenu_TitleLinkView")) {
            if (tag == 0) {
                Intent intent = new Intent(mContext, IndicationSettingCurrencyViewActivity.class);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationEmailMenu_TitleLinkView")) {
            if (tag == 0) {
                Intent intent = new Intent(mContext, CertEmailViewActivity.class);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationPhoneMenu_TitleLinkView")) {
            if (tag == 0) {
                Intent intent = new Intent(mContext, CertPhoneViewActivity.class);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationAccountMenu_TitleLinkView")) {
            if (tag == 0) {
                // The account and passcode screens get a request-type value in their intent data,
                // 7413 and 7513. The unipass screen gets 1021 under AddressViewData and is started
                // with request code 6210.
                CertAccountViewIntentData certAccountViewIntentData = new CertAccountViewIntentData(7413);
                Intent intent = new Intent(mContext, CertAccountViewActivity.class);
                intent.putExtra("CertAccountViewData", certAccountViewIntentData);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationAddressMenu_TitleLinkView")) {
            if (tag == 0) {
                Intent intent = new Intent(mContext, CertAddressViewActivity.class);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationPasswordMenu_TitleLinkView")) {
            if (tag == 0) {
                Intent intent = new Intent(mContext, CertPasswordViewActivity.class);
                startActivityForResult(intent, 6330);
            }
        }  else if (componentTitleLinkView.getViewId().equals("AuthenticationPasscodeMenu_TitleLinkView")) {
            if (tag == 0) {
                CertPasscodeViewIntentData certPasscodeViewIntentData = new CertPasscodeViewIntentData(7513);
                Intent intent = new Intent(mContext, CertPasscodeViewActivity.class);
                intent.putExtra("CertPasscodeViewData", certPasscodeViewIntentData);
                startActivityForResult(intent, 6330);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationUniPasscodeMenu_TitleLinkView")) {
            if (tag == 0) {
                AddressViewIntentData addressViewIntentData = new AddressViewIntentData(1021);
                Intent intent = new Intent(mContext, UnipassViewActivity.class);
                intent.putExtra("AddressViewData", addressViewIntentData);
                startActivityForResult(intent, 6210);
            }
        } else if (componentTitleLinkView.getViewId().equals("AuthenticationTossPayMenu_TitleLinkView")) {
            if (tag == 0) {
                // The toss-pay row passes its web-view type and a fixed address to the dedicated
                // helper.
                goTossPaySettingWebViewActivity(ApplicationCommonData.WEB_VIEW_TYPE_TOSSPAY_SETTING, "https://service.example/payment/toss-setting/");
            }
        }
    }

    /**
     * Closes the dialog before anything else, and only result code 1 acts. For withdrawal the
     * sign-in state is checked again before membershipWithdrawalData runs. For the
     * private-agreement dialog, the terms are sent with the elective privacy flag set and the
     * current marketing choice kept.
     */
    @Override
    public void onClickButton(InformationDialog dialog, InformationDialogItem info, int resultCode) {
        dialog.CancelDialog();
        if (resultCode == 1) {
            if (info != null) {
                if (info.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_MEMBERSHIP_WITHDRAWAL) {
                    if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                        goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                    } else {
                        membershipWithdrawalData();
                    }
                } else if (info.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_PUSH_PRIVATE_AGREE) {
                    // userData must already be loaded here, and its marketing flag is sent back
                    // unchanged.
                    TxItemTypeTermsData txItemTypeTermsData = new TxItemTypeTermsData(true, userData.isMarketing_agreement());
                    termsData(txItemTypeTermsData);
                }
            }
        }
    }

    /**
     * The alarm notice has no follow-up action; the callback only closes it.
     */
    @Override
    public void onClickButton(InformationPushAlarmDialog dialog, InformationDialogItem info, int resultCode) {
        dialog.CancelDialog();
    }

    /**
     * Handles only the sign-in selector's return code. Every selector type asks the host to
     * refresh with type 1 and resets the sign-in button. The user-info type also reopens user
     * info, now signed in; the certification-center and push-setting types call helpers that act
     * only while signed out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
            // data is read without a null check, so the selector must return an intent along with
            // this result code.
            SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
            if (signinSelectorIntentData != null) {
                if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    if (settingViewFragmentListener != null) {
                        settingViewFragmentListener.onRefresh(SettingViewFragment.this, 1);
                    }
                    setSigninOutButton();
                } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_MY_USER_INFO) {
                    if (settingViewFragmentListener != null) {
                        settingViewFragmentListener.onRefresh(SettingViewFragment.this, 1);
                    }
                    goMyUserInfoActivity();
                    setSigninOutButton();
                } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_CERTIFICATION_CENTER) {
                    if (settingViewFragmentListener != null) {
                        settingViewFragmentListener.onRefresh(SettingViewFragment.this, 1);
                    }
                    goCertificationCenterActivity();
                    setSigninOutButton();
                } else if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PUSH_SETTING) {
                    if (settingViewFragmentListener != null) {
                        settingViewFragmentListener.onRefresh(SettingViewFragment.this, 1);
                    }
                    goNotificationSettingActivity();
                    setSigninOutButton();
                }
            }
        }
    }

    /**
     * Sends the agreement object as JSON while the progress overlay is shown. On success with a
     * body it marks the elective agreement in userData, enables and checks the event switch, sets
     * event_push_val to 1 and sends the push update, so agreeing in the dialog also turns event
     * pushes on.
     */
    private void termsData(TxItemTypeTermsData data) {
        ((MainApplication) mContext).progressON(getActivity());

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

        String txCmmData = gson.toJson(data);

        DataModule.getInstance().dataCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_TERMS,
                txCmmData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultStatus, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        userData.setPrivacy_agreement_elective(true);
                        setting_alarm_event_push_switch.setEnabled(true);
                        setting_alarm_event_push_switch.setChecked(true);
                        event_push_val = 1;
                        pushSettingData();
                    } else {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int failureStatus, String failureMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // A response failure may have the form code|message. The part after the first
                    // bar is shown, so 970|text shows text, and a message with no bar is shown
                    // whole. A message such as 970| splits into one part and shows nothing.
                    if (failureMessage.indexOf("|") == -1) {
                        Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                    } else {
                        String[] returnArgs = failureMessage.split("\\|");
                        if (returnArgs.length > 1) {
                            if (returnArgs[0].trim().equals("970")) {
                                Toast.makeText(mContext, returnArgs[1].trim(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext, returnArgs[1].trim(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // Packet, generic failure and error statuses all show the same sign-up error
                    // string.
                    Toast.makeText(mContext, mContext.getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_signup_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Fetches the user detail with the empty JSON object as payload and stores it in userData for
     * the agreement checks. It disables and unchecks the event switch when the elective privacy
     * agreement is missing, and removes the password row for any user type other than the DURIAN
     * code. A failure only closes the progress overlay.
     */
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(),
                new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeUserDetailData resultData) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (resultData != null) {
                                userData = resultData;

                                MMUtil.e_log("userData isMarketing_agreement :: " + userData.isMarketing_agreement());
                                MMUtil.e_log("userData isPrivacy_agreement_elective :: " + userData.isPrivacy_agreement_elective());

                                if (!userData.isPrivacy_agreement_elective()) {
                                    // If the switch listener runs on this change, it ignores it
                                    // because the agreement is missing, so event_push_val keeps
                                    // the value loaded from the server.
                                    setting_alarm_event_push_switch.setEnabled(false);
                                    setting_alarm_event_push_switch.setChecked(false);
                                }

                                UserCodeData codeData = ((MainApplication)mContext).getAppCodeData().getUser();
                                if (resultData.getType() != codeData.getCode(ApplicationCommonData.USER_TYPE, "DURIAN")) {
                                    // This may run on every resume; removing a row that is already
                                    // gone has no effect on the layout.
                                    setDisablePasswordLayout();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String failureMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                    }
                });
    }

    /**
     * Sends the sign-out to the server. On success it shows the sign-out message and sets
     * IS_LOGIN_ACT on whichever of three other fragments currently exist. It changes no local
     * session state; the onClick code clears that.
     */
    private void userLogout() {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LOGOUT, "",
                new DataModule.DataModuleListener<DataItemTypeUserWithdrawalData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeUserWithdrawalData resultData) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_signout_complete), Toast.LENGTH_LONG).show();
                            try {
                                if (ShopUsedFragment.getInstance() != null) {
                                    ShopUsedFragment.getInstance().IS_LOGIN_ACT = true;
                                }
                                if (CommunityAuctionFragment.getInstance() != null) {
                                    CommunityAuctionFragment.getInstance().IS_LOGIN_ACT = true;
                                }
                                if (ShopMallFragment.getInstance() != null) {
                                    ShopMallFragment.getInstance().IS_LOGIN_ACT = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String failureMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_membership_withdrawal_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    /**
     * Once the media permission is granted, opens the image picker and passes the single chosen
     * uri to addProfileImage; a denial only shows a toast.
     */
    private void doSelectImage() {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                TedImagePicker.with(getActivity()).start(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull Uri uri) {
                        addProfileImage(uri);
                    }
                });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getActivity(), mContext.getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Resolves the content uri to a file path to read its extension and size. GIFs are never
     * resized by uploadImageData, and only they are checked here, case-insensitively. A GIF longer
     * in bytes than getProductRegistrationImageMaxCapacity is rejected with a toast; every other
     * file goes on to setProfileImageUri.
     */
    private void addProfileImage(Uri uri) {
        boolean isValid = true;
        double maxCapacity = 0;

        String path = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(path);

        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (fileExtension.toLowerCase().equals("gif")) {
            // GIF 파일은 최대 용량 까지
            maxCapacity = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageMaxCapacity();
            if (file.length() > maxCapacity) {
                isValid = false;
            }
        }
        if (isValid) {
            setProfileImageUri(uri);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_profile_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the uri for updateData, shows it immediately as a 96 dp circular preview, then starts
     * a profile update. doUpdate reads the nickname field, so the current nickname is sent again
     * with the image, and a blank field stops the whole update. The upload itself starts only
     * after the profile update succeeds.
     */
    private void setProfileImageUri(Uri uri) {
        if (uri != null) {
            profileImageUri = uri;

            Glide.with(mContext)
                    .load(uri)
                    .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                    .centerCrop()
                    .apply(new RequestOptions().circleCrop())
                    .into(fragment_setting_view_user_imageView);
        }
        doUpdate(LOAD_DATA_TYPE_PROFILE);
    }

    /**
     * Pending image: set by setProfileImageUri, checked by updateData to decide whether to upload,
     * and cleared after a successful upload, so a later nickname-only update sends no image.
     */
    private Uri profileImageUri;

    /**
     * Picks the permission by API level: READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE from 29
     * to 32, and WRITE_EXTERNAL_STORAGE below 29. TedPermission shows the denial message with a
     * button that leads to the system settings.
     */
    private void checkPermission(PermissionListener permissionListener) {
        String deniedMessage = "";
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) { // 13 이상
            deniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info);
            permissions = new String[] {Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= 29) { // 10 이상
            deniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
            permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            deniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
            permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setDeniedMessage(deniedMessage)
                .setPermissions(permissions)
                .setGotoSettingButtonText("설정으로 이동")
                .check();
    }

    /**
     * Fetches the user detail into receiveUserInfoData, checks whether its type equals the DURIAN
     * code and fills the header with it.
     */
    private void loadData(int loadVal) {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(),
                new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeUserDetailData resultData) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (resultData != null) {
                                receiveUserInfoData = resultData;

                                boolean IS_DURIAN_USER = false;

                                UserCodeData codeData = ((MainApplication)mContext).getAppCodeData().getUser();
                                if (resultData.getType() == codeData.getCode(ApplicationCommonData.USER_TYPE, "DURIAN")) {
                                    IS_DURIAN_USER = true;
                                }

                                MMUtil.log("MyUserInfoFragment - loadData() : " + resultData.getType());

                                // Both load kinds end in the same setUserProfileInfo call; the
                                // caller's value only selects which branch runs.
                                if (loadVal == LOAD_DATA_TYPE_RELOAD) {
                                    setUserProfileInfo(resultData, IS_DURIAN_USER);
                                } else if (loadVal == LOAD_DATA_TYPE_PROFILE) {
                                    setUserProfileInfo(resultData, IS_DURIAN_USER);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String failureMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                    }
                });
    }

    /**
     * Sends the profile JSON. On success with a pending image, the keyboard is hidden and the
     * upload starts, and the progress overlay stays on until the upload answers. Without a pending
     * image it confirms, hides the keyboard and reloads the header through loadData.
     */
    private void updateData(String params, int loadVal) {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO_UPDATE, params,
                new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeBaseData resultData) {
                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (loadVal == LOAD_DATA_TYPE_RELOAD || loadVal == LOAD_DATA_TYPE_PROFILE) {
                                // The keyboard is hidden before either path so the nickname field
                                // loses focus once the update is accepted.
                                if (profileImageUri != null) {
                                    hideSoftKeyboard();
                                    uploadImageData(profileImageUri);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_complete), Toast.LENGTH_LONG).show();

                                    hideSoftKeyboard();
                                    loadData(loadVal);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String failureMessage) {
                        ((MainApplication) mContext).progressOFF(getActivity());

                        if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            // Back, packet and sign-in failures end the local session and ask the
                            // host to go back with type 7211, the same type doUpdate uses when no
                            // user is signed in.
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();

                            if (settingViewFragmentListener != null) {
                                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 7211);
                            }
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();

                            if (settingViewFragmentListener != null) {
                                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 7211);
                            }
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();

                            if (settingViewFragmentListener != null) {
                                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 7211);
                            }
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Prepares and uploads the pending profile image. The content is copied into app storage. Wide
     * JPEG or PNG images are downsampled, rotated to their EXIF orientation and recompressed into
     * the cache directory. The result is posted as multipart field img, or the unresized copy when
     * no bitmap was produced. Temporary files are deleted in both callbacks.
     */
    private void uploadImageData(Uri uri) {
        int reqWidth = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageResizeWidth();
        MMUtil.e_log("reqWidth :: " + reqWidth);
        ArrayList<MultipartBody.Part> multipartList = new ArrayList<MultipartBody.Part>();

        String original_path = DHFileUtil.getFilePath(uri, mContext);

        File original_original_file = new File(original_path);

        MMUtil.e_log("filePath :: " + original_path);
        MMUtil.e_log("file :: " + original_original_file);

        // Name sent to the server: mm, the user's uid, profile, four random characters and the
        // current milliseconds, joined by underscores, plus the source extension, for example
        // mm_<uid>_profile_<4 random>_<millis>.jpg.
        StringBuilder fileName_sb = new StringBuilder();
        fileName_sb.append("mm");
        fileName_sb.append("_");
        fileName_sb.append(((MainApplication)mContext).getUserInfoData().getUid());
        fileName_sb.append("_");
        fileName_sb.append("profile");
        fileName_sb.append("_");
        fileName_sb.append(DHUtil.getRandomString(4));
        fileName_sb.append("_");
        fileName_sb.append(System.currentTimeMillis());

        // MimeTypeMap returns an empty string when it finds no extension, and then none is
        // appended.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(original_original_file.toString());
        if (fileExtension != null && !fileExtension.trim().equals("")) {
            fileName_sb.append(".");
            fileName_sb.append(fileExtension);
        }

        InputStream in = null;
        File localImgFile = null;
        FileOutputStream fos = null;

        try {
            in = mContext.getContentResolver().openInputStream(uri);

            // The copy always uses the same name in the files directory, localImgFile plus the
            // extension, so each upload overwrites the previous copy; deleteFiles later removes
            // names containing localImgFile.
            localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile" + "." + fileExtension);

            if (in != null) {
                fos = new FileOutputStream(localImgFile);
                try {
                    // Copies in 1 KB chunks; read returns -1 at the end of the stream, and the
                    // loop also stops on a zero-length read.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        MMUtil.e_log("localImgFile :: " + localImgFile);

        int photoWidth = 0;
        int photoHeight = 0;
        String photoOrientation = null;

        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        String resizeImagePath = null;
        Bitmap originBitmap = null;

        try {
            // ExifInterface reads the orientation tag; an image without one reports
            // ORIENTATION_UNDEFINED and is not rotated.
            ExifInterface exif = new ExifInterface(localImgFile.toString());

            orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

            // inJustDecodeBounds decodes only the header, which gives width, height and MIME type
            // without allocating pixels.
            bmpFactoryOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, bmpFactoryOptions);


            photoHeight = bmpFactoryOptions.outHeight;
            photoWidth = bmpFactoryOptions.outWidth;
            photoOrientation = bmpFactoryOptions.outMimeType;

            // Only JPEG and PNG are resized. Any other type, such as GIF, leaves originBitmap null
            // and is sent as the unresized copy.
            if (photoOrientation != null && (photoOrientation.equals("image/jpg") || photoOrientation.equals("image/jpeg") || photoOrientation.equals("image/png"))) {

                int sampleSize = 1;

                // sampleSize doubles while half the width divided by it is still at least
                // reqWidth. For width 4000 and reqWidth 1000, half is 2000, giving 2 and then 4;
                // it stops at 500, so the decode is about 1000 wide. A width below twice reqWidth,
                // such as 1500, keeps sampleSize 1.
                if (photoWidth > reqWidth) {
                    int halfWidth = photoWidth / 2;

                    while ((halfWidth / sampleSize) >= reqWidth) {
                        sampleSize *= 2;
                    }
                }
                // With sampleSize 1 no bitmap is decoded, so the image is sent unresized and
                // unrotated; EXIF rotation applies only to images that are also downsampled.
                if (sampleSize > 1) {

                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inSampleSize = sampleSize;
                    originBitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, bitmapOptions);
                    Matrix matrix = new Matrix();

                    // Only the three rotation values are handled, and normal, undefined and
                    // mirrored orientations keep the bitmap as decoded. Rotating by 90 or 270
                    // through createBitmap swaps width and height.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_NORMAL:
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix.postRotate(90);
                            originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix.postRotate(180);
                            originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix.postRotate(270);
                            originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
                            break;

                    }
                }
            }
        } catch (IOException err) {
            // A read failure falls back to sending the unresized copy.
            originBitmap = null;
        }
        File outPutFile = null;

        if (originBitmap != null) {

            File storage = mContext.getCacheDir();

            String fileName = fileName_sb.toString();
            outPutFile = new File(storage, fileName);

            MMUtil.e_log("storage :: " + storage);
            MMUtil.e_log("fileName :: " + fileName);
            MMUtil.e_log("tempFile :: " + outPutFile);

            try {
                outPutFile.createNewFile();

                FileOutputStream out = new FileOutputStream(outPutFile);

                // PNG input stays PNG and everything else is written as JPEG at quality 90; the
                // PNG encoder ignores the quality value because PNG is lossless.
                if (photoOrientation != null && photoOrientation.equals("image/png")) {
                    int quality = 90;
                    originBitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                } else {
                    int quality = 90;
                    originBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }

                out.close();
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            resizeImagePath = outPutFile.getAbsolutePath();
        }
        MMUtil.e_log("resizeImagePath :: " + resizeImagePath);
        if (resizeImagePath != null) {
            // 리사이징된 이미지로 전송
            MMUtil.e_log("리사이징으로 보냄");

            // Both branches name the part with the generated file name, even when the unresized
            // copy is sent.
            RequestBody multiReqeustBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(resizeImagePath));
            MultipartBody.Part multiImageFile = MultipartBody.Part.createFormData("img", fileName_sb.toString(), multiReqeustBody);
            multipartList.add(multiImageFile) ;
        } else {
            // 원본으로 전송
            MMUtil.e_log("원본으로 보냄");

            RequestBody multiReqeustBody = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
            MultipartBody.Part multiImageFile = MultipartBody.Part.createFormData("img", fileName_sb.toString(), multiReqeustBody);
            multipartList.add(multiImageFile) ;
        }

        DataModule.getInstance().imageCommunication(mContext,
                ApplicationCommonData.DATA_COMMUNICATION_TYPE_PROFILE_IMAGE_UPLOAD,
                multipartList, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultStatus, DataItemTypeBaseData resultData) {
                        // Cleanup runs before the status check. It deletes cache files whose names
                        // contain mm_ plus the uid, which covers the generated resized file, and
                        // files-directory entries containing localImgFile.
                        String user_id = "mm_" + ((MainApplication)mContext).getUserInfoData().getUid();
                        deleteCacheFile(user_id);
                        deleteFiles("localImgFile");

                        ((MainApplication) mContext).progressOFF(getActivity());

                        Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_complete), Toast.LENGTH_LONG).show();

                        // On success the pending uri is cleared and the header is reloaded with
                        // the new image.
                        if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                            profileImageUri = null;
                            loadData(LOAD_DATA_TYPE_PROFILE);

                        }
                    }

                    @Override
                    public void onFailure(int failureStatus, String failureMessage) {
                        String user_id = "mm_" + ((MainApplication)mContext).getUserInfoData().getUid();
                        deleteCacheFile(user_id);
                        deleteFiles("localImgFile");

                        ((MainApplication) mContext).progressOFF(getActivity());

                        // Packet and sign-in failures end the local session and send the host back
                        // with type 7211; the generic statuses show the profile-update failure
                        // string.
                        if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();

                            if (settingViewFragmentListener != null) {
                                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 7211);
                            }
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication)mContext).getUserInfoData().init();
                            Toast.makeText(mContext, failureMessage, Toast.LENGTH_LONG).show();

                            if (settingViewFragmentListener != null) {
                                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 7211);
                            }
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            MMUtil.log("ProductRegistrationFragment : path - DATA_MODULE_RESULT_STATUS_FAILURE");
                            Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                        } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            MMUtil.log("ProductRegistrationFragment : path - DATA_MODULE_RESULT_STATUS_ERROR");
                            Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_failed), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Shows the id line only for DURIAN-type users, loads the image, and writes the uid and user
     * tag with line separators replaced by spaces. The id appears in parentheses, so uid abc shows
     * as (abc), and the tag fills both the nickname text and the edit field. The text goes through
     * Html.fromHtml, so markup in it is interpreted rather than shown.
     */
    private void setUserProfileInfo(DataItemTypeUserDetailData resultData, boolean IS_DURIAN_USER) {
        if (IS_DURIAN_USER) {
            fragment_setting_view_container_id_txt.setVisibility(View.VISIBLE);
        } else {
            fragment_setting_view_container_id_txt.setVisibility(View.GONE);
        }

        setProfileImageUrl(resultData.getImages());

        StringBuilder sb = new StringBuilder();

        String uid = resultData.getUid();
        // On Android the line.separator property is a newline, so each newline in the uid becomes
        // a space.
        uid = uid.replaceAll(System.getProperty("line.separator"), " ");

        sb.append(uid);

        StringBuilder userTag_sb = new StringBuilder();

        String userTag = resultData.getUserTag();

        userTag_sb.append(userTag.replaceAll(System.getProperty("line.separator"), " "));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_setting_view_container_id_txt.setText(Html.fromHtml("(" + sb.toString() + ")", Html.FROM_HTML_MODE_LEGACY));

            fragment_setting_view_container_nickname_txt.setText(Html.fromHtml(userTag_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_setting_view_container_nickname_edittext.setText(Html.fromHtml(userTag_sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_setting_view_container_id_txt.setText(Html.fromHtml("(" + sb.toString() + ")"));

            fragment_setting_view_container_nickname_txt.setText(Html.fromHtml(userTag_sb.toString()));
            fragment_setting_view_container_nickname_edittext.setText(Html.fromHtml(userTag_sb.toString()));
        }

        // The application's user tag is updated only when its trimmed value differs from the
        // server's, which keeps other screens in step with a nickname change.
        if (userTag != null) {
            if (!((MainApplication)mContext).getUserInfoData().getUserTag().trim().equals(userTag)) {
                ((MainApplication)mContext).getUserInfoData().setUserTag(userTag);
            }
        }
    }

    /**
     * Loads the first image's path when it is non-blank and otherwise the default drawable; all
     * three branches draw a 96 dp center-cropped circle into the header image.
     */
    private void setProfileImageUrl(List<DataItemTypeImageData> imageDataList) {
        Integer drawableInteger = R.drawable.defult_profile_image;

        if (imageDataList != null && imageDataList.size() > 0) {
            DataItemTypeImageData imageData = imageDataList.get(0);

            if (imageData != null && imageData.getPath() != null && !imageData.getPath().trim().equals("")) {
                Glide.with(mContext)
                        .load(imageData.getPath())
                        .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_setting_view_user_imageView);
            } else {
                Glide.with(mContext)
                        .load(drawableInteger)
                        .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_setting_view_user_imageView);
            }
        } else {
            Glide.with(mContext)
                    .load(drawableInteger)
                    .override(DHUtil.convertDp(mContext, 96), DHUtil.convertDp(mContext, 96))
                    .centerCrop()
                    .apply(new RequestOptions().circleCrop())
                    .into(fragment_setting_view_user_imageView);
        }
    }

    /**
     * Builds and sends a profile update. A signed-out session sends nothing and sends the host
     * back with type 7211. The PROFILE kind adds the trimmed nickname, and every kind adds the
     * update date from receiveUserInfoData.
     */
    private void doUpdate(int loadVal) {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            Toast.makeText(mContext, mContext.getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
            if (settingViewFragmentListener != null) {
                settingViewFragmentListener.onGoBack(SettingViewFragment.this, 7211);
            }
        } else {
            TxItemTypeUserInfoData txCmmData = new TxItemTypeUserInfoData();

            if (loadVal == LOAD_DATA_TYPE_PROFILE) {
                // The nickname is trimmed before the empty test, so a field of only spaces counts
                // as empty and stops the update with a toast.
                String nickname = fragment_setting_view_container_nickname_edittext.getText().toString().trim();
                if (nickname == null || nickname.equals("")) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_profile_update_nickname_input_empty), Toast.LENGTH_LONG).show();
                    return;
                }
                txCmmData.setNickname(nickname);
            }

            // receiveUserInfoData must already be filled by loadData, because its update date goes
            // out with every profile change.
            txCmmData.setUpdateDate(receiveUserInfoData.getUpdateDate());

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String txCmmJsonData = gson.toJson(txCmmData);

            updateData(txCmmJsonData, loadVal);
        }
    }

    /**
     * Deletes every file in the cache directory whose name contains the given text.
     */
    private void deleteCacheFile(String fileName) {
        File mStorage = new File(mContext.getCacheDir().toString());
        File[] listFile = mStorage.listFiles();

        for (File file : listFile) {
            if (file.getName().contains(fileName) && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Deletes every file in the app's files directory whose name contains the given text.
     */
    private void deleteFiles(String fileName) {
        File mStorage = new File(mContext.getApplicationContext().getFilesDir().toString());
        File[] listFile = mStorage.listFiles();

        for (File file : listFile) {
            if (file.getName().contains(fileName) && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Hides the keyboard and clears focus only when the nickname field has focus; otherwise the
     * keyboard is left as it is.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)this.mContext.getSystemService(mContext.getApplicationContext().INPUT_METHOD_SERVICE);
        if (fragment_setting_view_container_nickname_edittext.isFocused()) {
            imm.hideSoftInputFromWindow(fragment_setting_view_container_nickname_edittext.getWindowToken(), 0);
            fragment_setting_view_container_nickname_edittext.clearFocus();
        }
    }

    /**
     * Switches the header between display mode and nickname edit mode by swapping which text, edit
     * field and button group are visible. Entering edit mode focuses the field and raises the
     * keyboard.
     */
    private void setProfileNicknameEdit(boolean isEdit) {
        if (isEdit) {
            fragment_setting_view_profile_edit_button.setVisibility(View.GONE);
            fragment_setting_view_container_nickname_txt.setVisibility(View.GONE);
            fragment_setting_view_container_nickname_edittext_layout.setVisibility(View.VISIBLE);
            fragment_setting_view_container_nickname_edittext.setVisibility(View.VISIBLE);
            fragment_setting_view_profile_edit_button_layout.setVisibility(View.VISIBLE);

            fragment_setting_view_container_nickname_edittext.requestFocus();

            InputMethodManager imm = (InputMethodManager)this.mContext.getSystemService(mContext.getApplicationContext().INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open after focus moves. The cursor is then put after
            // the last character, so typing adds to the current nickname.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

            fragment_setting_view_container_nickname_edittext.setSelection(fragment_setting_view_container_nickname_edittext.length());
        } else {
            fragment_setting_view_profile_edit_button.setVisibility(View.VISIBLE);
            fragment_setting_view_container_nickname_txt.setVisibility(View.VISIBLE);
            fragment_setting_view_container_nickname_edittext_layout.setVisibility(View.GONE);
            fragment_setting_view_container_nickname_edittext.setVisibility(View.GONE);
            fragment_setting_view_profile_edit_button_layout.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager)this.mContext.getSystemService(mContext.getApplicationContext().INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }

    /**
     * Refreshes the token off the main thread, then starts DeleteTokenTask from onPostExecute on
     * the main thread, so deletion begins only after the refresh call returns.
     */
    private class RefreshTokenTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            MMUtil.log("SettingFragment -네이버 RefreshToken");
            return ((MainApplication)mContext).getNaverModule().refreshAccessToken(mContext);
        }

        @Override
        protected void onPostExecute(String s) {
            new DeleteTokenTask().execute();
        }
    }

    /**
     * Runs the module's logout-and-delete call off the main thread; nothing follows it on the main
     * thread.
     */
    private class DeleteTokenTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            ((MainApplication)mContext).getNaverModule().logoutAndDeleteToken(mContext);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

        }
    }

    /**
     * Returns the first label for hours 0 to 11 and the second for 12 to 23. Callers pass the
     * 24-hour value, so for 13 the second label is shown next to clock text 01.
     */
    public String get_AMPM(int time) { // 오전/오후 구분

        if (time < 12 ) {
            return "오전";
        } else {
            return "오후";
        }
    }

    /**
     * Host callbacks: onGoBack gets type 0 after sign-out and 7211 after a lost session or a
     * failed profile request. onRefresh gets type 1 after sign-in, withdrawal, or a sign-in button
     * that no longer matches the session.
     */
    public interface SettingViewFragmentListener extends GenericFragmentListener {
        public void onGoBack(SettingViewFragment settingViewFragment, int type);
        public void onRefresh(SettingViewFragment settingViewFragment, int type);
    }

    /*알림 시간 설정*/
    private TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
        // Handles both time pickers. The IS_SELECT flags, set by whichever row opened the dialog,
        // pick the hour and minute fields and the label to update. The stored value is zero-padded
        // 24-hour text, so 7 and 5 become 07:05, and pushSettingData sends it when it differs from
        // the server copy.
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            String HH = String.format("%02d",hourOfDay);
            String mm = String.format("%02d",minute);

            // The hh pattern gives the 12-hour hour in the same way as in getPushData; without a
            // locale argument SimpleDateFormat uses the device default.
            SimpleDateFormat date12Format = new SimpleDateFormat("hh");
            if (IS_SELECT_START_TIME) {
                firstHourOfDay = hourOfDay;
                firstMinute = minute;
            } else if (IS_SELECT_END_TIME) {
                endHourOfDay = hourOfDay;
                endMinute = minute;
            }

            try {
                if (IS_SELECT_START_TIME) {
                    String time = date12Format.format(date12Format.parse(String.valueOf(firstHourOfDay) + ":" + String.valueOf(firstMinute)));
                    String time_str = get_AMPM(hourOfDay) + " " + time + ":" + String.format("%02d",firstMinute);
                    push_from_time_val = HH + ":" + mm;
                    setting_alarm_time_push_start_time.setText(time_str);

                } else if (IS_SELECT_END_TIME) {
                    String time = date12Format.format(date12Format.parse(String.valueOf(endHourOfDay) + ":" + String.valueOf(endMinute)));
                    String time_str = get_AMPM(hourOfDay) + " " + time + ":" + String.format("%02d",endMinute);
                    push_to_time_val = HH + ":" + mm;
                    setting_alarm_time_push_end_time.setText(time_str);
                }
                pushSettingData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set as a pair by the start and end time rows. If both were false, the listener would update
     * no time but still call pushSettingData.
     */
    public boolean IS_SELECT_START_TIME = false;
    public boolean IS_SELECT_END_TIME = false;

    /**
     * Picker seed values: parsed from the server times in getPushData, changed by onTimeSet, and 0
     * until either runs.
     */
    int firstHourOfDay;
    int firstMinute;
    int endHourOfDay;
    int endMinute;

    /**
     * Requests POST_NOTIFICATIONS for the trade switch. A grant sets trade_push_val to 1 and a
     * denial sets -1, and either result is sent, so the server value follows the permission
     * outcome. A denial shows the fixed message with a close button and a button that opens the
     * settings.
     */
    private void getNotificationsPermisson(){
        TedPermission.create()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        MMUtil.e_log("동의함");

                        trade_push_val = 1;

                        pushSettingData();
                    }
                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        MMUtil.e_log("동의안함");
                        trade_push_val = -1;

                        pushSettingData();
                    }
                })
                .setDeniedCloseButtonText("닫기")
                .setGotoSettingButtonText("설정으로 이동")
                .setDeniedMessage("원활한 서비스를 위해 알림 권한 허용이 필요합니다.\n\n허용하시려면 설정으로 이동 버튼을 누른 후 [권한]>[허용되지 않음]>[알림]화면으로 이동 후 알림 허용에 체크해 주세요.")
                .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
                .check();
    }

}
