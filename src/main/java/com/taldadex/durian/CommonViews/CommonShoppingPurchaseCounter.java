/*
 * A quantity stepper view with plus and minus buttons and an editable number field. It keeps a
 * purchase count between a minimum and a maximum and reports each change through
 * CommonPurchaseCounterListener. Callers set the bounds and the starting count with
 * setInitPurchaseCounter. After that, button taps in onClick and typed text in the TextWatcher
 * each clamp the count, rewrite the field through setPurchaseCounterText and notify the listener
 * with the minimum and the current count. All these paths share currentPurchaseCounter,
 * lastInputCnt and the bounds, and rewriting the field from inside the watcher re-enters it until
 * lastInputCnt shows the text has stopped changing.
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

public class CommonShoppingPurchaseCounter extends FrameLayout implements View.OnClickListener {

    private View mainView;
    /**
     * Implementers receive this view, the minimum and the count after every button press, handled
     * edit or parse failure, even when the count did not move: a plus press already at the maximum
     * still reports.
     */
    public interface CommonPurchaseCounterListener{
        public void onReturnPurchaseCounter(CommonShoppingPurchaseCounter commonShoppingPurchaseCounter, int min, int count);
    }
    private CommonPurchaseCounterListener commonPurchaseCounterListener = null;

    private FrameLayout common_purchase_counter_plus_button;
    private TextView common_purchase_counter_textview;
    private FrameLayout common_purchase_counter_minus_button;

    /**
     * Bounds and count all start at 1 until setInitPurchaseCounter supplies real values; the
     * two-argument overload leaves the minimum at 1.
     */
    private int maxPurchaseCounter = 1;
    private int minPurchaseCounter = 1;
    private int currentPurchaseCounter = 1;
    /**
     * Numeric value of the field before the current edit; onTextChanged returns early when the new
     * text parses to this same number.
     */
    private int lastInputCnt = 0;
    /**
     * One Toast is kept so successive limit messages replace its text instead of queueing separate
     * toasts.
     */
    private Toast mToast = null;
//==================================================================================================

    protected Context mContext;

