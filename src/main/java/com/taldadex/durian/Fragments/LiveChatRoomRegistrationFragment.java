/*
 * Lets a signed-in user create a live chat room, or edit an existing one, by entering a title and
 * a description and optionally choosing a background image. Title and description are typed in a
 * separate text-input activity and come back through onActivityResult into the chatRoomTitle and
 * chatRoomDescription fields. The complete button checks sign-in and then both fields, serialises
 * them with Gson, and sends them through DataModule as a registration or an update. If the server
 * returns a room id and an image was picked, a second request uploads that image, shrunk and
 * rotated when needed. The owner learns the outcome through
 * LiveChatRoomRegistrationFragmentListener.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.LiveChatRoomEditIntentData;
import com.taldadex.durian.Activities.IntentData.LiveChatRoomRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeLiveChatRoomRegistrationData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The fragment handles its own clicks. The clickable views are bound to this listener in
 * onActivityCreated, and onClick tells them apart by the tag string on each view.
 */
public class LiveChatRoomRegistrationFragment extends GenericFragment implements View.OnClickListener {

    /**
     * Inflated once and kept. A repeat onCreateView returns the same view, so the view lookups in
     * onActivityCreated always run against this one tree.
     */
    private View mainView = null;


    /**
     * Supplies the registration type that picks create or edit mode. In edit mode it also supplies
     * the existing room's id, title, description, images and update date. It is read in
     * onActivityCreated and again on submit, so it must be set by newInstance before the view is
     * created.
     */
    private LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData;

    /**
     * May be null. Every call on it is guarded, so without a listener, results only show as
     * toasts.
     */
    private LiveChatRoomRegistrationFragmentListener liveChatRoomRegistrationFragmentListener = null;
    /**
     * Contract the host uses to leave this screen. onGoBack covers cancel and error exits, and
     * also the edit path that uploads an image. onGoCompleteBack carries the room id and title
     * after a save.
     */
    public interface LiveChatRoomRegistrationFragmentListener extends GenericFragmentListener {
        /**
         * returnCode is always INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN at
         * every call site in this fragment.
         */
        void onGoBack(LiveChatRoomRegistrationFragment liveChatRoomRegistrationFragment, int returnCode);
        /**
         * resultChatRoomId is the id returned by the server. resultChatRoomTitle is the title the
         * user submitted, taken from chatRoomTitle.
         */
        void onGoCompleteBack(LiveChatRoomRegistrationFragment liveChatRoomRegistrationFragment, String resultChatRoomId, String resultChatRoomTitle);
    }


    /**
     * Passed to uploadImageData so its callbacks can pick the right messages. Registration mode
     * finishes with onGoCompleteBack and the new room id.
     */
    public static final int CHAT_ROOM_REGISTRATION_MODE = 1000;
    /**
     * Edit mode selects the editing messages, and a successful image upload finishes with
     * onGoBack, not onGoCompleteBack.
     */
    public static final int CHAT_ROOM_EDIT_MODE = 2000;

    private ScrollView fragment_live_chat_room_registration_scrollview;
    private RelativeLayout fragment_live_chat_room_registration_change_image_button;
    private ImageView fragment_live_chat_room_registration_background_imageView;
    /**
     * Set only when the user picks an image that passes the size check in addRoomBackgroundImage.
     * When it is non-null, a successful create or update is followed by an image upload. The
     * server image shown in edit mode does not set it, so only a newly picked image is uploaded.
     */
    private Uri chatRoomBackgroundImageUri;
    /**
     * Holds the values that are validated and submitted. The text views only show them as hints.
     * Both stay null if the registration type matches neither branch in onActivityCreated.
     */
    private String chatRoomTitle;
    private String chatRoomDescription;
    private FrameLayout fragment_live_chat_room_registration_room_title_input_button;
    private TextView fragment_live_chat_room_registration_room_title_input_button_titleview;
    private FrameLayout fragment_live_chat_room_registration_room_description_input_button;
    private TextView fragment_live_chat_room_registration_room_description_input_button_titleview;
    private FrameLayout fragment_live_chat_room_registration_complete_button;



