/*
 * Inflates a shared status layout into this FrameLayout and switches it among states picked by an
 * int type: hidden, an empty ready area, a loading logo, and three message-plus-button states
 * (retry, back, sign-in). setErrorView stores the type and sets visibility, the button tag,
 * clickability, the button icon and HTML-parsed texts. onClick then forwards the button's tag
 * string to the registered listener, so the listener learns which action the current state
 * offered. Margin, padding, background and logo can be adjusted afterwards. initView runs in both
 * constructors before any setter, because every setter uses the child views it looks up.
 */
package com.taldadex.durian.CommonViews;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

public class CommonErrorView extends FrameLayout implements View.OnClickListener {

    protected Context mContext;
    private View mainView;
    private FrameLayout common_error_view_area;
    private ImageView common_error_view_area_iconview;
    private LinearLayout common_error_view_area_contents;
    private TextView common_error_view_area_contents_textview;
    private FrameLayout common_error_view_area_contents_error_button;
    private ImageView common_error_view_area_contents_error_button_iconview;
    private TextView common_error_view_area_contents_error_button_textview;

    /**
     * Last type passed to setErrorView, returned by getErrorViewType; it is 0 until the first
     * call.
     */
    private int errorViewType;

    public void setCommonErrorViewListener(CommonErrorViewListener commonErrorViewListener) {
        this.commonErrorViewListener = commonErrorViewListener;
    }

    /**
     * Stays null until setCommonErrorViewListener is called; onClick checks for null, so clicks
     * before registration are dropped.
     */
    private CommonErrorViewListener commonErrorViewListener = null;

    public interface CommonErrorViewListener {
        /**
         * type is the button tag set by setErrorView for the current state, e.g.
         * "ERROR_RETRY_BUTTON" in the retry state.
         */
        void onClickErrorViewButton(CommonErrorView v, View view, String type);
    }

    public CommonErrorView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * The mainView null check inflates the layout only once, so a repeat call does not add a
     * second copy, while the findViewById lookups simply rerun. Because attachToRoot is true,
     * inflate returns this view itself, so mainView and its layout params belong to the whole
     * CommonErrorView.
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if ( mainView == null ) {
            mainView = inflater.inflate(R.layout.common_error_view, this, true);
            mainView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        common_error_view_area = mainView.findViewById(R.id.common_error_view_area);
        common_error_view_area_iconview = mainView.findViewById(R.id.common_error_view_area_iconview);

        common_error_view_area_contents = mainView.findViewById(R.id.common_error_view_area_contents);
        common_error_view_area_contents_textview = mainView.findViewById(R.id.common_error_view_area_contents_textview);
        common_error_view_area_contents_error_button = mainView.findViewById(R.id.common_error_view_area_contents_error_button);
        // Registering the listener also makes the button clickable; setErrorView later turns
        // clicking on or off for each state.
        common_error_view_area_contents_error_button.setOnClickListener(this);
        common_error_view_area_contents_error_button_iconview = mainView.findViewById(R.id.common_error_view_area_contents_error_button_iconview);
        common_error_view_area_contents_error_button_textview = mainView.findViewById(R.id.common_error_view_area_contents_error_button_textview);
    }

    /**
     * Each dp value goes through DHUtil.convertDp, and the current params are copied so the
     * MATCH_PARENT width and height from initView are kept. Since mainView is this view, the
     * margins offset the whole component inside its parent.
     */
    public void setViewMargin(MarginDataType marginDataType ) {
        FrameLayout.LayoutParams mfl = new FrameLayout.LayoutParams(mainView.getLayoutParams());
        mfl.setMargins(DHUtil.convertDp(mContext, marginDataType.getMarginLeft()), DHUtil.convertDp(mContext, marginDataType.getMarginTop()), DHUtil.convertDp(mContext, marginDataType.getMarginRight()), DHUtil.convertDp(mContext, marginDataType.getMarginBottom()));
        mainView.setLayoutParams(mfl);
    }

    /**
     * Padding is set on the inner area rather than the root, so it insets the icon and contents
     * inside the coloured background.
     */
    public void setViewPadding(PaddingDataType paddingDataType ) {
        common_error_view_area.setPadding(DHUtil.convertDp(mContext, paddingDataType.getPaddingLeft()), DHUtil.convertDp(mContext, paddingDataType.getPaddingTop()), DHUtil.convertDp(mContext, paddingDataType.getPaddingRight()), DHUtil.convertDp(mContext, paddingDataType.getPaddingBottom()));
    }

    public void setViewBackgroundColor(String color ) {
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it cannot parse.
        common_error_view_area.setBackgroundColor(Color.parseColor(color));
    }

    public void setViewBackgroundColor(int colorResId ) {
        // setBackgroundResource takes any drawable resource id, so a colour resource or an image
        // both work here.
        common_error_view_area.setBackgroundResource(colorResId);
    }

    /**
     * Only the exact string "ko" selects the Korean logo; every other value, including "KO", gets
     * the English one, and a null language throws from equals.
     */
    public void setViewBackgroundImage(String language ) {
        if(language.equals("ko")) common_error_view_area_iconview.setImageResource(R.drawable.icon_logo_2_ko);
        else       common_error_view_area_iconview.setImageResource(R.drawable.icon_logo_2_en);
    }

