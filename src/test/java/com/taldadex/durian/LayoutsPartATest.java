/*
 * Opens TextInputActivity with a TextInputIntentData extra and checks that its layout containers
 * are filled and that OK returns the trimmed text as the activity result. It also shows
 * NumberInputType3BottomSheet over the activity and edits its value through keypad views found by
 * tag. openTextInput builds and fully sets up the activity for both tests. Each confirm tap is
 * preceded by waitPastClickGuard, so that the guarded click is acted on.
 */
package com.taldadex.durian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.BottomSheet.NumberInputType3BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType3BottomSheetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Opens screens built from the part-A layouts: an activity hosting its container, and a bottom
 * sheet whose keypad is driven through the tags in its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsPartATest {

    /**
     * The text passed here becomes the EditText's initial content, as the first test checks.
     */
    private static ActivityController<TextInputActivity> openTextInput(String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName("com.taldadex.durian", TextInputActivity.class.getName());
        intent.putExtra("TextInputData", new TextInputIntentData(1021, text));
        return Robolectric.buildActivity(TextInputActivity.class, intent).setup();
    }

    /** The shared 600 ms click guard in MainApplication swallows taps that come too soon. */
    private static void waitPastClickGuard() {
        // Moves the main looper's clock 700 ms forward, 100 ms past the guard, running every task
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void textInputScreenHostsItsContainerAndReturnsTheEditedText() {
        TextInputActivity activity = openTextInput("상품 설명").get();

        FrameLayout activityContainer = activity.findViewById(R.id.text_input_container);
        FrameLayout toolbarArea = activity.findViewById(R.id.container_text_input_toolbar);
        FrameLayout fragmentArea = activity.findViewById(R.id.container_text_input_view);
        assertTrue(activityContainer.getChildCount() > 0);
        // Exactly one child, the toolbar view in which the OK button is looked up below.
        assertEquals(1, toolbarArea.getChildCount());
        assertTrue(fragmentArea.getChildCount() > 0);

        EditText editText = activity.findViewById(R.id.fragment_text_input_edittext);
        assertEquals("상품 설명", editText.getText().toString());

        // Spaces on both sides; the returned string is expected without them.
        editText.setText("  새 설명  ");
        waitPastClickGuard();
        toolbarArea.findViewById(R.id.component_toolbar_text_input_ok_button).performClick();

        assertTrue(activity.isFinishing());
        // On OK the activity is expected to finish with result code 5311 and the edited text under
        // ReturnTextInputData.
        assertEquals(5311, shadowOf(activity).getResultCode());
        TextInputIntentData returned = (TextInputIntentData) shadowOf(activity).getResultIntent()
                .getSerializableExtra("ReturnTextInputData");
        assertEquals("새 설명", returned.getTextInputString());
    }

    @Test
    public void quantitySheetTakesDigitsFromItsKeypadTags() {
        TextInputActivity activity = openTextInput("상품 설명").get();
        // An array, because the anonymous listener can only capture effectively final locals. It
        // starts at -1, so a listener that never fires fails both assertions.
        final int[] reported = new int[] {-1, -1};

        // The first value is the type reported back to the listener, and the last is the preset
        // value the sheet displays first.
        NumberInputType3BottomSheet sheet = NumberInputType3BottomSheet.newInstance(
                new NumberInputType3BottomSheetData(30011, 999999999, 3),
                new NumberInputType3BottomSheet.NumberInputType3BottomSheetListener() {
                    @Override
                    public void onNumberInputType3BottomSheet(NumberInputType3BottomSheet bottomSheet, int type, int number) {
                        reported[0] = type;
                        reported[1] = number;
                    }
                });
        sheet.show(activity.getSupportFragmentManager(), "NumberInputType3BottomSheet");
        // Runs the pending fragment transaction, so the sheet has a view to search.
        shadowOf(Looper.getMainLooper()).idle();

        View sheetView = sheet.getView();
        TextView valueView = sheetView.findViewById(R.id.number_input_type3_bottom_sheet_input_value_textview);
        assertEquals("3", valueView.getText().toString());

        // The first digit replaces the preset value; delete drops the last digit.
        sheetView.findViewWithTag("KEYPAD_NUMBER_1").performClick();
        sheetView.findViewWithTag("KEYPAD_NUMBER_2").performClick();
        sheetView.findViewWithTag("KEYPAD_FUNCTION_DELETE").performClick();
        sheetView.findViewWithTag("KEYPAD_NUMBER_5").performClick();
        // Trace: 1 replaces the preset 3, giving 1. Then 2 appends to give 12, delete leaves 1,
        // and 5 gives 15.
        assertEquals("15", valueView.getText().toString());

        waitPastClickGuard();
        sheetView.findViewById(R.id.number_input_type3_bottom_sheet_complete_button).performClick();

        // The listener receives the type from the sheet's data and the entered digits as an int.
        assertEquals(30011, reported[0]);
        assertEquals(15, reported[1]);
    }
}
