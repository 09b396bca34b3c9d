/*
 * Hosts a single text-entry screen, with a toolbar titled by the text input type and one
 * TextInputFragment in the content frame. Typed text arrives through onTextInputString, is trimmed
 * and stored, and the OK button is turned on only while the stored text is not empty. OK finishes
 * the activity with the RETURN code and the text wrapped in a new TextInputIntentData under
 * "ReturnTextInputData". The toolbar back button and hardware back both finish with the NONE code
 * and no extras.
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

import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentToolbarViewData;
import com.taldadex.durian.Components.ComponentToolbarView;
import com.taldadex.durian.Components.Toolbar.ComponentToolbarViewTypeTextInput;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Fragments.FragmentViewItem;
import com.taldadex.durian.Fragments.GenericFragment;
import com.taldadex.durian.Fragments.TextInputFragment;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

/**
 * Listens to both the toolbar and the text fragment, so all input and exits pass through here.
 */
public class TextInputContainer extends GenericContainer
    implements ComponentToolbarView.ComponentToolbarViewListener,
        TextInputFragment.TextInputFragmentListener {

    public interface TextInputContainerListener {

    }

    private View mainView = null;
    /**
     * Its type picks the toolbar title and is copied into the returned data, and the whole object
     * is handed to the fragment.
     */
    private TextInputIntentData textInputIntentData = null;
    private TextInputContainerListener textInputContainerListener = null;

    // ComponentToolbarView
    private ComponentToolbarViewTypeTextInput componentToolbarView = null;

    // Fragments
    private GenericFragment attachedFragment = null;

    // Current value
    private String currentInputString;

    //////////////////////////////////////////////////////
    // 생성자
    public static TextInputContainer newInstance(TextInputIntentData _textInputIntentData, TextInputContainerListener _textInputContainerListener) {
        // Fields are set directly, so newInstance is the only path that gives onActivityCreated
        // its intent data.
        TextInputContainer f = new TextInputContainer();

        f.textInputIntentData = _textInputIntentData;
        f.textInputContainerListener = _textInputContainerListener;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView
        if(mainView == null) {
            // Inflated once; later calls return the cached view, and mContext is the application
            // context.
            mainView = inflater.inflate(R.layout.container_text_input, container, false);

            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // componentToolbarView
        FrameLayout toolbarView = (FrameLayout)mainView.findViewById(R.id.container_text_input_toolbar);
        int textInputType = textInputIntentData.getTextInputType();

        // A type with no branch below leaves the title empty.
        String titleTxt = "";
        if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE)
            titleTxt = getString(R.string.text_input_toolbar_title_product_title);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION)
            titleTxt = getString(R.string.text_input_toolbar_title_product_description);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION)
            titleTxt = getString(R.string.text_input_toolbar_title_product_direct_deal_location);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_TITLE)
            titleTxt = getString(R.string.text_input_toolbar_title_dispute_title);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_DISPUTE_DESCRIPTION)
            titleTxt = getString(R.string.text_input_toolbar_title_dispute_description);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_TITLE)
            titleTxt = getString(R.string.text_input_toolbar_title_inquiry_title);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_INQUIRY_DESCRIPTION)
            titleTxt = getString(R.string.text_input_toolbar_title_inquiry_description);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_HOLDER)
            titleTxt = getString(R.string.text_input_toolbar_title_account_holder);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_BANK)
            titleTxt = getString(R.string.text_input_toolbar_title_account_bank);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_ACCOUNT_NUMBER)
            titleTxt = getString(R.string.text_input_toolbar_title_account_number);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_DEPOSITOR)
            titleTxt = getString(R.string.text_input_toolbar_title_depositor);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_TITLE)
            titleTxt = getString(R.string.text_input_toolbar_title_chat_room_registration_title);
        else if(textInputType == ApplicationCommonData.TEXT_INPUT_TYPE_CHAT_ROOM_DESCRIPTION)
            titleTxt = getString(R.string.text_input_toolbar_title_chat_room_registration_description);


        CommonComponentData commonComponentData = new CommonComponentData(0,56,"#FFFFFF",new MarginDataType(0,0,0,0),new PaddingDataType(0,0,0,0));
        ComponentToolbarViewData _toolbarViewData = new ComponentToolbarViewData(ApplicationCommonData.COMPONENT_TOOLBAR_VIEW_TEXT_INPUT, commonComponentData, titleTxt);
        // Passing this as listener routes BACK_BUTTON and OK_BUTTON taps to
        // onClickComponentToolbarButton.
        componentToolbarView = new ComponentToolbarViewTypeTextInput(mContext, "TextInputToolbarView",ApplicationCommonData.COMPONENT_TOOLBAR_VIEW,_toolbarViewData, this);
        toolbarView.addView(componentToolbarView);

        // Fragment 추가
        attachedFragment = TextInputFragment.newInstance(new FragmentViewItem("TextInput", "TextInput"), true, textInputIntentData, this);
        // replace swaps out anything already in the frame, and commit only schedules the change,
        // so the fragment is attached after this method returns.
        if(attachedFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_text_input_view,attachedFragment);
            fragmentTransaction.commit();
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
        if(attachedFragment != null) {
            // The fragment sees the back press first, and then the activity finishes with NONE, so
            // any typed text is not returned.
            attachedFragment.onBackPressed();
        }

        MMUtil.log("TextInputContainer - onBackPressed()");

        exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_NONE);
    }

    @Override
    public void onContainerSelected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentSelected();
        }
    }

    @Override
    public void onContainerDeselected() {
        if(attachedFragment != null) {
            attachedFragment.onFragmentDeselected();
        }
    }


    //////////////////////////////////////////////////////
    // 본 Container 종료
    private void exitActivity(int backType) {
        // 결과 Data
        Intent data = new Intent();
        // Empty result Intent: only the result code tells the caller the input was cancelled.
        getActivity().setResult(backType, data);

        // Activity 종료
        getActivity().finish();
    }

    private void doneActivity() {
        // Uses the last trimmed value from onTextInputString, which turns on OK only for non-empty
        // text, and keeps the original input type.
        TextInputIntentData tmpIntentData = new TextInputIntentData(textInputIntentData.getTextInputType(),currentInputString);

        // 결과 Data
        Intent data = new Intent();
        // The extra key is what links this result to whoever reads it; putExtra needs
        // TextInputIntentData to be Parcelable or Serializable.
        data.putExtra("ReturnTextInputData", tmpIntentData);
        getActivity().setResult(ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN, data);

        // Activity 종료
        getActivity().finish();
    }

    //////////////////////////////////////////////////////
    // ComponentToolbarView.ComponentToolbarViewListener
    @Override
    public void onClickComponentToolbarButton(ComponentToolbarView v, View targetView, String componentToolbarButtonTag) {
        // Only the BACK and OK tags are handled; any other tag is ignored.
        if(componentToolbarButtonTag.equals("BACK_BUTTON")) {
            exitActivity(ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_NONE);
        } else if(componentToolbarButtonTag.equals("OK_BUTTON"))  {
            doneActivity();
        }
    }

    @Override
    public void onTextInputString(String inputString) {
        // Trimming decides the button state, e.g. "  abc " is stored as "abc" and turns OK on,
        // while "   " becomes "" and turns it off.
        currentInputString = inputString.trim();

        if(currentInputString.length() > 0) {
            componentToolbarView.setOkButton(true);
        } else {
            componentToolbarView.setOkButton(false);
        }
    }
}
