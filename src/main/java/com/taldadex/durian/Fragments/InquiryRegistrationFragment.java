/*
 * A screen for writing and sending either a general inquiry or a report about a product, shop or
 * comment. newInstance stores the intent data and the callback, and onActivityCreated wires the
 * views; for the three report types it also fills in the title, description and category in
 * advance. The first time the fragment is selected, it loads the user's details once to fill in
 * the email. Title and description are edited in TextInputActivity and come back through
 * onActivityResult into the shared fields inquiryTitle, inquiryDescription and inquiryCategoryVal.
 * The complete button runs doRegistration's checks and then uploadData, which posts JSON and may
 * call the listener's onGoBack.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeInquiryRegistrationData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Listens to its own clicks and touches and routes them by view tag. Every use of mContext casts
 * it to MainApplication, so the application object must be that class.
 */
public class InquiryRegistrationFragment extends GenericFragment implements View.OnClickListener, View.OnTouchListener {

//    editText 관련 변수
    private float mStartX, mStartY;         // hide_keyboard_area 터치 시작터치 좌표 저장
    /**
     * Largest distance, in MotionEvent pixels on either axis, between finger down and finger up
     * that still counts as a tap on the empty area. For example, down at (100,200) and up at
     * (105,208) moves 5 and 8, both within 10, so it is a tap.
     */
    private int CLICK_ACTION_THRESHOLD = 10;

    /**
     * Kept after the first inflate so that later onCreateView calls return the same view tree, and
     * the view fields bound in onActivityCreated keep pointing at live views.
     */
    private View mainView;
    /**
     * May be null; every call to onGoBack checks it first.
     */
    private InquiryRegistrationFragmentListener inquiryRegistrationFragmentListener = null;
    private DataItemTypeUserDetailData receiveUserInfoData;

    private ScrollView fragment_inquiry_registration_scrollview;
    private EditText fragment_inquiry_registration_email_edittext;
    /**
     * The title and description are never typed in place. These frame layouts act as buttons that
     * open the text editor activity, and the paired TextViews show either the current text or a
     * hint.
     */
    private FrameLayout fragment_inquiry_registration_inquiry_title_input_button;
    private TextView fragment_inquiry_registration_inquiry_title_input_button_titleview;
    private FrameLayout fragment_inquiry_registration_inquiry_description_input_button;
    private TextView fragment_inquiry_registration_inquiry_description_input_button_titleview;
    private FrameLayout fragment_inquiry_registration_inquiry_complete_button;
    private TextView fragment_inquiry_registration_category_edittext;           // 신고 등록 시 사용
    private Spinner fragment_inquiry_registration_category_spinner;             // 일반 문의 시 사용

    /**
     * Raw text that is sent to the server. The TextView shows a reformatted copy, with line breaks
     * turned into spaces or <br>.
     */
    private String inquiryTitle;
    private String inquiryDescription;
    /**
     * In a general inquiry this is the spinner position plus one. The report types overwrite it
     * with a fixed value in onActivityCreated.
     */
    private int inquiryCategoryVal = 1;     //문의 category 값

    /**
     * Supplies the registration type and, for reports, the product name, nicknames and comment
     * text used to build the pre-filled description.
     */
    private InquiryRegistrationIntentData inquiryRegistrationIntentData;