    /**
     * Each branch sets the visibility of the area, icon and contents, and the button's tag and
     * clickability, so switching between these types needs no separate reset. The message text is
     * cleared before the optional message is applied, so a null errorMessage shows an empty
     * message. A type that matches no branch only updates the stored type and leaves the previous
     * visuals in place.
     */
    public void setErrorView(int errorViewType, String errorMessage) {
        MMUtil.e_log("errorview :: " + errorViewType);
        this.errorViewType = errorViewType;

        // NONE hides the whole area, and clearing the tag and disabling clicks keeps a stale
        // action from reaching the listener.
        if(errorViewType == ApplicationCommonData.ERROR_VIEW_TYPE_NONE) {
            common_error_view_area.setVisibility(GONE);
            common_error_view_area_iconview.setVisibility(GONE);

            common_error_view_area_contents.setVisibility(GONE);
            common_error_view_area_contents_error_button.setTag(null);
            common_error_view_area_contents_error_button.setClickable(false);
            common_error_view_area_contents_textview.setText("");

        } else if(errorViewType == ApplicationCommonData.ERROR_VIEW_TYPE_READY) {
            // READY shows only the empty background area, with no logo and no message.
            common_error_view_area.setVisibility(VISIBLE);
            common_error_view_area_iconview.setVisibility(GONE);

            common_error_view_area_contents.setVisibility(GONE);
            common_error_view_area_contents_error_button.setTag(null);
            common_error_view_area_contents_error_button.setClickable(false);
            common_error_view_area_contents_textview.setText("");
        } else if(errorViewType == ApplicationCommonData.ERROR_VIEW_TYPE_LOADING) {
            // LOADING shows the background with the logo chosen by setViewBackgroundImage, and no
            // message.
            common_error_view_area.setVisibility(VISIBLE);
            common_error_view_area_iconview.setVisibility(VISIBLE);

            common_error_view_area_contents.setVisibility(GONE);
            common_error_view_area_contents_error_button.setTag(null);
            common_error_view_area_contents_error_button.setClickable(false);
            common_error_view_area_contents_textview.setText("");
        } else if(errorViewType == ApplicationCommonData.ERROR_VIEW_TYPE_RETRY) {
            // RETRY, BACK and SIGNIN follow one pattern and differ only in the tag, the button
            // icon and the label string resource.
            common_error_view_area.setVisibility(VISIBLE);
            common_error_view_area_iconview.setVisibility(GONE);

            common_error_view_area_contents.setVisibility(VISIBLE);
            common_error_view_area_contents_error_button.setTag("ERROR_RETRY_BUTTON");
            common_error_view_area_contents_error_button.setClickable(true);
            common_error_view_area_contents_error_button_iconview.setImageResource(R.drawable.icon_retry_1);
            common_error_view_area_contents_textview.setText("");

            // Html.fromHtml(String, int) exists only from API 24 (N); older releases use the
            // one-argument form. Both texts are parsed as HTML, so tags such as <b> or <br> in the
            // message are rendered, and a literal "<" must be escaped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(errorMessage != null) common_error_view_area_contents_textview.setText(Html.fromHtml(errorMessage, Html.FROM_HTML_MODE_LEGACY));
                common_error_view_area_contents_error_button_textview.setText(Html.fromHtml(mContext.getString(R.string.common_error_retry_title), Html.FROM_HTML_MODE_LEGACY));
            } else {
                if(errorMessage != null) common_error_view_area_contents_textview.setText(Html.fromHtml(errorMessage));
                common_error_view_area_contents_error_button_textview.setText(Html.fromHtml(mContext.getString(R.string.common_error_retry_title)));
            }
        } else if(errorViewType == ApplicationCommonData.ERROR_VIEW_TYPE_BACK) {
            common_error_view_area.setVisibility(VISIBLE);
            common_error_view_area_iconview.setVisibility(GONE);

            common_error_view_area_contents.setVisibility(VISIBLE);
            common_error_view_area_contents_error_button.setTag("ERROR_BACK_BUTTON");
            common_error_view_area_contents_error_button.setClickable(true);
            common_error_view_area_contents_error_button_iconview.setImageResource(R.drawable.icon_back_1);
            common_error_view_area_contents_textview.setText("");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(errorMessage != null) common_error_view_area_contents_textview.setText(Html.fromHtml(errorMessage, Html.FROM_HTML_MODE_LEGACY));
                common_error_view_area_contents_error_button_textview.setText(Html.fromHtml(mContext.getString(R.string.common_error_back_title), Html.FROM_HTML_MODE_LEGACY));
            } else {
                if(errorMessage != null) common_error_view_area_contents_textview.setText(Html.fromHtml(errorMessage));
                common_error_view_area_contents_error_button_textview.setText(Html.fromHtml(mContext.getString(R.string.common_error_back_title)));
            }
        } else if(errorViewType == ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN) {
            common_error_view_area.setVisibility(VISIBLE);
            common_error_view_area_iconview.setVisibility(GONE);

            common_error_view_area_contents.setVisibility(VISIBLE);
            common_error_view_area_contents_error_button.setTag("ERROR_SIGNIN_BUTTON");
            common_error_view_area_contents_error_button.setClickable(true);
            common_error_view_area_contents_error_button_iconview.setImageResource(R.drawable.icon_signin_1);
            common_error_view_area_contents_textview.setText("");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if(errorMessage != null) common_error_view_area_contents_textview.setText(Html.fromHtml(errorMessage, Html.FROM_HTML_MODE_LEGACY));
                common_error_view_area_contents_error_button_textview.setText(Html.fromHtml(mContext.getString(R.string.common_error_signin_title), Html.FROM_HTML_MODE_LEGACY));
            } else {
                if(errorMessage != null) common_error_view_area_contents_textview.setText(Html.fromHtml(errorMessage));
                common_error_view_area_contents_error_button_textview.setText(Html.fromHtml(mContext.getString(R.string.common_error_signin_title)));
            }
        }
    }

    public int getErrorViewType() {
        return errorViewType;
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String; setErrorView only ever assigns String tags or null.
        if(commonErrorViewListener != null) commonErrorViewListener.onClickErrorViewButton(CommonErrorView.this, v, (String) v.getTag());
    }
}
