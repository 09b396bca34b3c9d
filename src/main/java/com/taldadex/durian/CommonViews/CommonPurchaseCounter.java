/*
 * A quantity stepper made of plus and minus buttons around a text field that holds the count, kept
 * between a minimum and a maximum set through setInitPurchaseCounter. Button clicks and typed text
 * both clamp the count, rewrite the field through setPurchaseCounterText, and report the minimum
 * and the new count through onReturnPurchaseCounter. Limits that are hit are announced with one
 * reused Toast. The fields start at min 0, max 1 and current 1, so setInitPurchaseCounter should
 * be called before the user interacts with the view.
 */
package com.taldadex.durian.CommonViews;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CommonPurchaseCounter extends FrameLayout implements View.OnClickListener {

    protected Context mContext;
    private View mainView;
    private FrameLayout common_purchase_counter_plus_button;
    private TextView common_purchase_counter_textview;
    private FrameLayout common_purchase_counter_minus_button;

    public void setCommonPurchaseCounterListener(CommonPurchaseCounterListener commonPurchaseCounterListener) {
        this.commonPurchaseCounterListener = commonPurchaseCounterListener;
    }

    private CommonPurchaseCounterListener commonPurchaseCounterListener = null;

    public interface CommonPurchaseCounterListener {
        void onReturnPurchaseCounter(CommonPurchaseCounter v, int minPurchaseCounterCnt, int currentPurchaseCounterCnt);
        void onReturnPurchaseCounter(CommonPurchaseCounter v, int purchaseCounterCnt);
    }

    public CommonPurchaseCounter(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CommonPurchaseCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * As in the other common views, inflating with attachToRoot true returns this view itself, and
     * the null check keeps a repeat call from inflating twice.
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if ( mainView == null ) {
            mainView = inflater.inflate(R.layout.common_purchase_counter, this, true);
            mainView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        common_purchase_counter_plus_button = mainView.findViewById(R.id.common_purchase_counter_plus_button);
        // onClick tells the two buttons apart only by the view tags "PLUS_BUTTON" and
        // "MINUS_BUTTON", so the layout must give these views those tags; a view without a tag
        // makes getTag().equals throw.
        common_purchase_counter_plus_button.setOnClickListener(this);

        common_purchase_counter_textview = mainView.findViewById(R.id.common_purchase_counter_textview);

        common_purchase_counter_minus_button = mainView.findViewById(R.id.common_purchase_counter_minus_button);
        common_purchase_counter_minus_button.setOnClickListener(this);

        common_purchase_counter_textview.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        common_purchase_counter_textview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 입력하기 전에 조치
                MMUtil.e_log("beforeTextChanged");

                try {
                    // Records the value shown before the edit so onTextChanged can detect a real
                    // change; text that is not a number, such as an empty field, keeps the
                    // previous lastInputCnt.
                    lastInputCnt = Integer.parseInt(s.toString());
                } catch(NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 입력란에 변화가 있을 시 조치
                try {
                    // An empty or non-numeric field throws here and falls through to the catch
                    // block, which resets the count to 1.
                    int inputCnt = Integer.parseInt(s.toString());
                    MMUtil.e_log("inputCnt :: " + inputCnt);
                    MMUtil.e_log("lastInputCnt :: " + lastInputCnt);

                    // Stops the setText inside setPurchaseCounterText from looping. Example with
                    // max 10: typing "57" clamps the count to 10 and writes "10". The re-entrant
                    // pass sees 10 against 57, clamps again and writes "10" a second time. The
                    // third pass sees 10 against 10 and returns here.
                    if(inputCnt == lastInputCnt) return;

                    // When the minimum is above the maximum there is no valid count, so both
                    // buttons are disabled and the field is forced to the maximum. There is no
                    // return here, so the typed-text handling below still runs.
                    if(minPurchaseCounter > maxPurchaseCounter) {
                        MMUtil.e_log("aaa");
                        common_purchase_counter_plus_button.setClickable(false);
                        common_purchase_counter_minus_button.setClickable(false);
                        setPurchaseCounterText(maxPurchaseCounter);

                        if(commonPurchaseCounterListener != null) commonPurchaseCounterListener.onReturnPurchaseCounter(CommonPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
                    } else {
                        MMUtil.e_log("bbb");
                    }

                    // If the field is not focusable, typed-text clamping is skipped and only the
                    // check above applies.
                    if(!common_purchase_counter_textview.isFocusable()) return;

                    if(!s.toString().equals("")) {
                        // Examples with max 10: typing 25 shows the maximum toast and sets 10,
                        // typing 0 sets 1, and typing 7 sets 7. A max of 0 then overrides any of
                        // these to 0.
                        if (inputCnt > maxPurchaseCounter) {
                            setToastMessage(Html.fromHtml(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum_error, String.valueOf(maxPurchaseCounter))));
                            currentPurchaseCounter = maxPurchaseCounter;
                        } else {
                            if (inputCnt == 0) {
                                currentPurchaseCounter = 1;
                            } else {
                                currentPurchaseCounter = inputCnt;
                            }
                        }

                        if(maxPurchaseCounter == 0) {
                            currentPurchaseCounter = 0;
                        }

                        setPurchaseCounterText(currentPurchaseCounter);

                        if(commonPurchaseCounterListener != null) commonPurchaseCounterListener.onReturnPurchaseCounter(CommonPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as clearing the field, resets the stored count to 1 and
                    // reports it, but leaves the field text as typed.
                    currentPurchaseCounter = 1;
                    if(commonPurchaseCounterListener != null) commonPurchaseCounterListener.onReturnPurchaseCounter(CommonPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A value of 0 means there is no minimum; the minus button then stops at 1.
     */
    private int minPurchaseCounter = 0;
    private int maxPurchaseCounter = 1;
    private int currentPurchaseCounter = 1;
    /**
     * The value last written to or read from the field; onTextChanged compares against it to
     * ignore unchanged text.
     */
    private int lastInputCnt = 0;

    /****
     * Counter를 설정한다.
     *
     * @param maxCounterCnt
     * @param currentCounterCnt
     */

    public void setInitPurchaseCounter(int maxCounterCnt, int currentCounterCnt) {
        // This form leaves the minimum as it was, which is 0 unless it was set earlier.
        maxPurchaseCounter = maxCounterCnt;
        currentPurchaseCounter = currentCounterCnt;
        lastInputCnt = currentPurchaseCounter;
        setPurchaseCounterText(currentPurchaseCounter);
    }

    public void setInitPurchaseCounter(int minCounterCnt, int maxCounterCnt, int currentCounterCnt) {
        minPurchaseCounter = minCounterCnt;
        maxPurchaseCounter = maxCounterCnt;
        currentPurchaseCounter = currentCounterCnt;
        lastInputCnt = currentPurchaseCounter;
        setPurchaseCounterText(currentPurchaseCounter);
    }

    private void setPurchaseCounterText(int counter) {

        StringBuilder sb = new StringBuilder();
        sb.append(counter);
        lastInputCnt = counter;

        // The digits are passed through Html.fromHtml like the other texts here; the API check
        // picks the overload that exists on the running release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            common_purchase_counter_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            common_purchase_counter_textview.setText(Html.fromHtml(sb.toString()));
        }
    }

    @Override
    public void onClick(View v) {

        // Plus stops at the maximum. With max 5, a count of 5 shows the limit toast and stays 5,
        // while a count of 3 becomes 4. A count above the max is pulled down to the max.
        if(v.getTag().equals("PLUS_BUTTON")) {
            if(maxPurchaseCounter <= currentPurchaseCounter) {
                setToastMessage(Html.fromHtml(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum_error, String.valueOf(maxPurchaseCounter))));
                currentPurchaseCounter = maxPurchaseCounter;
            } else {
                currentPurchaseCounter = currentPurchaseCounter + 1;
            }

            setPurchaseCounterText(currentPurchaseCounter);
            if(commonPurchaseCounterListener != null) commonPurchaseCounterListener.onReturnPurchaseCounter(CommonPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);

        } else if(v.getTag().equals("MINUS_BUTTON")) {

            // With no minimum the floor is 1: a count of 1 shows the minimum toast and stays 1,
            // while a count of 4 becomes 3.
            if(minPurchaseCounter == 0) {
                if(1 >= currentPurchaseCounter) {
                    setToastMessage(mContext.getString(R.string.common_product_purchase_counter_minimum_error));
                    currentPurchaseCounter = 1;
                } else {
                    currentPurchaseCounter = currentPurchaseCounter - 1;
                }
            } else {
                // At or below the minimum the count snaps to the minimum, or to the maximum when
                // the minimum is larger. For example, min 3 and max 2 give 2.
                if(minPurchaseCounter >= currentPurchaseCounter) {
                    setToastMessage(Html.fromHtml(mContext.getString(R.string.common_product_purchase_counter_min_quantity_error, String.valueOf(minPurchaseCounter))));
                    if(minPurchaseCounter > maxPurchaseCounter) {
                        currentPurchaseCounter = maxPurchaseCounter;
                    } else {
                        currentPurchaseCounter = minPurchaseCounter;
                    }
                } else {
                    currentPurchaseCounter = currentPurchaseCounter - 1;
                }
            }

            setPurchaseCounterText(currentPurchaseCounter);
            if(commonPurchaseCounterListener != null) commonPurchaseCounterListener.onReturnPurchaseCounter(CommonPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
        }
    }

    /**
     * A single Toast is reused, so a repeated limit message replaces the text of the current toast
     * instead of queuing another one.
     */
    private Toast mToast = null;
    private void setToastMessage (CharSequence message) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }
}