    //새로운 인스턴스를 만들어서 리턴한다.
    public static InquiryRegistrationFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, InquiryRegistrationIntentData inquiryRegistrationIntentData, InquiryRegistrationFragmentListener inquiryRegistrationFragmentListener) {
        // The configuration is set straight on the instance fields rather than through an
        // arguments Bundle.
        InquiryRegistrationFragment fragment = new InquiryRegistrationFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;

        fragment.inquiryRegistrationIntentData = inquiryRegistrationIntentData;
        fragment.inquiryRegistrationFragmentListener = inquiryRegistrationFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call. mContext is the application context, which
        // the rest of the class casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_inquiry_registration, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("InquiryRegistrationFragment - onActivityCreated()");

        // With resize mode, the window shrinks when the keyboard opens, so the scroll view can
        // still bring the lower fields and the complete button into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //EditText 나 CheckBox 가 없는 공백의 영역을 터치했을때 포커스를 헤제하여 SoftKeyboard 를 닫기위한 리스너
        fragment_inquiry_registration_scrollview = mainView.findViewById(R.id.fragment_inquiry_registration_scrollview);
        // onTouch checks this tag to know that the touch came from the empty area, where a tap
        // should close the keyboard.
        fragment_inquiry_registration_scrollview.setTag("HIDE_KEYBOARD_AREA");
        fragment_inquiry_registration_scrollview.setOnTouchListener(this);

        fragment_inquiry_registration_email_edittext = mainView.findViewById(R.id.fragment_inquiry_registration_email_edittext);
        fragment_inquiry_registration_email_edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The keyboard's action key shows "next" instead of inserting a line break.
        fragment_inquiry_registration_email_edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // With fullEditor set to true, this connection can send key events straight to the email
        // field. The watcher below uses it to delete characters.
        final BaseInputConnection textFieldInputConnection = new BaseInputConnection(fragment_inquiry_registration_email_edittext, true);
        fragment_inquiry_registration_email_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                int length = e.length();
                if (length > 0 && e.charAt(length - 1) == '\n') {
                    textFieldInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });

        fragment_inquiry_registration_inquiry_title_input_button =(FrameLayout)mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_title_input_button);
        // onClick identifies this view only by its tag, so the layout must give it the tag
        // "INQUIRY_TITLE_INPUT_BUTTON". A view with no tag would make getTag().equals throw.
        fragment_inquiry_registration_inquiry_title_input_button.setOnClickListener(this);
        fragment_inquiry_registration_inquiry_title_input_button_titleview =(TextView)mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_title_input_button_titleview);

        fragment_inquiry_registration_inquiry_description_input_button =(FrameLayout)mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_description_input_button);
        // Relies on the tag "INQUIRY_DESCRIPTION_INPUT_BUTTON" from the layout, which onClick uses
        // for dispatch.
        fragment_inquiry_registration_inquiry_description_input_button.setOnClickListener(this);
        fragment_inquiry_registration_inquiry_description_input_button_titleview =(TextView)mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_description_input_button_titleview);

        fragment_inquiry_registration_inquiry_complete_button =(FrameLayout)mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_complete_button);
        // Relies on the tag "REGISTRATION_COMPLETE_BUTTON", which onClick uses to start validation
        // and upload.
        fragment_inquiry_registration_inquiry_complete_button.setOnClickListener(this);

        //신고 등록 case
        fragment_inquiry_registration_category_edittext =(TextView) mainView.findViewById(R.id.fragment_inquiry_registration_category_edittext);

        //일반 문의 case
        fragment_inquiry_registration_category_spinner =(Spinner)mainView.findViewById(R.id.fragment_inquiry_registration_category_spinner);
        // The options come from the inquiry_category string array, in array order. Selected
        // positions are zero-based.
        ArrayAdapter spinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.inquiry_category, R.layout.row_inquiry_category_textview);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fragment_inquiry_registration_category_spinner.setAdapter(spinnerAdapter);
        // The selected position is turned into a one-based category. For example, the first item
        // (position 0) gives 1 and the third item gives 3.
        fragment_inquiry_registration_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                //선택 위치 + 1 로 설정
                inquiryCategoryVal = position+1;
                MMUtil.e_log("inquiryCategoryVal :: "+inquiryCategoryVal);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //edittext 초기값 설정
        inquiryTitle = "";      //default inquiryTitle 세팅값 (empty)
        // Both fields start empty, so the calls below show the grey hint texts. The report branch
        // then overwrites the title and description.
        inquiryDescription = "";  //default inquiryDescription 세팅값 (empty)
        setInquiryTitle(inquiryTitle);
        setInquiryDescription(inquiryDescription);

        // Only the three report types change the screen further. Any other type keeps the spinner,
        // the hints and the category chosen from the spinner.
        int inquiryType = inquiryRegistrationIntentData.getInquiryRegistrationType();

        //신고 등록 (상품/상점/댓글)
        if(inquiryType == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT ||
                inquiryType == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_SHOP_REPORT ||
                inquiryType == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT){
            // In report mode the labels, notice text and button text are swapped for their report
            // wording.
            TextView title_info  = mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_title_txt);
            TextView context_info  = mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_description_txt);
            TextView notice_info  = mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_hint_txt);
            TextView button_info  = mainView.findViewById(R.id.fragment_inquiry_registration_inquiry_complete_button_titleview);

            title_info.setText(getString(R.string.report_registration_toolbar_title));
            context_info.setText(getString(R.string.report_registration_toolbar_context));
            notice_info.setText(getString(R.string.fragment_report_registration_info_title));
            button_info.setText(getString(R.string.report_registration_complete_button_title));

            // The spinner is hidden and replaced by fixed category text. The user cannot change
            // the category, so the branches below choose inquiryCategoryVal.
            fragment_inquiry_registration_category_spinner.setVisibility(View.GONE);
            fragment_inquiry_registration_category_edittext.setVisibility(View.VISIBLE);


            // Each part starts empty, so a part a branch does not use adds nothing to the joined
            // description.
            String categoryText = "";
            String prepareTitleText = "";

            String prepareProductName = "";
            String prepareUserName = "";
            String prepareCommentUserName = "";
            String prepareCommentText = "";

            String prepareDescriptionText = "";

            //상품보고
            if(inquiryType == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT){
                categoryText = getString(R.string.report_registration_category_1);
                prepareTitleText = getString(R.string.report_registration_product_title);
                // The product line ends with one newline and the nickname line with two. This
                // leaves a blank line before the closing prompt, which ends with a space so the
                // user can type right after it.
                prepareProductName = getString(R.string.report_registration_product_context_1)+inquiryRegistrationIntentData.getInquiryProductName()+"\n";
                prepareUserName = getString(R.string.report_registration_product_context_2)+inquiryRegistrationIntentData.getInquiryNickName()+"\n\n";
                prepareDescriptionText = getString(R.string.report_registration_product_context_3)+" ";

                //title
                fragment_inquiry_registration_category_edittext.setText(categoryText);
                fragment_inquiry_registration_inquiry_title_input_button_titleview.setText(prepareTitleText);
                // The text is set directly rather than through setInquiryDescription, so the
                // newlines show as plain line breaks with no HTML conversion.
                fragment_inquiry_registration_inquiry_description_input_button_titleview.setText(prepareProductName+prepareUserName+prepareDescriptionText);

                fragment_inquiry_registration_inquiry_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
                fragment_inquiry_registration_inquiry_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));

                //담는 값은 inquiryTitle에 담아야함.
                inquiryTitle = prepareTitleText;
                // Both product and comment reports send category 7, overriding whatever the
                // spinner selection set.
                inquiryCategoryVal = 7;
                // The stored description is the pre-filled text. The text editor opens with it,
                // and the user adds to it there.
                inquiryDescription = prepareProductName+prepareUserName+prepareDescriptionText;

                //상점보고
            } else if(inquiryType == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_SHOP_REPORT){
                categoryText = getString(R.string.report_registration_category_2);
                prepareTitleText = getString(R.string.report_registration_shop_title);
                // Shop reports leave out the product line. The description starts with the
                // nickname line, then a blank line, then the prompt.
                prepareUserName = getString(R.string.report_registration_product_context_2)+inquiryRegistrationIntentData.getInquiryNickName()+"\n\n";
                prepareDescriptionText = getString(R.string.report_registration_product_context_3)+" ";

                //title
                fragment_inquiry_registration_category_edittext.setText(categoryText);
                fragment_inquiry_registration_inquiry_title_input_button_titleview.setText(prepareTitleText);
                fragment_inquiry_registration_inquiry_description_input_button_titleview.setText(prepareUserName+prepareDescriptionText);

                fragment_inquiry_registration_inquiry_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
                fragment_inquiry_registration_inquiry_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));

                //담는 값은 inquiryTitle에 담아야함.
                inquiryTitle = prepareTitleText;
                // Shop reports send category 1.
                inquiryCategoryVal = 1;
                inquiryDescription = prepareUserName+prepareDescriptionText;

                //댓글보고
            } else if(inquiryType == ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT){
                // The comment report uses the same category label as the product report.
                categoryText = getString(R.string.report_registration_category_1);
                prepareTitleText = getString(R.string.report_registration_comment_title);
                prepareProductName = getString(R.string.report_registration_product_context_1)+inquiryRegistrationIntentData.getInquiryProductName()+"\n";
                prepareUserName = getString(R.string.report_registration_product_context_2)+inquiryRegistrationIntentData.getInquiryNickName()+"\n";
                prepareCommentUserName = getString(R.string.report_registration_product_context_4)+inquiryRegistrationIntentData.getInquiryCommentNickName()+"\n";
                // The quoted comment is followed by a blank line so the prompt line stands apart
                // from the quoted details.
                prepareCommentText = getString(R.string.report_registration_product_context_5)+inquiryRegistrationIntentData.getInquiryComment()+"\n\n";
                prepareDescriptionText = getString(R.string.report_registration_product_context_3)+" ";

                //title
                fragment_inquiry_registration_category_edittext.setText(categoryText);
                fragment_inquiry_registration_inquiry_title_input_button_titleview.setText(prepareTitleText);
                fragment_inquiry_registration_inquiry_description_input_button_titleview.setText(prepareProductName+prepareUserName+prepareCommentUserName+prepareCommentText+prepareDescriptionText);

                fragment_inquiry_registration_inquiry_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
                fragment_inquiry_registration_inquiry_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));

                //담는 값은 inquiryTitle에 담아야함.
                inquiryTitle = prepareTitleText;
                // Comment reports also send category 7, the same as product reports.
                inquiryCategoryVal = 7;
                inquiryDescription = prepareProductName+prepareUserName+prepareCommentUserName+prepareCommentText+prepareDescriptionText;
            }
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
        // Only logs. It does not call onGoBack.
        MMUtil.log("InquiryRegistrationFragment - onBackPressed()");
    }


    @Override
    public void onFragmentEvent(int event) {
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("InquiryRegistrationFragment - onFragmentSelected()");

        // isInitLoadedContents is inherited. It makes the user-info request run only on the first
        // selection, not every time the fragment is selected again.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("InquiryRegistrationFragment - onFragmentDeselected()");
    }

    /**
     * Sends an empty JSON object "{}" to ask for the signed-in user's details, only so the email
     * field can be filled in. The progress indicator is turned on before the call and off in both
     * callbacks.
     */
    private void loadData() {

        ((MainApplication) mContext).progressON(getActivity());
        StringBuilder jsonData = new StringBuilder();
        jsonData.append("{");
        jsonData.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, jsonData.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {

                        if (resultData.getUserEmail() != null) {
                            String email = resultData.getUserEmail().trim();
                            if (email != null && !email.equals("")) {
                                if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())       //email format
                                {
                                    fragment_inquiry_registration_email_edittext.setText(email);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // On a packet failure, the stored user info is reset through init(). Other
                // failures only close the progress indicator.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                }
                MMUtil.log("InquiryRegistrationFragment - onFailure()");
            }
        });
    }

    //문의 등록 실행.
    private void uploadData(String jsonInputData) {
        ((MainApplication) mContext).progressON(getActivity());
        // Posts the built inquiry JSON. If onResult gets any code other than success, only the
        // progress indicator is closed and nothing is shown.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_INQUIRY_REGISTRATION, jsonInputData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Success needs a returned id that is not blank. A success code with no id, or
                    // an empty one, still shows the registration error toast.
                    if (resultData != null && resultData.getId() != null && !resultData.getId().trim().equals("")) {
                        Toast.makeText(mContext, getString(R.string.common_inquiry_registration_complete), Toast.LENGTH_LONG).show();
                        if (inquiryRegistrationFragmentListener != null) {
                            // Leaves the screen, passing the inquiry-registration return code so
                            // the host can react.
                            inquiryRegistrationFragmentListener.onGoBack(InquiryRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_RETURN);
                        }
                    } else {    // 실패시

                        Toast.makeText(mContext, getString(R.string.common_inquiry_registration_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // A general failure shows the server's message and keeps the user on the form so
                // they can retry.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorData, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, errorData, Toast.LENGTH_LONG).show();
                    if (inquiryRegistrationFragmentListener != null) {
                        inquiryRegistrationFragmentListener.onGoBack(InquiryRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_RETURN);
                    }

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();

                    Toast.makeText(mContext, errorData, Toast.LENGTH_LONG).show();
                    if (inquiryRegistrationFragmentListener != null) {
                        inquiryRegistrationFragmentListener.onGoBack(InquiryRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY_RETURN);
                    }

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                    Toast.makeText(mContext, getString(R.string.common_inquiry_registration_error), Toast.LENGTH_LONG).show();

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                    Toast.makeText(mContext, getString(R.string.common_inquiry_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //fragment_inquiry_registration_inquiry_title_input_button_titleview
    private void setInquiryTitle(String title){
        // A non-empty title is shown in the normal text color, with every line break turned into a
        // space so it reads as one line; for example, "a\nb" shows as "a b". An empty title shows
        // the grey hint instead. The result is parsed as HTML, so markup characters in the title
        // are read as HTML.
        StringBuilder info = new StringBuilder();

        if(title.length() > 0){
            //줄바꿈을 공백으로 변경
            String inquityTitle = title;
            inquityTitle = inquityTitle.replaceAll(System.getProperty("line.separator"), " ");
            info.append(inquityTitle);
            fragment_inquiry_registration_inquiry_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5)); //(문자열)TextColor변경
        } else {
            String mallUserDataInfo = getString(R.string.fragment_inquiry_registration_inquiry_title_hint);
            info.append(mallUserDataInfo);
            fragment_inquiry_registration_inquiry_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        // The two-argument Html.fromHtml exists from API 24. Older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24) {
            fragment_inquiry_registration_inquiry_title_input_button_titleview.setText(Html.fromHtml(info.toString(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_inquiry_registration_inquiry_title_input_button_titleview.setText(Html.fromHtml(info.toString()));
        }
    }

    //fragment_inquiry_registration_inquiry_description_input_button_titleview
    private void setInquiryDescription(String description){
        // HTML parsing folds raw newlines into spaces, so line breaks are turned into <br> to keep
        // the paragraphs. For example, "a\nb" shows on two lines. Only the display is changed;
        // inquiryDescription keeps the raw text.
        StringBuilder info = new StringBuilder();

        if(description.length() > 0){
            //장문으로 입력시 <br>을 통해 enter를 줄 수 있으므로 처리
            String inquityDescription = description;
            inquityDescription = inquityDescription.replaceAll(System.getProperty("line.separator"), "<br>");
            info.append(inquityDescription);
            fragment_inquiry_registration_inquiry_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));     //(문자열)TextColor변경
        } else {
            String mallUserDataInfo = getString(R.string.fragment_inquiry_registration_inquiry_description_hint);
            info.append(mallUserDataInfo);
            fragment_inquiry_registration_inquiry_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_inquiry_registration_inquiry_description_input_button_titleview.setText(Html.fromHtml(info.toString(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_inquiry_registration_inquiry_description_input_button_titleview.setText(Html.fromHtml(info.toString()));
        }
    }

    //registration
    private void doRegistration(){
        // The checks run in this order: email empty, email format, title empty, title length,
        // description empty. The first one that fails shows its toast and stops. Only when all
        // pass is uploadData called.
        String inputEmail = fragment_inquiry_registration_email_edittext.getText().toString();
        String inquiryTitleData = inquiryTitle;
        String inquiryDescriptionData = inquiryDescription;
        int int_inquiryCategoryData = inquiryCategoryVal;

        // Email null 또는 빈값 체크
        if (inputEmail != null && !inputEmail.trim().equals("")) {

            // 이메일형식만 허용하게 함.
            if (android.util.Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()) {

                // INQUIRY_TITLE null 또는 빈값 체크
                if (inquiryTitleData != null && !inquiryTitleData.trim().equals("")) {

                    // INQUIRY_TITLE 길이 ((설정된 값 이하 이어야 함..)) 체크
                    if (inquiryTitleData.length() <= ((MainApplication) mContext).getAppConfigData().getProductRegistrationTitleMaxLength()) {

                        // INQUIRY_DESCRIPTION null 또는 빈 값 체크
                        if (inquiryDescriptionData != null && !inquiryDescriptionData.trim().equals("")) {

                            //실제 통신 동작.
                            TxItemTypeInquiryRegistrationData txItemTypeInquiryRegistrationData = new TxItemTypeInquiryRegistrationData(
                                    int_inquiryCategoryData, inquiryTitleData, inquiryDescriptionData, inputEmail);
                            // The date format only affects Date fields the payload may have. The
                            // category, title, description and email are serialized as they are.
                            String jsonInputData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txItemTypeInquiryRegistrationData);
                            //call api
                            uploadData(jsonInputData);

                        } else {
                            // 문의 description의 빈값일 때.
                            Toast.makeText(mContext, getString(R.string.common_inquiry_description_empty), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // INQUIRY_TITLE 길이 체크
                        // 길이 초과시.
                        Toast.makeText(mContext, getString(R.string.common_inquiry_title_length_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // INQUIRY_TITLE null 또는 빈 값일 때
                    // 문의 title의 빈값일 때.
                    Toast.makeText(mContext, getString(R.string.common_inquiry_title_empty), Toast.LENGTH_LONG).show();
                }
            } else {
                // 이메일 형식이 아닐 때.
                Toast.makeText(mContext, getString(R.string.common_inquiry_email_error), Toast.LENGTH_LONG).show();
            }
        } else {
            // 이메일 빈값일 때.
            Toast.makeText(mContext, getString(R.string.common_inquiry_email_empty), Toast.LENGTH_LONG).show();
        }
    }

    // SoftKeyboard를 닫는 함수
    private void hideSoftKeyboard() {
        // Hides the keyboard for the window that holds the email field, then removes focus from
        // that field so the cursor no longer shows there.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.getApplicationContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment_inquiry_registration_email_edittext.getWindowToken(), 0);
        fragment_inquiry_registration_email_edittext.clearFocus();
    }

    /**
     * Only reloads the user info that fills in the email. The title, description and category are
     * left as they are.
     */
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Throttles clicks. A click that comes within MIN_CLICK_INTERVAL of the last recorded
        // click is dropped. The time is stored in MainApplication and also updated by onTouch, so
        // a tap on the empty area also blocks a click right after it.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Dispatch is by view tag, not by id, so each registered view must carry one of these
        // exact tag strings.
        if (v.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {

            hideSoftKeyboard();
            doRegistration();
            //inquiry title edit button 클릭
        } else if(v.getTag().equals("INQUIRY_TITLE_INPUT_BUTTON")){
            hideSoftKeyboard();
            // The editor is given the current title, including any report text filled in earlier,
            // so the user edits it instead of starting blank.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_TITLE, inquiryTitle);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            // Title and description share this request code. onActivityResult tells them apart by
            // the type stored in the returned data.
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);

            //inquiry description edit button 클릭
        } else if(v.getTag().equals("INQUIRY_DESCRIPTION_INPUT_BUTTON")){
            hideSoftKeyboard();
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_DESCRIPTION, inquiryDescription);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
    }

//    editText 관련 Touch event 처리 (SoftKeyboard 닫기용)
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Always returns false so the ScrollView still handles the same events and scrolls
        // normally.
        if (view.getTag().equals("HIDE_KEYBOARD_AREA")) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The down position is saved so the up event can tell a tap from a scroll.
                    mStartX = motionEvent.getX();
                    mStartY = motionEvent.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float endX = motionEvent.getX();
                    float endY = motionEvent.getY();

                    // Movement beyond the threshold on either axis counts as a scroll and leaves
                    // the keyboard open. For example, down at y=100 and up at y=140 moves 40,
                    // which is more than 10.
                    if (Math.abs(mStartX - endX) > CLICK_ACTION_THRESHOLD || Math.abs(mStartY - endY) > CLICK_ACTION_THRESHOLD) {

                    } else {
                        // Uses the same shared last-click time as onClick, so taps in quick
                        // succession close the keyboard only once.
                        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
                            return false;
                        }
                        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

                        hideSoftKeyboard();
                    }

                    break;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result that carries the editor's return code is used. Any other result code
        // leaves the title and description unchanged.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {

            // The editor sends back the same data type that was passed in, under the key
            // "ReturnTextInputData".
            TextInputIntentData textInputIntentData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");

            if (textInputIntentData != null) {
                if (textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_TITLE) {
                    String newText = textInputIntentData.getTextInputString();
                    // The raw text is stored for sending and the formatted copy is displayed. If
                    // the user returns an empty string, the hint reappears and doRegistration will
                    // reject the empty field.
                    inquiryTitle = newText;
                    setInquiryTitle(newText);
                } else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_DESCRIPTION){
                    String newDescriptionText = textInputIntentData.getTextInputString();
                    inquiryDescription = newDescriptionText;
                    setInquiryDescription(newDescriptionText);
                }
            }
        }
    }

    /**
     * The host implements onGoBack to leave this screen. It is called after a successful
     * registration and after packet or sign-in failures.
     */
    public interface InquiryRegistrationFragmentListener extends GenericFragmentListener {
        void onGoBack(InquiryRegistrationFragment fragment, int resultCode);
    }
}
