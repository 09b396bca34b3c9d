/*
 * Drives a five-step progress indicator inside an inflated layout. The constructor looks up every
 * step widget by resource id, groups them into parallel per-step lists, and resets them.
 * VtrStepRun(i) then repaints the whole indicator for one state. It always starts from init's
 * reset, so each call shows exactly one state and nothing carries over from the call before. The
 * root layout is the one view used outside the lists: every reset shows it, and only state 6 hides
 * it.
 */
package com.taldadex.durian.util;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class VtrStepViewUtil {
    /**
     * These are held only so the constructor can put them into the lists below; after that, only
     * the root layout is read directly, by init and by state 6.
     */
    private LinearLayout inner_view_process_root_layout, inner_view_process_speech_box_layout_1, inner_view_process_speech_box_layout_2, inner_view_process_speech_box_layout_3, inner_view_process_speech_box_layout_4, inner_view_process_speech_box_layout_5;
    private RelativeLayout inner_view_process_step_box_layout_1, inner_view_process_step_box_layout_2, inner_view_process_step_box_layout_3, inner_view_process_step_box_layout_4, inner_view_process_step_box_layout_5;
    private RelativeLayout inner_view_process_step_box_oval_1, inner_view_process_step_box_oval_2, inner_view_process_step_box_oval_3, inner_view_process_step_box_oval_4, inner_view_process_step_box_oval_5;
    private ImageView inner_view_process_step_box_chk_img_1, inner_view_process_step_box_chk_img_2, inner_view_process_step_box_chk_img_3, inner_view_process_step_box_chk_img_4, inner_view_process_step_box_chk_img_5;
    private TextView inner_view_process_speech_txt_1, inner_view_process_speech_txt_2, inner_view_process_speech_txt_3, inner_view_process_speech_txt_4, inner_view_process_speech_txt_5;
    /**
     * There are four connector lines for five steps, so stepLine is one entry shorter than the
     * other lists.
     */
    private RelativeLayout inner_view_process_step_line_1, inner_view_process_step_line_2, inner_view_process_step_line_3, inner_view_process_step_line_4;

    /**
     * Only the constructor uses it, to find the child views. It must contain every id looked up
     * there, since findViewById gives null for a missing id and init then dereferences that entry.
     */
    private View mainView;
    /**
     * Index k in each five-entry list is step k. stepLine index j is the line between steps j
     * and j+1. The order of the adds in the constructor must keep to this.
     */
    List<View> speechBox = new ArrayList<>();
    List<View> stepBox = new ArrayList<>();
    List<View> stepBoxOval = new ArrayList<>();
    List<View> stepBoxChk = new ArrayList<>();
    List<TextView> speechTxt = new ArrayList<>();
    List<View> stepLine = new ArrayList<>();

    /**
     * The lookups must finish before the lists are filled, and the lists before init(), because
     * init walks the lists; calling it earlier would reset an empty set of widgets.
     */
    public VtrStepViewUtil(View view){
        mainView = view;
        inner_view_process_root_layout = mainView.findViewById(R.id.inner_view_process_root_layout);
        inner_view_process_speech_box_layout_1 = mainView.findViewById(R.id.inner_view_process_speech_box_layout_1);
        inner_view_process_speech_box_layout_2 = mainView.findViewById(R.id.inner_view_process_speech_box_layout_2);
        inner_view_process_speech_box_layout_3 = mainView.findViewById(R.id.inner_view_process_speech_box_layout_3);
        inner_view_process_speech_box_layout_4 = mainView.findViewById(R.id.inner_view_process_speech_box_layout_4);
        inner_view_process_speech_box_layout_5 = mainView.findViewById(R.id.inner_view_process_speech_box_layout_5);

        inner_view_process_step_box_layout_1 = mainView.findViewById(R.id.inner_view_process_step_box_layout_1);
        inner_view_process_step_box_layout_2 = mainView.findViewById(R.id.inner_view_process_step_box_layout_2);
        inner_view_process_step_box_layout_3 = mainView.findViewById(R.id.inner_view_process_step_box_layout_3);
        inner_view_process_step_box_layout_4 = mainView.findViewById(R.id.inner_view_process_step_box_layout_4);
        inner_view_process_step_box_layout_5 = mainView.findViewById(R.id.inner_view_process_step_box_layout_5);

        inner_view_process_step_box_oval_1 = mainView.findViewById(R.id.inner_view_process_step_box_oval_1);
        inner_view_process_step_box_oval_2 = mainView.findViewById(R.id.inner_view_process_step_box_oval_2);
        inner_view_process_step_box_oval_3 = mainView.findViewById(R.id.inner_view_process_step_box_oval_3);
        inner_view_process_step_box_oval_4 = mainView.findViewById(R.id.inner_view_process_step_box_oval_4);
        inner_view_process_step_box_oval_5 = mainView.findViewById(R.id.inner_view_process_step_box_oval_5);

        inner_view_process_step_box_chk_img_1 = mainView.findViewById(R.id.inner_view_process_step_box_chk_img_1);
        inner_view_process_step_box_chk_img_2 = mainView.findViewById(R.id.inner_view_process_step_box_chk_img_2);
        inner_view_process_step_box_chk_img_3 = mainView.findViewById(R.id.inner_view_process_step_box_chk_img_3);
        inner_view_process_step_box_chk_img_4 = mainView.findViewById(R.id.inner_view_process_step_box_chk_img_4);
        inner_view_process_step_box_chk_img_5 = mainView.findViewById(R.id.inner_view_process_step_box_chk_img_5);

        inner_view_process_speech_txt_1 = mainView.findViewById(R.id.inner_view_process_speech_txt_1);
        inner_view_process_speech_txt_2 = mainView.findViewById(R.id.inner_view_process_speech_txt_2);
        inner_view_process_speech_txt_3 = mainView.findViewById(R.id.inner_view_process_speech_txt_3);
        inner_view_process_speech_txt_4 = mainView.findViewById(R.id.inner_view_process_speech_txt_4);
        inner_view_process_speech_txt_5 = mainView.findViewById(R.id.inner_view_process_speech_txt_5);

        inner_view_process_step_line_1 = mainView.findViewById(R.id.inner_view_process_step_line_1);
        inner_view_process_step_line_2 = mainView.findViewById(R.id.inner_view_process_step_line_2);
        inner_view_process_step_line_3 = mainView.findViewById(R.id.inner_view_process_step_line_3);
        inner_view_process_step_line_4 = mainView.findViewById(R.id.inner_view_process_step_line_4);

        // Adds go in id-suffix order, so list index 0 holds the widgets whose ids end in _1, and
        // so on up to index 4 and _5.
        speechBox.add(inner_view_process_speech_box_layout_1);
        speechBox.add(inner_view_process_speech_box_layout_2);
        speechBox.add(inner_view_process_speech_box_layout_3);
        speechBox.add(inner_view_process_speech_box_layout_4);
        speechBox.add(inner_view_process_speech_box_layout_5);
        stepBox.add(inner_view_process_step_box_layout_1);
        stepBox.add(inner_view_process_step_box_layout_2);
        stepBox.add(inner_view_process_step_box_layout_3);
        stepBox.add(inner_view_process_step_box_layout_4);
        stepBox.add(inner_view_process_step_box_layout_5);
        stepBoxOval.add(inner_view_process_step_box_oval_1);
        stepBoxOval.add(inner_view_process_step_box_oval_2);
        stepBoxOval.add(inner_view_process_step_box_oval_3);
        stepBoxOval.add(inner_view_process_step_box_oval_4);
        stepBoxOval.add(inner_view_process_step_box_oval_5);
        stepBoxChk.add(inner_view_process_step_box_chk_img_1);
        stepBoxChk.add(inner_view_process_step_box_chk_img_2);
        stepBoxChk.add(inner_view_process_step_box_chk_img_3);
        stepBoxChk.add(inner_view_process_step_box_chk_img_4);
        stepBoxChk.add(inner_view_process_step_box_chk_img_5);
        speechTxt.add(inner_view_process_speech_txt_1);
        speechTxt.add(inner_view_process_speech_txt_2);
        speechTxt.add(inner_view_process_speech_txt_3);
        speechTxt.add(inner_view_process_speech_txt_4);
        speechTxt.add(inner_view_process_speech_txt_5);
        stepLine.add(inner_view_process_step_line_1);
        stepLine.add(inner_view_process_step_line_2);
        stepLine.add(inner_view_process_step_line_3);
        stepLine.add(inner_view_process_step_line_4);

        // Until VtrStepRun is first called, every step stays inactive and the root stays visible.
        init();
    }

    public void VtrStepRun(int i){
        // Resetting first clears the marks of a higher previous state, say 5 before 2, instead of
        // keeping them.
        init();
        switch (i) {
            // In this first state no step is completed; only speech box 0, oval 0 and text 0 are
            // marked.
            case 0: // 대기
                speechBox.get(0).setVisibility(View.VISIBLE);
                stepBoxOval.get(0).setVisibility(View.VISIBLE);
                speechTxt.get(0).setTextColor(Color.parseColor("#4b4b4b"));
                break;
            // With i = 1 the line range 0..-1 is empty, so no connector is colored yet.
            case 1: // 트리거링
                speechBox.get(1).setVisibility(View.VISIBLE);
                stepBoxOval.get(1).setVisibility(View.VISIBLE);
                // The completed step 0 gets the enable drawable and its check, while the current
                // step 1 only gets its oval.
                stepBox.get(0).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBoxChk.get(0).setVisibility(View.VISIBLE);
                speechTxt.get(0).setTextColor(Color.parseColor("#4b4b4b"));
                speechTxt.get(1).setTextColor(Color.parseColor("#4b4b4b"));
                break;
            case 2: // 질의 메세지 전송
                stepBox.get(0).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(1).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepLine.get(0).setBackgroundColor(Color.parseColor("#f4bb42"));
                speechBox.get(2).setVisibility(View.VISIBLE);
                speechTxt.get(1).setTextColor(Color.parseColor("#4b4b4b"));
                speechTxt.get(2).setTextColor(Color.parseColor("#4b4b4b"));
                stepBoxChk.get(0).setVisibility(View.VISIBLE);
                stepBoxChk.get(1).setVisibility(View.VISIBLE);
                stepBoxOval.get(2).setVisibility(View.VISIBLE);
                break;
            case 3: // 발화 부분 예측
                stepBox.get(0).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(1).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(2).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepLine.get(0).setBackgroundColor(Color.parseColor("#f4bb42"));
                stepLine.get(1).setBackgroundColor(Color.parseColor("#f4bb42"));
                speechBox.get(3).setVisibility(View.VISIBLE);
                speechTxt.get(2).setTextColor(Color.parseColor("#4b4b4b"));
                speechTxt.get(3).setTextColor(Color.parseColor("#4b4b4b"));
                stepBoxChk.get(0).setVisibility(View.VISIBLE);
                stepBoxChk.get(1).setVisibility(View.VISIBLE);
                stepBoxChk.get(2).setVisibility(View.VISIBLE);
                stepBoxOval.get(3).setVisibility(View.VISIBLE);
                break;
            // In the last in-progress state, four steps are checked, three lines are colored, and
            // the fifth speech box and oval are shown.
            case 4: // 발화 구간 연결
                stepBox.get(0).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(1).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(2).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(3).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepLine.get(0).setBackgroundColor(Color.parseColor("#f4bb42"));
                stepLine.get(1).setBackgroundColor(Color.parseColor("#f4bb42"));
                stepLine.get(2).setBackgroundColor(Color.parseColor("#f4bb42"));
                speechBox.get(4).setVisibility(View.VISIBLE);
                speechTxt.get(3).setTextColor(Color.parseColor("#4b4b4b"));
                speechTxt.get(4).setTextColor(Color.parseColor("#4b4b4b"));
                stepBoxChk.get(0).setVisibility(View.VISIBLE);
                stepBoxChk.get(1).setVisibility(View.VISIBLE);
                stepBoxChk.get(2).setVisibility(View.VISIBLE);
                stepBoxChk.get(3).setVisibility(View.VISIBLE);
                stepBoxOval.get(4).setVisibility(View.VISIBLE);
                break;
            // Completion breaks the pattern: all five steps and all four lines are marked, no
            // speech box or oval is shown, and only text 4 is darkened.
            case 5: // 완료
                stepBox.get(0).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(1).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(2).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(3).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepBox.get(4).setBackgroundResource(R.drawable.oval_process_state_enable);
                stepLine.get(0).setBackgroundColor(Color.parseColor("#f4bb42"));
                stepLine.get(1).setBackgroundColor(Color.parseColor("#f4bb42"));
                stepLine.get(2).setBackgroundColor(Color.parseColor("#f4bb42"));
                stepLine.get(3).setBackgroundColor(Color.parseColor("#f4bb42"));
                speechTxt.get(4).setTextColor(Color.parseColor("#4b4b4b"));
                stepBoxChk.get(0).setVisibility(View.VISIBLE);
                stepBoxChk.get(1).setVisibility(View.VISIBLE);
                stepBoxChk.get(2).setVisibility(View.VISIBLE);
                stepBoxChk.get(3).setVisibility(View.VISIBLE);
                stepBoxChk.get(4).setVisibility(View.VISIBLE);
                break;
            // init has just made the root visible, so this is the only case that ends with the
            // indicator hidden; any later call shows it again.
            case 6: //nothing
                inner_view_process_root_layout.setVisibility(View.GONE);
                break;
            // This shows the same speech box and oval as state 0, but text 0 keeps init's #a6a6a6
            // color.
            case 7: //대기스텝 초기화
                speechBox.get(0).setVisibility(View.VISIBLE);
                stepBoxOval.get(0).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets the baseline for every render. All steps get the normal background, and all speech
     * boxes, ovals and checks become INVISIBLE, so they keep their layout space. All texts turn
     * #a6a6a6 and all lines turn #e0e0e0.
     */
    private void init(){
        // The loop is bounded by speechBox's size but also indexes the four other five-entry
        // lists, so all five lists must stay the same length.
        for(int i = 0; i < speechBox.size(); i++){
            stepBox.get(i).setBackgroundResource(R.drawable.oval_process_state_normal);
            speechBox.get(i).setVisibility(View.INVISIBLE);
            stepBoxOval.get(i).setVisibility(View.INVISIBLE);
            stepBoxChk.get(i).setVisibility(View.INVISIBLE);
            speechTxt.get(i).setTextColor(Color.parseColor("#a6a6a6"));
        }

        // A separate loop is needed because stepLine holds one fewer entry than the step lists.
        for(int i = 0; i < stepLine.size(); i++){
            stepLine.get(i).setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        // This undoes an earlier state 6, which set the root to GONE.
        inner_view_process_root_layout.setVisibility(View.VISIBLE);
    }
}