//==================================================================================================

    public CommonShoppingPurchaseCounter(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    public CommonShoppingPurchaseCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    /**
     * Called from both constructors, so the buttons, field and watcher are wired before any setter
     * runs.
     */
    protected void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(mainView == null){
            // With attachToRoot true, inflate returns the root, so mainView is this FrameLayout
            // itself and the next line sets this view's own layout params to fill its parent.
            mainView = inflater.inflate(R.layout.common_shopping_purchase_counter,this,true);
            mainView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        common_purchase_counter_plus_button = mainView.findViewById(R.id.common_purchase_counter_plus_button);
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

                MMUtil.e_log("beforeTextChanged");

                // Old text that is not a number, such as an empty field, leaves lastInputCnt at
                // its previous value.
                try{
                    lastInputCnt = Integer.parseInt(s.toString());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // Empty or non-numeric text throws here and lands in the catch below, which
                    // resets the count to 1 and notifies without rewriting the field.
                    int inputCnt = Integer.parseInt(s.toString());
                    MMUtil.e_log("inputCnt :: "+inputCnt);
                    MMUtil.e_log("lastInputCnt :: "+ lastInputCnt);
                    // This guard ends the re-entry caused by setPurchaseCounterText below: typing
                    // 9 with a maximum of 5 rewrites the field to 5, the nested call sees 9 then 5
                    // and writes 5 again, and the next nested call sees 5 and 5 and returns.
                    if(inputCnt == lastInputCnt)
                        return;

                    //최소구매 수량이 최대 수량보다 크면 버튼을 막고 최대 수량으로 고정.
                    if(minPurchaseCounter > maxPurchaseCounter) {
                        // The listener in this branch gets currentPurchaseCounter before this edit
                        // updates it, and processing then continues into the focusable branch
                        // below.
                        MMUtil.e_log("aaa");
                        common_purchase_counter_plus_button.setClickable(false);
                        common_purchase_counter_minus_button.setClickable(false);

                        setPurchaseCounterText(maxPurchaseCounter);

                        if(commonPurchaseCounterListener != null){
                            commonPurchaseCounterListener.onReturnPurchaseCounter(CommonShoppingPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
                        }
                    }else{
                        MMUtil.e_log("bbb");
                    }

                    // Typed values are clamped only while the field is focusable: above the
                    // maximum becomes the maximum with a toast, 0 becomes 1, and a maximum of 0
                    // forces the count to 0 whatever was typed.
                    if (common_purchase_counter_textview.isFocusable()) {
                        if (!(s.toString()).equals("")) {
                            if (inputCnt > maxPurchaseCounter) {
                                inputCnt = maxPurchaseCounter;
                                setToastMessage(Html.fromHtml(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum_error, String.valueOf(maxPurchaseCounter))));
                            } else if (inputCnt == 0) {
                                inputCnt = 1;
                            }

                            if (maxPurchaseCounter == 0) {
                                currentPurchaseCounter = 0;
                            } else {
                                currentPurchaseCounter = inputCnt;
                            }

                            setPurchaseCounterText(currentPurchaseCounter);

                            if(commonPurchaseCounterListener != null){
                                commonPurchaseCounterListener.onReturnPurchaseCounter(CommonShoppingPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    currentPurchaseCounter = 1;
                    if(commonPurchaseCounterListener != null){
                        commonPurchaseCounterListener.onReturnPurchaseCounter(CommonShoppingPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
                    }}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setCommonPurchaseCounterListener(CommonPurchaseCounterListener commonPurchaseCounterListener) {
        this.commonPurchaseCounterListener = commonPurchaseCounterListener;
    }

    /**
     * Neither overload clamps count against the bounds; the value is stored and shown as given.
     */
    public void setInitPurchaseCounter(int maxCount, int count){
        maxPurchaseCounter = maxCount;
        currentPurchaseCounter = count;
        lastInputCnt = count;

        setPurchaseCounterText(count);
    }

    public void setInitPurchaseCounter(int minCount, int maxCount, int count){
        minPurchaseCounter = minCount;
        maxPurchaseCounter = maxCount;
        currentPurchaseCounter = count;
        lastInputCnt = count;

        setPurchaseCounterText(count);
    }



    /**
     * lastInputCnt is set before setText so it matches what the field is about to show. The API 24
     * check picks the fromHtml overload with a mode flag, which older platforms lack.
     */
    private void setPurchaseCounterText(int initText) {
        StringBuilder sb = new StringBuilder();
        sb.append(initText);

        lastInputCnt = initText;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            common_purchase_counter_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        }else{
            common_purchase_counter_textview.setText(Html.fromHtml(sb.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by their view tags, not by their ids.
        if(v.getTag().equals("PLUS_BUTTON")){
            // Example: with max 5 and current 5 the maximum toast shows and the count stays 5;
            // with current 3 it becomes 4.
            if(maxPurchaseCounter <= currentPurchaseCounter){
                setToastMessage(Html.fromHtml(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum_error, String.valueOf(maxPurchaseCounter))));
                currentPurchaseCounter = maxPurchaseCounter;
            }else{
                currentPurchaseCounter++;
            }

            setPurchaseCounterText(currentPurchaseCounter);

            if(commonPurchaseCounterListener != null){
                commonPurchaseCounterListener.onReturnPurchaseCounter(CommonShoppingPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
            }

        }else if(v.getTag().equals("MINUS_BUTTON")){

            // A minimum of 0 acts as a floor of 1: pressing at 1 or below shows the minimum toast
            // and sets the count to 1.
            if(minPurchaseCounter == 0){
                if(1 >= currentPurchaseCounter){
                    setToastMessage(mContext.getString(R.string.common_product_purchase_counter_minimum_error));
                    currentPurchaseCounter = 1;
                }else{
                    currentPurchaseCounter--;
                }
            }else{
                // Example: min 3, max 2 and current 2 show the min-quantity toast and set 2, the
                // maximum; with max 10 instead, the count would become 3.
                if(minPurchaseCounter >= currentPurchaseCounter){

                    setToastMessage(Html.fromHtml(mContext.getString(R.string.common_product_purchase_counter_min_quantity_error, String.valueOf(minPurchaseCounter))));

                    //최소구매 수량이 최대 수량보다 크면 최대 수량 사용
                    if(minPurchaseCounter > maxPurchaseCounter){
                        currentPurchaseCounter = maxPurchaseCounter;
                    }else{
                        currentPurchaseCounter = minPurchaseCounter;
                    }

                }else{
                    currentPurchaseCounter--;
                }
            }
            setPurchaseCounterText(currentPurchaseCounter);

            if(commonPurchaseCounterListener != null){
                commonPurchaseCounterListener.onReturnPurchaseCounter(CommonShoppingPurchaseCounter.this, minPurchaseCounter, currentPurchaseCounter);
            }
        }
    }

    /**
     * The first call creates the Toast with the view's context; later calls only swap its text,
     * and every call shows it again.
     */
    private void setToastMessage(CharSequence message) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }
}