    /**
     * Builds the fragment by assigning its collaborators straight onto the new instance fields,
     * with no arguments Bundle. The inherited fragmentViewItem and isFirstView are set here too.
     */
    public static LiveChatRoomRegistrationFragment newInstance(final FragmentViewItem fragmentViewItem, final boolean isFirstView, final LiveChatRoomRegistrationIntentData liveChatRoomRegistrationIntentData, final LiveChatRoomRegistrationFragmentListener liveChatRoomRegistrationFragmentListener) {
        LiveChatRoomRegistrationFragment liveChatRoomRegistrationFragment = new LiveChatRoomRegistrationFragment();
        liveChatRoomRegistrationFragment.fragmentViewItem = fragmentViewItem;
        liveChatRoomRegistrationFragment.liveChatRoomRegistrationIntentData = liveChatRoomRegistrationIntentData;
        liveChatRoomRegistrationFragment.isFirstView = isFirstView;
        liveChatRoomRegistrationFragment.liveChatRoomRegistrationFragmentListener = liveChatRoomRegistrationFragmentListener;
        return liveChatRoomRegistrationFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Inflates only on the first call; later calls reuse mainView. mContext is set to the
        // application context because the code repeatedly casts it to MainApplication for shared
        // state.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_live_chat_room_registration, container,false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        MMUtil.log("LiveChatRoomRegistrationFragment - onActivityCreated()");
        fragment_live_chat_room_registration_scrollview = (ScrollView) mainView.findViewById(R.id.fragment_live_chat_room_registration_scrollview);

        fragment_live_chat_room_registration_change_image_button = (RelativeLayout) mainView.findViewById(R.id.fragment_live_chat_room_registration_change_image_button);
        fragment_live_chat_room_registration_change_image_button.setOnClickListener(this);

        fragment_live_chat_room_registration_background_imageView = (ImageView) mainView.findViewById(R.id.fragment_live_chat_room_registration_background_imageView);

        fragment_live_chat_room_registration_room_title_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_room_registration_room_title_input_button);
        fragment_live_chat_room_registration_room_title_input_button.setOnClickListener(this);
        fragment_live_chat_room_registration_room_title_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_live_chat_room_registration_room_title_input_button_titleview);

        fragment_live_chat_room_registration_room_description_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_room_registration_room_description_input_button);
        fragment_live_chat_room_registration_room_description_input_button.setOnClickListener(this);
        fragment_live_chat_room_registration_room_description_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_live_chat_room_registration_room_description_input_button_titleview);

        fragment_live_chat_room_registration_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_live_chat_room_registration_complete_button);
        fragment_live_chat_room_registration_complete_button.setOnClickListener(this);


        // Community-live mode starts empty. The two setters fall back to the hint strings when
        // given blank text, so the user sees prompts instead of values.
        if(liveChatRoomRegistrationIntentData.getLiveChatRoomRegistrationType() == ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_COMMUNITY_LIVE) {
            chatRoomTitle = "";
            chatRoomDescription = "";
            setRoomTitleText("");
            setRoomDescription(chatRoomDescription);
        } else if(liveChatRoomRegistrationIntentData.getLiveChatRoomRegistrationType() == ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_EDIT) {
            if (liveChatRoomRegistrationIntentData.getLiveChatRoomEditIntentData() != null) {
                LiveChatRoomEditIntentData liveChatRoomEditIntentData = liveChatRoomRegistrationIntentData.getLiveChatRoomEditIntentData();
                chatRoomTitle = liveChatRoomEditIntentData.getTitle();
                chatRoomDescription = liveChatRoomEditIntentData.getDescription();
                setRoomTitleText(chatRoomTitle);
                setRoomDescription(chatRoomDescription);
                setRoomBackgroundImage(liveChatRoomEditIntentData.getImages());
            } else {
                Toast.makeText(mContext, getString(R.string.common_error_data_message),Toast.LENGTH_LONG).show();
                if(liveChatRoomRegistrationFragmentListener != null) {
                    liveChatRoomRegistrationFragmentListener.onGoBack(this,ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN);
                }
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
        MMUtil.log("LiveChatRoomRegistrationFragment - onBackPressed()");
    }

    /**
     * Fragment events are ignored by this screen.
     */
    @Override
    public void onFragmentEvent(int eventType) {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("LiveChatRoomRegistrationFragment - onFragmentSelected()");
        // Only flips the inherited flag on first selection. Nothing is loaded here, because all
        // initial content is set in onActivityCreated.
        if(!isInitLoadedContents) {
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("LiveChatRoomRegistrationFragment - onFragmentDeselected()");

    }

    @Override
    public void onClick(View v) {
        // Debounce that uses a last-click time stored on MainApplication, so the interval is
        // shared with any other code using that value. For example, with a 600 ms interval, a
        // second tap 300 ms after the first returns here and does nothing.
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Dispatch uses the view's tag string, not its id. A view with a different tag falls
        // through every branch and does nothing.
        if(v.getTag().equals("ROOM_COMPLETE_BUTTON")) {
            doRegistrationNupdate();
        } else if(v.getTag().equals("ROOM_TITLE_INPUT_BUTTON")) {
            // Opens the text-input activity with the current title so the user edits the existing
            // text. The result comes back in onActivityResult, where the returned input type tells
            // title and description apart.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_TITLE, chatRoomTitle);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        } else if(v.getTag().equals("ROOM_DESCRIPTION_INPUT_BUTTON")) {
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_DESCRIPTION, chatRoomDescription);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        } else if(v.getTag().equals("CHANGE_IMAGE_BUTTON")) {
            doSelectImage();
        }
    }

    /**
     * A null Uri is ignored, so the previous image and field value stay. A non-null Uri is stored
     * for the later upload and previewed at 112 dp square, center-cropped.
     */
    private void setRoomBackgroundImage(Uri selectedUri) {
        if(selectedUri != null) {
            chatRoomBackgroundImageUri = selectedUri;
            Glide.with(mContext).load(selectedUri).placeholder(R.drawable.icon_logo_2_en).override(DHUtil.convertDp(mContext, 112.0F), DHUtil.convertDp(mContext, 112.0F)).centerCrop().into(fragment_live_chat_room_registration_background_imageView);
        }
    }

    /**
     * Shows only the first entry in images. If the list is missing or empty, or the first path is
     * null or blank, the placeholder drawable is loaded instead. This overload does not touch
     * chatRoomBackgroundImageUri.
     */
    private void setRoomBackgroundImage(List<ImageIntentData> images) {
        if(images != null && images.size() > 0) {
            ImageIntentData imageIntentData = images.get(0);

            // The path is passed to Glide as a string, so it can be a remote URL or a local path.
            if(imageIntentData != null && imageIntentData.getPath() != null && !imageIntentData.getPath().trim().equals("")) {
                Glide.with(mContext).load(imageIntentData.getPath()).placeholder(R.drawable.icon_logo_2_en).override(DHUtil.convertDp(mContext, 112.0F), DHUtil.convertDp(mContext, 112.0F)).centerCrop().into(fragment_live_chat_room_registration_background_imageView);
            } else {
                Glide.with(mContext).load(R.drawable.icon_logo_2_en).placeholder(R.drawable.icon_logo_2_en).override(DHUtil.convertDp(mContext, 112.0F), DHUtil.convertDp(mContext, 112.0F)).centerCrop().into(fragment_live_chat_room_registration_background_imageView);
            }
        } else {
            Glide.with(mContext).load(R.drawable.icon_logo_2_en).placeholder(R.drawable.icon_logo_2_en).override(DHUtil.convertDp(mContext, 112.0F), DHUtil.convertDp(mContext, 112.0F)).centerCrop().into(fragment_live_chat_room_registration_background_imageView);
        }
    }

    /**
     * The text is set as the view's hint, not its text. Blank or null input shows the title prompt
     * string instead.
     */
    private void setRoomTitleText(String value) {
        StringBuilder stringBuilder = new StringBuilder();
        // Whitespace-only input counts as empty. For example, "   " shows the prompt, matching the
        // blank check done on submit.
        if(value != null && !value.trim().equals("")) {
            stringBuilder.append(value);
        } else {
            stringBuilder.append(getString(R.string.fragment_live_chat_room_registration_room_title_hint));
        }
        // The value is parsed as HTML, so markup typed into the title is rendered. API 24 and
        // later take the flags overload; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_live_chat_room_registration_room_title_input_button_titleview.setHint(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_live_chat_room_registration_room_title_input_button_titleview.setHint(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Same rules as setRoomTitleText, applied to the description view with the description prompt.
     */
    private void setRoomDescription(String value) {
        StringBuilder stringBuilder = new StringBuilder();
        if(value != null && !value.trim().equals("")) {
            stringBuilder.append(value);
        } else {
            stringBuilder.append(getString(R.string.fragment_live_chat_room_registration_room_description_hint));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_live_chat_room_registration_room_description_input_button_titleview.setHint(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_live_chat_room_registration_room_description_input_button_titleview.setHint(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * Shared submit path for create and edit. The checks run in order: signed in, title present,
     * description present. Only the first failure is reported.
     */
    private void doRegistrationNupdate() {
        // An empty user id means nobody is signed in. The sign-in chooser is opened and nothing is
        // submitted.
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if(chatRoomTitle == null || chatRoomTitle.trim().equals("")) {
                Toast.makeText(mContext,getString(R.string.common_chat_room_title_input_empty),Toast.LENGTH_LONG).show();
            } else if(chatRoomDescription == null || chatRoomDescription.trim().equals("")) {
                Toast.makeText(mContext,getString(R.string.common_chat_room_description_input_empty),Toast.LENGTH_LONG).show();
            } else {
                // The payload carries only title and description. The image is never part of this
                // JSON; it is uploaded later against the returned room id.
                TxItemTypeLiveChatRoomRegistrationData txItemTypeLiveChatRoom = new TxItemTypeLiveChatRoomRegistrationData(chatRoomTitle, chatRoomDescription);

                // Registration types other than community-live and edit fall through both
                // branches, and the submit does nothing.
                if(liveChatRoomRegistrationIntentData.getLiveChatRoomRegistrationType() == ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_COMMUNITY_LIVE) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Gson applies this pattern only to Date fields. It matters for the update
                    // date that edit mode sets below.
                    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    Gson gson = gsonBuilder.create();
                    String jsonData = gson.toJson(txItemTypeLiveChatRoom);

                    uploadData(jsonData);
                } else if(liveChatRoomRegistrationIntentData.getLiveChatRoomRegistrationType() == ApplicationCommonData.LIVE_CHAT_ROOM_REGISTRATION_TYPE_EDIT) {
                    if(liveChatRoomRegistrationIntentData.getLiveChatRoomEditIntentData() != null) {
                        // Edit mode copies back the update date it received with the room, so the
                        // server gets the value it sent.
                        txItemTypeLiveChatRoom.setUpdateDate(liveChatRoomRegistrationIntentData.getLiveChatRoomEditIntentData().getUpdateDate());

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        Gson gson = gsonBuilder.create();
                        String jsonData = gson.toJson(txItemTypeLiveChatRoom);

                        // The existing room id travels as a separate argument from the JSON body.
                        updateData(liveChatRoomRegistrationIntentData.getLiveChatRoomEditIntentData().getId(), jsonData);
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_error_data_message),Toast.LENGTH_LONG).show();
                        if(liveChatRoomRegistrationFragmentListener != null) {
                            liveChatRoomRegistrationFragmentListener.onGoBack(this,ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for the storage or media permission that fits the API level first. The picker opens
     * only after it is granted.
     */
    private void doSelectImage() {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // TedImagePicker in single-select mode. The chosen Uri goes through the size check
                // before it is shown or stored.
                TedImagePicker.with(getActivity()).start(new OnSelectedListener() {
                    @Override
                    public void onSelected(Uri uri) {
                        addRoomBackgroundImage(uri);
                    }
                });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(getActivity(), getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Rejects only GIFs larger than the configured limit. Every other type is accepted at any
     * size, because later upload code may shrink JPEG and PNG.
     */
    private void addRoomBackgroundImage(Uri selectedUri) {
        // Turns the content Uri into a file path so the file's byte length and extension can be
        // read.
        String path = DHFileUtil.getFilePath(selectedUri, mContext);
        File inputFile = new File(path);
        // The extension comes from the path string, not the file contents. A path without an
        // extension gives an empty string.
        String extension = MimeTypeMap.getFileExtensionFromUrl(inputFile.toString());

        // The ternary inverts the rejection test. For example, with a limit of 2,000,000, a
        // 3,000,000-byte "gif" is rejected with a toast, while a 3,000,000-byte "jpg" is accepted.
        // The limit is compared directly against File.length(), which is in bytes.
        if( (extension.toLowerCase().equals("gif") && inputFile.length() > ((MainApplication) mContext).getAppConfigData().getLiveChatRoomRegistrationImageMaxCapacity()) ? false : true ) {
            setRoomBackgroundImage(selectedUri); // 이미지 첨부
        } else {
            Toast.makeText(mContext,getString(R.string.common_profile_image_exceed_error),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts sign-in for a result; the reply is handled in the
     * INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY branch of onActivityResult.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }


    /**
     * Routes replies from the two activities this fragment starts, matching on request code first
     * and then on the expected result code. Any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Title and description share one request code. The input type inside the returned data
        // decides which field is updated.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {
                // Reads the edited value from the "ReturnTextInputData" extra. Updating both the
                // field and the hint keeps what is validated in line with what is shown.
                TextInputIntentData textInputIntentData = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");
                if(textInputIntentData != null) {
                    if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_TITLE) {
                        chatRoomTitle = textInputIntentData.getTextInputString();
                        setRoomTitleText(chatRoomTitle);
                    } else if(textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_DESCRIPTION) {
                        chatRoomDescription = textInputIntentData.getTextInputString();
                        setRoomDescription(chatRoomDescription);
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // After sign-in the returned type is read and nothing else happens. The submission is
            // not resumed, so the user taps complete again.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null) {
                    signinSelectorIntentData.getSigninSelectorType();
                }
            }
        }
    }


    /**
     * Sends the create request with the progress indicator on. A success with a valid id either
     * chains into the image upload or finishes straight away, depending on
     * chatRoomBackgroundImageUri.
     */
    private void uploadData(String txJsonData) {
        ((MainApplication) mContext).progressON(getActivity());

        // Only the success code is handled in onResult; any other code reaching it does nothing.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_REGISTRATION, txJsonData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int apiCode, DataItemTypeBaseData rxItem) {
                switch (apiCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        // A null item or a blank id counts as a failed registration, because the
                        // image upload and the listener both need the new room's id.
                        if(rxItem != null && !rxItem.getId().trim().equals("")) {
                            // When an image is waiting, completion is reported from the upload
                            // callback instead, so the user sees one completion message.
                            if(chatRoomBackgroundImageUri != null) {
                                uploadImageData(chatRoomBackgroundImageUri, rxItem.getId(), CHAT_ROOM_REGISTRATION_MODE);
                            } else {
                                Toast.makeText(mContext,getString(R.string.common_chat_room_registration_complete),Toast.LENGTH_LONG).show();
                                if(liveChatRoomRegistrationFragmentListener != null) {
                                    liveChatRoomRegistrationFragmentListener.onGoCompleteBack(LiveChatRoomRegistrationFragment.this, rxItem.getId(), chatRoomTitle);
                                }
                            }
                        } else {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_registration_error),Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
            // Every failure turns the progress indicator off, then picks a message by error code.
            // Server-supplied messages are shown for response failures, and a generic registration
            // error string for local failures and errors.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                switch (errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE:
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK:
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        if(liveChatRoomRegistrationFragmentListener != null) {
                            liveChatRoomRegistrationFragmentListener.onGoBack(LiveChatRoomRegistrationFragment.this,ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN);
                        }
                        break;
                    // Packet and sign-in failures both reset the shared user info before showing
                    // the server message.
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET:
                        ((MainApplication) mContext).getUserInfoData().init();
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN:
                        ((MainApplication) mContext).getUserInfoData().init();
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE:
                        Toast.makeText(mContext,getString(R.string.common_chat_room_registration_error),Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR:
                        Toast.makeText(mContext,getString(R.string.common_chat_room_registration_error),Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    /**
     * Mirrors uploadData for an existing room, using the update communication type and passing
     * chatRoomId alongside the JSON. The messages use the editing strings.
     */
    private void updateData(String chatRoomId, String txJsonData) {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_UPDATE, chatRoomId, txJsonData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int apiCode, DataItemTypeBaseData rxItem) {
                switch (apiCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(rxItem != null && !rxItem.getId().trim().equals("")) {
                            // After an update, any newly picked image is uploaded against the id
                            // the server returned, in edit mode.
                            if(chatRoomBackgroundImageUri != null) {
                                uploadImageData(chatRoomBackgroundImageUri, rxItem.getId(), CHAT_ROOM_EDIT_MODE);
                            } else {
                                Toast.makeText(mContext,getString(R.string.common_chat_room_editing_complete),Toast.LENGTH_LONG).show();
                                if(liveChatRoomRegistrationFragmentListener != null) {
                                    liveChatRoomRegistrationFragmentListener.onGoCompleteBack(LiveChatRoomRegistrationFragment.this, rxItem.getId(), chatRoomTitle);
                                }
                            }
                        } else {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_editing_error),Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                switch (errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE:
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK:
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        if(liveChatRoomRegistrationFragmentListener != null) {
                            liveChatRoomRegistrationFragmentListener.onGoBack(LiveChatRoomRegistrationFragment.this,ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN);
                        }
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET:
                        ((MainApplication) mContext).getUserInfoData().init();
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN:
                        ((MainApplication) mContext).getUserInfoData().init();
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE:
                        Toast.makeText(mContext,getString(R.string.common_chat_room_editing_error),Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR:
                        Toast.makeText(mContext,getString(R.string.common_chat_room_editing_error),Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }


    /**
     * Copies the picked image into app storage, shrinks JPEG/PNG images wider than twice the
     * configured width, re-applies EXIF rotation to any shrunk bitmap, and posts the result as a
     * multipart part named "img". Temporary files are deleted in both callbacks.
     */
    private void uploadImageData(Uri selectedUri, String chatRoomId, int mode) {
        ((MainApplication) mContext).progressON(getActivity());
        // Reuses the product-registration resize width from app config as the target width for
        // room backgrounds.
        int imageResizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();

        ArrayList<MultipartBody.Part> imageFilesToUpload = new ArrayList<>();

        // The resolved path is used only to derive the extension. The bytes themselves are read
        // through the content resolver below.
        String path = DHFileUtil.getFilePath(selectedUri, mContext);
        File inputFile = new File(path);

        // Upload name format is "mm_" + uid + "_room_background_" + four random characters + "_" +
        // current millis, plus "." + extension when there is one. The "mm_" + uid prefix is what
        // deleteCacheFile matches later.
        StringBuilder imageFileName = new StringBuilder();
        imageFileName.append("mm_");
        imageFileName.append(((MainApplication) mContext).getUserInfoData().getUid());
        imageFileName.append("_");
        imageFileName.append("room_background");
        imageFileName.append("_");
        imageFileName.append(DHUtil.getRandomString(4));
        imageFileName.append("_");
        imageFileName.append(System.currentTimeMillis());

        // An empty extension leaves the upload name without a dot, and the local copy below is
        // then named "localImgFile.".
        String extension = MimeTypeMap.getFileExtensionFromUrl(inputFile.toString());

        if (extension != null && !extension.trim().equals("")) {
            imageFileName.append(".");
            imageFileName.append(extension);
        }

        // The local copy is always named "localImgFile." plus the extension in the files
        // directory. Each upload overwrites the same file, and deleteFiles("localImgFile") removes
        // it afterwards.
        File localImgFile = null;
        try
        {
            // Reads through the content resolver, so Uris without a direct file path can still be
            // copied. If openInputStream returns null, no copy is made.
            InputStream in = mContext.getContentResolver().openInputStream(selectedUri);
            localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile." + extension);
            if(in!=null)
            {
                OutputStream out=new FileOutputStream(localImgFile);
                try
                {
                    // Copies in 1 KB chunks until read returns 0 or less. The finally block closes
                    // both streams even if a write throws.
                    byte[] buf=new byte[1024];
                    int len;
                    while((len=in.read(buf))>0)
                        out.write(buf,0,len);
                }
                finally
                {
                    out.close();
                    in.close();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        MMUtil.e_log("localImgFile :: "+localImgFile);

        // destinationBitmap stays null unless a shrunk bitmap is produced. A null value later
        // sends the unmodified local copy.
        Bitmap destinationBitmap = null;
        String outMimeType = null;

        try {
            // The orientation tag is read from the local copy. If the tag is absent,
            // ORIENTATION_UNDEFINED is used and no rotation is applied.
            ExifInterface exif = new ExifInterface(localImgFile.toString());
            int originOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills in outWidth, outHeight and outMimeType without allocating
            // pixels. Only these values are needed to decide whether to resample.
            options.inJustDecodeBounds = true;
            int destinationHeight, destinationWidth, inSampleSize;
            BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, options);
            destinationHeight = options.outHeight;
            destinationWidth = options.outWidth;
            outMimeType = options.outMimeType;

            // Only JPEG and PNG are resampled. GIFs and other types, or a MIME type that cannot be
            // read, are uploaded as the original copy.
            if (outMimeType != null && (outMimeType.equals("image/jpg") || outMimeType.equals("image/jpeg") || outMimeType.equals("image/png"))) {
                //이미지 리사이징 필요한 경우
                if (destinationWidth > imageResizeWidth) {
                    // Doubles inSampleSize while half the width, divided by the sample size, still
                    // reaches the target. For example, width 4000 and target 1000 give base 2000:
                    // 2000 >= 1000 makes it 2, 1000 >= 1000 makes it 4, and 500 stops the loop.
                    // The decoded width is then 1000.
                    inSampleSize = 1;
                    int baseWidth = destinationWidth / 2;

                    while (baseWidth / inSampleSize >= imageResizeWidth) {
                        inSampleSize = inSampleSize * 2;
                    }

                    // For widths above the target but below twice the target the loop never runs.
                    // For example, width 1500 with target 1000 gives base 750 < 1000, inSampleSize
                    // stays 1, and the original file is uploaded without rotation.
                    if (inSampleSize > 1) {
                        options = new BitmapFactory.Options();
                        options.inSampleSize = inSampleSize;

                        // The real decode uses fresh options carrying only inSampleSize, so
                        // BitmapFactory returns pixels shrunk by that power of two.
                        destinationBitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, options);

                        // 원본의 방향으로 회전
                        Matrix DstMatrix = new Matrix();
                        // Decoding ignores EXIF orientation, so the shrunk bitmap is rotated to
                        // match it. Flip or transpose orientations match no case and are left as
                        // decoded.
                        switch (originOrientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                DstMatrix.postRotate(90F);
                                destinationBitmap = Bitmap.createBitmap(destinationBitmap,0, 0, destinationBitmap.getWidth(), destinationBitmap.getHeight(), DstMatrix, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                DstMatrix.postRotate(180F);
                                destinationBitmap = Bitmap.createBitmap(destinationBitmap,0, 0, destinationBitmap.getWidth(), destinationBitmap.getHeight(), DstMatrix, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                DstMatrix.postRotate(270F);
                                destinationBitmap = Bitmap.createBitmap(destinationBitmap,0, 0, destinationBitmap.getWidth(), destinationBitmap.getHeight(), DstMatrix, true);
                                break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // 리사이징 없이 원본 파일을 업로드
            destinationBitmap = null;
        }

        // fullPath marks that a shrunk file was written. It decides which file the multipart body
        // wraps.
        String fullPath = null;
        if (destinationBitmap != null) {
            // 리사이징된 이미지를 업로드할 경우
            String newFilePath = mContext.getCacheDir().toString();
            // The shrunk file goes into the cache directory under the generated upload name, so
            // deleteCacheFile("mm_" + uid) removes it after the request.
            File saveFile = new File(newFilePath, imageFileName.toString());

            try {
                saveFile.createNewFile();
                FileOutputStream out = new FileOutputStream(saveFile);

                // PNG stays PNG; JPEG input is re-encoded as JPEG. Quality 90 affects JPEG output
                // only, since PNG compression is lossless.
                if (outMimeType != null && outMimeType.equals("image/png")) {
                    destinationBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                } else {
                    destinationBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }

                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Assigned after the try block, so it is set whenever a bitmap existed, even if
            // writing threw.
            fullPath = saveFile.getAbsolutePath();
        }

        // Either branch sends the same form field "img" with the generated upload name. Only the
        // file behind the body changes.
        if(fullPath != null) {
            RequestBody fBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(fullPath));

            // 이름 : "img", 값 : imageFileName
            imageFilesToUpload.add(MultipartBody.Part.createFormData("img", imageFileName.toString(), fBody));

        } else {
            // 리사이징된 이미지가 없는 경우
            RequestBody fBody = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
            // imageFileName 이 이미 확장자가 붙어서 만들어져 있으므로 그대로 넘긴다
            imageFilesToUpload.add(MultipartBody.Part.createFormData("img", imageFileName.toString(), fBody));
        }


        // Posts the image part against the room id returned by the preceding create or update
        // call.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LIVE_CHAT_ROOM_IMAGE_UPLOAD, chatRoomId, imageFilesToUpload, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int apiCode, DataItemTypeBaseData rxItem) {

                // Temporary files are removed before the result is handled, so the same cleanup
                // runs on success and failure.
                String uid = ((MainApplication) mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_" + uid);
                deleteFiles("localImgFile");

                ((MainApplication) mContext).progressOFF(getActivity());
                // As in uploadData, only the success code is handled here. mode decides between
                // the registration and editing completion paths.
                switch (apiCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS:
                        if(mode == CHAT_ROOM_REGISTRATION_MODE) {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_registration_complete),Toast.LENGTH_LONG).show();
                            if(liveChatRoomRegistrationFragmentListener != null) {
                                liveChatRoomRegistrationFragmentListener.onGoCompleteBack(LiveChatRoomRegistrationFragment.this, chatRoomId, chatRoomTitle);
                            }
                        } else if(mode == CHAT_ROOM_EDIT_MODE) {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_editing_complete),Toast.LENGTH_LONG).show();
                            if(liveChatRoomRegistrationFragmentListener != null) {
                                liveChatRoomRegistrationFragmentListener.onGoBack(LiveChatRoomRegistrationFragment.this,ApplicationCommonData.INTENT_REQUEST_CODE_LIVE_CHAT_ROOM_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }
                        break;
                }
            }
            // Failure handling matches the earlier calls, except that FAILURE_BACK has no case
            // here. The local failure and error messages are chosen by mode.
            @Override
            public void onFailure(int errorCode, String errorMessage) {

                String uid = ((MainApplication) mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_" + uid);
                deleteFiles("localImgFile");

                ((MainApplication) mContext).progressOFF(getActivity());
                switch (errorCode) {
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE:
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET:
                        ((MainApplication) mContext).getUserInfoData().init();
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN:
                        ((MainApplication) mContext).getUserInfoData().init();
                        Toast.makeText(mContext,errorMessage,Toast.LENGTH_LONG).show();
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE:
                        if(mode == CHAT_ROOM_REGISTRATION_MODE) {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_registration_error),Toast.LENGTH_LONG).show();
                        } else if(mode == CHAT_ROOM_EDIT_MODE) {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_editing_error),Toast.LENGTH_LONG).show();
                        }
                        break;
                    case ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR:
                        if(mode == CHAT_ROOM_REGISTRATION_MODE) {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_registration_error),Toast.LENGTH_LONG).show();
                        } else if(mode == CHAT_ROOM_EDIT_MODE) {
                            Toast.makeText(mContext,getString(R.string.common_chat_room_editing_error),Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Picks the permission to request by API level. API 33 and above ask for READ_MEDIA_IMAGES,
     * API 29 to 32 ask for READ_EXTERNAL_STORAGE, and lower levels ask for WRITE_EXTERNAL_STORAGE,
     * each with its own denied message.
     */
    private void checkPermission(PermissionListener permissionListener) {
        String[] permissions = null;
        String deniedMessage = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API레벨 33 이상
            permissions = new String[] {"android.permission.READ_MEDIA_IMAGES"};
            deniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info);
        } else if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q) {
            // API레벨 29 이상 33 미만
            permissions = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};
            deniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        } else {
            // API레벨 29 미만
            permissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
            deniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }

        // TedPermission requests the permission and reports to the given listener. If the user
        // denies it, the denied message is shown with a button, labelled by the given string, that
        // opens the app's system settings.
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setDeniedMessage(deniedMessage)
                .setPermissions(permissions)
                .setGotoSettingButtonText("설정으로 이동")
                .check();
    }

    /**
     * Deletes every cache file whose name contains the given text anywhere in it. With "mm_" +
     * uid, that is every upload file built for this user, not just the latest one.
     */
    private void deleteCacheFile(String name) {
        File[] files = new File(mContext.getCacheDir().toString()).listFiles();

        // The match is a plain substring test, so a shorter key matches more files. For example,
        // uid "7" gives "mm_7", which also matches files named for uid "71".
        for (File file : files) {
            if (file.getName().contains(name)) {
                if(file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Same substring deletion as deleteCacheFile, but in the app files directory, where the
     * "localImgFile.*" copies live.
     */
    private void deleteFiles(String name) {
        File[] files = new File(mContext.getApplicationContext().getFilesDir().toString()).listFiles();

        for (File file : files) {
            if (file.getName().contains(name)) {
                if(file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
